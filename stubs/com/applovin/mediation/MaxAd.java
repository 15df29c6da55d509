// Stand-in for AppLovin MAX's MaxAd (the real SDK is not used in this build): a loaded ad. Ads never fill, so none exists.
package com.applovin.mediation;

/**
 * Declares no methods, unlike the SDK's MaxAd with getAdUnitId and getFormat.
 */
public interface MaxAd {
}
