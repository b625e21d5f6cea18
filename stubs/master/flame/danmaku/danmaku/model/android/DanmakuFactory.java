// Stands in for DanmakuFlameMaster's DanmakuFactory (held in DanmakuContext.mDanmakuFactory; not served by Maven Central): makes danmaku items of a type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.b.b.d_2;

public class DanmakuFactory {

    public static final int TYPE_SCROLL_RL = 1;

    public d_2 createDanmaku(int type) {
        return new d_2(type);
    }
}
