// Stands in for DanmakuFlameMaster's IDanmakuView (obfuscated a.y; not served by Maven Central): the calls the app makes on a danmaku view.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {

    /** OnDanmakuClickListener */
    interface OnDanmakuClickListener {
        /** onDanmakuClick */
        boolean a(IDanmakus danmakus);

        /** onDanmakuLongClick */
        boolean b(IDanmakus danmakus);

        /** onViewClick */
        boolean a(IDanmakuView view);
    }

    /** setCallback */
    void a(DrawHandler.Callback callback);

    /** setOnDanmakuClickListener */
    void a(OnDanmakuClickListener listener);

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
