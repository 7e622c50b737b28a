/*
 * Performs the boost on the owner's executor. Unless shouldShowBooster returns true, it kills
 * filtered running processes and measures the freed memory. It then computes the next booster
 * ratio and level and starts the booster animation. In either case it posts ShowResultRunnable
 * with that flag to the owner's handler. Every value it computes is written to the owning
 * fragment, where ProgressRunnable and ProgressAnimListener read it.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import java.util.List;

import com.garvinex.suite.utils.process.ProcessUtil;
import com.garvinex.suite.utils.process.RunningProcess;

class ScanRunnable implements Runnable {
    final BoosterAnimEndListener parent;
    ScanRunnable(BoosterAnimEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            // The flag travels on as animateBack. When it is true nothing below runs, and the
            // result appears after 1500 ms instead of 600.
            boolean expired = parent.clickListener.owner.shouldShowBooster(parent.clickListener.owner.boosterCounter,
                    parent.clickListener.owner.startTime);
            if (!expired) {
                parent.clickListener.owner.setBoosterValue(parent.clickListener.owner.boosterValue);

                ControlPanelFragment.BoosterLevel level = parent.clickListener.owner.getBoosterLevel(parent.clickListener.owner.boosterValue);
                // boosterCounter becomes 1 when the current value is GOOD. Otherwise it is cleared
                // once it has reached 2.
                if (level == ControlPanelFragment.BoosterLevel.GOOD) {
                    parent.clickListener.owner.boosterCounter = 1;
                } else {
                    if (parent.clickListener.owner.boosterCounter >= 2) {
                        parent.clickListener.owner.boosterCounter = 0;
                    }
                }

                List<RunningProcess> runningProcesses = ProcessUtil.getRunningProcesses(parent.clickListener.owner.getContext());
                // A null list skips the kill step, but memory is still measured below.
                if (runningProcesses != null) {
                    // Only the processes kept by the owner's filterRunningApps are killed.
                    runningProcesses = parent.clickListener.owner.filterRunningApps(runningProcesses);
                    ProcessUtil.killProcesses(parent.clickListener.owner.getContext(), runningProcesses);
                }

                long currentAvailable = ProcessUtil.getAvailableMemory(parent.clickListener.owner.getContext());
                // memoryDelta is the memory available now minus the amount stored after the
                // previous boost, and boosterEnd keeps the new amount for the next boost. The
                // delta is negative when less memory is free than before.
                parent.clickListener.owner.memoryDelta = currentAvailable - parent.clickListener.owner.boosterEnd;
                parent.clickListener.owner.boosterEnd = currentAvailable;
                parent.clickListener.owner.boosterTarget = parent.clickListener.owner.calcBoosterRatio(currentAvailable, parent.clickListener.owner.boosterMax);

                // The new target never exceeds the previous value. For example, with boosterValue
                // 0.6 and a computed ratio of 0.75, the target stays 0.6.
                if (parent.clickListener.owner.boosterTarget >= parent.clickListener.owner.boosterValue) {
                    parent.clickListener.owner.boosterTarget = parent.clickListener.owner.boosterValue;
                }

                // Same level as the previous scan: report one level better
                ControlPanelFragment.BoosterLevel currentLevel = parent.clickListener.owner.getBoosterLevel(parent.clickListener.owner.boosterTarget);
                if (currentLevel == parent.clickListener.owner.currentLevel) {
                    if (currentLevel == ControlPanelFragment.BoosterLevel.WARNING) {
                        // The stored level is set directly to the reported level, not recomputed
                        // from the random ratio.
                        parent.clickListener.owner.boosterTarget = parent.clickListener.owner.randomLowRatio();
                        parent.clickListener.owner.currentLevel = ControlPanelFragment.BoosterLevel.GOOD;
                    } else if (currentLevel == ControlPanelFragment.BoosterLevel.POOR) {
                        parent.clickListener.owner.boosterTarget = parent.clickListener.owner.randomHighRatio();
                        parent.clickListener.owner.currentLevel = ControlPanelFragment.BoosterLevel.WARNING;
                    } else {
                        // A repeated GOOD keeps the computed target.
                        parent.clickListener.owner.currentLevel = ControlPanelFragment.BoosterLevel.GOOD;
                    }
                } else {
                    parent.clickListener.owner.currentLevel = currentLevel;
                }

                // startTime and boosterCounter are what the next boost passes to
                // shouldShowBooster.
                parent.clickListener.owner.startTime = System.currentTimeMillis();
                parent.clickListener.owner.boosterValue = parent.clickListener.owner.boosterTarget;

                parent.clickListener.owner.animateBoosterTo(true);
            }

            long showResultDelay = expired ? 1500 : 600;
            parent.clickListener.owner.getHandler().postDelayed(new ShowResultRunnable(this, expired),
                    showResultDelay);
        } catch (Throwable ignored) { }
    }
}
