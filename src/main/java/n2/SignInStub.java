/*
 * Receives incoming Binder transactions and dispatches them by code. Codes above
 * LAST_CALL_TRANSACTION first go to Binder's own handling, and all other codes must carry the
 * matching interface token. Codes 3, 4, 6, 7, 8 and 9 have their arguments unparcelled. Only code
 * 8 acts on them, posting an I_2 built from the response to the d field of this object viewed as
 * K_2. Unknown codes return false, while handled ones write a no-exception reply and return true.
 */
package n2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.I_2;
import com.google.android.gms.common.api.internal.K_2;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import w2.SignInCallbacks;

public class SignInStub extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int operation, Parcel req, Parcel res, int flags) throws RemoteException {
        // codes above the last call transaction are system transactions handled by Binder itself
        if (operation > IBinder.LAST_CALL_TRANSACTION) {
            // If Binder's default handling declines a system code, control falls through to the
            // switch. No listed case matches such a code, so its default branch returns false.
            if (super.onTransact(operation, req, res, flags)) {
                return true;
            }
        }
        else {
            // Rejects a parcel whose interface token differs from this binder's descriptor, and
            // consumes that token so the reads below start at the first argument.
            req.enforceInterface(this.getInterfaceDescriptor());
        }
        // Runs for every code, even those that never use the result, so the object must implement
        // SignInCallbacks or every transaction fails here.
        SignInCallbacks callbacks = (SignInCallbacks) this;

        switch (operation) {
            case 3: {
                ConnectionResult connectionResult = ParcelHelper.readParcelable(req, ConnectionResult.CREATOR);
                zaa authResult = ParcelHelper.readParcelable(req, zaa.CREATOR);
                break;
            }
            case 9: {
                zag response = ParcelHelper.readParcelable(req, zag.CREATOR);
                break;
            }
            case 7: {
                Status status = ParcelHelper.readParcelable(req, Status.CREATOR);
                GoogleSignInAccount account = ParcelHelper.readParcelable(req, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                zak response = ParcelHelper.readParcelable(req, zak.CREATOR);
                // Assumes the callbacks object is also a K_2, otherwise a ClassCastException is
                // thrown here.
                K_2 coordinator = (K_2) callbacks;
                coordinator.d.post(new I_2(coordinator, 0, response));
                break;
            }
            case 6: {
                Status status = ParcelHelper.readParcelable(req, Status.CREATOR);
                break;
            }
            case 4: {
                Status status = ParcelHelper.readParcelable(req, Status.CREATOR);
                break;
            }
            default: {
                return false;
            }
        }
        // Reached only by handled codes, so the caller's reply parcel gets a no-exception header
        // before true is returned.
        res.writeNoException();
        return true;
    }
}
