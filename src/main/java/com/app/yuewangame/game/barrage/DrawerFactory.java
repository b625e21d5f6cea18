/*
 * Parser handed to the view's prepare. parse returns a new, empty Danmakus, so the view starts
 * without items and all content arrives through addDanmaku.
 */
package com.app.yuewangame.game.barrage;

class DrawerFactory extends master.flame.danmaku.danmaku.parser.BaseDanmakuParser {
    final DanmuControl owner;

    DrawerFactory(DanmuControl owner) {
        this.owner = owner;
    }

    @Override
    protected master.flame.danmaku.danmaku.model.IDanmakus parse() {
        return createDanmakuItem();
    }



    /**
     * Returns a new Danmakus on every call; nothing is cached.
     */
    protected master.flame.danmaku.danmaku.model.android.Danmakus createDanmakuItem() {
        return new master.flame.danmaku.danmaku.model.android.Danmakus();
    }
}
