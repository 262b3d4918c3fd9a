// Stand-in for Audience Network's banner view: it shows nothing and keeps whether it was loaded and
// destroyed.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        loaded = true;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
