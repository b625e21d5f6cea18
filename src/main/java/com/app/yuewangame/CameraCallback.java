/*
 * Takes the photo's file path from DataCallback, logs the analytics event with the camera source
 * and sends the file as an image message through the chat presenter.
 */
package com.app.yuewangame;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class CameraCallback extends DataCallback {
    final ChatActivity activity;

    CameraCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object object) {
        onPhotoTaken((String) object);
    }

    /**
     * 拍照获取图片
     */
    public void onPhotoTaken(String imageFile) {
        if (!TextUtils.isEmpty(imageFile)) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("src", "拍照");
            MobclickAgent.onEvent(activity.getActivity(), "10021", param);
            // Unlike the album callback, no startRequestData call comes before the send, so no
            // request progress is begun here.
            activity.getChatPresenter().sendTextMessage("image/image", null, imageFile);
        }
    }
}
