/*
 * Relays data changes from the wrapped adapter to HeaderFooterAdapter. It adds the header count to
 * each range start so the range addresses the wrapper's positions; a full change is passed on as
 * is.
 */
package com.welrino.welrino.utils;

import android.support.v7.widget.RecyclerView;

class HeaderFooterDataObserver extends RecyclerView.AdapterDataObserver
{
    final HeaderFooterAdapter owner;

    HeaderFooterDataObserver(final HeaderFooterAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(final int positionStart, final int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        // Example: with 2 headers, a change at wrapped position 3 is reported at wrapper position
        // 5.
        this.owner.notifyItemRangeChanged(positionStart + this.owner.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeInserted(final int positionStart, final int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        this.owner.notifyItemRangeInserted(positionStart + this.owner.getHeaderCount(), itemCount);
    }
}
