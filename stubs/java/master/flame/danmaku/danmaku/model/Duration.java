/* Stand-in for DanmakuFlameMaster (not served): how long an item is shown, in ms. */
package master.flame.danmaku.danmaku.model;

public class Duration {
    public long value;

    public Duration(long value) {
        this.value = value;
    }
}
