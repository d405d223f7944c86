// Stand-in for AppLovin's GoogleAdManagerMediationAdapter: only its log method, which keeps the
// messages and writes them to the log.
package com.applovin.mediation.adapters;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAdManagerMediationAdapter {
    public final List<String> messages = new ArrayList<>();

    public void log(String message) {
        messages.add(message);
        Log.d("GoogleAdManagerMediationAdapter", message);
    }
}
