// Stand-in for the ad service's SDK (not served by the registries here): only the members the app
// calls. No ad ever loads, so each action that would wait for an ad goes on at once.
package com.facebook.ads;

/** A banner's size. */
public enum AdSize {
    BANNER_HEIGHT_50
}
