package com.tuya.smart.home.sdk.callback;

/**
 * Stand-in for the vendor's cloud SDK: the answer to a call, with its result or an error.
 */
public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
