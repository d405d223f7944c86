/*
 * Rebuilds a SignInConfiguration from a safe-parcel. It reads the end offset of the object, then
 * walks the field headers until it reaches that offset. Field 2 is kept as the consumer package
 * name, field 5 as the GoogleSignInOptions, and every other field is skipped. A field that is
 * absent from the parcel is passed to the constructor as null.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // The array is typed SignInConfiguration[] even though the declared return type is
        // Object[].
        return new SignInConfiguration[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the end offset of this object's data; reading stops there.
        int end = SafeParcelReader.s(parcel);
        String consumerPkgName = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id, so a header of
            // 0x00040002 gives id 2.
            char fieldId = (char) header;
            if (fieldId == 2) {
                consumerPkgName = SafeParcelReader.f(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.r(parcel, header);
            } else {
                googleSignInOptions = (GoogleSignInOptions) SafeParcelReader.e(parcel, header, GoogleSignInOptions.CREATOR);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new SignInConfiguration(consumerPkgName, googleSignInOptions);
    }

}
