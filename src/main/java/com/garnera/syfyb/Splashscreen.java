/*
 * First screen. It records the screen size, fills in default preferences, loads stats for the
 * chosen dictionary, and opens MainActivity after two seconds. onCreate measures and builds the
 * layout; onStart, which runs after it, sizes the views, counts launches and loads the trie. A
 * back press cancels the pending launch and goes to the home screen.
 */
package com.garnera.syfyb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.garnera.constants.Constants;
import com.garnera.dictionary.Dictionary;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;

import org.json.JSONException;

public class Splashscreen extends BaseActivity {
	/**
	 * Created on the main thread; it holds the delayed MainActivity launch so onBackPressed can
	 * cancel it.
	 */
	Handler hand = new Handler();
	LinearLayout splashLayout;
	ImageView splashImage;
	/**
	 * Static, so the size measured in onCreate is readable from this class without an instance.
	 */
	public static int DEVICE_SCREEN_HEIGHT;
	public static int DEVICE_SCREEN_WIDTH;
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	@Override
	protected void onStart() {
		super.onStart();
		splashLayout = (LinearLayout) findViewById(R.id.splashLayout);
		splashImage =(ImageView) findViewById(R.id.imageView);
		splashImage.getLayoutParams().width=getHorizontalRatio(200);
		splashImage.getLayoutParams().height=getHorizontalRatio(170);
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)splashLayout.getLayoutParams();
	    params.setMargins(0, 120,0, 0);
	    splashLayout.setLayoutParams(params);
	    
	    SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
	    // numRun goes up on every onStart, so returning to this screen also counts; the first
	    // start stores 1.
	    int c = prefs.getInt("numRun", 0);
	    c++;
	    prefs.edit().putInt("numRun", c).commit();
	    
	    Dictionary.loadtrie((byte)2,this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screen is measured, and the window feature requested, before setContentView, since
		// Android rejects feature requests once content is set.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		DEVICE_SCREEN_WIDTH = dm.widthPixels;
		DEVICE_SCREEN_HEIGHT= dm.heightPixels;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		getSupportActionBar().hide();
		setContentView(R.layout.splash);
		SpeedWords speedWords = new SpeedWords();
		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
		// Each read-then-write pair stores the default only when the key is missing, such as "UK"
		// for dictionary; an existing value is written back unchanged.
		String dict = prefs.getString("dictionary", "UK");
		prefs.edit().putString("dictionary", dict).commit();
		Boolean twl_loaded = prefs.getBoolean("twl_loaded", false);
		prefs.edit().putBoolean("twl_loaded", twl_loaded).commit();
		 Boolean gameover_screen_menu_button_meaning_cancelled = prefs.getBoolean("menu_button_meaning_cancelled", false);
		 prefs.edit().putBoolean("menu_button_meaning_cancelled", gameover_screen_menu_button_meaning_cancelled).commit();
		 Boolean gameover_screen_replay_button_meaning_cancelled = prefs.getBoolean("replay_button_meaning_cancelled", false);
		 prefs.edit().putBoolean("replay_button_meaning_cancelled", gameover_screen_replay_button_meaning_cancelled).commit();
		// Only "UK" or "US" loads stats, and any other value loads none; load errors are printed
		// and startup continues.
		if(prefs.getString("dictionary", "UK").equals("UK")){
			try {
				speedWords.put_stats(getApplicationContext());
			} catch (JSONException | IOException e) {
				e.printStackTrace();
			}
		}else if(prefs.getString("dictionary", "UK").equals("US")){
			try {
				speedWords.put_stats_twl(getApplicationContext());
			} catch (JSONException | IOException e) {
				e.printStackTrace();
			}
		}
		hand.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent i = new Intent(Splashscreen.this, MainActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
				// Finishing here keeps Back in MainActivity from returning to the splash.
				finish();
			}
		}, 2000L);

	}
	
	  public void onBackPressed() {
		  Intent intent = new Intent(Intent.ACTION_MAIN);
	        intent.addCategory(Intent.CATEGORY_HOME);
	        startActivity(intent);
	        // Removes the pending launch, so MainActivity does not open after the user has left.
	        hand.removeCallbacksAndMessages(null);
	        finish();
	   }
	  
	  @Override
		void init() {
			setGooglePageAnalytics(Constants.Page.SPLASH_SCREEN.name());
			super.init();
		}
}
