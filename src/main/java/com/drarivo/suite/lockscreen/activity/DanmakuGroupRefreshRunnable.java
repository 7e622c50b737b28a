/*
 * Refreshes the group list by notifying the activity's adapter, reached through the select task
 * and its listener.
 */
package com.drarivo.suite.lockscreen.activity;

class DanmakuGroupRefreshRunnable implements  Runnable {
    final DanmakuGroupSelectRunnable task;

    DanmakuGroupRefreshRunnable(DanmakuGroupSelectRunnable task){
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.activity.danmakuAdapter.notifyDataSetChanged();
    }
}
