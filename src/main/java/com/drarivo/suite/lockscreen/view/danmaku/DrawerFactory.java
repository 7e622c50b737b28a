package com.drarivo.suite.lockscreen.view.danmaku;

class DrawerFactory extends master.flame.danmaku.b.b.a_2 {
    final DanmakuView view;
    DrawerFactory(DanmakuView view) { this.view = view; }
    /**
     * Each call builds a new drawer.
     */
    @Override protected master.flame.danmaku.b.a.k b() { return createDrawer(); }
    protected master.flame.danmaku.b.a.a.d_2 createDrawer() {
        return new master.flame.danmaku.b.a.a.d_2();
    }
}
