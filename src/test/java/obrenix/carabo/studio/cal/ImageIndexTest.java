/*
 * Robolectric tests of how the main activity gets its image index and chooses between the primary
 * and *_bunny lists. Each test points the index host at a MockWebServer, through Host.start or by
 * setting APIClient.bunnyBaseUrl. It then launches the activity and checks the requested paths,
 * the from_bunny preference and which views are visible. The @Before step stores Urdu and a
 * finished first run, so launches skip the picker.
 */
package obrenix.carabo.studio.cal;

import static obrenix.carabo.studio.cal.Host.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.Spinner;

import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import obrenix.carabo.studio.cal.data.Api;
import obrenix.carabo.studio.cal.network.APIClient;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The image index, the host probe and the month pages; and data.Api's probe.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageIndexTest {
    @Before
    public void urduChosen() {
        prefs().edit().putInt("fresh_knob", 1).putInt("language", 1).commit();
    }

    @Test
    public void indexIsDownloadedOnceThenReadFromCacheAndAnsweredProbeGivesPrimaryLists() throws Exception {
        // With primary null, the primary lists point at this same server; answering images with
        // 200 should leave from_bunny false.
        MockWebServer host = start(null, 200, 80);
        FullscreenActivity first = launch();
        waitFor(() -> pageView(first, MONTH) != null);
        assertTrue(new File(first.getExternalFilesDir(null), "imageData.json").exists());
        assertFalse(prefs().getBoolean("from_bunny", true));
        // The index must come first, then this month's hindi image, and the urdu page somewhere
        // after that.
        waitFor(() -> host.getRequestCount() >= 3);
        List<String> paths = paths(host);
        assertEquals("/imageData.json", paths.get(0));
        assertEquals(page("hindi"), paths.get(1));
        assertTrue(paths.contains(page("urdu")));

        FullscreenActivity second = launch();
        waitFor(() -> pageView(second, MONTH) != null);
        Calendar today = Calendar.getInstance();
        // A second download is expected only when MONTH is 0 or 1 and today is Thursday. For
        // example, on a Thursday in February MONTH is 1, so imageData.json is fetched again; on
        // any other day the cached file serves the launch.
        boolean refreshDay = MONTH <= 1 && today.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY;
        assertEquals(refreshDay, paths(host).contains("/imageData.json"));
        host.shutdown();
    }

    @Test
    public void failedIndexDownloadShowsNoInternet() throws Exception {
        MockWebServer host = new MockWebServer();
        // The count stays 1 on both passes: the first launch gets the 500, and the second, after
        // shutdown, reaches no server. Yet both launches must show no_internet with the pager
        // gone.
        host.enqueue(new MockResponse().setResponseCode(500));
        APIClient.bunnyBaseUrl = host.url("/").toString();
        for (int attempt = 0; attempt < 2; attempt++) {
            FullscreenActivity activity = launch();
            waitFor(() -> activity.findViewById(R.id.no_internet).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.pager).getVisibility());
            assertEquals(1, host.getRequestCount());
            // The second launch finds nobody answering.
            host.shutdown();
        }
    }

    @Test
    public void unreadableIndexShowsNoInternet() throws Exception {
        MockWebServer host = new MockWebServer();
        // "{}" parses but holds none of the language lists, and the activity is expected to treat
        // that like a failed download.
        host.enqueue(new MockResponse().setBody("{}"));
        APIClient.bunnyBaseUrl = host.url("/").toString();
        FullscreenActivity activity = launch();
        waitFor(() -> activity.findViewById(R.id.no_internet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.pager).getVisibility());
        host.shutdown();
    }

    @Test
    public void probeAnsweredWithErrorStatusGivesBunnyLists() throws Exception {
        // Every image answers 404, so the probe fails by status; the activity is expected to store
        // from_bunny true and load urdu_bunny.
        MockWebServer host = start(null, 404, 80);
        launch();
        waitFor(() -> paths(host).contains(page("urdu_bunny")));
        assertTrue(prefs().getBoolean("from_bunny", false));
        host.shutdown();
    }

    @Test
    public void dataApiTestImageAsksForTheGivenUrl() {
        // Retrofit uses an absolute @Url as given instead of joining it to the base URL, so the
        // request URL equals the argument.
        String url = Api.BASE_URL + "2-Feb-WEBP.webp";
        Call<ResponseBody> call = new Retrofit.Builder().baseUrl(Api.BASE_URL).build().create(Api.class).testImage(url);
        assertEquals(url, call.request().url().toString());
    }

    @Test
    public void failedProbeGivesBunnyListsAndOfflineKeepsStoredChoice() throws Exception {
        MockWebServer host = start("http://127.0.0.2/", 200, 0);
        FullscreenActivity failed = launch();
        waitFor(() -> paths(host).contains(page("urdu_bunny")));
        assertTrue(prefs().getBoolean("from_bunny", false));

        prefs().edit().putBoolean("from_bunny", false).commit();
        // Offline, the stored false must survive, and this month's page must show its no-internet
        // text instead of an image.
        offline();
        FullscreenActivity offline = launch();
        waitFor(() -> pageView(offline, MONTH) != null
                && pageView(offline, MONTH).findViewById(R.id.no_internet_str).getVisibility() == View.VISIBLE);
        assertFalse(prefs().getBoolean("from_bunny", true));
        host.shutdown();
    }

    @Test
    public void pagesLoadTheChosenLanguageAndFollowTheSpinner() throws Exception {
        // Gujarati is chosen and from_bunny is already true, so the pages should request the
        // gujarati_bunny list.
        prefs().edit().putInt("language", 2).putBoolean("from_bunny", true).commit();
        offline();
        MockWebServer host = start(null, 404, 0);
        FullscreenActivity activity = launch();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        Spinner spinner = activity.findViewById(R.id.spinner);
        waitFor(() -> pageView(activity, MONTH) != null
                && pageView(activity, MONTH).findViewById(R.id.no_internet_str).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pageView(activity, MONTH).findViewById(R.id.progress_bar).getVisibility());
        assertTrue(paths(host).contains(page("gujarati_bunny")));
        assertEquals(12, pager.getAdapter().getItemCount());
        assertEquals(MONTH, pager.getCurrentItem());

        // Moving six months keeps the index in range; for example, MONTH 9 gives (9 + 6) % 12 = 3.
        int other = (MONTH + 6) % 12;
        spinner.setSelection(other);
        waitFor(() -> pager.getCurrentItem() == other);
        // The reverse direction: moving the pager without animation must bring the spinner back to
        // MONTH.
        pager.setCurrentItem(MONTH, false);
        waitFor(() -> spinner.getSelectedItemPosition() == MONTH);
        host.shutdown();
    }
}
