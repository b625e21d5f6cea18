// Stands in for DanmakuFlameMaster's BaseCacheStuffer (not served by Maven Central): measures and draws one danmaku item.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.b.b.d_2;

public abstract class BaseCacheStuffer {

    /** Proxy: hears when an item is about to be drawn and when it is gone. */
    public abstract static class Proxy {
        /** prepareDrawing */
        public abstract void a(d_2 danmaku, boolean fromWorkerThread);

        /** releaseResource */
        public abstract void a(d_2 danmaku);
    }

    /** measure: sets the item's paintWidth (z) and paintHeight (A). */
    public abstract void a(d_2 danmaku, TextPaint paint, boolean fromWorkerThread);

    /** drawBackground */
    public abstract void a(d_2 danmaku, Canvas canvas, float left, float top);

    /** drawStroke */
    public abstract void a(d_2 danmaku, String lineText, Canvas canvas, float left, float top, Paint paint);

    public abstract void drawDanmaku(d_2 danmaku, Canvas canvas, float left, float top, TextPaint paint);
}
