// Stands in for DanmakuFlameMaster's IDanmakuView (obfuscated a.y; not served by Maven Central): the calls the app makes on a danmaku view.
package master.flame.danmaku.a;

import master.flame.danmaku.b.b.d_2;
import master.flame.danmaku.b.b.m;

public interface y {

    /** OnDanmakuClickListener */
    interface a_2 {
        /** onDanmakuClick */
        boolean a(m danmakus);

        /** onDanmakuLongClick */
        boolean b(m danmakus);

        /** onViewClick */
        boolean a(y view);
    }

    /** setCallback */
    void a(l.a_2 callback);

    /** setOnDanmakuClickListener */
    void a(a_2 listener);

    /** prepare */
    void a(master.flame.danmaku.danmaku.parser.BaseDanmakuParser parser, master.flame.danmaku.danmaku.model.android.DanmakuContext config);

    /** enableDanmakuDrawingCache */
    void a(boolean enable);

    /** isPrepared */
    boolean c();

    /** isPaused */
    boolean d();

    /** getCurrentTime */
    long h();

    /** addDanmaku */
    void b(d_2 item);

    /** invalidateDanmaku */
    void a(d_2 item, boolean remeasure);

    /** start */
    void k();

    /** show */
    void m();

    /** hide */
    void n();

    /** release */
    void o();

    /** pause */
    void q();

    /** resume */
    void r();

    boolean isShown();
}
