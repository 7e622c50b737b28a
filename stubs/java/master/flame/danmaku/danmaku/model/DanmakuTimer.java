/* Stand-in for DanmakuFlameMaster (not served): the play timer, type only. */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
