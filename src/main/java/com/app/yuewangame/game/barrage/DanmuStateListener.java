/*
 * Drawing-state callback that starts the owner's view as soon as preparation completes and passes
 * the end of drawing on to ClickListener.onFinished.
 */
package com.app.yuewangame.game.barrage;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 弹幕状态监听器
 */
class DanmuStateListener implements master.flame.danmaku.controller.DrawHandler.Callback {
    final DanmuControl owner;

    DanmuStateListener(DanmuControl owner) {
        this.owner = owner;
    }

    @Override
    public void prepared() {
        // setDanmakuView only prepares the view; playback begins here.
        owner.danmakuView.start();
    }

    @Override
    public void drawingFinished() {
        owner.listener.onFinished();
    }

    @Override
    public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {

    }

    @Override
    public void danmakuShown(BaseDanmaku item) {

    }
}
