// Part of the Facebook Audience Network stand-in: there is no ad network, so every request
// ends in "no fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports a failed load to the listener on the main looper, as the network's answer would come.
 */
final class NoFill {
    private NoFill() {
    }

    static void report(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
