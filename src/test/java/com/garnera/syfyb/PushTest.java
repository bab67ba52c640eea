/*
 * Feeds push intents straight into GCMIntentService and checks what it leaves behind. That is
 * either the pin held by the test server and the registrar, or a notification whose ticker text
 * and content intent are read from the notification manager. Notifications appear asynchronously,
 * so each test polls their count before reading them.
 */
package com.garnera.syfyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class PushTest extends AppTest {
    /**
     * Action of the intents the tests deliver as incoming messages.
     */
    static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /**
     * Builds, creates and starts the service once with the given intent, flags 0 and start id 1,
     * and returns the instance so tests can read its fields.
     */
    static GCMIntentService deliver(Intent intent) {
        ServiceController<GCMIntentService> service = Robolectric.buildService(GCMIntentService.class, intent).create();
        service.startCommand(0, 1);
        return service.get();
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void freshInstallRegistersAndTheServerKeepsItsPin() throws Exception {
        MainActivity main = dashboard();
        // A fresh install makes the dashboard start the registration service. Its intent already
        // carries the pin, and delivering it back to the service sends that pin on.
        Intent registration = shadowOf(main.getApplication()).getNextStartedService();
        String pin = registration.getStringExtra("registration_id");
        deliver(registration);
        waitFor(() -> server.pins.contains(pin));
        assertTrue(server.pins.contains(pin));
        assertEquals(pin, GCMRegistrar.getRegistrationId(main));
    }

    @Test
    public void messageShowsANotificationThatOpensTheApp() throws Exception {
        GCMIntentService service = deliver(new Intent(RECEIVE).putExtra("message", "New words today"));
        waitFor(() -> shadowOf(notifications()).size() == 1);
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("New words today", shown.tickerText);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Splashscreen.class.getName(), opens.getComponent().getClassName());
        // With no notification setting stored the sound flag is on; the next test turns it off
        // through Noti_on_off.
        assertTrue(service.notifiSound);
    }

    @Test
    public void messageWithAUrlOpensItAndIsSilentWhenNotificationsAreOff() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit().putString("Noti_on_off", "OFF").commit();
        // A url extra makes the notification open that address instead of the splash screen.
        GCMIntentService service = deliver(new Intent(RECEIVE).putExtra("message", "Update").putExtra("url", "http://www.app.example/news"));
        waitFor(() -> shadowOf(notifications()).size() == 1);
        Intent opens = shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("http://www.app.example/news", opens.getDataString());
        assertFalse(service.notifiSound);
    }

    @Test
    public void deletedMessagesAreAnnounced() throws Exception {
        // The deleted count arrives as the string "3", and the ticker must equal the resource text
        // formatted with the number 3.
        deliver(new Intent(RECEIVE).putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
        waitFor(() -> shadowOf(notifications()).size() == 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gcm_deleted, 3),
                shadowOf(notifications()).getAllNotifications().get(0).tickerText);
    }
}
