/*
 * Second step of the startup chain. It refreshes the adapter's page count, jumps without animation
 * to page 1, the every-day page, and posts HideViewRunnable to run 100 ms later.
 */
package com.drarivo.suite.lockscreen.fragment;

class PagerInitRunnable implements Runnable {

    final LayoutReadyListener owner;

    PagerInitRunnable(LayoutReadyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.wallpaperAdapter.updateCount();
        owner.fragment.viewPager.setCurrentItem(1, false);

        owner.fragment.getHandler().postDelayed(new HideViewRunnable(this), 100);
    }
}
