// Stand-in for the ad service's SDK (not served by the registries here): only the members the app
// calls. No ad ever loads, so each action that would wait for an ad goes on at once.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad that is never loaded: isAdLoaded() is always false. */
public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
    }

    /**
     * Always false here, whereas the SDK reports whether an ad loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }

    /** What a load is asked with. */
    public static class LoadConfig {
    }

    public static class LoadConfigBuilder {

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public LoadConfigBuilder withCacheFlags(CacheFlag cacheFlag) {
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig();
        }
    }
}
