// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network, see README.
package com.facebook.ads;

public class AdError {
    /** Set by tests only: every load then fails with NO_FILL instead of answering with a placeholder ad. */
    public static boolean failLoads;
    static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
