/*
 * Receives the result of the banner-click API request, casts it to GeneralResultP and hands it to
 * onResult.
 */
package com.app.jokes.adapter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class BannerResultCallback extends DataCallback {
    final BannerClickListener parent;

    BannerResultCallback(BannerClickListener listener) {
        super();
        this.parent = listener;
    }

    @Override
    public void dataCallback(Object result) {
        // The cast assumes the controller delivers a GeneralResultP; any other type throws
        // ClassCastException here.
        onResult((GeneralResultP) result);
    }

    public void onResult(GeneralResultP result) {
    }
}
