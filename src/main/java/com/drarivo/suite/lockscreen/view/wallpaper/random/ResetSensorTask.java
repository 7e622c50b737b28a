/*
 * Runs startBlur(false) on the preview view; CardAnimationListener posts it 100 ms after the card
 * animation ends.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class ResetSensorTask implements Runnable{

    final CardAnimationListener task;

    ResetSensorTask(CardAnimationListener task){
        this.task  =task;
    }

    @Override
    public void run() {
        task.view.startBlur(false);
    }
}
