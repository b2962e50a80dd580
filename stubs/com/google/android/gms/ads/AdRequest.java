// Stand-in for Google Mobile Ads (AdMob, an ad service, not rebuilt here): no network, see README.
package com.google.android.gms.ads;

public class AdRequest {
    /** Set by tests only: every request then fails with ERROR_CODE_NO_FILL instead of loading a placeholder ad. */
    public static boolean failLoads;
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
