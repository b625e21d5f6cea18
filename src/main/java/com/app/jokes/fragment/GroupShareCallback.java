/*
 * Receives the result of the group-share submission: dataCallback casts the raw object to
 * GeneralResultP and passes it to onShareResult, which has an empty body.
 */
package com.app.jokes.fragment;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * 群组分享结果回调
 */
class GroupShareCallback extends DataCallback {
    final GroupShareFragment ownerFragment;

    GroupShareCallback(GroupShareFragment self) {
        super();
        this.ownerFragment = self;
    }

    @Override
    public void dataCallback(Object data) {
        // Throws ClassCastException if the data is not a GeneralResultP.
        onShareResult((GeneralResultP) data);
    }

    public void onShareResult(GeneralResultP result) {
    }
}
