/*
 * Presents one list: a fixed refresh-header row, the added header views, the wrapped adapter's
 * rows, the added footer views and a fixed load-more row. Positions are translated by subtracting
 * getHeaderCount. Fixed rows get reserved negative view types, which onCreateViewHolder maps back
 * to their views. Only data rows reach the wrapped adapter for creation, binding and ids. In a
 * grid, every fixed row takes the full width.
 */
package com.app.yuewangame.widget.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the caller's adapter: the refresh header, extra header views, the data rows, extra footer
 * views and the load-more footer, in that order. Header and footer rows span the whole grid.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view types; the wrapped adapter's own types must avoid these and the ranges below
     * them, since header view i is typed TYPE_HEADER_BASE - i and footer view i TYPE_FOOTER_BASE -
     * i.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_LOAD_FOOTER = -10002;
    private static final int TYPE_HEADER_BASE = -20000;
    private static final int TYPE_FOOTER_BASE = -30000;
    private final Context context;
    private final RecyclerView.Adapter adapter;
    /**
     * Views are shown as they are, with no binding, and the same view object is accepted only
     * once.
     */
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * These must be set before the list creates the first and last rows, because
     * onCreateViewHolder wraps them without a null check.
     */
    private LFRecyclerViewHeader header;
    private LFRecyclerViewFooter footer;
    /**
     * Both flags are only stored and exposed here; the load-more row and the refresh row are
     * counted whatever their values.
     */
    private boolean loadMoreEnabled;
    private boolean pullRefreshEnabled = true;
    /**
     * Height of the last data row laid out, 0 until one is.
     */
    int itemHeight;

    public HeaderFooterAdapter(Context context, RecyclerView.Adapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void setHeader(LFRecyclerViewHeader header) {
        this.header = header;
    }

    public void setFooter(LFRecyclerViewFooter footer) {
        this.footer = footer;
    }

    /**
     * A view already present is ignored; otherwise the whole list is refreshed, because every
     * later position shifts.
     */
    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    /**
     * The refresh header plus the extra header views.
     */
    public int getHeaderCount() {
        return 1 + headerViews.size();
    }

    /**
     * Every row that is not data: headers, extra footers and the load-more footer.
     */
    public int getFixedItemCount() {
        // The trailing 1 is the load-more row, which is always counted, just like the refresh
        // header; 2 header views and 1 footer view give 3 + 1 + 1 = 5.
        return getHeaderCount() + footerViews.size() + 1;
    }

    @Override
    public int getItemCount() {
        return getFixedItemCount() + adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (position < getHeaderCount()) {
            // Position 2 is header view 1, typed -20001; onCreateViewHolder turns that back into
            // index 1.
            return TYPE_HEADER_BASE - (position - 1);
        }
        // Past the headers, data rows keep the wrapped adapter's types, footer views come next,
        // and whatever is left is the load-more row.
        int dataPosition = position - getHeaderCount();
        if (dataPosition < adapter.getItemCount()) {
            return adapter.getItemViewType(dataPosition);
        }
        int footerPosition = dataPosition - adapter.getItemCount();
        if (footerPosition < footerViews.size()) {
            return TYPE_FOOTER_BASE - footerPosition;
        }
        return TYPE_LOAD_FOOTER;
    }

    @Override
    public long getItemId(int position) {
        // Fixed rows report NO_ID; data rows use the wrapped adapter's id at the shifted position.
        int dataPosition = position - getHeaderCount();
        if (dataPosition >= 0 && dataPosition < adapter.getItemCount()) {
            return adapter.getItemId(dataPosition);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new FixedHolder(header);
        }
        if (viewType == TYPE_LOAD_FOOTER) {
            return new FixedHolder(footer);
        }
        // Header types stop above TYPE_FOOTER_BASE, so header and footer types cannot overlap; any
        // type outside these ranges goes to the wrapped adapter.
        if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER_BASE) {
            return new FixedHolder(headerViews.get(TYPE_HEADER_BASE - viewType));
        }
        if (viewType <= TYPE_FOOTER_BASE && viewType > TYPE_FOOTER_BASE - footerViews.size()) {
            return new FixedHolder(footerViews.get(TYPE_FOOTER_BASE - viewType));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed rows need no binding, since their holders already carry finished views.
        int dataPosition = position - getHeaderCount();
        if (dataPosition >= 0 && dataPosition < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, dataPosition);
            // Read at bind time, so this is the height from the view's previous layout; a newly
            // created view reports 0 and leaves itemHeight unchanged.
            if (holder.itemView.getHeight() > 0) {
                itemHeight = holder.itemView.getHeight();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a GridLayoutManager is already set when this
        // adapter is attached.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int dataPosition = position - getHeaderCount();
                    boolean data = dataPosition >= 0 && dataPosition < adapter.getItemCount();
                    // A data row takes one cell and every fixed row spans the whole row, so in a
                    // 3-column grid a header takes all 3 spans.
                    return data ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
