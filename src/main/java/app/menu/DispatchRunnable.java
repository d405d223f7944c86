/*
 * Packs a deferred call into one Runnable. The constructor stores a receiver, an int selector and
 * a payload, and run() switches on the selector, casts both objects to the types that branch needs
 * and makes the call. Selector 0 shows a submenu view, and it is what SlidingPanel.showSubMenu
 * posts. Selectors 1 to 6 and the default branch forward payloads to receivers from the billing,
 * ads, measurement and consent libraries. The casts happen only in run(), so a target or argument
 * of the wrong type fails with ClassCastException when the runnable executes, not when it is
 * built.
 */
package app.menu;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.upload.ResponseHandler;

import com.android.billingclient.api.e_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.r_2;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.Hk;
import com.google.android.gms.internal.ads.Ii;
import com.google.android.gms.internal.ads.Nk;
import com.google.android.gms.internal.ads.PG;
import com.google.android.gms.internal.ads.R8;
import com.google.android.gms.internal.ads.UG;
import com.google.android.gms.internal.ads.Ui;
import com.google.android.gms.internal.ads.Uk;
import com.google.android.gms.internal.ads.WG;
import com.google.android.gms.internal.ads.Yk;
import com.google.android.gms.internal.ads.ZG;
import com.google.android.gms.internal.ads.aH;
import com.google.android.gms.internal.ads.mb;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.wR;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.measurement.internal.I0_2;
import com.google.android.gms.measurement.internal.O1_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.android.gms.measurement.internal.o1;
import com.google.android.gms.measurement.internal.p2_2;
import com.google.android.gms.measurement.internal.t0_2;
import com.google.android.gms.measurement.internal.v2_2;
import com.google.android.gms.measurement.internal.zzq;
import com.brilevel.horns.camera.invoke.SubMenuContainer;
import com.telriro.ads.ConsentUpdateFailureListener;

import consent.ConsentFormError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import logging.BillingLogger;

import org.json.JSONObject;

