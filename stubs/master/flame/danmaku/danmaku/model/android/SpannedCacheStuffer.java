// Stands in for DanmakuFlameMaster's SpannedCacheStuffer (not served by Maven Central): lays out spanned text (image spans included) inside the item's padding.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        danmaku.layout = new StaticLayout(text, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        danmaku.paintWidth = width + 2 * danmaku.padding;
        danmaku.paintHeight = danmaku.layout.getHeight() + 2 * danmaku.padding;
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    /**
     * This draws nothing, and drawDanmaku never calls it, while the library's stuffer draws the
     * text outline with the given paint.
     */
    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        drawBackground(danmaku, canvas, left, top);
        if (danmaku.layout != null) {
            int save = canvas.save();
            canvas.translate(left + danmaku.padding, top + danmaku.padding);
            danmaku.layout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
