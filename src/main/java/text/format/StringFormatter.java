/*
 * Static helpers that build strings with + or a supplied StringBuilder, plus one float transform.
 */
package text.format;

public final class StringFormatter
{
    /**
     * For example, ("a", 1, "-", 2) gives "a1-2".
     */
    public static String concatMixed(String prefix, int first, String middle, int second) {
        return prefix + first + middle + second;
    }

    public static String appendIntString(StringBuilder sb, int number, String str) {
        sb.append(number);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Appends to the given builder and returns its whole content, so any text already in it stays
     * in front.
     */
    public static String appendStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    // Shifts the value by origin, scales it and adds the offset.
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        // For example, value 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
        return (value - origin) * scale + offset;
    }
}
