/*
 * Abstract BaseAdapter whose isSelectable reports every position as selectable unless a subclass
 * overrides it.
 */
package com.app.chatRoom.adapter;

import android.widget.BaseAdapter;

public abstract class SelectableAdapter extends BaseAdapter {

    public SelectableAdapter() {
    }

    public boolean isSelectable(int position) {
        return true;
    }
}
