// Stands in for DanmakuFlameMaster's DrawHandler (not served by Maven Central): only its Callback is used.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void drawingFinished();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);
    }
}
