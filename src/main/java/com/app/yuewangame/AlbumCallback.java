/*
 * Receives an album image path through DataCallback, records an analytics event tagged with the
 * album source, starts the request progress and sends the file as an image message through the
 * chat presenter.
 */
package com.app.yuewangame;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class AlbumCallback extends DataCallback {
    final ChatActivity activity;

    AlbumCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object object) {
        onAlbumPicked((String) object);
    }

    /**
     * 相册获取图片
     */
    public void onAlbumPicked(String imageFile) {
        // A null or empty path means no image was returned, so neither the event nor the message
        // is produced.
        if (!TextUtils.isEmpty(imageFile)) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("src", "相册");
            MobclickAgent.onEvent(activity.getActivity(), "10021", param);
            activity.startRequestData();
            activity.getChatPresenter().sendTextMessage("image/image", null, imageFile);
        }
    }
}
