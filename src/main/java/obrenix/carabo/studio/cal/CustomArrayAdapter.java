/*
 * Supplies a spinner with string rows drawn from one layout resource, used for both the closed
 * view and the drop-down list. Each row is inflated fresh, and its TextView with id text is filled
 * from the list at the given position.
 */
package obrenix.carabo.studio.cal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomArrayAdapter extends ArrayAdapter<String> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int mResource;
    private final List<String> items;

    public CustomArrayAdapter(Context context, int resource, List<String> items) {
        // Passing 0 as the text view id makes the base class treat the whole layout as a TextView.
        // Both row methods are overridden, so that lookup is never reached here.
        super(context, resource, 0, items);
        this.mContext = context;

        this.mInflater = LayoutInflater.from(context);
        this.mResource = resource;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position,
                                View convertView,
                                ViewGroup parent) {

        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row. The layout must contain a
        // TextView with id text, or the setText call fails.
        final View view = mInflater.inflate(mResource, parent, false);

        final TextView textView = view.findViewById(R.id.text);
        textView.setText(items.get(position));

        return view;
    }
}
