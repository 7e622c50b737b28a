/*
 * Runnable that calls handleScreenWake(true) on the controller, held as proximityRunnable, which
 * hideLockScreen and animateUnlock remove from the handler queue.
 */
package com.drarivo.suite.lockscreen;

class ApplyScreenWakeRunnable
        implements Runnable
{
    ApplyScreenWakeRunnable(KeyguardViewController keyguardViewController) {
        this.owner = keyguardViewController;
    }

    final KeyguardViewController owner;

    @Override
    public void run()
    {
        this.owner.handleScreenWake(true);
    }
}
