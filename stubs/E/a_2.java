// Stand-in for a minified string helper: prefix, number, suffix.
package E;

public final class a_2 {
    private a_2() {
    }

    public static String b(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
