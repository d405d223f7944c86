package w2;

import android.os.IInterface;

/**
 * Binder interface through which the sign-in service answers.
 */
public interface SignInCallbacks extends IInterface {
}
