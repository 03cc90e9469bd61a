package com.tuya.smart.android.device.bean;

/**
 * Stand-in for the vendor's dp schema: the dp's data type, e.g. "raw" or "bool".
 */
public class SchemaBean {
    private final String type;

    public SchemaBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
