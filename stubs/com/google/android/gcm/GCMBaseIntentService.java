// Stand-in for the GCM client library (a push service, not served by any registry): an
// IntentService that passes a registration to onRegistered, a message to onMessage, deleted
// messages to onDeletedMessages and errors to onError.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    /**
     * Sender ids are ignored here, while the GCM library keeps them.
     */
    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (GCMRegistrar.ACTION_REGISTRATION.equals(intent.getAction())) {
            String error = intent.getStringExtra("error");
            if (error != null) {
                onError(context, error);
                return;
            }
            String id = intent.getStringExtra("registration_id");
            context.getSharedPreferences(GCMRegistrar.PREFS, Context.MODE_PRIVATE).edit().putString("regId", id).commit();
            onRegistered(context, id);
        } else if (GCMRegistrar.ACTION_RECEIVE.equals(intent.getAction())) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                onDeletedMessages(context, Integer.parseInt(intent.getStringExtra("total_deleted")));
            } else {
                onMessage(context, intent);
            }
        }
    }

    protected abstract void onRegistered(Context context, String registrationId);

    /**
     * This stub never calls it, because it does not handle unregistration; the library calls it
     * after unregistering.
     */
    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected void onDeletedMessages(Context context, int total) {
    }

    public abstract void onError(Context context, String errorId);

    /**
     * This stub never calls it, while the library calls it before retrying a failed registration.
     */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }
}
