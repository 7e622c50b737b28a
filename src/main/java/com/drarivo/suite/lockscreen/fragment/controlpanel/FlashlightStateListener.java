/*
 * Relays torch callbacks to the panel by posting the matching view update to the fragment's
 * handler after 100 ms, so views change on that handler's thread; onTorchError posts nothing and
 * leaves the views as they are.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.garvinex.suite.utils.device.TorchFlasher;

class FlashlightStateListener implements TorchFlasher.TorchListener {

    FlashlightStateListener(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public void onTorchOff() {
        owner.getHandler().postDelayed(new FlashlightOffRunnable(this), 100L);
    }

    @Override
    public void onTorchOn() {
        owner.getHandler().postDelayed(new FlashlightOnRunnable(this), 100L);
    }

    @Override
    public void onTorchError() {
    }

    final ControlPanelFragment owner;

}
