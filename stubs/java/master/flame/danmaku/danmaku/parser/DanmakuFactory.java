/* Stand-in for DanmakuFlameMaster (not served): makes a new item. */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public static BaseDanmaku createDanmaku(int type, int viewportWidth, int viewportHeight, float viewportScale) {
        return new BaseDanmaku();
    }
}
