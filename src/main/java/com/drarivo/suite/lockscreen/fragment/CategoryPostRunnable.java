/*
 * Shows cached categories on the fragment reached through the posting CategoryLoadRunnable,
 * leaving the progress and empty views untouched.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.List;

 class CategoryPostRunnable implements Runnable {

    final CategoryLoadRunnable task;
    final List categories;

    CategoryPostRunnable(CategoryLoadRunnable t, List es) {
        task = t;
        categories = es;
    }

    @Override
    public void run() {
        task.fragment.showCategories(categories);
    }

}
