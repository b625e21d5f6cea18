// Stands in for DanmakuFlameMaster's BaseDanmakuParser (not served by Maven Central): supplies the items a view starts with.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.b.b.m;

public abstract class BaseDanmakuParser {

    private m danmakus;

    protected abstract m parse();

    public m getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
