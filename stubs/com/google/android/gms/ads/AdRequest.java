// Stand-in for Google Mobile Ads (17-19 API) com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One ad request: the test devices it names. Also the error codes a failed load reports.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> testDevices;

    private AdRequest(Builder builder) {
        this.testDevices = Collections.unmodifiableSet(new HashSet<>(builder.testDevices));
    }

    /** Builds an AdRequest. */
    public static final class Builder {
        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
