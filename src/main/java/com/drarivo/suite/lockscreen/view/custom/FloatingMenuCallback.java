package com.drarivo.suite.lockscreen.view.custom;

import com.garvinex.suite.utils.device.TorchFlasher;

class FloatingMenuCallback implements TorchFlasher.TorchListener {

    final FloatingActionMenuView menu;

    FloatingMenuCallback(FloatingActionMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onTorchOff() {
        // Once the torch is off, the label and icon switch back to the turn-on action after 300ms.
        menu.getHandler().postDelayed(new FlashlightOnTask(this), 300);
    }

    @Override
    public void onTorchOn() {
        menu.getHandler().postDelayed(new FlashlightOffTask(this), 300);
    }

    @Override
    public void onTorchError() {
        // Errors are posted with no delay.
        menu.getHandler().post(new FlashlightErrorTask(this));
    }
}
