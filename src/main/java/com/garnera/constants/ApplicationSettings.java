/*
 * Plays one-shot sound effects for the screens and checks whether the device has a connected
 * network.
 */
package com.garnera.constants;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @className  :  ApplicationSettings
 * @description: Sound playback and device checks shared by the screens
 */
public class ApplicationSettings {

	public void playGameSound(Context context, int rawId) {
		MediaPlayer player = MediaPlayer.create(context, rawId);
		// Each call makes its own player, and releasing it when the sound ends frees it, since no
		// reference to it is kept.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}

	public static class Utility {
		public static boolean isInternetAvailable(Context context) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Returns false both when there is no active network and when the active one is not
			// connected.
			return info != null && info.isConnected();
		}
	}
}
