package signin;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Holds the sign-in hub activity for callbacks that need it.
 */
public final class SignInHubCallback implements v0.a_2.a_3 {
    public final SignInHubActivity hubActivity;

    public SignInHubCallback(SignInHubActivity signInHubActivity) {
        this.hubActivity = signInHubActivity;
    }

}
