// Stands in for DanmakuFlameMaster's DanmakuContext (obfuscated b.b.a.d_2; not served by Maven Central): speed, text scale, line limit and the stuffer the view draws with.
package master.flame.danmaku.b.b.a;

import java.util.HashMap;
import java.util.Map;

public class d_2 {

    /** The factory that makes items. */
    public final DanmakuFactory t = new DanmakuFactory();

    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public b_2 cacheStuffer = new k();
    public b_2.a_2 cacheStufferProxy;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();

    /** create */
    public static d_2 a() {
        return new d_2();
    }

    /** setDanmakuStyle; only the default style is drawn. */
    public d_2 a(int style, float... values) {
        return this;
    }

    /** setDuplicateMergingEnabled */
    public d_2 h(boolean enabled) {
        return this;
    }

    /** setScrollSpeedFactor: longer on screen for larger values. */
    public d_2 c(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    /** setScaleTextSize */
    public d_2 b(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** setCacheStuffer */
    public d_2 a(b_2 cacheStuffer, b_2.a_2 proxy) {
        this.cacheStuffer = cacheStuffer;
        this.cacheStufferProxy = proxy;
        return this;
    }

    /** setMaximumLines */
    public d_2 a(Map<Integer, Integer> maxLines) {
        maximumLines.clear();
        if (maxLines != null) {
            maximumLines.putAll(maxLines);
        }
        return this;
    }

    /** preventOverlapping */
    public d_2 c(Map<Integer, Boolean> preventPairs) {
        overlappingPrevented.clear();
        if (preventPairs != null) {
            overlappingPrevented.putAll(preventPairs);
        }
        return this;
    }
}
