/*
 * Main-thread step that puts the cached category list into the adapter; unlike ShowCategoriesTask
 * it leaves the progress and empty views as they are.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.List;

class ShowCachedCategoriesTask implements Runnable {
    final LoadCachedCategoriesTask task;
    final List categories;

    ShowCachedCategoriesTask(LoadCachedCategoriesTask task, List list) {
        this.task = task;
        this.categories = list;
    }

    @Override
    public void run() {
        task.owner.showCategories(this.categories);
    }
}
