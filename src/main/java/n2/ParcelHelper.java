package n2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads parcelables written behind a null flag: 0 means null, anything else that the object
 * follows.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // The flag int is always read first, so writers must write it even for null.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
