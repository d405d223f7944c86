// Stand-in for a minified internal holder of the kotlinx-coroutines rx2 library that the
// application class fills with its context at start; keeps the value it is given.
package kotlinx.coroutines.rx2;

import android.content.Context;

public final class b_2 {
    public static Object d;

    public static Object r(Context context) {
        return context.getApplicationContext();
    }
}
