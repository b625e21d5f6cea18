// Stands in for DanmakuFlameMaster's DrawHandler (obfuscated a.l; not served by Maven Central): only its Callback is used.
package master.flame.danmaku.a;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class l {

    /** Callback */
    public interface a_2 {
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
