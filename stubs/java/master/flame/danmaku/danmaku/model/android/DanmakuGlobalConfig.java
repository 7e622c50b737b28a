/* Stand-in for DanmakuFlameMaster (not served): the global style settings, taken and ignored. */
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

/**
 * Each setter ignores its arguments and only returns this; DanmakuFlameMaster's setters store the
 * given setting.
 */
public class DanmakuGlobalConfig {
    public static final DanmakuGlobalConfig DEFAULT = new DanmakuGlobalConfig();

    public DanmakuGlobalConfig setDanmakuStyle(int style, float... values) {
        return this;
    }

    public DanmakuGlobalConfig setDuplicateMergingEnabled(boolean enable) {
        return this;
    }

    public DanmakuGlobalConfig setScrollSpeedFactor(float factor) {
        return this;
    }

    public DanmakuGlobalConfig setScaleTextSize(float scale) {
        return this;
    }

    public DanmakuGlobalConfig setCacheStuffer(BaseCacheStuffer cacheStuffer) {
        return this;
    }

    public DanmakuGlobalConfig setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        return this;
    }

    public DanmakuGlobalConfig setMaximumVisibleSizeInScreen(int maxSize) {
        return this;
    }

    public DanmakuGlobalConfig preventOverlapping(Map<Integer, Boolean> preventPairs) {
        return this;
    }
}
