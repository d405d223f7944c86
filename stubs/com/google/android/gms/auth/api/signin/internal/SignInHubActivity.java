// Stand-in for Play services' sign-in hub screen.
package com.google.android.gms.auth.api.signin.internal;

import androidx.fragment.app.FragmentActivity;

/**
 * Empty here, while Play services' activity runs the sign-in flow.
 */
public class SignInHubActivity extends FragmentActivity {
}
