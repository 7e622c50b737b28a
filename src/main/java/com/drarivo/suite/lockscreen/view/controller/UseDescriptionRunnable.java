/*
 * Reports a chosen server description as used. It runs on the controller's executor, builds a
 * token for the logged-in user, and sends the token's uid, timestamp and secret with the
 * description id.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.Token;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.TokenUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

class UseDescriptionRunnable implements Runnable {

    final DescriptionItemClickListener parent;

    final WallpaperDescription description;

    UseDescriptionRunnable(DescriptionItemClickListener listener, WallpaperDescription desc) {
        parent = listener;
        description = desc;
    }

    @Override
    public void run() {
        // The whole report is skipped if this id is already marked as used; the mark is set only
        // in UseDescriptionCallback.success.
        if (!WallpaperDataStore.isDescriptionUsed(description.getId())) {
            final Token token = TokenUtils.createTokenForUser(LockerSettings.getLoginUser());
            final boolean isAnonymous = (token.getUid() != 0);
            // The description id is sent as a string built by concatenation.
            parent.owner.restfulRequest.useDescription("" + description.getId(), token.getUid(),
                    token.getTimestamp(), token.getSecr(), !isAnonymous, new UseDescriptionCallback(UseDescriptionRunnable.this));
        }
    }
}
