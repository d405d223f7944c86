// Stand-in for a Play Billing response listener (minified): the result with its list.
package com.android.billingclient.api;

import java.util.List;

public interface g_2 {
    void b(e_2 result, List list);
}
