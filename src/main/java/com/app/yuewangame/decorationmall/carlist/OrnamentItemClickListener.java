/*
 * Handles taps inside one ornament grid item; only the item body is acted on.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.yuewangame.decorationmall.MallActivity;
import com.app.yuewangame.decorationmall.friendlist.MyOrnamentAdapter;
import com.kakazhibo.main.R;

class OrnamentItemClickListener implements MyOrnamentAdapter.OnPayClickListener {

    final OrnamentCarFragment fragment;

    OrnamentItemClickListener(OrnamentCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayClick(View view, OrnamentInfoB info, String id) {
        // A body tap shows the dynamic image of the ornament at the adapter's selected position,
        // not the info argument, and then refreshes the bar.
        switch (view.getId()) {
            case R.id.rl_myauto:
                //直接查看
                ((MallActivity) fragment.getActivity()).showOrnamentImage(fragment.ornaments.get(fragment.adapter.getSelectedPosition()).getDynamic_image_url());
                fragment.updateButtons();
                break;
        }
    }
}
