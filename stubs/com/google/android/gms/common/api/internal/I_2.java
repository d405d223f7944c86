// Stand-in for Play services' task that hands a sign-in response to its coordinator.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.signin.internal.zak;

public final class I_2 implements Runnable {
    private final K_2 coordinator;
    private final int kind;
    private final zak response;

    public I_2(K_2 coordinator, int kind, zak response) {
        this.coordinator = coordinator;
        this.kind = kind;
        this.response = response;
    }

    @Override
    public void run() {
        coordinator.onSignInComplete(response);
    }
}
