// Stand-in for Play services' RemoteCall (minified): a call made on a connected client that
// completes the task source.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public interface k_2<A, R> {
    void a(A client, TaskCompletionSource<R> source) throws RemoteException;
}
