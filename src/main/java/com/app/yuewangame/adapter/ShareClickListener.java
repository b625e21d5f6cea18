/*
 * Maps a share row's position to a Umeng SHARE_MEDIA platform and hands both to the adapter's
 * TaskPresenter through shareWork.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享按钮事件监听者
 */

class ShareClickListener implements View.OnClickListener {

    private final int position;

    private final ShareRewardAdapter adapter;

    /**
     * 初始化事件
     *
     * @param socialClickListener adapter of the listener
     * @param position            position of the current item
     */
    ShareClickListener(ShareRewardAdapter socialClickListener, int position) {
        this.adapter = socialClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SHARE_MEDIA currentPlatform = null;
        // Row order fixes the platform: 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ, 3 QZONE, 4 SINA, so
        // position 3 shares to QZONE. Any other position leaves the platform null, and it is still
        // passed on.
        switch (position) {
            case 0:
                currentPlatform = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                currentPlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                currentPlatform = SHARE_MEDIA.QQ;
                break;
            case 3:
                currentPlatform = SHARE_MEDIA.QZONE;
                break;
            case 4:
                currentPlatform = SHARE_MEDIA.SINA;
                break;
            default:
                break;
        }
        adapter.shareHandler.shareWork(currentPlatform, position);
    }
}
