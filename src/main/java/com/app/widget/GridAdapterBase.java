/*
 * Holds the items behind a GridView and merges batches into them while keeping the scroll place.
 * In append mode, once the list has reached limit, items are dropped from the head before
 * appending. In insert mode, items are dropped from the tail and the batch is inserted at pos.
 * beginRefresh marks the next non-empty batch as a full replacement, and every updateItemsAt call
 * clears that mark. Subclasses supply getView and the refresh hooks.
 */
package com.app.widget;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public abstract class GridAdapterBase<T> extends BaseAdapter {
    public static final int MODE_APPEND = 0;
    public static final int MODE_INSERT = 1;
    private List<T> items = null;
    private GridView gridView = null;
    private int savedPosition = 0;
    private int savedTop = 0;
    private boolean refreshing = false;
    private int mode = MODE_APPEND;

    public GridAdapterBase(GridView gridView) {
        this.items = new ArrayList<T>();
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public T getItemAt(int position) {
        // A position past the end returns null instead of throwing; a negative position still
        // throws.
        return position < items.size() ? items.get(position) : null;
    }

    public void setItem(int position, T item) {
        this.items.set(position, item);
    }

    public void setItems(List<T> adds, int limit) {
        // adds must be non-null. Using adds.size() as remove keeps a full list the same size. For
        // example, with limit 50, 50 items and 10 new ones, 10 are dropped from the head and 10
        // appended.
        updateItemsAt(adds, limit, adds.size(), 0);
    }

    public void updateItems(List<T> adds, int limit, int remove) {
        updateItemsAt(adds, limit, remove, 0);
    }

    public void updateItemsAt(List<T> adds, int limit, int remove, int pos) {
        if (adds != null && adds.size() > 0) {
            boolean scroll = false;
            if (refreshing) {
                items.clear();
                savedPosition = 0;
                savedTop = 0;
                scroll = true;
            }
            if (mode == MODE_APPEND) {
                if (remove > 0 && items.size() >= limit) {
                    savedPosition = this.gridView.getFirstVisiblePosition();
                    savedTop = getScrollTop(this.gridView);
                    // Runs remove - pos times, always taking index 0. For example, pos 2 with
                    // remove 10 drops 8 items.
                    for (int i = pos; i < remove; i++) {
                        items.remove(0);
                    }
                    // Moves the saved row up by the number dropped so the same item stays in view:
                    // row 30 minus 10 gives 20.
                    savedPosition -= remove;
                    scroll = true;
                }
                this.items.addAll(adds);
            } else // MODE_INSERT
            {
                // 移除列表尾的items
                if (remove > 0 && items.size() >= limit) {
                    // Example: 50 items with remove 10 gives count 40, so indexes 49 down to 40
                    // are removed. Math.max stops the loop at 0 when remove exceeds the size.
                    int count = items.size() - remove;
                    for (int i = items.size() - 1; i >= Math.max(count, 0); i--) {
                        items.remove(i);
                    }
                    // 保存当前列表位置和偏移
                    savedPosition = this.gridView.getFirstVisiblePosition();
                    savedTop = getScrollTop(this.gridView);
                    // 计算新列表中的位置
                    savedPosition += adds.size();
                    scroll = true;
                }
                // pos must lie between 0 and the current size, or addAll throws.
                this.items.addAll(pos, adds);
            }
            // 恢复滚动位置
            if (scroll) {
                // setSelection restores only the item position, not the pixel offset.
                this.gridView.setSelection(savedPosition);
            }
        }
        // Cleared even when adds is null or empty, so a refresh that returns nothing does not wipe
        // the next batch.
        refreshing = false;
    }

    public void clearItems() {
        this.items.clear();
    }

    public void addItem(T item) {
        this.items.add(item);
    }

    public void beginRefresh() {
        this.refreshing = true;
        onBeginRefresh();
    }

    protected abstract void onBeginRefresh();

    public void endRefresh() {
        this.refreshing = false;
        onEndRefresh();
    }

    protected abstract void onEndRefresh();

    /**
     * The top pixel offset of the first visible child, or 0 when no child is laid out.
     */
    private int getScrollTop(GridView gridView) {
        View view = gridView.getChildAt(0);
        return view != null ? view.getTop() : 0;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void removeItemAt(int position) {
        items.remove(position);
    }

}
