/*
 * Runs four checks in order (platform version, fingerprint permission, sensor hardware, an
 * enrolled finger) and reports the first one that fails to the BiometricCallback, then stops. When
 * all four pass, a Session shows a dialog with the title and negative button while it listens on
 * the sensor. The session ends on success, a sensor error, a start failure or the dialog's
 * dismissal. A shared done flag lets only the first of these send a final report.
 */
package com.tuya.security.base.finger;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Authenticates with the platform's fingerprint service, showing the title in a dialog while it
 * listens, and reports each outcome to a BiometricCallback.
 */
public class BiometricManager {
    private final Context context;
    private final String title;
    private final String negativeButtonText;

    private BiometricManager(BiometricBuilder builder) {
        context = builder.context;
        title = builder.title;
        negativeButtonText = builder.negativeButtonText;
    }

    /**
     * The permission is checked before the service is fetched, so a denied permission is reported
     * even when the sensor is present.
     */
    public void authenticate(final BiometricCallback callback) {
        // FingerprintManager and checkSelfPermission exist only from API 23 (M), so older versions
        // stop here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onSdkVersionNotSupported();
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            callback.onBiometricAuthenticationPermissionNotGranted();
            return;
        }
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        // A null service and a device without the hardware both count as not supported.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            callback.onBiometricAuthenticationNotSupported();
            return;
        }
        // Hardware with no enrolled finger is reported as not available, not as not supported.
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            callback.onBiometricAuthenticationNotAvailable();
            return;
        }
        new Session(callback).start(fingerprintManager);
    }

    /**
     * One listening: the dialog shows until the sensor succeeds or errs, or the user closes it.
     */
    private class Session extends FingerprintManager.AuthenticationCallback implements DialogInterface.OnDismissListener {
        /**
         * Cancelling this signal stops the sensor when the user closes the dialog before any
         * outcome.
         */
        private final CancellationSignal cancellationSignal = new CancellationSignal();
        private final BiometricCallback callback;
        private AlertDialog dialog;
        /**
         * Set once a final outcome is reported; onDismiss and onAuthenticationError check it so
         * nothing is reported twice.
         */
        private boolean done;

        Session(BiometricCallback callback) {
            this.callback = callback;
        }

        void start(FingerprintManager fingerprintManager) {
            // With a null listener, AlertDialog still dismisses the dialog when the negative
            // button is tapped, and that reaches onDismiss as a cancel.
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setNegativeButton(negativeButtonText, null)
                    .setOnDismissListener(this)
                    .show();
            try {
                // No crypto object, flags or handler are passed; this session itself receives the
                // sensor's callbacks.
                fingerprintManager.authenticate(null, cancellationSignal, 0, this, null);
            } catch (RuntimeException e) {
                // If the sensor refuses to start, the dialog closes without a cancel report and
                // the exception's message goes to the callback instead.
                end();
                callback.onBiometricAuthenticationInternalError(e.getMessage());
            }
        }

        private void end() {
            // done is set before dismiss() so the dismiss listener sees the session as finished
            // and stays silent.
            done = true;
            dialog.dismiss();
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Only a dismissal that no outcome caused counts as the user cancelling. The sensor is
            // told to stop and the callback hears onAuthenticationCancelled.
            if (!done) {
                done = true;
                cancellationSignal.cancel();
                callback.onAuthenticationCancelled();
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            end();
            callback.onAuthenticationSuccessful();
        }

        @Override
        public void onAuthenticationFailed() {
            // A non-matching finger does not end the session; the dialog stays up and the sensor
            // keeps listening for another try.
            callback.onAuthenticationFailed();
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            callback.onAuthenticationHelp(helpCode, helpString);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // After a cancel the sensor can still report an error, and done keeps it from
            // following onAuthenticationCancelled.
            if (!done) {
                end();
                callback.onAuthenticationError(errorCode, errString);
            }
        }
    }

    /**
     * build() takes the texts as they are, so any text left unset stays null.
     */
    public static class BiometricBuilder {
        private final Context context;
        private String title;
        private String negativeButtonText;

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public BiometricManager build() {
            return new BiometricManager(this);
        }
    }
}
