// Stands in for DanmakuFlameMaster's Danmakus (not served by Maven Central): a list of danmaku items.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.b.b.d_2;
import master.flame.danmaku.b.b.m;

import java.util.ArrayList;
import java.util.List;

public class Danmakus implements m {

    private final List<d_2> items = new ArrayList<>();

    @Override
    public d_2 d() {
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public boolean addItem(d_2 item) {
        return items.add(item);
    }

    @Override
    public List<d_2> items() {
        return items;
    }
}
