/*
 * Integer linear interpolation between two values.
 */
package app.anim;

public final class Interpolation {

    /**
     * The value fraction of the way from start to end, rounded: 0 gives start, 1 gives end.
     */
    public static int lerp(float fraction, int start, int end) {
        // Example: fraction 0.25 from 10 to 20 gives 10 + round(2.5) = 13.
        return start + Math.round(fraction * (end - start));
    }
}
