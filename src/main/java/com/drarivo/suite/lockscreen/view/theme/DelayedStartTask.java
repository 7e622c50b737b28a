/*
 * Chooses ThemeView16's starting clock state 300 ms after setup. A listener that reports not
 * hidden gets a fixed 30-of-100 minute rotation, has saving turned off and gets a click handler.
 * Otherwise the saved narrow state is restored and saving is turned on.
 */
package com.drarivo.suite.lockscreen.view.theme;

import com.drarivo.suite.lockscreen.utils.LockerSettings;

class DelayedStartTask implements Runnable {

    final ThemeView16 themeView;

    DelayedStartTask(ThemeView16 themeView){
        this.themeView = themeView;
    }

    @Override
    public void run() {
        try{
            // A null listener takes the else branch, as if hidden.
            if(themeView.themeListener != null && !themeView.themeListener.isHidden()){
                themeView.analogClock.setMinuteRotation(30,100);
                themeView.fromUser = false;
                themeView.flagChecked = false;
                themeView.analogClock.setOnClickListener(new ClockClickListener(this));
            }else{
                // The saved flag becomes fromUser, so a later share end does not collapse a clock
                // that the user narrowed. animateIn(false, ...) does not write the setting back.
                themeView.fromUser = LockerSettings.isTheme16NarrowShow();
                themeView.flagChecked = true;
                if (themeView.fromUser) {
                    themeView.animateIn(false, 700);
                }
            }
        }catch (Throwable t){
            // nothing to do
        }
    }

}
