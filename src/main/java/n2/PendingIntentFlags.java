package n2;

import android.app.PendingIntent;
import android.os.Build;

/**
 * MUTABILITY_FLAG holds FLAG_MUTABLE on API 31 and later, and also on API 30 pre-release builds
 * that pass the codename check. It is 0 everywhere else, so OR-ing it into PendingIntent flags
 * does nothing on older systems.
 */
public final class PendingIntentFlags {

    public static final int MUTABILITY_FLAG;

    static {
        int sdkInt = Build.VERSION.SDK_INT;

        int flagMutability = PendingIntent.FLAG_MUTABLE;
        if (sdkInt < Build.VERSION_CODES.S) {
            // on API 30 only pre-release builds with a codename from 'S' to 'Z' count
            if (sdkInt >= Build.VERSION_CODES.R) {
                String codename = Build.VERSION.CODENAME;
                // A codename longer than one character, such as "REL", fails the check.
                if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
                    flagMutability = 0;
                }
            }
            else {
                flagMutability = 0;
            }
        }

        MUTABILITY_FLAG = flagMutability;
    }
}
