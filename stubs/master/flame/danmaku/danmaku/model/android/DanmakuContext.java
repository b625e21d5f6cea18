// Stands in for DanmakuFlameMaster's DanmakuContext (not served by Maven Central): speed, text scale, line limit and the stuffer the view draws with.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {

    /** The factory that makes items. */
    public final DanmakuFactory t = new DanmakuFactory();

    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    public BaseCacheStuffer.Proxy cacheStufferProxy;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();

    /** create */
    public static DanmakuContext a() {
        return new DanmakuContext();
    }

    /** setDanmakuStyle; only the default style is drawn. */
    public DanmakuContext a(int style, float... values) {
        return this;
    }

    /** setDuplicateMergingEnabled */
    public DanmakuContext h(boolean enabled) {
        return this;
    }

    /** setScrollSpeedFactor: longer on screen for larger values. */
    public DanmakuContext c(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    /** setScaleTextSize */
    public DanmakuContext b(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** setCacheStuffer */
    public DanmakuContext a(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = cacheStuffer;
        this.cacheStufferProxy = proxy;
        return this;
    }

    /** setMaximumLines */
    public DanmakuContext a(Map<Integer, Integer> maxLines) {
        maximumLines.clear();
        if (maxLines != null) {
            maximumLines.putAll(maxLines);
        }
        return this;
    }

    /** preventOverlapping */
    public DanmakuContext c(Map<Integer, Boolean> preventPairs) {
        overlappingPrevented.clear();
        if (preventPairs != null) {
            overlappingPrevented.putAll(preventPairs);
        }
        return this;
    }
}
