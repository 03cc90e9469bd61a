/*
 * Handles broadcasts sent from security notification actions. For the armed-stay, armed-away and
 * disarm actions it switches the home's security mode through the security SDK for the home id in
 * the intent; any other action, including a null one, loads that home's details through
 * HomeManager instead. In both paths the notification named by the "notificationId" extra is
 * cancelled once the call reports back, whether it succeeded or failed.
 */
package com.tuya.smart.pushcenter;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.security.base.sdk.TuyaSecurityBaseSdk;

import unnamed.HomeManager;

public class ProtectionBroadcastReceiver extends BroadcastReceiver {
    public static final int STATUS = 12345;
    public static final int CANCEL = 12346;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The literal-first equals calls below are null-safe, so an intent without an action falls
        // to the else branch.
        String action = intent.getAction();
        // If the extra is missing, homeId is 0.
        final long homeId = intent.getLongExtra("homeId", 0L);
        if ("armedStayNotificationIdentify".equals(action) || "armedAwayNotificationIdentify".equals(action) || "disarmNotificationIdentify".equals(action)) {
            L.e("thl", String.valueOf(homeId));
            // The mode code comes from the nested ternary: armed stay sends "1", armed away "2"
            // and disarm "0". The callbacks run after onReceive has returned, using the captured
            // context and intent.
            TuyaSecurityBaseSdk.getInstance().newArmedInstance(homeId).switchHomeModeWithHomeId(
                    "armedStayNotificationIdentify".equals(action) ? "1" : "armedAwayNotificationIdentify".equals(action) ? "2" : "0", new ITuyaResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Defaults to 0 when the extra is missing, and id 0 is then cancelled.
                            int notificationId = intent.getIntExtra("notificationId", 0);
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(notificationId);
                            L.e("thl", "onSuccess");

                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            int notificationId = intent.getIntExtra("notificationId", 0);
                            // The notification is cancelled through both the compat manager and
                            // the platform manager with the same id.
                            NotificationManagerCompat.from(context).cancel(notificationId);
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(notificationId);
                            L.e("thl", "onError" + errorCode + "  " + errorMessage);
                        }
                    });
        }else {
            // Runs for every action not matched above; either outcome of the home detail load
            // removes the notification.
            HomeManager.getHome(homeId).getHomeDetail(new ITuyaResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    int notificationId = intent.getIntExtra("notificationId", 0);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);
                    L.e("thl", "onSuccess");
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    int notificationId = intent.getIntExtra("notificationId", 0);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);
                    L.e("thl", "onError" + errorCode + "  " + errorMessage);
                }
            });
        }
    }

}
