/*
 * Switches the ranking screen between its three lists when a radio tab is checked. It shows
 * fragment 1, 2 or 3 and restyles all three tabs so only the chosen one has dark text and a bottom
 * drawable. Each branch sets every tab, so the previous selection's styling is cleared without
 * tracking which tab was active before.
 */
package com.app.yuewangame;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.RadioGroup;

import com.kakazhibo.main.R;

class RankTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RankListActivity activity;

    RankTabCheckListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Charm tab: fragment 1, with dark #FF2D2D2D text and the bottom drawable on charm, and
        // grey #FFA9A9A9 text with no drawable on the other two.
        if (checkedId == R.id.rbtn_charm_list) {
            activity.showFragment(1);
            activity.charmTab.setTextColor(Color.parseColor("#FF2D2D2D"));
            activity.wealthTab.setTextColor(Color.parseColor("#FFA9A9A9"));
            activity.cpTab.setTextColor(Color.parseColor("#FFA9A9A9"));
            Drawable charmSelect=activity.getResources().getDrawable(R.drawable.shape_view_seletor);
            activity.charmTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, charmSelect);
            activity.wealthTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
            activity.cpTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
        } else if(checkedId == R.id.rbtn_wealth_list){
            activity.showFragment(2);
            activity.charmTab.setTextColor(Color.parseColor("#FFA9A9A9"));
            activity.wealthTab.setTextColor(Color.parseColor("#FF2D2D2D"));
            activity.cpTab.setTextColor(Color.parseColor("#FFA9A9A9"));
            activity.charmTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
            Drawable wealthSelect=activity.getResources().getDrawable(R.drawable.shape_view_seletor);
            activity.wealthTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null,wealthSelect);
            activity.cpTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
        }else {
            activity.showFragment(3);
            activity.charmTab.setTextColor(Color.parseColor("#FFA9A9A9"));
            activity.wealthTab.setTextColor(Color.parseColor("#FFA9A9A9"));
            activity.cpTab.setTextColor(Color.parseColor("#FF2D2D2D"));
            activity.wealthTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
            activity.charmTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
            Drawable cpSelect=activity.getResources().getDrawable(R.drawable.shape_view_seletor);
            activity.cpTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null,cpSelect);
        }
    }
}
