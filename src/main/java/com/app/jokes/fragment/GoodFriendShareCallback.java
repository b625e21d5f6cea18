/*
 * Receives the result of the friend-share submission: dataCallback casts the raw object to
 * GeneralResultP and passes it to onShareResult, which has an empty body.
 */
package com.app.jokes.fragment;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * 分享结果回调
 */
class GoodFriendShareCallback extends DataCallback {
    final GoodFriendFragment ownerFragment;

    GoodFriendShareCallback(GoodFriendFragment fragment) {
        super();
        this.ownerFragment = fragment;
    }

    @Override
    public void dataCallback(Object data) {
        // Throws ClassCastException if the data is not a GeneralResultP.
        onShareResult((GeneralResultP) data);
    }

    public void onShareResult(GeneralResultP result) {
    }
}
