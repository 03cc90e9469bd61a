package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the vendor's enum rule: key == value, expressed as [key, "==", value].
 */
public class EnumRule extends Rule {
    private final String key;
    private final String value;

    private EnumRule(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static EnumRule newInstance(String key, String value) {
        return new EnumRule(key, value);
    }

    @Override
    public List<Object> getExpr() {
        return Arrays.<Object>asList(key, "==", value);
    }
}
