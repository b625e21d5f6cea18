/*
 * Supplies tag data and per-position views to a FlowLayout, keeping the items in a list and,
 * through deprecated members, a set of preselected positions. Changing that set, or calling
 * notifyDataChanged, is passed on to the one OnDataChangeListener, which is registered from inside
 * the package.
 */
package com.app.flowlayout;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T>
{
    private OnDataChangeListener listener;

    /**
     * Positions to show as selected; setSelectedSet replaces its whole content rather than merging
     * into it.
     */
    @Deprecated
    private HashSet<Integer> selectedSet = new HashSet<>();

    private List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    @Deprecated
    public TagAdapter(T[] datas) {
        // The array's elements are copied into a new ArrayList, so later writes to the array do
        // not reach the adapter.
        this.datas = new ArrayList<>(Arrays.asList(datas));
    }

    void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    @Deprecated
    public void setSelectedPositions(int... poses) {
        // Duplicate positions collapse into one entry; with no arguments the selection is cleared.
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedSet(set);
    }

    @Deprecated
    public void setSelectedSet(Set<Integer> set) {
        selectedSet.clear();
        // A null set clears the selection, and the listener is still notified.
        if (set != null) {
            selectedSet.addAll(set);
        }
        notifyDataChanged();
    }

    @Deprecated
    HashSet<Integer> getSelectedSet() {
        return selectedSet;
    }

    public int getCount() {
        // A null list counts as zero items.
        return datas == null ? 0 : datas.size();
    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
        Log.d("tagdev", "onSelected " + position);
    }

    public void onUnSelected(int position, View view) {
        Log.d("tagdev", "unSelected " + position);
    }

    /**
     * Returns false for every position unless a subclass overrides it.
     */
    public boolean isSelectable(int position, T t) {
        return false;
    }

    interface OnDataChangeListener {
        void onChanged();
    }
}
