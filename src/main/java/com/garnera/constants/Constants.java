package com.garnera.constants;

import com.garnera.syfyb.R;

/**
 * @className  :  Constants
 * @fileName   : Constants.java
 * @description: This file will contains all the Constant details that are viewed in all over the application
 */
public class Constants {

	public static final String bannerAd ="YOUR_BANNER_AD_UNIT_ID";
	public static final String Google_InterstitialAdId="YOUR_INTERSTITIAL_AD_UNIT_ID";
	/* Application Info */
	public static int DEVICE_SCREEN_WIDTH = 240;
	/**
	 * Non-final, so any code can reassign these defaults; CustomAdapter keeps its own separate
	 * screen-size fields.
	 */
	public static int DEVICE_SCREEN_HEIGHT = 320;
	public static final int DATABASE_VERSION = 2;
	public static String APP_VERSION_CODE = "0";
	public static String APP_VERSION_NAME = "0";
	public static String REG_ID = null;
	public static boolean isAdPurchased = false;

	/* GCM Key */
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/* Applicaition info */
	public static final String APP_ON_DEVICE = "GOOGLE";

	public static enum Page {
		SPLASH_SCREEN, EXIT_SCREEN, DASHBOARD_SCREEN, SETTING_SEREEN, BOARD_SCREEN, DICTIONARY_SCREEN, GAMEOVER_SCREEN, LEADERBOARD_SCREEN
	}

	public static enum Storage {
		APP_GCM
	}

	/* Sounds Constants */
	public static final int click_sound = R.raw.click;
	/**
	 * Raw resource ids; each referenced file must exist under res/raw or R will not compile.
	 */
	public static final int right_sound = R.raw.right_guess;
	public static final int wrong_sound = R.raw.wrong_guess;
	public static final int hint_sound = R.raw.hint;

}
