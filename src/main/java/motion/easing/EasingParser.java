/*
 * Helpers for parsing easing strings: matching name(...) syntax and reading one control point
 * limited to 0 through 1.
 */
package motion.easing;

public final class EasingParser {
  public static float parseControlPoint(String[] values, int index) {
    float point = Float.parseFloat(values[index]);
    if (point < 0 || point > 1) {
      throw new IllegalArgumentException(
          "Motion easing control point value must be between 0 and 1; instead got: " + point);
    }
    return point;
  }

  public static boolean isFunctionCall(String input, String name) {
    // For example, "cubic(0.2,0,0,1)" with name "cubic" matches.
    return input.startsWith(name.concat("(")) && input.endsWith(")");
  }
}
