// Stands in for DanmakuFlameMaster's IDanmakus (obfuscated b.b.m; not served by Maven Central): a collection of danmaku items.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    /** first */
    BaseDanmaku d();

    boolean addItem(BaseDanmaku item);

    List<BaseDanmaku> items();
}
