/*
 * Each screen's onCreate runs init before it lays out views, so the version and pixel size are
 * already in Constants when a subclass needs them. The ratio methods scale a size from the 320 by
 * 480 design to the device.
 */
package com.garnera.syfyb;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.garnera.constants.Constants;

/**
 * Base of every screen: reads the app version and screen size, scales sizes from the 320x480
 * design, records analytics events in the log and receives the tag an interstitial hands back.
 */
public class BaseActivity extends AppCompatActivity {

	public static String version = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	void init() {
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// If the package lookup fails, this keeps the previous value, which starts as "".
		Constants.APP_VERSION_NAME = version;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Constants.DEVICE_SCREEN_WIDTH = dm.widthPixels;
		Constants.DEVICE_SCREEN_HEIGHT = dm.heightPixels;
	}

	public int getHorizontalRatio(int pt) {
		// For example, 250 on a 1080 px wide screen gives 250/320*1080 = 843. A result that
		// truncates to 0 becomes 1, so no view gets a zero size.
		int ptm = (int) (pt / 320.0 * Constants.DEVICE_SCREEN_WIDTH);
		return ptm == 0 ? 1 : ptm;
	}

	public int getVerticalRatio(int pt) {
		int ptm = (int) (pt / 480.0 * Constants.DEVICE_SCREEN_HEIGHT);
		return ptm == 0 ? 1 : ptm;
	}

	public float getTextRatio(int pt) {
		float ptm = (float) (pt / 320.0 * Constants.DEVICE_SCREEN_WIDTH);
		return ptm == 0 ? 1 : ptm;
	}

	public void setGooglePageAnalytics(String page) {
		Log.i("Analytics", "page " + page);
	}

	public void setGoogleActionAnalytics(String action, String category) {
		Log.i("Analytics", "event " + category + " " + action);
	}

	/**
	 * Does nothing here; screens that request interstitials override it to act on the tag.
	 */
	public void adCompleteListener(String tag) {
	}
}
