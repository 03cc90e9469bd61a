package com.tuya.smart.android.common.utils;

import java.util.HexFormat;

/**
 * Stand-in for the vendor's hex helper: lower-case hex with the JDK.
 */
public class HexUtil {
    public static String bytesToHexString(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }
}
