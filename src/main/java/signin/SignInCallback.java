/*
 * Binder interface for sign-in results, where each method receives the Status of a revoke request
 * or a sign-out request.
 */
package signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface SignInCallback extends IInterface {
    void onRevokeResult(Status status) throws RemoteException;

    void onSignOutResult(Status status) throws RemoteException;
}
