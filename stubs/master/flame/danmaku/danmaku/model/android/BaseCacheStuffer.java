// Stands in for DanmakuFlameMaster's BaseCacheStuffer (not served by Maven Central): measures and draws one danmaku item.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.b.b.d_2;

public abstract class BaseCacheStuffer {

    /** Hears when an item is about to be drawn and when it is gone. */
    public abstract static class Proxy {
        public abstract void prepareDrawing(d_2 danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(d_2 danmaku);
    }

    /** Sets the item's paintWidth (z) and paintHeight (A). */
    public abstract void measure(d_2 danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void drawBackground(d_2 danmaku, Canvas canvas, float left, float top);

    public abstract void drawStroke(d_2 danmaku, String lineText, Canvas canvas, float left, float top, Paint paint);

    public abstract void drawDanmaku(d_2 danmaku, Canvas canvas, float left, float top, TextPaint paint);
}
