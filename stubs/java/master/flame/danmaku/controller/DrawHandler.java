/* Stand-in for DanmakuFlameMaster (not served): holds only the view callback interface. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);
    }
}
