/*
 * Wraps a RecyclerView adapter so fixed header views appear before its items and footer views
 * after them. Positions run headers first, then the wrapped items shifted by the header count,
 * then footers. View types fall into separate negative bands, so onCreateViewHolder can tell which
 * source owns a type. The wrapped adapter's change notifications reach this adapter through
 * HeaderFooterDataObserver, shifted by the header count.
 */
package com.welrino.welrino.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    private List<View> headerViews;
    private List<View> footerViews;
    /**
     * Maps each wrapped adapter class to the base added to its view types; entries are never
     * removed.
     */
    private Map<Class, Integer> viewTypeOffsets;

    public HeaderFooterAdapter(final RecyclerView.Adapter wrappedAdapter) {
        super();
        this.dataObserver = new HeaderFooterDataObserver(this);
        this.headerViews = new ArrayList<View>();
        this.footerViews = new ArrayList<View>();
        this.viewTypeOffsets = new HashMap<Class, Integer>();
        this.setWrappedAdapter(wrappedAdapter);
    }

    @Override
    public int getItemViewType(final int position) {
        final int headerCount = this.getHeaderCount();
        if (position < headerCount) {
            // Header types start at MIN_VALUE, footer types at MIN_VALUE + 10, and wrapped types
            // at MIN_VALUE + 20 plus 100 per registered class. The bands stay apart while headers
            // and footers each number at most ten and wrapped types lie in 0 to 99. Example with 2
            // headers, 5 items and 1 footer: position 1 gives MIN_VALUE + 1, position 4 gives
            // MIN_VALUE + 20 plus item 2's type, and position 7 gives MIN_VALUE + 10.
            return Integer.MIN_VALUE + position;
        }
        final int wrappedItemCount = this.getWrappedItemCount();
        if (position < headerCount + wrappedItemCount) {
            return this.getWrappedViewTypeOffset() + this.wrappedAdapter.getItemViewType(position - headerCount);
        }
        return -2147483638 + position - headerCount - wrappedItemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The header band is tested first, then the footer band; any other type goes back to the
        // wrapped adapter with its offset removed.
        if (viewType < Integer.MIN_VALUE + this.getHeaderCount()) {
            return new HeaderFooterViewHolder(this.headerViews.get(viewType - Integer.MIN_VALUE));
        }
        if (viewType < -2147483638 + this.getFooterCount()) {
            return new HeaderFooterViewHolder(this.footerViews.get(viewType - -2147483638));
        }
        return this.wrappedAdapter.onCreateViewHolder(viewGroup, viewType - this.getWrappedViewTypeOffset());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int headerCount = this.getHeaderCount();
        // Header and footer holders are never bound; their views are shown exactly as added.
        if (position >= headerCount && position < headerCount + this.wrappedAdapter.getItemCount()) {
            this.wrappedAdapter.onBindViewHolder(holder, position - headerCount);
        }
    }

    public void addHeaderView(final View view) {
        // No change notification is sent, so an attached list shows the new header only after a
        // separate notify call.
        this.headerViews.add(view);
    }

    @Override
    public int getItemCount() {
        return this.getWrappedItemCount() + this.getHeaderCount() + this.getFooterCount();
    }

    public int getFooterCount() {
        return this.footerViews.size();
    }

    public int getHeaderCount() {
        return this.headerViews.size();
    }

    public int getWrappedItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    private int getWrappedViewTypeOffset() {
        // Unboxing throws if the class was never registered; setWrappedAdapter registers it during
        // construction, so an entry exists for the current adapter.
        return this.viewTypeOffsets.get(this.wrappedAdapter.getClass());
    }

    private void registerViewType(final Class key) {
        // The first class registered gets MIN_VALUE + 20 and the second gets MIN_VALUE + 120.
        this.viewTypeOffsets.put(key, -2147483628 + this.viewTypeOffsets.size() * 100);
    }

    private void setWrappedAdapter(final RecyclerView.Adapter wrappedAdapter) {
        if (this.wrappedAdapter != null) {
            // Detaching from the previous adapter stops its changes from reaching this wrapper.
            this.wrappedAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        this.wrappedAdapter = wrappedAdapter;
        final Class<? extends RecyclerView.Adapter> adapterClass = this.wrappedAdapter.getClass();
        if (!this.viewTypeOffsets.containsKey(adapterClass)) {
            this.registerViewType(adapterClass);
        }
        this.wrappedAdapter.registerAdapterDataObserver(this.dataObserver);
    }
}
