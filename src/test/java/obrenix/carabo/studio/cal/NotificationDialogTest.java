/*
 * Robolectric tests of the notification dialog, which the main activity adds under the tag
 * notification_dialog. A launch intent with a message and an image URL is expected to store both
 * in preferences and open the dialog, which cannot be cancelled. Closing it and then pressing the
 * notification control shows the stored values again. The @Before step marks the first run done,
 * so the language picker does not get in the way.
 */
package obrenix.carabo.studio.cal;

import static obrenix.carabo.studio.cal.Host.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import obrenix.carabo.studio.cal.notifications.NotificationDialog;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notification dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationDialogTest {
    @Before
    public void languageChosen() {
        prefs().edit().putInt("fresh_knob", 1).commit();
    }

    /**
     * The result is null once the dialog has been dismissed, which lets the tests wait for it to
     * close.
     */
    private static DialogFragment dialog(FullscreenActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("notification_dialog");
    }

    private static String message(FullscreenActivity activity) {
        return ((TextView) dialog(activity).requireView().findViewById(R.id.notification_message)).getText().toString();
    }

    @Test
    public void launchWithNotificationShowsItAndTheControlShowsItAgain() throws Exception {
        MockWebServer host = start(null, 200, 0);
        // The image URL points at the MockWebServer, so a request for /notice.png shows that the
        // dialog loaded the stored image.
        String image = host.url("/notice.png").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenActivity.class)
                .putExtra("notification_message", "Eid Mubarak")
                .putExtra("notification_image", image);
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        assertEquals("Eid Mubarak", prefs().getString("notification_message", null));
        assertEquals(image, prefs().getString("notification_image", null));
        assertTrue(dialog(activity) instanceof NotificationDialog);
        assertFalse(dialog(activity).isCancelable());
        assertEquals("Eid Mubarak", message(activity));
        waitFor(() -> paths(host).contains("/notice.png"));

        dialog(activity).requireView().findViewById(R.id.notification_close).performClick();
        waitFor(() -> dialog(activity) == null);
        // The control is found by its visible text; the reopened dialog reads its message from
        // preferences, since its view is built from them.
        click(activity, R.string.notification);
        waitFor(() -> dialog(activity) != null);
        assertEquals("Eid Mubarak", message(activity));
        host.shutdown();
    }

    @Test
    public void notificationControlWithNothingStoredOpensEmpty() throws Exception {
        FullscreenActivity activity = launch();
        click(activity, R.string.notification);
        waitFor(() -> dialog(activity) != null);
        // Nothing is stored, so the message falls back to the empty default.
        assertEquals("", message(activity));
    }
}
