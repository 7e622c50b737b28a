/*
 * Turns the keyboard's Go or Done action into a click on the add button, so keyboard submits pass
 * the same throttle and length checks as taps. Those actions are consumed; every other action
 * returns false so the default handling runs.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TagEditorActionListener  implements TextView.OnEditorActionListener {
    final WallpaperContributeTagEditViewController owner;

    TagEditorActionListener(WallpaperContributeTagEditViewController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    	if(actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE){
    		owner.addTagButton.performClick();
    		return true;
    	}else{
        	return false;
    	}
    }
}
