/*
 * Converts a signing fingerprint written as colon-separated hex into the encoded form the
 * signature check compares (StringCodec), so equal fingerprints give equal values and any other
 * certificate gives a different one.
 */
package com.library.utils;

public class ConvertUtils {

    public static String convert(String fingerprint) {
        return StringCodec.encode(fingerprint.trim().toUpperCase());
    }
}
