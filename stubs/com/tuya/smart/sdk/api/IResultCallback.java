package com.tuya.smart.sdk.api;

/**
 * Stand-in for the vendor's cloud SDK: the answer to a call that returns nothing.
 */
public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
