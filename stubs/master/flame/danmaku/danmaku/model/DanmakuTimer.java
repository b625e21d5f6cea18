// Stands in for DanmakuFlameMaster's DanmakuTimer (not served by Maven Central): the view's current play time.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
