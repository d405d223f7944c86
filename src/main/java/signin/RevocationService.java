/*
 * Binder service stub registered under the sign-in revocation descriptor. It keeps the Context so
 * that checkCallerIsGooglePlay can test the calling UID and reject a failing caller with a
 * SecurityException.
 */
package signin;

import android.content.Context;
import android.os.Binder;

public final class RevocationService extends ServiceStubBase {
    public final Context context;

    public RevocationService(Context context) {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
        this.context = context;
    }

    public final void checkCallerIsGooglePlay() {
        // The UID is read again for the message, so the exception names the same caller that
        // failed the check.
        if (!g2.m_2.a(this.context, Binder.getCallingUid())) {
            throw new SecurityException("Calling UID " + Binder.getCallingUid() + " is not Google Play services.");
        }
    }

}
