// Stand-in for the Facebook Audience Network SDK (not rebuilt here): a registered test device gets
// test ads, any other gets no fill.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    /**
     * Any added hash turns test ads on, whether or not it matches this device.
     */
    static boolean isTestMode() {
        return !testDevices.isEmpty();
    }
}
