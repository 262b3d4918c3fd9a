/*
 * Robolectric tests of the language picker, the fragment tagged "dialog". On a first run, with no
 * fresh_knob stored, it opens with nothing checked, and picking a language stores it, marks the
 * run done and switches the pages. Opened from the menu, it shows the stored choice, and OK or
 * close only close it.
 */
package obrenix.carabo.studio.cal;

import static obrenix.carabo.studio.cal.Host.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The language picker.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionDialogFragmentTest {
    private static Fragment picker(FullscreenActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void firstRunOpensPickerAndPickingSwitchesThePages() throws Exception {
        // Offline, but with a host started, the page requests that reach the server show which
        // language is loaded: hindi before any pick.
        offline();
        MockWebServer host = start(null, 200, 0);
        FullscreenActivity activity = launch();
        RadioGroup group = picker(activity).requireView().findViewById(R.id.langRadioGroup);
        // -1 is RadioGroup's value when no button is checked.
        assertEquals(-1, group.getCheckedRadioButtonId());
        waitFor(() -> paths(host).contains(page("hindi")));

        group.findViewById(R.id.urduLang).performClick();
        assertEquals(1, prefs().getInt("language", 0));
        assertEquals(1, prefs().getInt("fresh_knob", 0));
        waitFor(() -> picker(activity) == null);
        waitFor(() -> paths(host).contains(page("urdu")));
        host.shutdown();
    }

    @Test
    public void menuOpensPickerOnStoredLanguageAndOkOrCloseOnlyClose() throws Exception {
        prefs().edit().putInt("fresh_knob", 1).putInt("language", 2).commit();
        FullscreenActivity activity = launch();
        assertNull(picker(activity));
        // Both buttons go through the same steps, and the picker is opened from the menu each
        // time.
        for (int button : new int[]{R.id.ok_btn, R.id.close_btn}) {
            click(activity, R.string.language);
            waitFor(() -> picker(activity) != null);
            View view = picker(activity).requireView();
            assertEquals(R.id.gujLang, ((RadioGroup) view.findViewById(R.id.langRadioGroup)).getCheckedRadioButtonId());
            view.findViewById(button).performClick();
            waitFor(() -> picker(activity) == null);
            assertEquals(2, prefs().getInt("language", 0));
        }
    }
}
