// Stands in for DanmakuFlameMaster's IDanmakus (obfuscated b.b.m; not served by Maven Central): a collection of danmaku items.
package master.flame.danmaku.b.b;

import java.util.List;

public interface m {
    /** first */
    d_2 d();

    boolean addItem(d_2 item);

    List<d_2> items();
}
