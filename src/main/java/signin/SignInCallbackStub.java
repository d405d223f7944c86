/*
 * Receiving side of the sign-in callback. dispatchTransaction maps each transaction code to one of
 * the abstract result methods that subclasses implement. Codes 102 and 103 read a Status, call
 * onRevokeResult or onSignOutResult, and write a success reply. Code 101 reads its data and then
 * always throws.
 */
package signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbackStub extends ServiceStubBase implements SignInCallback {

    public SignInCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code == 101) {
            // Account results are read off the parcel but not supported here.
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) m2.d_2.a(data, GoogleSignInAccount.CREATOR);
            // The account is read before the status because the parcel holds them in that order.
            Status status = (Status) m2.d_2.a(data, Status.CREATOR);
            m2.d_2.b(data);
            throw new UnsupportedOperationException();
        } else if (code == 102) {
            Status status = (Status) m2.d_2.a(data, Status.CREATOR);
            m2.d_2.b(data);
            onRevokeResult(status);
            // writeNoException marks the reply as successful, so the caller reads no exception
            // back.
            reply.writeNoException();
            return true;
        } else if (code != 103) {
            return false;
        } else {
            Status status = (Status) m2.d_2.a(data, Status.CREATOR);
            m2.d_2.b(data);
            onSignOutResult(status);
            reply.writeNoException();
            return true;
        }
    }
}
