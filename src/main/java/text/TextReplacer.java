/*
 * Plain concatenation of three strings in order; a null argument becomes the text null.
 */
package text;

/** Joins strings in order; callers pass a prefix, a separator and a suffix. */
public final class TextReplacer {

  public static String concat(String first, String second, String third) {
    return first + second + third;
  }
}
