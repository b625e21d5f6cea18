// Stands in for DanmakuFlameMaster's DrawHandler (obfuscated a.l; not served by Maven Central): only its Callback is used.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    /** Callback */
    public interface Callback {
        /** prepared */
        void a();

        /** drawingFinished */
        void b();

        /** updateTimer */
        void a(DanmakuTimer timer);

        /** danmakuShown */
        void a(BaseDanmaku danmaku);
    }
}
