/*
 * Retrofit callback for one signup request, linked by key to an entry in
 * UserSignupService.pendingSignups. A response is acted on only while that entry exists and is
 * false. Either way the entry is removed afterwards, so each key yields at most one outcome.
 */
package com.drarivo.suite.lockscreen.service;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SignupResponseCallback implements Callback<JSONObject> {
    final String key;
    final AuthActivity.Platform platform;
    final UserSignupService.SignupCallback callback;

    SignupResponseCallback(final String key, final AuthActivity.Platform platform,
                   final UserSignupService.SignupCallback callback) {
        this.key = key;
        this.platform = platform;
        this.callback = callback;
    }

    @Override
    public void success(final JSONObject object, final Response response) {
        // A missing entry, or one set to true, makes this response silent: no user is saved and
        // the callback is not told.
        final Boolean v = (Boolean)UserSignupService.pendingSignups.get(this.key);
        if (v != null && !v) {
            final LoginUser user = LoginUser.parse(object);
            // If parsing yields null, nothing is stored and neither callback method fires.
            if (user != null) {
                user.setPlatform(platform);
                // Persists the response JSON exactly as received.
                LockerSettings.setLoginUserInfo(object.toString());

                if (this.callback != null) {
                    this.callback.onSignupSucceeded(user);
                }
            }
        }

        UserSignupService.pendingSignups.remove(this.key);
    }

    @Override
    public void failure(final RetrofitError retrofitError) {
        final Boolean v = (Boolean)UserSignupService.pendingSignups.get(this.key);
        if (v != null && !v) {
            if (callback != null) {
                callback.onSignupFailed();
            }
        }
        UserSignupService.pendingSignups.remove(this.key);
    }
}
