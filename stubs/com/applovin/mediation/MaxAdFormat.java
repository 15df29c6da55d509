// Stand-in for AppLovin MAX's MaxAdFormat (the real SDK is not used in this build): the ad view formats.
package com.applovin.mediation;

public final class MaxAdFormat {
    /**
     * Only MREC is defined here; the SDK also has BANNER, LEADER and others.
     */
    public static final MaxAdFormat MREC = new MaxAdFormat();

    private MaxAdFormat() {
    }
}
