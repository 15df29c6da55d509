// Stand-in for AppLovin's AppLovinSdkConfiguration (the real SDK is not used in this build).
package com.applovin.sdk;

/**
 * Empty, unlike the SDK's configuration with getters such as getCountryCode.
 */
public interface AppLovinSdkConfiguration {
}
