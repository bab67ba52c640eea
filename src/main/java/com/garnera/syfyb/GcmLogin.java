/*
 * Finds the device's GCM registration ID. If there is none it starts registration; otherwise it
 * reports the stored ID to the app server. Use the BaseActivity constructor, because the
 * no-argument one leaves mBase null for the GCMRegistrar calls.
 */
package com.garnera.syfyb;

import android.os.Build;

import com.google.android.gcm.GCMRegistrar;
import com.garnera.constants.Constants;

import org.json.JSONObject;

public class GcmLogin {

	private BaseActivity mBase = null;

	public GcmLogin() {

	}

	public boolean isGCMPossible() {

		boolean ret = false;

		// SDK_INT above 7 means API level 8 or later.
		if (Build.VERSION.SDK_INT > 7) {
			ret = true;
		}
		return ret;
	}

	public GcmLogin(BaseActivity mbase) {
		mBase = mbase;
	}

	public void checkGCM() {
		try {
			Constants.REG_ID = GCMRegistrar.getRegistrationId(mBase);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null or empty means the device is not registered. The result of register arrives later
		// in GCMIntentService.onRegistered, which stores and reports the ID.
		if (Constants.REG_ID == null || Constants.REG_ID.length() == 0) {
			// it should check for gcm authenticity once again if its not present
			GCMRegistrar.checkDevice(mBase);
			GCMRegistrar.register(mBase, Constants.SENDER_ID);
		} else {
			setGCMAuthentication();
		}
	}

	private void setGCMAuthentication() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				JSONObject packet = new JSONObject();
				try {
					//To register device in server
					packet.put("action", "devicepin_insert");
					packet.put("device", "AP");
					packet.put("pin", Constants.REG_ID);
					// This request matches GCMIntentService's report except that the version goes
					// under the key "appver".
					packet.put("appver", BaseActivity.version);
					Byte counter = 0;
					JSONObject response = null;
					do {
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
}
