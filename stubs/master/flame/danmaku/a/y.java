// Stands in for DanmakuFlameMaster's IDanmakuView (obfuscated a.y; not served by Maven Central): the calls the app makes on a danmaku view.
package master.flame.danmaku.a;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public interface y {

    /** OnDanmakuClickListener */
    interface a_2 {
        /** onDanmakuClick */
        boolean a(IDanmakus danmakus);

        /** onDanmakuLongClick */
        boolean b(IDanmakus danmakus);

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
    void b(BaseDanmaku item);

    /** invalidateDanmaku */
    void a(BaseDanmaku item, boolean remeasure);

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
