// Stand-in for the GCM client library (a push service, not served by any registry): registering
// makes a new registration id and hands it to the app's GCMIntentService, as the push service
// would; the id is stored once the service has taken it.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {
    static final String PREFS = "com.google.android.gcm";
    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("regId", "");
    }

    /**
     * This stub checks nothing, unlike the library, which throws when the device can't use GCM.
     */
    public static void checkDevice(Context context) {
    }

    public static void register(Context context, String... senderIds) {
        Intent intent = new Intent(ACTION_REGISTRATION)
                .setClassName(context, context.getPackageName() + ".GCMIntentService")
                .putExtra("registration_id", UUID.randomUUID().toString());
        context.startService(intent);
    }
}
