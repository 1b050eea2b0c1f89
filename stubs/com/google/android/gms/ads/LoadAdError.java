// Stand-in for Google Mobile Ads' LoadAdError: the failure every load reports, as no ads are served here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Code for "no ad to show". */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error each stand-in load reports, after the caller's code has had its turn. */
    static void report(Runnable failure) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(failure);
    }

    static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No ads are served by this build", "com.google.android.gms.ads");
    }
}
