/*
 * Drives the protection receiver the way the system would. Each test posts one notification and
 * sends an action intent carrying a home id and the notification id. It then checks what the
 * receiver did to the notification and to the home that HomeManager keeps. The tap helper confirms
 * that exactly one notification is showing before the receiver runs, so a returned zero means the
 * receiver cancelled it.
 */
package com.tuya.smart.pushcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomeManager;

@RunWith(RobolectricTestRunner.class)
public class ProtectionBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Posts notification 7, hands the tap on its action to the receiver that the manifest declares,
     * and returns how many notifications are left.
     */
    private int tap(String action, long homeId) throws Exception {
        // The channel has to exist before notify, because the notification is built for the
        // "security" channel id.
        notifications.createNotificationChannel(new NotificationChannel("security", "Security", NotificationManager.IMPORTANCE_DEFAULT));
        notifications.notify(7, new Notification.Builder(app, "security").setSmallIcon(android.R.drawable.ic_lock_lock).build());
        assertEquals(1, shadowOf(notifications).size());
        // The extras carry the same id 7 that notify used, so the receiver can cancel the
        // notification that was just posted.
        Intent intent = new Intent(action).setClass(app, ProtectionBroadcastReceiver.class)
                .putExtra("homeId", homeId).putExtra("notificationId", 7);
        // Resolving through the package manager makes the test depend on the manifest entry: if no
        // receiver is declared for the action, get(0) fails.
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
        return shadowOf(notifications).size();
    }

    @Test
    public void armAwaySwitchesTheHomeAndCancelsTheNotification() throws Exception {
        HomeManager.Home home = HomeManager.addHome(10);
        // Arm away is expected to set mode "2" and leave no notifications.
        assertEquals(0, tap("armedAwayNotificationIdentify", 10));
        assertEquals("2", home.mode);
    }

    @Test
    public void eachArmActionSetsItsMode() throws Exception {
        HomeManager.Home home = HomeManager.addHome(11);
        // Both taps go to the same home, and each tap reposts id 7, so each call starts again from
        // one notification.
        tap("armedStayNotificationIdentify", 11);
        assertEquals("1", home.mode);
        tap("disarmNotificationIdentify", 11);
        assertEquals("0", home.mode);
    }

    @Test
    public void anUnknownHomeStillCancelsTheNotification() throws Exception {
        // Home 404 was never added, yet both an arm action and a plain action still remove the
        // notification.
        assertEquals(0, tap("armedStayNotificationIdentify", 404));
        assertEquals(0, tap("openApp", 404));
    }

    @Test
    public void anotherActionReloadsTheHomeDetail() throws Exception {
        HomeManager.Home home = HomeManager.addHome(12);
        // An action that is none of the arm or disarm actions reloads the home detail once and
        // leaves the mode at "0".
        assertEquals(0, tap("openApp", 12));
        assertEquals(1, home.detailLoads);
        assertEquals("0", home.mode);
    }
}
