/*
 * Click handler for one menu row: it holds the adapter and that row's item and passes the click to
 * the adapter's onItemClicked, which picks the presenter call.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.MenuActionItemB;

class ActionMenuItemClickListener implements android.view.View.OnClickListener {
    final ActionMenuAdapter outer;

    final MenuActionItemB item;

    ActionMenuItemClickListener(final ActionMenuAdapter outer, MenuActionItemB item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        outer.onItemClicked(item);
    }
}
