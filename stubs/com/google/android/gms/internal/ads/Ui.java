// Stand-in for the Google Mobile Ads SDK's executors (minified); d is the scheduled executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class Ui {
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
}
