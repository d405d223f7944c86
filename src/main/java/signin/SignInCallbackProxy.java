package signin;

import android.os.IBinder;

/**
 * Client-side wrapper around a remote binder, tagged with the given interface descriptor.
 */
public final class SignInCallbackProxy extends m2.a_2 {

    public SignInCallbackProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

}
