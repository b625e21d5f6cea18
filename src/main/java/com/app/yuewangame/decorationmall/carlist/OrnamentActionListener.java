/*
 * Handles ornament grid clicks by the id of the clicked view. A tile click shows the selected
 * ornament's dynamic image on the hosting activity and refreshes the wear button. The renew button
 * stores the source and asks the presenter to show that ornament.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.yuewangame.decorationmall.MyDecorationsActivity;
import com.app.yuewangame.decorationmall.friendlist.MyOrnamentAdapter;
import com.kakazhibo.main.R;

class OrnamentActionListener implements MyOrnamentAdapter.OnPayClickListener {

    final OrnamentListFragment fragment;

    OrnamentActionListener(OrnamentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayClick(View view, OrnamentInfoB ornaments,String source) {
        switch (view.getId()) {
            // The image comes from the adapter's current selection, not from the ornaments
            // argument.
            case R.id.rl_myauto://刷新穿戴按钮
                ((MyDecorationsActivity) fragment.getActivity()).setOrnamentImage(fragment.ornaments.get(fragment.adapter.getSelectedPosition()).getDynamic_image_url());
                fragment.refreshWearButton();
                break;
            case R.id.tv_autoshop_purchase://续费
                // The source is kept for the dialog that showResult opens.
                fragment.source = source;
                fragment.presenter.showOrnament(ornaments);
                break;
        }
    }

}
