// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a small stand-in written from the app's calls.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.ArrayList;
import java.util.List;

/** 弹幕集合。 */
public class Danmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public boolean addItem(BaseDanmaku item) {
        return item != null && items.add(item);
    }

    public List<BaseDanmaku> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }
}
