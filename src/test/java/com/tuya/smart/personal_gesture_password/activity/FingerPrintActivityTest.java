/*
 * Robolectric tests of the fingerprint sign-in screen and of BiometricManager. Each screen test
 * sets the shadow sensor and the signed-in user before building the activity. It then drives the
 * screen by clicks and shadow sensor events and checks result codes, finishing, dialogs, started
 * intents and posted FingerGestureEvents. The last test calls BiometricManager directly and
 * records which callback methods it reaches.
 */
package com.tuya.smart.personal_gesture_password.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.security.base.bean.FingerGestureEvent;
import com.tuya.security.base.finger.BiometricCallback;
import com.tuya.security.base.finger.BiometricManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class FingerPrintActivityTest {
    /**
     * Registered on the SDK's event bus to record the type of each FingerGestureEvent posted while
     * registered.
     */
    public static class Events {
        public final List<String> posted = new ArrayList<>();

        public void onEvent(FingerGestureEvent event) {
            posted.add(event.getType());
        }
    }

    /**
     * Permission is only ever granted here, never revoked, so a case that needs it missing has to
     * run before any grant.
     */
    private ShadowFingerprintManager sensor(boolean permission, boolean hardware, boolean enrolled) {
        if (permission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        }
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(hardware);
        sensor.setHasEnrolledFingerprints(enrolled);
        return sensor;
    }

    private FingerPrintActivity screen(User user) {
        // The user is set before the activity is built so the screen can show it from its first
        // layout.
        TuyaHomeSdk.getUserInstance().setUser(user);
        return Robolectric.buildActivity(FingerPrintActivity.class).setup().get();
    }

    private static String welcome(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_welcome_tip)).getText().toString();
    }

    @Test
    public void aMatchingFingerprintSignsIn() {
        ShadowFingerprintManager sensor = sensor(true, true, true);
        FingerPrintActivity screen = screen(new User("file:///head.png", "Ann", "5550100"));
        assertEquals("Welcome, Ann", welcome(screen));
        // A head image address gives the SimpleDraweeView a controller; the next test's empty
        // address leaves it without one.
        assertTrue(((SimpleDraweeView) screen.findViewById(R.id.iv_head_icon)).hasController());
        screen.findViewById(R.id.iv_finger_icon).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Success finishes the screen with RESULT_OK and closes the sensor dialog that the icon
        // tap opened.
        sensor.authenticationSucceeds();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedFingerprintLeavesTheScreenOpen() {
        ShadowFingerprintManager sensor = sensor(true, true, true);
        FingerPrintActivity screen = screen(new User("", "", "5550100"));
        // With an empty name, the welcome falls back to the third User value.
        assertEquals("Welcome, 5550100", welcome(screen));
        assertFalse(((SimpleDraweeView) screen.findViewById(R.id.iv_head_icon)).hasController());
        screen.findViewById(R.id.iv_finger_icon).performClick();
        // A rejected finger is only a failed try, so the screen stays open for another.
        sensor.authenticationFails();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eachOtherWayOpensItsPageAndPostsTheCheckLockEvent() {
        Events events = new Events();
        TuyaSdk.getEventBus().register(events);
        FingerPrintActivity screen = screen(null);
        int[] rows = {R.id.bottom_password_layout, R.id.bottom_verify_code_layout, R.id.bottom_register_layout};
        String[] pages = {"login_password", "account_input", "account_register"};
        // The other-ways sheet is reopened for each row, because tapping a row closes it.
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(R.id.tv_login_other_way).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            // The fingerprint row is hidden in the sheet this screen shows.
            assertEquals(View.GONE, sheet.findViewById(R.id.bottom_finger_layout).getVisibility());
            sheet.findViewById(rows[i]).performClick();
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals("app://" + pages[i], page.getDataString());
            // Each request is pinned to the app's own package.
            assertEquals(screen.getPackageName(), page.getPackage());
            assertFalse(sheet.isShowing());
        }
        // Unregistering before the check keeps later posts out of the list. Each of the three rows
        // posted one is_check_lock event.
        TuyaSdk.getEventBus().unregister(events);
        assertEquals(List.of("is_check_lock", "is_check_lock", "is_check_lock"), events.posted);

        screen.findViewById(R.id.tv_login_other_way).performClick();
        // The cancel row only closes the sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_cancel_tv).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backFinishesWith101() {
        FingerPrintActivity screen = screen(null);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Back finishes with result code 101, not RESULT_CANCELED.
        assertEquals(101, shadowOf(screen).getResultCode());
    }

    private static String authenticate() {
        List<String> calls = new ArrayList<>();
        // Every BiometricCallback method returns void, so the boolean from calls.add is ignored
        // and each call is only recorded by name.
        BiometricCallback callback = (BiometricCallback) Proxy.newProxyInstance(BiometricCallback.class.getClassLoader(),
                new Class<?>[]{BiometricCallback.class}, (proxy, method, args) -> calls.add(method.getName()));
        new BiometricManager.BiometricBuilder(RuntimeEnvironment.getApplication()).setTitle("Verify").setNegativeButtonText("").build()
                .authenticate(callback);
        // Names are comma-joined, so matching a single expected name proves exactly one callback
        // ran.
        return String.join(",", calls);
    }

    @Test
    public void theManagerReportsAMissingPermissionSensorOrFingerprint() {
        // Each case makes exactly one check fail and expects only that check's callback.
        sensor(false, true, true);
        assertEquals("onBiometricAuthenticationPermissionNotGranted", authenticate());
        sensor(true, false, true);
        assertEquals("onBiometricAuthenticationNotSupported", authenticate());
        sensor(true, true, false);
        assertEquals("onBiometricAuthenticationNotAvailable", authenticate());
    }
}
