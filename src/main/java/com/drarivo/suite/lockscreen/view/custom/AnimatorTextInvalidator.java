/*
 * Runnable that invalidates the whole AnimatorTextView when run, so a full redraw can be posted as
 * a task.
 */
package com.drarivo.suite.lockscreen.view.custom;

class AnimatorTextInvalidator implements Runnable {

    final AnimatorTextView view;

    AnimatorTextInvalidator(AnimatorTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }

}
