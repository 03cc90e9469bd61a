package com.tuya.smart.android.device.enums;

/**
 * Stand-in for the vendor's dp data types.
 */
public enum DataTypeEnum {
    RAW("raw"),
    BOOL("bool");

    private final String type;

    DataTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
