// Stands in for DanmakuFlameMaster's BaseDanmakuParser (obfuscated b.c.a_2; not served by Maven Central): supplies the items a view starts with.
package master.flame.danmaku.b.c;

import master.flame.danmaku.b.b.m;

public abstract class a_2 {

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
