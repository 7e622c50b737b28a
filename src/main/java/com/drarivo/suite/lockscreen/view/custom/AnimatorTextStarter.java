/*
 * Runnable that calls applyCustomFont on the AnimatorTextView whenever it is run, so that step can
 * be deferred as a task.
 */
package com.drarivo.suite.lockscreen.view.custom;

class AnimatorTextStarter implements Runnable {
    final AnimatorTextView view;

    AnimatorTextStarter(AnimatorTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.applyCustomFont();
    }
}
