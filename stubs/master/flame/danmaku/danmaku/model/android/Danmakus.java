// Stands in for DanmakuFlameMaster's Danmakus (not served by Maven Central): a list of danmaku items.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;
import java.util.List;

public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public BaseDanmaku first() {
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public boolean addItem(BaseDanmaku item) {
        return items.add(item);
    }

    @Override
    public List<BaseDanmaku> items() {
        return items;
    }
}
