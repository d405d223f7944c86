package signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Dispatches incoming binder transactions by code to the revoke and sign-out callbacks.
 */
public abstract class SignInCallbackStub extends ServiceStubBase implements SignInCallback {

    public SignInCallbackStub(String str) {
        super(str);
    }

    @Override
    public final boolean v(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        if (i == 101) {
            // Account results are read off the parcel but not supported here.
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) m2.d_2.a(parcel, GoogleSignInAccount.CREATOR);
            Status status = (Status) m2.d_2.a(parcel, Status.CREATOR);
            m2.d_2.b(parcel);
            // Both parcelables are read before throwing so the parcel is fully consumed; code 101
            // always ends in this exception.
            throw new UnsupportedOperationException();
        } else if (i == 102) {
            Status status2 = (Status) m2.d_2.a(parcel, Status.CREATOR);
            m2.d_2.b(parcel);
            onRevokeResult(status2);
            // The reply must carry the no-exception marker before returning true.
            parcel2.writeNoException();
            return true;
        } else if (i != 103) {
            return false;
        } else {
            Status status3 = (Status) m2.d_2.a(parcel, Status.CREATOR);
            m2.d_2.b(parcel);
            onSignOutResult(status3);
            parcel2.writeNoException();
            return true;
        }
    }
}
