/*
 * Static helpers that hash a string with MD5 into lower-case hex and reverse a string. They share
 * no state, so callers combine them in whatever order their signing needs.
 */
package com.daltator.shishiyaowen.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密和字符串反转, 用于接口签名
 */
public class StrMd5 {

    private StrMd5() {
    }

    /**
     * 32 lower-case hex digits of the MD5 of the UTF-8 bytes of str.
     */
    public static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking turns the signed byte into 0-255, so a byte of -1 becomes 255 ("ff") and
                // not a negative number.
                int v = b & 0xff;
                // toHexString drops leading zeros, so 10 would give "a"; the added zero keeps
                // every byte at two digits ("0a").
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5 and UTF-8, so both checked failures are
            // wrapped as unchecked.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 字符串倒序
     */
    public static String reverse(String str) {
        // A null str throws NullPointerException from the StringBuilder constructor.
        return new StringBuilder(str).reverse().toString();
    }
}
