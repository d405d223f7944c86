// Stand-in for Play services' TelemetryData: a parcelable with a config version and its method
// invocation codes.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No CREATOR here, unlike Play services' TelemetryData.
 */
public class TelemetryData implements Parcelable {
    public final int telemetryConfigVersion;
    public final int[] methodCodes;

    public TelemetryData(int telemetryConfigVersion, int[] methodCodes) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        this.methodCodes = methodCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(telemetryConfigVersion);
        dest.writeIntArray(methodCodes);
    }
}
