/*
 * Dialog that lets the user choose one of four languages with radio buttons and saves the choice
 * in the host FullscreenActivity's SharedPreferences. Picking a language writes its index, 0 to 3,
 * under language, sets fresh_knob to 1, dismisses the dialog and asks the activity to refresh. If
 * fresh_knob is already 1 when the dialog opens, the stored language starts checked; otherwise no
 * button is checked. The OK and close buttons only dismiss, because the choice is saved as soon as
 * a button is checked.
 */
package obrenix.carabo.studio.cal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

public class optionDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Taken from the activity rather than opened here, so reads and writes share the activity's
     * preferences object.
     */
    private SharedPreferences sharedpreferences;


    public optionDialogFragment() {}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.choice_layout, container, false);

        RadioGroup languageOption = rootview.findViewById(R.id.langRadioGroup);
        Button okButton = rootview.findViewById(R.id.ok_btn);
        Button closeButton = rootview.findViewById(R.id.close_btn);

        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The cast on the next line also requires the host to be a FullscreenActivity; any other
        // host throws ClassCastException.
        if (getActivity() == null)
            throw new IllegalStateException("Trying to call getActivity() at a state where the Activity equals null");
        sharedpreferences = ((FullscreenActivity)getActivity()).sharedpreferences;
        // The saved language is checked before the listener is attached below, so restoring it
        // does not rewrite preferences, dismiss the dialog or trigger a refresh.
        if (sharedpreferences.getInt("fresh_knob", 0) == 1){
            if (sharedpreferences.getInt("language", 0) == 0)
                languageOption.check(R.id.hindiLang);

            if (sharedpreferences.getInt("language", 0) == 1)
                languageOption.check(R.id.urduLang);

            if (sharedpreferences.getInt("language", 0) == 2)
                languageOption.check(R.id.gujLang);

            if (sharedpreferences.getInt("language", 0) == 3)
                languageOption.check(R.id.hkLang);
        }

        languageOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.hindiLang) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so doRefresh below already reads the new language.
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("language", 0);
                    editor.putInt("fresh_knob", 1);
                    editor.apply();
                    dismiss();
                }
                if (checkedId == R.id.urduLang) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("language", 1);
                    editor.putInt("fresh_knob", 1);
                    editor.apply();
                    dismiss();
                }
                if (checkedId == R.id.gujLang) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("language", 2);
                    editor.putInt("fresh_knob", 1);
                    editor.apply();
                    dismiss();
                }
                if (checkedId == R.id.hkLang) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("language", 3);
                    editor.putInt("fresh_knob", 1);
                    editor.apply();
                    dismiss();
                }
                // Runs on every checked change, including an id that matches none of the four
                // buttons, so the activity refreshes even then.
                if (getActivity() == null)
                    throw new IllegalStateException("Trying to call getActivity() at a state where the Activity equals null");
                ((FullscreenActivity)getActivity()).doRefresh();
            }
        });

        return rootview;

    }

    @Override
    public void onClick(View v) {
        // Neither button saves anything; both simply close the dialog.
        if (v.getId() == R.id.ok_btn)
            dismiss();
        if (v.getId() == R.id.close_btn)
            dismiss();
    }


}
