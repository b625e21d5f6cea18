/*
 * Walks a list of barrages on whatever thread runs it, handing each one in order to
 * DanmuControl.addBarrage.
 */
package com.app.yuewangame.game.barrage;

import com.app.model.protocol.bean.BarragesB;

import java.util.List;

/**
 * 弹幕发射线程
 */
class BarrageSendTask implements Runnable {
    final DanmuControl owner;
    final List barrages;

    BarrageSendTask(DanmuControl owner, List barrages) {
        this.owner = owner;
        this.barrages = barrages;
    }

    @Override
    public void run() {
        for (int i = 0; i < barrages.size(); i++) {
            // The index i becomes the start-time offset, so item i starts i * 300 ms after the
            // view's current time.
            owner.addBarrage((BarragesB) barrages.get(i), i);
        }
    }
}
