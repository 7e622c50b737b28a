/*
 * Runs the delayed step of StartActivityCallback: it unlocks the host, then starts the stored
 * intent when one is present, dropping any exception the launch throws.
 */
package com.drarivo.suite.lockscreen.view.controller;

class StartActivityRunnable implements Runnable {
    final StartActivityCallback parent;

    StartActivityRunnable(StartActivityCallback _parent) {
        this.parent = _parent;
    }

    @Override
    public void run() {
        parent.parent.getHost().unlock();
        try {
            if (parent.intent != null) {
                parent.parent.getContext().startActivity(parent.intent);
            }
        } catch (Exception ignore) {
        }
    }
}