import shared.LogEvents;
import shared.VersionInfo;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 6 pick a specific call, and any other value falls
     * through to the default consent-error branch.
     */
    public final int type;
    /**
     * Receiver of the deferred call; the type it must have depends on the selector.
     */
    public final Object target;
    /**
     * Payload for the call: a View, String, JSONObject, event, Bundle, Runnable or consent object
     * depending on the selector. Only the branches for 4 and 5 check it for null.
     */
    public final Object argument;

    public DispatchRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Selector 0: SlidingPanel.showSubMenu posts this to the view, so showMenuView
                // runs later on the view's thread.
                SubMenuContainer subMenuContainer = (SubMenuContainer) this.target;
                subMenuContainer.showMenuView((View) this.argument);
                return;
            case 1:
                // Selector 1: logs an event built from codes 24 and 11 with the fixed result
                // r_2.m. It then passes that same result, with null as the second value, to b on
                // the argument.
                BillingLogger logger = ((com.android.billingclient.api.b_2) this.target).f;
                e_2 result = r_2.m;
                logger.log(LogEvents.create(24, 11, result));
                ((g_2) this.argument).b(result, null);
                return;
            case 2:
                Yk gmsgHandler = (Yk) this.target;
                gmsgHandler.getClass();
                // Selector 2: the payload string is parsed into a Uri and passed to the client
                // reached through gmsgHandler.b.d. When that client is null, the message is only
                // logged and dropped.
                Uri uri = Uri.parse((String) this.argument);
                Nk client = ((Uk) gmsgHandler.b.d).o;
                if (client != null) {
                    client.S(uri);
                    return;
                } else {
                    Ii.zzg("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                    return;
                }
            case 3:
                ((Hk) this.target).m0("AFMA_updateActiveView", (JSONObject) this.argument);
                return;
            case 4:
                UG reporter = (UG) this.target;
                PG event = (PG) this.argument;
                // Selector 4, first part: the flag j, checked under lock UG.m, makes this setup
                // run once per reporter even when several runnables race. When UG.a() is true it
                // fills f and g, then schedules the reporter itself on Ui.d. The initial delay and
                // the period are both the R8.w7 value in milliseconds; for example, 60000 gives a
                // first run after 60 s and then one every 60 s.
                synchronized (UG.m) {
                    if (!reporter.j) {
                        reporter.j = true;
                        if (UG.a()) {
                            zzt.zzp();
                            reporter.f = zzs.zzn(reporter.c);
                            reporter.g = VersionInfo.getVersion(reporter.c);
                            int interval = (Integer) zzba.zzc().a(R8.w7);
                            Ui.d.scheduleAtFixedRate(reporter, interval, interval, TimeUnit.MILLISECONDS);
                        }
                    }
                }
                // Second part, under the separate lock UG.l: nothing is recorded when the event is
                // null or UG.a() is false.
                if (UG.a() && event != null) {
                    synchronized (UG.l) {
                        // Caps the stored records: once x() on the store reaches the R8.x7 value,
                        // the event is dropped. For example, with a limit of 100 and 100 records
                        // already stored, nothing is added.
                        if (((aH) reporter.e.d).x() >= ((Integer) zzba.zzc().a(R8.x7)).intValue()) {
                            return;
                        }
                        // Builds one WG record from event fields and reporter state. Every setter
                        // on builder.d is preceded by builder.j(), and any newly added field must
                        // follow the same pattern.
                        wR builder = WG.x();
                        int eventType = event.l;
                        builder.j();
                        WG.R((WG) builder.d, eventType);
                        boolean success = event.b;
                        builder.j();
                        WG.A((WG) builder.d, success);
                        long timestamp = event.a;
                        builder.j();
                        WG.B((WG) builder.d, timestamp);
                        builder.j();
                        WG.S((WG) builder.d);
                        String versionName = reporter.d.c;
                        builder.j();
                        WG.D((WG) builder.d, versionName);
                        String deviceName = reporter.f;
                        builder.j();
                        WG.E((WG) builder.d, deviceName);
                        String osRelease = Build.VERSION.RELEASE;
                        builder.j();
                        WG.F((WG) builder.d, osRelease);
                        int sdkInt = Build.VERSION.SDK_INT;
                        builder.j();
                        WG.G((WG) builder.d, sdkInt);
                        int status = event.n;
                        builder.j();
                        WG.T((WG) builder.d, status);
                        int format = event.c;
                        builder.j();
                        WG.I((WG) builder.d, format);
                        long serviceVersion = reporter.g;
                        builder.j();
                        WG.J((WG) builder.d, serviceVersion);
                        int attempt = event.m;
                        builder.j();
                        WG.U((WG) builder.d, attempt);
                        String adUnitId = event.d;
                        builder.j();
                        WG.K((WG) builder.d, adUnitId);
                        String requestId = event.e;
                        builder.j();
                        WG.L((WG) builder.d, requestId);
                        String adapterName = event.f;
                        builder.j();
                        WG.M((WG) builder.d, adapterName);
                        // An adapter that the lookup does not find, or one whose b is null, is
                        // recorded as an empty string rather than null.
                        uu adapterInfo = reporter.h.a(event.f);
                        builder.j();
                        WG.N((WG) builder.d, (adapterInfo == null || adapterInfo.b == null) ? "" : adapterInfo.b.toString());
                        String detail = event.g;
                        builder.j();
                        WG.O((WG) builder.d, detail);
                        String groupName = event.j;
                        builder.j();
                        WG.z((WG) builder.d, groupName);
                        String label = event.h;
                        builder.j();
                        WG.P((WG) builder.d, label);
                        String extra = event.i;
                        builder.j();
                        WG.Q((WG) builder.d, extra);
                        long duration = event.k;
                        builder.j();
                        WG.C((WG) builder.d, duration);
                        // The reporter's list i is attached only when the R8.B7 value is true.
                        if (((Boolean) zzba.zzc().a(R8.B7)).booleanValue()) {
                            List ids = reporter.i;
                            builder.j();
                            WG.H((WG) builder.d, ids);
                        }
                        // The finished WG is wrapped in a ZG and appended to reporter.e, the same
                        // store whose count the cap above checks.
                        wR eventStore = reporter.e;
                        wR wrapper = ZG.x();
                        wrapper.j();
                        ZG.z((ZG) wrapper.d, (WG) builder.g());
                        eventStore.j();
                        aH.B((aH) eventStore.d, (ZG) wrapper.g());
                    }
                }
                return;
            case 5:
                o1 owner = (o1) this.target;
                Bundle bundle = (Bundle) this.argument;
                I0_2 service = owner.a;
                // Selector 5: a null bundle replaces the stored defaults with an empty Bundle and
                // sends nothing to the service client.
                if (bundle == null) {
                    t0_2 store = service.h;
                    I0_2.h(store);
                    store.v.b(new Bundle());
                    return;
                }
                t0_2 defaultsStore = service.h;
                I0_2.h(defaultsStore);
                // Otherwise the incoming keys are merged into the defaults already stored, so keys
                // absent from the bundle keep their old values.
                Bundle defaults = defaultsStore.v.a();
                Iterator<String> it = bundle.keySet().iterator();
                while (true) {
                    boolean hasNext = it.hasNext();
                    ResponseHandler handler = owner.p;
                    g0_2 log = service.i;
                    v2_2 utils = service.l;
                    if (!hasNext) {
                        I0_2.h(utils);
                        int maxParams = service.g.h();
                        // Trimming keeps the first maxParams keys in sorted order. It iterates a
                        // TreeSet copy so that keys can be removed from defaults inside the loop.
                        // For example, maxParams 2 with keys c, a and b keeps a and b, drops c,
                        // reports code 26 and logs a warning.
                        if (defaults.size() > maxParams) {
                            int count = 0;
                            for (String name : new TreeSet<>(defaults.keySet())) {
                                count++;
                                if (count > maxParams) {
                                    defaults.remove(name);
                                }
                            }
                            I0_2.h(utils);
                            utils.getClass();
                            v2_2.v(handler, null, 26, null, null, 0);
                            I0_2.j(log);
                            log.k.a("Too many default event parameters set. Discarding beyond event parameter limit");
                        }
                        // The trimmed defaults are saved, then sent to the service client through
                        // r(new mb(...)) together with the app info from o(false). e() and f() are
                        // called on the client first.
                        t0_2 paramStore = service.h;
                        I0_2.h(paramStore);
                        paramStore.v.b(defaults);
                        O1_2 serviceClient = service.s();
                        serviceClient.e();
                        serviceClient.f();
                        zzq appInfo = serviceClient.o(false);
                        serviceClient.r(new mb(1, serviceClient, appInfo, defaults));
                        return;
                    }
                    String key = it.next();
                    Object value = bundle.get(key);
                    // Per key: a non-null value that is not a String, Long or Double is rejected
                    // and logged. Code 27 is reported only when v2_2.O(value) is true.
                    if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                        I0_2.h(utils);
                        utils.getClass();
                        if (v2_2.O(value)) {
                            v2_2.v(handler, null, 27, null, null, 0);
                        }
                        I0_2.j(log);
                        log.k.c(key, "Invalid default event parameter type. Name, value", value);
                    } else if (v2_2.Q(key)) {
                        I0_2.j(log);
                        log.k.b(key, "Invalid default event parameter name. Name");
                    } else if (value == null) {
                        defaults.remove(key);
                    } else {
                        I0_2.h(utils);
                        // Any other value is stored through w only when K accepts the name and
                        // value with the limit 100.
                        if (utils.K("param", key, 100, value)) {
                            utils.w(key, value, defaults);
                        }
                    }
                }
            case 6:
                // Selector 6: after e() is called on the scheduler and on b(), the runnable
                // payload is appended to list p, created on first use, and t() is called.
                // Runnables keep their insertion order.
                p2_2 scheduler = (p2_2) this.target;
                scheduler.e();
                scheduler.b().e();
                if (scheduler.p == null) {
                    scheduler.p = new ArrayList();
                }
                scheduler.p.add((Runnable) this.argument);
                scheduler.t();
                return;
            default:
                // Any other selector: the result of zza() on the payload is passed to the listener
                // as a consent update failure.
                ConsentFormError error = ((zzj) this.argument).zza();
                ((ConsentUpdateFailureListener) this.target).onConsentInfoUpdateFailure(error);
                return;
        }
    }
}
