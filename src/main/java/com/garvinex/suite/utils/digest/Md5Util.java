/*
 * Computes MD5 digests and returns them as 32-character lowercase hex, encoding strings first
 * (UTF-8 by default) and wrapping any failure in IllegalArgumentException.
 */
package com.garvinex.suite.utils.digest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {

  static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

  public static String md5(String string) {
    return md5(string, "UTF-8");
  }

  public static String md5(String string, String encoding) {
    // Null or empty input and a null charset are rejected up front, so an empty string is never
    // digested.
    if (string == null || string.length() == 0 || encoding == null) {
      throw new IllegalArgumentException(
              "String or charset to encript cannot be null or zero length");
    }
    try {
      return md5(string.getBytes(encoding));
    } catch (UnsupportedEncodingException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public static String md5(byte[] bytes) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(bytes);
      bytes = md.digest();
      // MD5 always yields 16 bytes, hence 32 characters.
      char chars[] = new char[32];
      for (int i = 0, j = 0; i < 16; i++) {
        // Each byte gives two hex digits, high nibble first; the & 0xf drops sign-extension bits.
        // Example: byte 0xAB is int -85, >>> 4 gives 0x0FFFFFFA, masked to 0xA, so the output is
        // 'a' then 'b'.
        chars[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0xf];
        chars[j++] = HEX_DIGITS[bytes[i] & 0xf];
      }
      return new String(chars);
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    }
  }

}
