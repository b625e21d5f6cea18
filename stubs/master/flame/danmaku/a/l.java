// Stands in for DanmakuFlameMaster's DrawHandler (obfuscated a.l; not served by Maven Central): only its Callback is used.
package master.flame.danmaku.a;

import master.flame.danmaku.b.b.d_2;
import master.flame.danmaku.b.b.f_2;

public class l {

    /** Callback */
    public interface a_2 {
        /** prepared */
        void a();

        /** drawingFinished */
        void b();

        /** updateTimer */
        void a(f_2 timer);

        /** danmakuShown */
        void a(d_2 danmaku);
    }
}
