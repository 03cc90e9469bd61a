package com.tuya.smart.home.sdk.bean.scene.condition.rule;

/**
 * Stand-in for the vendor's scene rule: its expression, as a scene condition stores it.
 */
public abstract class Rule {
    public abstract Object getExpr();
}
