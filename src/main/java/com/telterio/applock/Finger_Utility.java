package com.telterio.applock;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;

/**
 * Fingerprint helper. fingerprint_notifaction() finds out whether the device has a fingerprint
 * sensor with at least one enrolled finger and keeps the answer in ispoupshoe; the lock screens
 * listen for a finger through startlisten().
 */
public class Finger_Utility {

    /**
     * True when the last check found a sensor with an enrolled finger.
     */
    public static boolean ispoupshoe = false;
    CancellationSignal cancellationSignal;

    /**
     * Sets ispoupshoe. With isshow true, a missing sensor or finger is told to the user.
     */
    public void fingerprint_notifaction(Activity activity, boolean isshow) {
        ispoupshoe = false;
        FingerprintManager fingerprintManager = getmanager(activity);
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
            if (fingerprintManager.hasEnrolledFingerprints()) {
                ispoupshoe = true;
            } else if (isshow) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fingerprint_not_enrolled), Toast.LENGTH_LONG).show();
            }
        } else if (isshow) {
            Toast.makeText(activity, activity.getResources().getString(R.string.fingerprint_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Listens for a finger while the lock screen is shown; a recognised finger runs onunlock on
     * the main thread. Does nothing without a sensor and an enrolled finger.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void startlisten(Activity activity, final Runnable onunlock) {
        fingerprint_notifaction(activity, false);
        FingerprintManager fingerprintManager = getmanager(activity);
        if (!ispoupshoe || fingerprintManager == null) {
            return;
        }
        stoplisten();
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                onunlock.run();
            }
        }, null);
    }

    public void stoplisten() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private FingerprintManager getmanager(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
