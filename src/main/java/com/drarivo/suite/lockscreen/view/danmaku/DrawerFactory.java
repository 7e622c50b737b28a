/*
 * The parser given to the rendering view's prepare call. parse returns a new empty Danmakus list,
 * so items arrive only later through addDanmaku.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

class DrawerFactory extends master.flame.danmaku.danmaku.parser.BaseDanmakuParser {
    final DanmakuView view;
    DrawerFactory(DanmakuView view) { this.view = view; }
    @Override protected master.flame.danmaku.danmaku.model.IDanmakus parse() { return createDrawer(); }
    protected master.flame.danmaku.danmaku.model.android.Danmakus createDrawer() {
        return new master.flame.danmaku.danmaku.model.android.Danmakus();
    }
}
