/*
 * Password hashing for the login requests: the lower-case hex MD5 of the UTF-8 text. Callers apply
 * it twice before the password leaves the device.
 */
package com.talromex.util;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = ByteCodec.encode(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
