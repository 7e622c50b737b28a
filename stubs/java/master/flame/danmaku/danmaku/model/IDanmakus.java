/* Stand-in for DanmakuFlameMaster (not served): a collection of items, type only. */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
