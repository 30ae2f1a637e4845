// Part of the Google Mobile Ads stand-in: there is no ad server, so every request ends in
// ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports a failed load to the listener on the main looper, as the server's answer would come.
 */
final class NoFill {
    private NoFill() {
    }

    static void report(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
