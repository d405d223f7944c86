// Stand-in for the Google Mobile Ads SDK's ad event reporter (minified): its locks (m, l), the
// feature check a(), the stored events (e) and what each event is stamped with. Each run sends the
// stored events, which clears them.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UG implements Runnable {
    public static final class AppInfo {
        public final String c;

        public AppInfo(String versionName) {
            this.c = versionName;
        }
    }

    public static final class AdapterRegistry {
        public final Map<String, uu> adapters = new HashMap<>();

        public uu a(String adapterName) {
            return adapters.get(adapterName);
        }
    }

    public static final Object m = new Object();
    public static final Object l = new Object();

    public boolean j;
    public String f;
    public final Context c;
    public long g;
    public final wR e = new wR(new aH());
    public final AppInfo d;
    public final AdapterRegistry h = new AdapterRegistry();
    public final List i = new ArrayList();

    public UG(Context context, String versionName) {
        this.c = context;
        this.d = new AppInfo(versionName);
    }

    public static boolean a() {
        return (Boolean) zzba.zzc().a(R8.v7);
    }

    @Override
    public void run() {
        synchronized (l) {
            ((aH) e.d).events.clear();
        }
    }
}
