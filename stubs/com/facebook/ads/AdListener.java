// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network, see README.
package com.facebook.ads;

/** What both ad listeners hear. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
