/*
 * Tag-click handler that keeps a single selection among RoomsTypeB items. It clears every isCheck
 * flag, marks the clicked item, records its id in owner.selectedRoomId for RoomCreateClickListener
 * and asks the adapter to redraw.
 */
package com.app.widget;

import android.view.View;

import com.app.flowlayout.FlowLayout;
import com.app.flowlayout.TagAdapter;
import com.app.flowlayout.TagFlowLayout;
import com.app.model.protocol.bean.RoomsTypeB;

import java.util.List;

class TagSelectListener implements TagFlowLayout.OnTagClickListener {
    final DialogManager owner;
    final List items;
    final TagAdapter  adapter;

    TagSelectListener(DialogManager owner, List items, TagAdapter adapter) {
        this.owner=owner;
        this.items=items;
        this.adapter=adapter;

    }

    @Override
    public boolean onTagClick(View view, int position,
        FlowLayout parent) {
        // Because every flag is cleared before one is set, clicking another tag moves the
        // selection instead of adding to it.
        for (int i = 0; i < items.size(); i++) {
            if (((RoomsTypeB) items.get(i)).isCheck) {
                ((RoomsTypeB) items.get(i)).isCheck = false;
            }
        }
        owner.selectedRoomId = ((RoomsTypeB) items.get(position)).getId();
        ((RoomsTypeB) items.get(position)).isCheck = true;
        adapter.notifyDataChanged();
        return false;
    }
}
