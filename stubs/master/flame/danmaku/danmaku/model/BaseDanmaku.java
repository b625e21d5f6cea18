// Stands in for DanmakuFlameMaster's BaseDanmaku (not served by Maven Central): one danmaku item with its text, time, size fields and tags.
package master.flame.danmaku.danmaku.model;

import android.graphics.Color;
import android.text.StaticLayout;
import android.util.SparseArray;

public class BaseDanmaku {

    /** text */
    public CharSequence m;
    /** textShadowColor */
    public int t;
    /** textSize */
    public float v = 25;
    /** padding */
    public int x;
    /** paintWidth */
    public float z = -1;
    /** paintHeight */
    public float A = -1;
    /** userId */
    public int K;
    /** isGuest */
    public boolean M;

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

    /** setTag */
    public void a(int key, Object tag) {
        tags.put(key, tag);
    }

    /** getTag */
    public Object b(int key) {
        return tags.get(key);
    }

    /** setTime */
    public void d(long time) {
        this.time = time;
    }
}
