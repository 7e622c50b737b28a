/* Stand-in for DanmakuFlameMaster (not served): base of the item drawers, type only. */
package master.flame.danmaku.danmaku.model.android;

public abstract class BaseCacheStuffer {
}
