/*
 * Toggles the selected ornament through the presenter's useOrnament, passing its id with 2 when
 * is_wear is 1 and with 1 otherwise. The fragment's shared list and selection are read on each
 * click and must point at an existing entry.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

class WearOrnamentClickListener implements View.OnClickListener {

    final OrnamentListFragment fragment;

    WearOrnamentClickListener(OrnamentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.ornaments.get(fragment.adapter.getSelectedPosition()).getIs_wear() == 1) {//卸载装饰
            fragment.presenter.useOrnament( fragment.ornaments.get(fragment.adapter.getSelectedPosition()).getId(),2);
        } else {
            //穿戴
            fragment.presenter.useOrnament( fragment.ornaments.get(fragment.adapter.getSelectedPosition()).getId(),1);
        }
    }
}
