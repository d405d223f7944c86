/*
 * Creates one Feature named CLIENT_TELEMETRY when the class loads and exposes it both on its own
 * and as the single element of an array.
 */
package n2;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {

    public static final Feature CLIENT_TELEMETRY;
    public static final Feature[] REQUIRED_FEATURES;

    static {
        Feature clientTelemetryFeature = new Feature("CLIENT_TELEMETRY");
        Feature[] allFeatures = new Feature[1];
        allFeatures[0] = clientTelemetryFeature;

        CLIENT_TELEMETRY = clientTelemetryFeature;
        REQUIRED_FEATURES = allFeatures;
    }

}
