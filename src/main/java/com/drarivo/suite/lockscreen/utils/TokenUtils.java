/*
 * Builds a Token holding the current Unix time in seconds, a user id, and secr. secr is the MD5 of
 * the timestamp, the user id and a fixed suffix, joined as decimal text with no separator. A null
 * owner is treated as user id 0.
 */
package com.drarivo.suite.lockscreen.utils;

import com.garvinex.suite.utils.digest.Md5Util;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.model.Token;

import java.util.Calendar;

public class TokenUtils {
    public static Token createTokenForUser(LoginUser owner) {
        int uid = owner == null ? 0 : owner.getUid();
        return createToken(uid);
    }

    public static Token createToken(int userId) {
        Token token = new Token();
        // The int cast truncates the seconds to 32 bits, and that truncated value is both hashed
        // and stored.
        long timestamp = (int) (Calendar.getInstance().getTimeInMillis() / 1000L);
        String secr = "" + timestamp + userId + "YOUR_TOKEN_SALT";
        secr = Md5Util.md5(secr);
        token.setSecr(secr);
        token.setTimestamp(timestamp);
        token.setUid(userId);
        return token;
    }
}
