/*
 * Starts a user signup against the REST backend and tracks it by a generated id. Each call records
 * the id as not done in a static map, fires the asynchronous signup request, which reports back
 * through a SignupResponseCallback, and returns the id at once. markSignupDone later sets a known
 * id to done.
 */
package com.drarivo.suite.lockscreen.service;

import android.content.Context;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.UserRestfulRequest;
import com.garvinex.suite.utils.digest.Md5Util;

import java.util.HashMap;
import java.util.Map;

public class UserSignupService {

    static Map<String, Boolean> pendingSignups = new HashMap<String, Boolean>();

    public static String signupUser(Context context, AuthActivity.Platform platform, String avatar, String name, String userId, SignupCallback callback) {
        // The id is the MD5 of the current nanoTime joined with a fixed suffix, so repeated calls
        // get different ids as long as nanoTime differs.
        String uuid = Md5Util.md5(System.nanoTime() + "signupUser"); //signupUser
        pendingSignups.put(uuid, false);

        UserRestfulRequest userRestfulRequest = RestAdapterFactory.
                createRestAdapter(context, "http://app-server.example").
                create(UserRestfulRequest.class);
        SignupResponseCallback listener = new SignupResponseCallback(uuid, platform, callback);
        long lUserId = 0;
        try {
            // A userId that is null or not a number leaves lUserId at 0, and the request is still
            // sent.
            lUserId = Long.parseLong(userId);
        } catch (Exception e) {}
        userRestfulRequest.signup("" + platform.name(), avatar, name, lUserId, "zuimei.lockscreen", listener);
        return uuid;
    }

    public static void markSignupDone(String uuid) {
        // Ids that were never issued are ignored rather than added as done.
        if (pendingSignups.containsKey(uuid)) {
            pendingSignups.put(uuid, true);
        }
    }

    /**
     * Passed on through SignupResponseCallback; a successful signup supplies the resulting
     * LoginUser.
     */
    public interface SignupCallback {
        void onSignupSucceeded(LoginUser loginUser);
        void onSignupFailed();
    }
}
