// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network, see README.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Loads without a network: the answer comes on the main looper, a placeholder ad or, with AdError.failLoads, NO_FILL. */
abstract class LoadableAd implements Ad {
    AdListener listener;
    boolean loaded;
    boolean destroyed;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (AdError.failLoads) {
                    listener.onError(LoadableAd.this, AdError.NO_FILL);
                } else {
                    loaded = true;
                    listener.onAdLoaded(LoadableAd.this);
                }
            }
        });
    }

    /** A destroyed ad answers no pending load and can't be shown. */
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
