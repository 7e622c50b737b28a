/* Stand-in for DanmakuFlameMaster (not served): an empty item collection. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
}
