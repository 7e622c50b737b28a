/* Stand-in for DanmakuFlameMaster (not served; the app used a fork of 0.3.6): the danmaku view interface, called members only. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    void addDanmaku(BaseDanmaku item);

    void prepare(BaseDanmakuParser parser);

    boolean isPrepared();

    void start();

    void release();

    void show();

    void hide();

    void clearDanmakusOnScreen();

    void enableDanmakuDrawingCache(boolean enable);

    void showFPS(boolean show);

    void setCallback(DrawHandler.Callback callback);

    long getCurrentTime();

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    interface OnDanmakuClickListener {
        void onDanmakuClick(BaseDanmaku latest);

        void onDanmakuClick(IDanmakus danmakus);

        /** The fork's call for a tap on no item. */
        void onViewClick();
    }
}
