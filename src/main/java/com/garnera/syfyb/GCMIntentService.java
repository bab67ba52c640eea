/*
 * Receives push messages through the GCM base service, shows each one as a status-bar notification
 * and may play a sound. It also reports the device's registration ID to the app server. onStart
 * reads the sound setting into notifiSound before messages are handled. onRegistered stores the
 * new ID in the shared Constants.REG_ID, and setGCMAuthentication then sends it from a background
 * thread, trying up to three times.
 */
package com.garnera.syfyb;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.gcm.GCMBaseIntentService;
import com.garnera.constants.Constants;

import org.json.JSONObject;

/**
 * {@link IntentService} responsible for handling GCM messages.
 */

public class GCMIntentService extends GCMBaseIntentService {
	/**
	 * Holds the latest player, and each player releases itself when playback completes.
	 */
	MediaPlayer mplayer;
	/**
	 * Splashscreen uses the same name, so both classes read and write one preference file.
	 */
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	/**
	 * Starts true, and only a stored "Noti_on_off" equal to OFF, ignoring case, turns it off.
	 */
	boolean notifiSound = true;

	@Override
	public void onStart(Intent intent, int i) {
		super.onStart(intent, i);
		SharedPreferences preferences = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
		String notificationSetting = preferences.getString("Noti_on_off", null);
		// When the key was never written the field keeps its current value, which is true for a
		// new instance.
		if (notificationSetting != null) {
			if (notificationSetting
					.equalsIgnoreCase("OFF")) {
				notifiSound = false;
			} else {
				notifiSound = true;
			}

		}
		setGCMAuthentication();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onRegistered(Context context, String registrationId) {
		// Must be set before the report below, because setGCMAuthentication reads the static
		// REG_ID.
		Constants.REG_ID = registrationId;
		saveServiceInfo();
		setGCMAuthentication();
	}

	public GCMIntentService() {
		super(Constants.SENDER_ID);
	}

	public void saveServiceInfo() {
	}

	private void setGCMAuthentication() {
		// The network call runs off the main thread, and any exception is dropped silently.
		Thread thread = new Thread() {
			@Override
			public void run() {
				JSONObject packet = new JSONObject();
				try {
					//To register device in server
					packet.put("action", "devicepin_insert");
					packet.put("device", "AP");
					packet.put("pin", Constants.REG_ID);
					packet.put("ver", BaseActivity.version);
					// The do-while always makes one attempt and stops on the first non-null
					// response or after three attempts; for example, null, null, null stops with
					// counter at 3.
					Byte counter = 0;
					JSONObject response = null;
					do {
						// The packet's JSON text goes into the query string here, and
						// HttpJsonClient also posts it as the form body.
						String urlpath = Serverlink.URLS.SERVER_URL + "?json=" + packet + Serverlink.URLS.multi_lag_url;
						response = HttpJsonClient.getJsonPostResponseFor(false, urlpath, packet);
						counter++;
					} while (counter < 3 && response == null);
				} catch (Exception e) {

				} finally {

			}
		}
	};
	thread.start();
}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
	}

	/***
	 * Handling push message from GCM
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		// A push without a "message" extra shows nothing; url and data may be null.
		if (intent.hasExtra("message")) {
			generateNotification(context, intent.getStringExtra("message"), intent.getStringExtra("url"), intent.getStringExtra("data"));
		}

	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		// The count of deleted messages is formatted into the string resource, and the resulting
		// notice has no link.
		String message = getString(R.string.gcm_deleted, total);
		generateNotification(context, message, null, null);
	}

	@Override
	public void onError(Context context, String errorId) {
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}

	private void generateNotification(Context context, String message, String url, String data) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = null;
		notification = new Notification(R.drawable.syfyb_noti, message, System.currentTimeMillis());
		Intent notificationIntent = null;
		// A missing or empty url opens Splashscreen with the "call" marker extra; any other url is
		// opened with a view intent by whatever app handles it.
		if (url == null || url.equals("")) {
			notificationIntent = new Intent(context, Splashscreen.class);
			notificationIntent.putExtra("call", "from_push_noti");
		} else {
			Uri uri = Uri.parse(url);
			notificationIntent = new Intent(Intent.ACTION_VIEW, uri);
		}
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_ONE_SHOT lets the pending intent be used only once.
		notification.setLatestEventInfo(context, context.getString(R.string.app_name), message, PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT));
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Every notification uses ID 0, so a new push replaces the one still showing.
		notificationManager.notify(0, notification);

		if (notifiSound) {
			playSound();
		}
	}

	private void playSound() {

		// A new player is created for each sound, so overlapping pushes can play at once.
		mplayer = MediaPlayer.create(this.getApplicationContext(),
				R.raw.right_guess);
		mplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mplayer.start();
	}

}
