/*
 * Wraps a remote IBinder and its interface descriptor by handing both to the base proxy.
 */
package signin;

import android.os.IBinder;

public final class SignInCallbackProxy extends n2.RemoteProxy {

    public SignInCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

}
