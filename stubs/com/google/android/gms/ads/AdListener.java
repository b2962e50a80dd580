// Stand-in for Google Mobile Ads (AdMob, an ad service, not rebuilt here): no network, see README.
package com.google.android.gms.ads;

/**
 * The short names are the ones the app's code overrides: a() the ad was closed, c() the user left
 * the app, d() the ad opened, e() the ad loaded.
 */
public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }
}
