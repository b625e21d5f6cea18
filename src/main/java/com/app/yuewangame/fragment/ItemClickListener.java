/*
 * Item click listener bound to a HotFragment. Its onItemClick body takes no action.
 */
package com.app.yuewangame.fragment;

import android.view.View;
import android.widget.AdapterView;

//房间点击
class ItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    final HotFragment parent;

    ItemClickListener(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
