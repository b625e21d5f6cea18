// Stands in for DanmakuFlameMaster's DanmakuFactory (held in DanmakuContext.mDanmakuFactory; not served by Maven Central): makes danmaku items of a type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public static final int TYPE_SCROLL_RL = 1;

    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
