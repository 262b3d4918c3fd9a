/*
 * Robolectric tests of the main activity, each started through Host.launch. They cover the month
 * spinner, the prefetch of this month's image, the notification permission and the topic it
 * subscribes, the choice of banner, and the logged messaging token. Asynchronous results are
 * checked with waitFor, which idles the main looper until a condition holds. These tests start no
 * image host, so network steps end in outcomes the tests look for, such as the no-internet view or
 * Glide's failed-load log.
 */
package obrenix.carabo.studio.cal;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static obrenix.carabo.studio.cal.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;
import java.util.List;

import obrenix.carabo.studio.cal.data.ImageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The main screen, the prefetch, the notification permission, the banners and the messaging token.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {
    @Test
    public void mainScreenListsTwelveMonthsAndOpensOnThisMonth() throws Exception {
        FullscreenActivity activity = launch();
        Spinner spinner = activity.findViewById(R.id.spinner);
        assertTrue(spinner.getAdapter() instanceof CustomArrayAdapter);
        assertEquals(12, spinner.getCount());
        assertEquals("January", spinner.getItemAtPosition(0));
        // MONTH comes from Calendar and is zero-based, so it matches spinner position 0 for
        // January.
        assertEquals(MONTH, spinner.getSelectedItemPosition());
        assertEquals(spinner.getSelectedItem(), ((TextView) spinner.getSelectedView().findViewById(R.id.text)).getText().toString());
        // No host answers the index request, so the activity is expected to show no_internet and
        // hide the progress bar.
        waitFor(() -> activity.findViewById(R.id.no_internet).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void startPrefetchesThisMonthForTheStoredLanguage() throws Exception {
        // fresh_knob 1 keeps the first-run picker closed. Language 3 is the hyderabad list, and
        // from_bunny true selects the URL that getHyderabad(true) returns.
        prefs().edit().putInt("fresh_knob", 1).putInt("language", 3).putBoolean("from_bunny", true).commit();
        launch();
        // The built-in URLs lead nowhere here, so Glide reports the load that was asked for.
        String url = new ImageData().getHyderabad(true).get(MONTH);
        waitFor(() -> ShadowLog.getLogsForTag("Glide").stream().anyMatch(log -> log.msg.startsWith("Load failed for " + url + " ")));
    }

    @Test
    public void grantedNotificationPermissionSubscribesGlobalTopic() {
        List<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        // This is the singleton's live list, so clearing it drops subscriptions made by earlier
        // launches.
        topics.clear();
        FullscreenActivity asking = launch();
        assertTrue(topics.isEmpty());
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertArrayEquals(new String[]{POST_NOTIFICATIONS}, request.requestedPermissions);
        shadowOf(asking).grantPermissions(POST_NOTIFICATIONS);
        // The result is delivered by hand with the request's own code, after grantPermissions has
        // made the permission check agree.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        List<String> global = Collections.singletonList(asking.getString(R.string.global_notification_topic));
        assertEquals(global, topics);

        topics.clear();
        // With the permission already granted, a second launch must subscribe at once and ask for
        // nothing.
        FullscreenActivity granted = launch();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals(global, topics);
    }

    @Test
    public void bannerIsAdMobUnlessAudienceNetworkIsAskedForOneLaunch() {
        FullscreenActivity admob = launch();
        com.google.android.gms.ads.AdView adView = admob.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertNotNull(adView.getAdRequest());
        assertEquals(View.GONE, admob.findViewById(R.id.fbAdView).getVisibility());

        // ad_opening true asks for the Audience Network banner for a single launch; the activity
        // is expected to reset the flag to false.
        prefs().edit().putBoolean("ad_opening", true).commit();
        // The controller is kept so the activity can be destroyed and the banner's destroy call
        // checked.
        ActivityController<FullscreenActivity> controller = Robolectric.buildActivity(FullscreenActivity.class).setup();
        LinearLayout fbAdView = controller.get().findViewById(R.id.fbAdView);
        com.facebook.ads.AdView banner = (com.facebook.ads.AdView) fbAdView.getChildAt(0);
        assertEquals(View.VISIBLE, fbAdView.getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.adView).getVisibility());
        assertTrue(banner.isLoaded());
        assertFalse(prefs().getBoolean("ad_opening", true));
        controller.destroy();
        assertTrue(banner.isDestroyed());
    }

    @Test
    public void startLogsTheMessagingToken() throws Exception {
        launch();
        // getToken completes at once here, so getResult is read directly; the activity is expected
        // to log the same value under the tag "token".
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        waitFor(() -> ShadowLog.getLogsForTag("token").stream().anyMatch(log -> log.msg.equals(token)));
    }
}
