/*
 * One-way byte encoding: the MD5 digest of the input bytes.
 */
package com.talromex.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ByteCodec {

    public static byte[] encode(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(data);
    }
}
