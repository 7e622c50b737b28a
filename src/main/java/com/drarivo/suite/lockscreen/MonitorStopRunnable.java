/*
 * Runnable held as monitorStopRunnable that stops the proximity screen monitor's listening when it
 * runs on the handler.
 */
package com.drarivo.suite.lockscreen;

class MonitorStopRunnable
        implements Runnable
{
    MonitorStopRunnable(KeyguardViewController keyguardViewController) {
        this.owner = keyguardViewController;
    }

    final KeyguardViewController owner;

    @Override
    public void run()
    {
        this.owner.screenMonitor.stopListening();
    }
}
