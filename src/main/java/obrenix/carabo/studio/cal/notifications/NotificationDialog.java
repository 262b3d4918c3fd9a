/*
 * Shows a notification in a dialog fragment, taking its text and image from the host activity's
 * preferences. It reads notification_message and, when one is stored, the notification_image URI.
 * onCreateView reads these values each time the view is built, so they must be stored before the
 * dialog is shown. The close button dismisses the dialog.
 */
package obrenix.carabo.studio.cal.notifications;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.github.piasy.biv.view.BigImageView;

import obrenix.carabo.studio.cal.FullscreenActivity;
import obrenix.carabo.studio.cal.R;

/**
 * Shows the notification message and image that the host activity stored in its preferences.
 */
public class NotificationDialog extends DialogFragment implements View.OnClickListener {

    public NotificationDialog() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.notification_dialog, container, false);

        TextView message = rootview.findViewById(R.id.notification_message);
        BigImageView image = rootview.findViewById(R.id.notification_image);
        Button closeButton = rootview.findViewById(R.id.notification_close);

        closeButton.setOnClickListener(this);

        // The cast below needs a FullscreenActivity host, because the preferences belong to it;
        // without an attached activity there is nothing to read, so the method fails here.
        if (getActivity() == null)
            throw new IllegalStateException("Trying to call getActivity() at a state where the Activity equals null");
        SharedPreferences sharedpreferences = ((FullscreenActivity)getActivity()).sharedpreferences;
        message.setText(sharedpreferences.getString("notification_message", ""));
        // The null default lets a missing image skip showImage and leave the image view empty,
        // while a missing message falls back to an empty text.
        String imgUrl = sharedpreferences.getString("notification_image", null);
        if (imgUrl != null)
            image.showImage(Uri.parse(imgUrl));

        return rootview;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
