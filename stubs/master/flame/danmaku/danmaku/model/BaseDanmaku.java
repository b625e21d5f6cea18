// Stands in for DanmakuFlameMaster's BaseDanmaku (not served by Maven Central): one danmaku item with its text, time, size fields and tags.
package master.flame.danmaku.danmaku.model;

import android.graphics.Color;
import android.text.StaticLayout;
import android.util.SparseArray;

public class BaseDanmaku {

    public CharSequence text;
    public int textShadowColor;
    public float textSize = 25;
    public int padding;
    public float paintWidth = -1;
    public float paintHeight = -1;
    public int userId;
    public boolean isGuest;

    public final int type;
    public int textColor = Color.BLACK;
    public long time;
    public int line = -1;
    public boolean shown;
    public StaticLayout layout;
    private final SparseArray<Object> tags = new SparseArray<>();

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTag(int key, Object tag) {
        tags.put(key, tag);
    }

    public Object getTag(int key) {
        return tags.get(key);
    }

    public void setTime(long time) {
        this.time = time;
    }
}
