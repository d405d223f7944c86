/*
 * Joins the three strings in order; a null part becomes the text null.
 */
package strings;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
