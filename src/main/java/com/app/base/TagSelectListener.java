/*
 * Keeps one tag checked per click: it clears isCheck on every item, sets it on the clicked
 * position and tells the adapter the data changed. position must be a valid index into the list.
 */
package com.app.base;

import android.view.View;

import com.app.flowlayout.FlowLayout;
import com.app.flowlayout.TagAdapter;
import com.app.flowlayout.TagFlowLayout;
import com.app.model.protocol.bean.RoomsTypeB;

import java.util.List;

class TagSelectListener implements TagFlowLayout.OnTagClickListener {
    final CommonActivity activity;
    final List list;
    final TagAdapter adapter;

    TagSelectListener(CommonActivity act, List l, TagAdapter adap) {
        activity = act;
        list = l;
        adapter = adap;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        for (int i = 0; i < list.size(); i++) {//只能选择一个TAG
            if (((RoomsTypeB) list.get(i)).isCheck) {
                ((RoomsTypeB) list.get(i)).isCheck = false;
            }
        }
        ((RoomsTypeB) list.get(position)).isCheck = true;
        adapter.notifyDataChanged();
        return false;
    }
}
