/*
 * Outcomes of one BiometricManager.authenticate call: the first five say why listening did not
 * start, the rest come from the running sensor session. Failed and help may repeat before a final
 * outcome.
 */
package com.tuya.security.base.finger;

/**
 * Receives the outcome of BiometricManager.authenticate.
 */
public interface BiometricCallback {
    void onSdkVersionNotSupported();

    void onBiometricAuthenticationNotSupported();

    void onBiometricAuthenticationNotAvailable();

    void onBiometricAuthenticationPermissionNotGranted();

    void onBiometricAuthenticationInternalError(String error);

    void onAuthenticationFailed();

    void onAuthenticationCancelled();

    void onAuthenticationSuccessful();

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationError(int errorCode, CharSequence errString);
}
