/*
 * Handles a tap on a banner by opening the banner's URL through the event dispatcher, then asking
 * the API controller for the result keyed by the banner's id, which arrives in a
 * BannerResultCallback.
 */
package com.app.jokes.adapter;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.controller.api.ApiController;
import com.app.model.protocol.bean.BannerB;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final BannerB banner;

    BannerClickListener(BannerAdapter adapter, BannerB banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        ControllerHub2.getEventDispatcher().openWeex(banner.getUrl());
        ApiController.getInstance().fetchGeneralByCodeZ(banner.getId(), new BannerResultCallback(this));
    }
}
