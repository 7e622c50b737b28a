/*
 * The refresh button reloads the joke in the background and asks for new ad content for the
 * container at the same time.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final JokeViewController owner;

    RefreshClickListener(JokeViewController viewController){
        owner = viewController;
    }

    @Override
    public void onClick(View view) {
        owner.loadJokeAsync();
        owner.showAdContent();
    }
}
