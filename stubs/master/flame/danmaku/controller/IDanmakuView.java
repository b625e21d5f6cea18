// Stands in for DanmakuFlameMaster's IDanmakuView (not served by Maven Central): the calls the app makes on a danmaku view.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Declares only these calls; DanmakuFlameMaster's IDanmakuView has more, such as seekTo and clear.
 */
public interface IDanmakuView {

    interface OnDanmakuClickListener {
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        boolean onViewClick(IDanmakuView view);
    }

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void prepare(master.flame.danmaku.danmaku.parser.BaseDanmakuParser parser, master.flame.danmaku.danmaku.model.android.DanmakuContext config);

    void enableDanmakuDrawingCache(boolean enable);

    boolean isPrepared();

    boolean isPaused();

    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);

    void invalidateDanmaku(BaseDanmaku item, boolean remeasure);

    void start();

    void show();

    void hide();

    void release();

    void pause();

    void resume();

    boolean isShown();
}
