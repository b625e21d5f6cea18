/*
 * Records a MobclickAgent analytics event with a fixed event id and an empty attribute map. It
 * then opens the strategies page path in a web view through the app controller's event handler.
 */
package com.app.yuewangame;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class SysnotifyStrategyListener implements View.OnClickListener {
    final SysnotifyActivity activity;

    SysnotifyStrategyListener(SysnotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.getActivity(), "10022", new HashMap());
        activity.presenter.getAppController().getEventHandler().openWebView("/m/product_channels/strategies", true);
    }
}
