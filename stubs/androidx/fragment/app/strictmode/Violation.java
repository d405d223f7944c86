// Stand-in for androidx.fragment's strict-mode Violation (fragment 1.4+; the build uses 1.3.6): a
// policy violation found in a fragment.
package androidx.fragment.app.strictmode;

import androidx.fragment.app.Fragment;

public abstract class Violation extends RuntimeException {
    private final Fragment fragment;

    protected Violation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }

    public final Fragment getFragment() {
        return fragment;
    }
}
