// Stand-in for a minified Firebase Installations type: c(forceRefresh) registers or refreshes the
// installation.
package com.google.firebase.installations;

public final class a_2 {
    public int registrations;
    public boolean lastForceRefresh;

    public void c(boolean forceRefresh) {
        registrations++;
        lastForceRefresh = forceRefresh;
    }
}
