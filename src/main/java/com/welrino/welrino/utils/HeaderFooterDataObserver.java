package com.welrino.welrino.utils;

import android.support.v7.widget.eh;

class HeaderFooterDataObserver extends eh
{
    final HeaderFooterAdapter owner;

    HeaderFooterDataObserver(final HeaderFooterAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a() {
        super.a();
        this.owner.e();
    }

    @Override
    public void a(final int positionStart, final int itemCount) {
        super.a(positionStart, itemCount);
        this.owner.a(positionStart + this.owner.getHeaderCount(), itemCount);
    }

    @Override
    public void b(final int positionStart, final int itemCount) {
        super.b(positionStart, itemCount);
        this.owner.b(positionStart + this.owner.getHeaderCount(), itemCount);
    }
}
