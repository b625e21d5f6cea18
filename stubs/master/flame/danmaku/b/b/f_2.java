// Stands in for DanmakuFlameMaster's DanmakuTimer (obfuscated b.b.f_2; not served by Maven Central): the view's current play time.
package master.flame.danmaku.b.b;

public class f_2 {
    public long currMillisecond;
}
