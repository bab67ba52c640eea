// Stand-in for Google Play services (a sign-in service, not served by any registry): the result
// of a failed connection. The stand-in's sign-in never fails, so no result has a resolution.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    public boolean hasResolution() {
        return false;
    }

    public PendingIntent getResolution() {
        return null;
    }
}
