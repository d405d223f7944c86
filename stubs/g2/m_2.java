// Stand-in for Play services' caller check: a uid counts as Play services when one of its packages is
// com.google.android.gms.
package g2;

import android.content.Context;

public final class m_2 {
    private m_2() {
    }

    public static boolean a(Context context, int uid) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            for (String name : packages) {
                if ("com.google.android.gms".equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
