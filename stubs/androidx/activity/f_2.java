// Stand-in for a minified string helper: appends two parts and returns the text.
package androidx.activity;

public final class f_2 {
    private f_2() {
    }

    public static String d(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
