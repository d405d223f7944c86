// Stand-in for Play services' sign-in coordinator: the sign-in callbacks binder whose answers run on
// its handler and are kept as the last response.
package com.google.android.gms.common.api.internal;

import android.os.Handler;

import com.google.android.gms.signin.internal.zak;

import n2.SignInStub;
import w2.SignInCallbacks;

public class K_2 extends SignInStub implements SignInCallbacks {
    public final Handler d;
    public zak lastResponse;

    public K_2(Handler handler) {
        this.d = handler;
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    void onSignInComplete(zak response) {
        lastResponse = response;
    }
}
