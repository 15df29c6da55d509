// Stand-in for Facebook Audience Network's Ad (the real SDK is not used in this build).
package com.facebook.ads;

/**
 * Empty, unlike the SDK's Ad with loadAd, destroy and getPlacementId.
 */
public interface Ad {
}
