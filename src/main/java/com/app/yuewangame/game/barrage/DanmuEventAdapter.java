/*
 * Cache-stuffer callbacks. Before an item is drawn, if it still carries an avatar URL in tag 1001,
 * it is posted to the owner's ImageLoadHandler; when the library releases an item, spanned text is
 * replaced by an empty string.
 */
package com.app.yuewangame.game.barrage;

import android.os.Message;
import android.text.Spanned;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 屏幕事件回调
 */
class DanmuEventAdapter extends master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy {
    final DanmuControl owner;

    DanmuEventAdapter(DanmuControl owner) {
        this.owner = owner;
    }

    @Override
    public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
        if (danmaku.getTag(1001) != null) {
            Message message = Message.obtain();
            message.obj = danmaku;
            owner.handler.sendMessage(message);
        }
    }

    @Override
    public void releaseResource(BaseDanmaku item) {
        if (item.text instanceof Spanned)
            item.text = "";
    }
}
