// Stand-in for AppLovin MAX's MaxError (the real SDK is not used in this build): why an ad failed.
package com.applovin.mediation;

/**
 * No methods, unlike the SDK's getCode and getMessage.
 */
public interface MaxError {
}
