// Stands in for DanmakuFlameMaster's BaseDanmakuParser (not served by Maven Central): supplies the items a view starts with.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.b.b.m;

public abstract class BaseDanmakuParser {

    private m danmakus;

    /** parse */
    protected abstract m b();

    public m getDanmakus() {
        if (danmakus == null) {
            danmakus = b();
        }
        return danmakus;
    }
}
