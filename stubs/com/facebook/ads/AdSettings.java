// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Global ad settings: the devices that get test ads.
 */
public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
