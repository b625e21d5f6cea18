/*
 * Receives danmaku items posted by DanmuEventAdapter and starts a Glide bitmap load of the avatar
 * URL in tag 1001, delivering the result to a BitmapLoadTarget for that item.
 */
package com.app.yuewangame.game.barrage;

import android.os.Handler;
import android.os.Message;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 弹幕图片Handler
 */
class ImageLoadHandler extends Handler {
    final DanmuControl owner;

    ImageLoadHandler(DanmuControl owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        //加载图片
        final BaseDanmaku danmu = (BaseDanmaku) msg.obj;

        com.bumptech.glide.Glide.with(owner.context)
                .load((String) danmu.getTag(1001))
                .asBitmap()
                .into(new BitmapLoadTarget(this, danmu));

        super.handleMessage(msg);

    }
}
