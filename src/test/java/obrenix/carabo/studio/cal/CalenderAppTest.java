/*
 * Checks under Robolectric that the application's start subscribes both the global and the trial
 * notification topics, and creates the meezan_channel notification channel with high importance.
 */
package obrenix.carabo.studio.cal;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.NotificationManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class CalenderAppTest {
    @Test
    public void startSubscribesBothTopicsAndCreatesHighImportanceChannel() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CalenderApp);
        // Only the last two entries are compared, global then trial in that order, because the
        // singleton's topic list may already hold topics added earlier.
        List<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        assertEquals(Arrays.asList(app.getString(R.string.global_notification_topic), app.getString(R.string.trial_notification_topic)),
                topics.subList(topics.size() - 2, topics.size()));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("meezan_channel").getImportance());
    }
}
