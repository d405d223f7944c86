package shared;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/** Version codes of installed packages. */
public final class VersionInfo {
    private VersionInfo() {
    }

    /** The version code of the app's own package, or -1 when it cannot be read. */
    public static long getVersion(Context context) {
        try {
            // PackageInfoCompat reads the long version code on all API levels, including those
            // with only the int versionCode.
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // Raised when the package is not found; callers get -1 instead of an exception.
            return -1L;
        }
    }
}
