/*
 * Holds the items behind a ListView and merges batches into them while keeping the user's scroll
 * place. Once the list has reached limit, updateItemsAt either trims the head and appends, or
 * trims the tail and inserts at pos. It then notifies the view and, after a trim or refresh,
 * restores both the first visible row and its pixel offset. beginRefresh marks the next non-empty
 * batch as a full replacement, and every update clears that mark. Subclasses supply getView and
 * the refresh hooks.
 */
package com.app.widget;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapterBase<T> extends BaseAdapter {
    public static final int MODE_APPEND = 0;
    public static final int MODE_INSERT = 1;
    private List<T> items = null;
    private ListView listView = null;
    private int savedPosition = 0;
    private int savedTop = 0;
    private boolean refreshing = false;
    private int mode = MODE_APPEND;

    public ListAdapterBase(ListView listView) {
        this.items = new ArrayList<T>();
        this.listView = listView;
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
        return position < items.size() ? items.get(position) : null;
    }

    public void setItem(int position, T item) {
        this.items.set(position, item);
    }

    public void setItems(List<T> adds, int limit) {
        // adds must be non-null. Using adds.size() as remove drops as many head items as arrive
        // once the list is full, so its size stays at the limit.
        updateItemsAt(adds, limit, adds.size(), 0);
    }

    public void refreshItems(List<T> adds) {
        // With remove 0 the trim branch never runs, so the 200 limit is never consulted and the
        // batch is only added.
        updateItemsAt(adds, 200, 0, 0);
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
                    savedPosition = this.listView.getFirstVisiblePosition();
                    savedTop = getScrollTop(this.listView);
                    // Always takes index 0, remove - pos times. With pos 0 and remove 20, the
                    // first 20 items go.
                    for (int i = pos; i < remove; i++) {
                        items.remove(0);
                    }
                    // Keeps the same item in view: row 35 with 20 dropped becomes row 15.
                    savedPosition -= remove;
                    scroll = true;
                }
                this.items.addAll(adds);
            } else // MODE_INSERT
            {
                // 移除列表尾的items
                if (remove > 0 && items.size() >= limit) {
                    // Example: 40 items with remove 15 gives count 25, so indexes 39 down to 25
                    // are removed.
                    int count = items.size() - remove;
                    for (int i = items.size() - 1; i >= Math.max(count, 0); i--) {
                        items.remove(i);
                    }
                    // 保存当前列表位置和偏移
                    savedPosition = this.listView.getFirstVisiblePosition();
                    savedTop = getScrollTop(this.listView);
                    // 计算新列表中的位置
                    savedPosition += adds.size();
                    scroll = true;
                }
                this.items.addAll(pos, adds);
            }
            // Notifying first lets the ListView see the new item count before it is positioned.
            notifyDataSetChanged();
            // 恢复位置和偏移
            if (scroll) {
                // Restores both row and pixel offset. For example, row 15 with top -35 puts that
                // item 35 pixels above the list's top edge, as it was before.
                this.listView.setSelectionFromTop(savedPosition, savedTop);
            }
        }
        refreshing = false;
    }

    public void clearItems() {
        this.items.clear();
    }

    public void addItem(T item) {
        this.items.add(item);
    }

    public void insertItem(T item, int position) {
        // position may equal the size, which appends at the end. A larger position is silently
        // ignored.
        if (this.items.size() >= position) {
            this.items.add(position, item);
        }
    }

    public void removeItemAt(int position) {
        // An out-of-range position is ignored, whereas deleteItemAt throws for it.
        if (this.items.size() > position) {
            this.items.remove(position);
        }
    }

    public void deleteItemAt(int position) {
        this.items.remove(position);
    }

    public void replaceItems(List<T> items) {
        this.clearItems();
        // Elements are copied into this adapter's own list; the list passed in is not kept.
        this.items.addAll(items);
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

    private int getScrollTop(ListView listView) {
        // The first visible child's top offset, which is negative when partly scrolled off, or 0
        // with no children.
        View view = listView.getChildAt(0);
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

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Returns the live internal list, so changes made through it bypass updateItemsAt and its
     * scroll handling.
     */
    public List<T> getItems() {
        return items;
    }
}
