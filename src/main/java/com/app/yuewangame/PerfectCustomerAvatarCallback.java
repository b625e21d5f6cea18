/*
 * DataCallback used by PerfectCustomerActivity when an avatar file path arrives; dataCallback
 * hands it to showAvatar, which updates the avatar image as well as the activity's state.
 */
package com.app.yuewangame;

import android.net.Uri;
import android.view.View;

import com.app.controller.DataCallback;

class PerfectCustomerAvatarCallback extends DataCallback {
    final PerfectCustomerActivity activity;

    PerfectCustomerAvatarCallback(PerfectCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object obj) {
        // The result must be a String or null; any other type throws ClassCastException here.
        showAvatar((String)obj);
    }

    /**
     * A null path changes nothing. Otherwise the path is kept on userDetail and the photo hint is
     * hidden.
     */
    public void showAvatar(String filePath){
        if(null != filePath){
            Uri uri = Uri.parse(filePath);
            activity.avatarView.setImageURI(uri);
            activity.userDetail.setAvatar_file(filePath);
            activity.photoText.setVisibility(View.GONE);
        }
    }
}
