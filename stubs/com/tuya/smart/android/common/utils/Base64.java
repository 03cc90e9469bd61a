package com.tuya.smart.android.common.utils;

/**
 * Stand-in for the vendor's Base64 helper: decodes with the JDK.
 */
public class Base64 {
    public static byte[] decodeBase64(byte[] data) {
        return java.util.Base64.getDecoder().decode(data);
    }
}
