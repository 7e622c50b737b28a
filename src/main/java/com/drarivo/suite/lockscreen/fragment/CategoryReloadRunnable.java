/*
 * Runnable that asks the category fragment reachable through the stored loader to load its
 * categories again, passing false.
 */
package com.drarivo.suite.lockscreen.fragment;

class CategoryReloadRunnable implements Runnable
{
    final CategoryLoadRunnable loader;

    CategoryReloadRunnable(CategoryLoadRunnable categoryLoadRunnable)
    {
        this.loader = categoryLoadRunnable;
    }
    
    @Override
    public void run()
    {
        loader.fragment.loadCategories(false);
    }
}
