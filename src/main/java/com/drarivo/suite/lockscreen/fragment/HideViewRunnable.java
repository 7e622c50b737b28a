/*
 * Final step of the startup chain posted by PagerInitRunnable: it hides the fragment's progress
 * bar once the pager has been placed.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class HideViewRunnable implements Runnable {

    final PagerInitRunnable owner;

    HideViewRunnable(PagerInitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.fragment.progressBar.setVisibility(View.GONE);
    }
}
