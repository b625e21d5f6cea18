// Stands in for DanmakuFlameMaster's IDanmakus (not served by Maven Central): a collection of danmaku items.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    BaseDanmaku first();

    boolean addItem(BaseDanmaku item);

    List<BaseDanmaku> items();
}
