// Stands in for DanmakuFlameMaster's DanmakuView (not served by Maven Central): scrolls the added items right to left on free lines at their times, reports taps, shown items and the end of the list.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View implements IDanmakuView {

    private static final long BASE_DURATION = 3800;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private master.flame.danmaku.danmaku.model.android.DanmakuContext config = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
    private DrawHandler.Callback callback;
    private IDanmakuView.OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean visible = true;
    private boolean finishReported = true;
    private long startTime;
    private long pausedAt;
    private float lineHeight;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(IDanmakuView.OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void prepare(master.flame.danmaku.danmaku.parser.BaseDanmakuParser parser, master.flame.danmaku.danmaku.model.android.DanmakuContext config) {
        this.config = config;
        if (parser != null && parser.getDanmakus() != null) {
            for (BaseDanmaku item : parser.getDanmakus().items()) {
                addDanmaku(item);
            }
        }
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /**
     * This is ignored, and items are drawn directly on each frame, while the library caches a
     * bitmap for each item.
     */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startTime;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
            finishReported = false;
        }
        postInvalidate();
    }

    @Override
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        if (remeasure) {
            item.paintWidth = -1;
        }
        postInvalidate();
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void show() {
        visible = true;
        invalidate();
    }

    @Override
    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    public void release() {
        started = false;
        prepared = false;
        callback = null;
        synchronized (items) {
            items.clear();
        }
        invalidate();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void resume() {
        if (paused) {
            startTime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    @Override
    public boolean isShown() {
        return visible && super.isShown();
    }

    private long duration() {
        return (long) (BASE_DURATION * config.scrollSpeedFactor);
    }

    /**
     * Every item scrolls right to left whatever its type, while the library keeps its top and
     * bottom types fixed on screen.
     */
    private float left(BaseDanmaku item, long now) {
        float progress = (now - item.time) / (float) duration();
        return getWidth() - progress * (getWidth() + item.paintWidth);
    }

    private int maxLines() {
        Integer lines = config.maximumLines.get(1);
        return lines != null && lines > 0 ? lines : Math.max(1, (int) (getHeight() / Math.max(1f, lineHeight)));
    }

    /** The first line whose last item has fully entered the screen, else the line that is freest. */
    private int pickLine(long now) {
        int lines = maxLines();
        float[] rightEdge = new float[lines];
        for (BaseDanmaku other : items) {
            if (other.shown && other.line >= 0 && other.line < lines) {
                rightEdge[other.line] = Math.max(rightEdge[other.line], left(other, now) + other.paintWidth);
            }
        }
        int best = 0;
        for (int line = 0; line < lines; line++) {
            if (rightEdge[line] < getWidth()) {
                return line;
            }
            if (rightEdge[line] < rightEdge[best]) {
                best = line;
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        List<BaseDanmaku> finished = new ArrayList<>();
        boolean remaining;
        synchronized (items) {
            for (Iterator<BaseDanmaku> it = items.iterator(); it.hasNext(); ) {
                BaseDanmaku item = it.next();
                if (item.time > now) {
                    continue;
                }
                if (item.paintWidth < 0) {
                    paint.setTextSize(item.textSize * config.scaleTextSize);
                    paint.setColor(item.textColor);
                    if (item.textShadowColor != 0) {
                        paint.setShadowLayer(3f, 0, 0, item.textShadowColor);
                    } else {
                        paint.clearShadowLayer();
                    }
                    config.cacheStuffer.measure(item, paint, false);
                    lineHeight = Math.max(lineHeight, item.paintHeight);
                }
                if (!item.shown) {
                    item.line = pickLine(now);
                    item.shown = true;
                    if (config.cacheStufferProxy != null) {
                        config.cacheStufferProxy.prepareDrawing(item, false);
                    }
                    if (callback != null) {
                        callback.danmakuShown(item);
                    }
                }
                float left = left(item, now);
                if (left + item.paintWidth < 0) {
                    it.remove();
                    finished.add(item);
                } else if (visible) {
                    config.cacheStuffer.drawDanmaku(item, canvas, left, item.line * lineHeight, paint);
                }
            }
            remaining = !items.isEmpty();
        }
        for (BaseDanmaku item : finished) {
            if (config.cacheStufferProxy != null) {
                config.cacheStufferProxy.releaseResource(item);
            }
        }
        if (callback != null) {
            callback.updateTimer(timer);
        }
        if (remaining) {
            if (!paused) {
                postInvalidateOnAnimation();
            }
        } else if (!finishReported) {
            finishReported = true;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
    }

    /**
     * Only plain taps are reported, so onDanmakuLongClick is never called here, unlike the
     * library, which reports long presses.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        long now = getCurrentTime();
        master.flame.danmaku.danmaku.model.android.Danmakus hits = new master.flame.danmaku.danmaku.model.android.Danmakus();
        synchronized (items) {
            for (BaseDanmaku item : items) {
                float left = left(item, now);
                float top = item.line * lineHeight;
                if (item.shown && event.getX() >= left && event.getX() <= left + item.paintWidth
                        && event.getY() >= top && event.getY() <= top + item.paintHeight) {
                    hits.addItem(item);
                }
            }
        }
        boolean handled = hits.first() != null ? clickListener.onDanmakuClick(hits) : clickListener.onViewClick(this);
        return handled || super.onTouchEvent(event);
    }
}
