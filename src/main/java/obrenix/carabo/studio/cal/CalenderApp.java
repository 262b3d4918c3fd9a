/*
 * Runs once per process start. It subscribes the device to two Firebase Cloud Messaging topics,
 * whose names come from string resources. It then registers a high-importance notification channel
 * so that pushed messages can pop up on screen.
 */
package obrenix.carabo.studio.cal;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;

public class CalenderApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.global_notification_topic));
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.trial_notification_topic));
        createHighPriorityNotificationChannel();

    }

    private void createHighPriorityNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this step. Creating
        // the channel again with the same id on each start leaves any importance the user has
        // changed as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "meezan_channel";
            String channelName = "Meezan notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
