package obrenix.carabo.studio.cal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import obrenix.carabo.studio.cal.network.APIClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: an image host on MockWebServer, the app's preferences and a wait on the main looper.
 */
final class Host {
    static final int MONTH = Calendar.getInstance().get(Calendar.MONTH);

    /**
     * Starts the index host: imageData.json has its primary lists under primary (this server when
     * null) and its *_bunny lists on this server, as base/list/month.png; images answer imageCode.
     * Port 0 takes any free port.
     */
    static MockWebServer start(String primary, int imageCode, int port) throws IOException {
        // A fresh Glide, whose disk cache holds no image of an earlier test.
        Glide.tearDown();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().equals("/imageData.json"))
                    return new MockResponse().setResponseCode(imageCode).setBody("image");
                String own = server.url("/").toString();
                Map<String, List<String>> lists = new HashMap<>();
                for (String language : new String[]{"hindi", "urdu", "gujarati", "hyderabad"}) {
                    lists.put(language, urls((primary == null ? own : primary) + language));
                    lists.put(language + "_bunny", urls(own + language + "_bunny"));
                }
                return new MockResponse().setBody(new Gson().toJson(lists));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        APIClient.bunnyBaseUrl = server.url("/").toString();
        return server;
    }

    private static List<String> urls(String prefix) {
        List<String> urls = new ArrayList<>();
        for (int month = 1; month <= 12; month++)
            urls.add(prefix + "/" + month + ".png");
        return urls;
    }

    /** The path of this month's image in the given list. */
    static String page(String list) {
        return "/" + list + "/" + (MONTH + 1) + ".png";
    }

    /** Every path the server was asked for since the last call. */
    static List<String> paths(MockWebServer server) {
        List<String> paths = new ArrayList<>();
        try {
            for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; )
                paths.add(r.getPath());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return paths;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(FullscreenActivity.local_preference, Context.MODE_PRIVATE);
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static FullscreenActivity launch() {
        return Robolectric.buildActivity(FullscreenActivity.class).setup().get();
    }

    /** Clicks the control that shows the given string, as a person would. */
    static void click(FullscreenActivity activity, int string) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(string), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The bound page at position, or null. */
    static View pageView(FullscreenActivity activity, int position) {
        RecyclerView recycler = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.pager)).getChildAt(0);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Runs the main looper until condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean())
                return;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        fail("still waiting");
    }
}
