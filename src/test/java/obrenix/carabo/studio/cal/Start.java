package obrenix.carabo.studio.cal;

import static obrenix.carabo.studio.cal.Host.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Spinner;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.view.BigImageView;

import java.io.FileOutputStream;

import obrenix.carabo.studio.cal.network.APIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric, as the host, launches the app from its launcher intent with the index
 * host pointed at stubs/cdn served on http://127.0.0.1/ (see README), saves the screen to
 * target/screen.png and prints what it shows. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        APIClient.bunnyBaseUrl = "http://127.0.0.1/";
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class, launcher).setup().get();
        View noInternet = activity.findViewById(R.id.no_internet);
        waitFor(() -> noInternet.getVisibility() == View.VISIBLE || pageView(activity, MONTH) != null
                && pageView(activity, MONTH).findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // The page's image view decodes while the screen is drawn, so draw until it has.
        View page = pageView(activity, MONTH);
        SubsamplingScaleImageView image = page == null ? null : ((BigImageView) page.findViewById(R.id.image)).getSSIV();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        waitFor(() -> {
            screen.draw(canvas);
            return image == null || image.isImageLoaded();
        });
        screen.draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] languages = {R.string.hindi, R.string.urdu, R.string.gujarati, R.string.hyderabad};
        System.out.println("Month: " + ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItem());
        System.out.println("Language: " + activity.getString(languages[activity.language]));
        System.out.println("List set: " + (activity.sharedpreferences.getBoolean("from_bunny", false) ? "*_bunny" : "primary"));
        System.out.println("Page: " + (noInternet.getVisibility() == View.VISIBLE ? "no internet" : "month image"));
        System.out.println("Language picker open: " + (activity.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        System.out.println("Screen: target/screen.png");
    }
}
