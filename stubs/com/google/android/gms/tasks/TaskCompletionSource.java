// Stand-in for Play services' TaskCompletionSource: keeps the result it is given.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    public T result;
    public boolean complete;

    public void setResult(T result) {
        // A second call overwrites, where Play services throws IllegalStateException.
        this.result = result;
        this.complete = true;
    }
}
