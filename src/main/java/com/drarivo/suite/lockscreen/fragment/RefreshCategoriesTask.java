/*
 * Posted after cached categories are shown; refetches them without the progress view, leaving the
 * cached list visible.
 */
package com.drarivo.suite.lockscreen.fragment;

class RefreshCategoriesTask implements Runnable {
    final LoadCachedCategoriesTask task;

    RefreshCategoriesTask(LoadCachedCategoriesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.loadCategories(false);
    }
}
