package com.welrino.welrino.utils;

import android.support.v7.widget.ff;
import android.view.View;

class HeaderFooterViewHolder extends ff
{
    public HeaderFooterViewHolder(final View view) {
        super(view);
    }
}
