/*
 * Computes MD5 digests and returns them as 32-character lower-case hex strings. md5 fixes the
 * charset to UTF-8 and defers to md5WithCharset, which encodes the text and passes the bytes to
 * md5Hex. Bad input or a charset the platform does not support comes back as
 * IllegalArgumentException.
 */
package com.garvinex.library.digest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {

    /**
     * Index i holds the hex digit for the nibble value i, so any value from 0 to 15 maps to one
     * character.
     */
    static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String md5(String str) {
        return md5WithCharset(str, "UTF-8");
    }

    public static String md5WithCharset(String str, String charsetName) {
        // Null or empty text is rejected before hashing, so the empty string can never be digested
        // through this path.
        if (str == null || str.length() == 0 || charsetName == null) {
            throw new IllegalArgumentException("String or charset to encript cannot be null or zero length");
        }
        try {
            byte[] bytes = str.getBytes(charsetName);
            return md5Hex(bytes);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Checked digest errors are also rethrown as IllegalArgumentException.
     */
    public static String md5Hex(byte[] bs) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bs);
            byte[] digest = md.digest();

            // Lower-case hex encoding, two characters per digest byte
            int j = digest.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = digest[i];
                // The byte widens to a sign-extended int, so the shift alone would leave high bits
                // set and the mask keeps only four bits; for 0xA5 (-91) the shift and mask give 10
                // ('a') and the low mask gives 5, producing "a5".
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

}
