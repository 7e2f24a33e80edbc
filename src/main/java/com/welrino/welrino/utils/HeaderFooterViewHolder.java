/*
 * Plain holder that carries a header or footer view as is, with no binding.
 */
package com.welrino.welrino.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderFooterViewHolder extends RecyclerView.ViewHolder
{
    public HeaderFooterViewHolder(final View view) {
        super(view);
    }
}
