/*
 * Loader callbacks for the sign-in hub. Each loader it creates is bound to the hub activity, the
 * activity finishes as soon as a loader delivers, and a reset does nothing.
 */
package signin;

import android.os.Bundle;

import androidx.loader.content.Loader;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class SignInHubCallback implements androidx.loader.app.LoaderManager.LoaderCallbacks<Void> {
    public final SignInHubActivity hubActivity;

    public SignInHubCallback(SignInHubActivity signInHubActivity) {
        this.hubActivity = signInHubActivity;
    }

    @Override
    public Loader<Void> onCreateLoader(int id, Bundle args) {
        // Each call returns a new Loader that uses the hub activity as its context and ignores id
        // and args.
        return new Loader<>(hubActivity);
    }

    @Override
    public void onLoadFinished(Loader<Void> loader, Void data) {
        // The sign-in work is done once the loader delivers, so the hub closes.
        hubActivity.finish();
    }

    @Override
    public void onLoaderReset(Loader<Void> loader) {
    }
}
