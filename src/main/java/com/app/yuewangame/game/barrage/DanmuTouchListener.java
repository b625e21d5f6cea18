/*
 * Routes taps on items to the owner's ClickListener.onClick and reports them as consumed. Plain
 * taps on the view and long presses return false and are left unhandled.
 */
package com.app.yuewangame.game.barrage;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 点击事件监听
 */
class DanmuTouchListener implements IDanmakuView.OnDanmakuClickListener {
    final DanmuControl owner;

    DanmuTouchListener(DanmuControl owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDanmakuClick(master.flame.danmaku.danmaku.model.IDanmakus event) {
        // When several items lie under the tap point, only the first one is reported.
        BaseDanmaku item = event.first();
        if (item != null) {
            owner.listener.onClick(item);
            return true;
        }
        return false;
    }

    @Override
    public boolean onViewClick(IDanmakuView danmakuView) {
        return false;
    }

    @Override
    public boolean onDanmakuLongClick(master.flame.danmaku.danmaku.model.IDanmakus event) {
        return false;
    }
}
