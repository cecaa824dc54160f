// Stand-in for the Facebook Audience Network SDK (not rebuilt here): an ad that a listener hears from.
package com.facebook.ads;

/**
 * Empty in this stub, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
