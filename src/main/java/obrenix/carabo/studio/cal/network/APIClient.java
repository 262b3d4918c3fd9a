package obrenix.carabo.studio.cal.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit clients. Callbacks run on the main looper, so they may touch views.
 */
public class APIClient {
    /**
     * Base URL of the index host. Must end in "/".
     */
    public static String bunnyBaseUrl = "https://images.example/";

    public static Retrofit bunnyInterface() {
        return build(bunnyBaseUrl);
    }

    /**
     * serverPath is scheme://host, with no path.
     */
    public static Retrofit imageTestInterface(String serverPath) {
        return build(serverPath);
    }

    private static Retrofit build(String baseUrl) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
