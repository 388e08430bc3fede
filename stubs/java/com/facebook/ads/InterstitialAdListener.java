// Stand-in for the ad service's SDK (not served by the registries here): only the members the app
// calls. No ad ever loads, so each action that would wait for an ad goes on at once.
package com.facebook.ads;

/** What an interstitial tells its host. */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
