/*
 * Stateless receiver: each broadcast it gets is handled by one cancel call on the system
 * notification service, and nothing here posts or tracks notifications.
 */
package com.selvirel.whatismyipaddress.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Cancels the notification whose id is passed in the intent
public class ButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, so id 0 is cancelled.
        int notificationId = intent.getIntExtra("notificationId", 0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }
}
