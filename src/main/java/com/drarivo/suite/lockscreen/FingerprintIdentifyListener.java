/*
 * Handles the result of a fingerprint identify session started by startFingerprint. A result of 0
 * counts as a match. In that case the lock screen view's pending action runs when a password is
 * required and an ad is showing; otherwise the lock state unlocks, and an analytics event is
 * logged. Any other result restarts identification, but only while the screen is on and the state
 * is still LOCKED.
 */
package com.drarivo.suite.lockscreen;

import com.samsung.android.sdk.pass.SpassFingerprint;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class FingerprintIdentifyListener
        implements SpassFingerprint.IdentifyListener
{
    FingerprintIdentifyListener(KeyguardViewController keyguardViewController) {
        this.owner = keyguardViewController;
    }

    final KeyguardViewController owner;

    @Override
    public void onFinished(int result)
    {
        // Cleared first so that a restart through startFingerprint skips cancelling a session that
        // has already ended.
        this.owner.fingerprintListening = false;
        switch (result) {
            case 0:
                if ((LockPolicyUtils.isPasswordRequired()) && (this.owner.keyguardController.isAdShowing())) {
                    if (this.owner.keyguardController.getPendingAction() != null) {
                        this.owner.keyguardController.getPendingAction().onProceed();
                    }
                } else {
                    this.owner.lockState.unlock();
                }
                MobclickAgent.onEvent(this.owner.context, "SamsungFingerprintUnlockSuccess");
                break;
            default:
                if ((this.owner.powerManager.isScreenOn()) && (this.owner.lockState.getState() == LockScreenController.LockState2.LOCKED)) {
                    this.owner.startFingerprint();
                }
                break;
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onReady() {
    }
}
