// Stand-in for the ad service's SDK (not served by the registries here): only the members the app
// calls. No ad ever loads, so each action that would wait for an ad goes on at once.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner that never shows an ad, so it takes no room. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    /**
     * Requests nothing, unlike the SDK.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
