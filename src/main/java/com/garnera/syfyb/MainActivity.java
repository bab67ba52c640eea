/*
 * onCreate sizes the drawer and header from the 320-wide design and fills the list from the stats
 * file of the dictionary saved in preferences. It then wires the flag, the drawer entries, the
 * banner, the other-games view and the push check. Settings, leaderboard and exit go through the
 * shared interstitial, which calls adCompleteListener with a tag; the tag picks the next screen,
 * and this one is finished. The static helpers reach the dashboard through live.
 */
package com.garnera.syfyb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garnera.ads.InterStitialAds;
import com.garnera.ads.OtherGameAds;
import com.garnera.constants.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dashboard: one row per word length 3 to 9 with the figures of the stats file of the
 * active dictionary, the flag that switches it, the drawer, the tutorial, other games and
 * push registration.
 */
public class MainActivity extends BaseActivity {
	/**
	 * Preferences file that holds "dictionary"; "UK" is assumed when nothing has been saved.
	 */
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	/**
	 * Set in every onCreate, so the static methods act on the most recently created dashboard.
	 */
	private static MainActivity live;
	DrawerLayout mDrawerLayout;
	ViewPager viewPager;
	ListView listView;
	ImageView flag;
	SpeedWords speedWords = new SpeedWords();
	InterStitialAds interAd;
	/**
	 * X of the last ACTION_DOWN, kept between touch events for the edge-swipe check.
	 */
	float startX;

	@Override
	void init() {
		// The base onCreate calls this override, so the page view is logged before any view
		// exists, and the base init then fills the screen size.
		setGooglePageAnalytics(Constants.Page.DASHBOARD_SCREEN.name());
		super.init();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Runs init, which stores the screen size that the getHorizontalRatio calls below depend
		// on.
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.dashboard);
		live = this;
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		findViewById(R.id.left_drawer).getLayoutParams().width = getHorizontalRatio(250);
		// The header height also scales by width: 40 on a 1080 px wide screen gives 135 px.
		findViewById(R.id.linear_1).getLayoutParams().height = getHorizontalRatio(40);
		viewPager = (ViewPager) findViewById(R.id.myviewpager);
		listView = (ListView) findViewById(R.id.levelList);
		new CustomAdapter(Constants.DEVICE_SCREEN_WIDTH, Constants.DEVICE_SCREEN_HEIGHT);
		// Needs listView, so it must follow the findViewById above.
		showLevels();

		flag = (ImageView) findViewById(R.id.flgBtn);
		// The flag switches to the US drawable only when "US" is saved; otherwise it keeps its
		// layout background.
		if (getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getString("dictionary", "UK").equals("US"))
			flag.setBackgroundResource(R.drawable.flag_usa);
		// One listener serves both the flag and the area around it, so a tap on either switches
		// the dictionary and logs the same event.
		View.OnClickListener switchDictionary = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchDictionary();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.EN_Btn.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Dash_Board.name() + "_" + version);
			}
		};
		flag.setOnClickListener(switchDictionary);
		findViewById(R.id.linear_flag).setOnClickListener(switchDictionary);
		View.OnClickListener menu = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menu();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Btn.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Dash_Board.name() + "_" + version);
			}
		};
		findViewById(R.id.menuBtn).setOnClickListener(menu);
		findViewById(R.id.linearMenu).setOnClickListener(menu);

		findViewById(R.id.tView_signIn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_home.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Dash_Board.name() + "_" + version);
			}
		});
		findViewById(R.id.tView_settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The settings screen opens from adCompleteListener once the ad is closed or
				// skipped, not here.
				interAd.showInterstitialAd("goToSettings");
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_settings.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Dash_Board.name() + "_" + version);
			}
		});
		findViewById(R.id.Fav_viewLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.tView_fav).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				interAd.showInterstitialAd("goToLeaderboard");
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_leaderboard.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Dash_Board.name() + "_" + version);
			}
		});
		findViewById(R.id.tView_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDialog();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_share.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Dash_Board.name() + "_" + version);
			}
		});
		findViewById(R.id.tView_contactUs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@app.example" });
				startActivity(Intent.createChooser(emailIntent, "SYFYB Feedback Mail"));
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_contactUs.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Dash_Board.name() + "_" + version);
			}
		});
		findViewById(R.id.tView_tutorial).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				// Each tap sets a fresh adapter, which builds the six tutorial pages again.
				viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Tutorial.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Dash_Board.name() + "_" + version);
			}
		});
		mDrawerLayout.setDrawerListener(new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				// The layout is hidden when the drawer closes; menu and the edge swipe make it
				// visible again.
				mDrawerLayout.setVisibility(View.INVISIBLE);
			}
		});

		final LinearLayout addMob = (LinearLayout) findViewById(R.id.addMob);
		// The banner is built in code on the application context, and SMART_BANNER sizes it to the
		// screen width.
		AdView mAdView = new AdView(getApplicationContext());
		mAdView.setAdUnitId(Constants.bannerAd);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.loadAd(new AdRequest.Builder().build());
		addMob.addView(mAdView);

		((LinearLayout) findViewById(R.id.otherGames)).addView(new OtherGameAds(this).addView());
		GcmLogin gcmLogin = new GcmLogin(this);
		if (gcmLogin.isGCMPossible())
			gcmLogin.checkGCM();
		// Assigned last; clicks that use interAd can only arrive after onCreate returns.
		interAd = InterStitialAds.getInstance(this);
	}

	/**
	 * One row per length from STATUS.json (UK) or STATUS_TWL.json (US), written first where it is
	 * not there yet.
	 */
	void showLevels() {
		boolean us = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getString("dictionary", "UK").equals("US");
		String file = us ? "STATUS_TWL.json" : "STATUS.json";
		ArrayList<ListModel> list = new ArrayList<ListModel>();
		try {
			// put_stats or put_stats_twl is called only when the file is absent, so a file written
			// earlier is reused as it is.
			if (!getFileStreamPath(file).exists()) {
				if (us)
					speedWords.put_stats_twl(getApplicationContext());
				else
					speedWords.put_stats(getApplicationContext());
			}
			FileInputStream in = openFileInput(file);
			byte[] bytes = new byte[in.available()];
			in.read(bytes);
			in.close();
			// Expects {"status":[...]} with one object per row holding WordLength, TotalWords,
			// Completed, TimeTaken and Counter.
			JSONArray status = new JSONObject(new String(bytes)).getJSONArray("status");
			for (int i = 0; i < status.length(); i++) {
				JSONObject level = status.getJSONObject(i);
				int total = level.getInt("TotalWords"), completed = level.getInt("Completed");
				ListModel model = new ListModel();
				model.setTextLength(String.valueOf(level.getInt("WordLength")));
				// Gives an integer percent, rounded down. For example, 37 of 120 gives 3700/120 =
				// 30; a length with no words shows 0 instead of dividing by zero.
				model.setTextPercentage(String.valueOf(total == 0 ? 0 : completed * 100 / total));
				model.setTextWords(String.valueOf(completed));
				model.setTextWords1("of");
				model.setTextWords2(String.valueOf(total));
				model.setTextTime(String.valueOf(level.getLong("TimeTaken")));
				model.setTextPointer(String.valueOf(level.getInt("Counter")));
				list.add(model);
			}
		} catch (JSONException | IOException e) {
			// A missing or malformed file keeps whatever rows were read so far, possibly none, and
			// the adapter below is still set.
			e.printStackTrace();
		}
		listView.setAdapter(new CustomAdapter(this, list, getResources(), listView, this));
	}

	void switchDictionary() {
		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
		// Any saved value other than "US" counts as UK, so the switch turns it into "US".
		String dictionary = prefs.getString("dictionary", "UK").equals("US") ? "UK" : "US";
		// commit writes synchronously, so showLevels below already reads the new choice.
		prefs.edit().putString("dictionary", dictionary).commit();
		flag.setBackgroundResource(dictionary.equals("US") ? R.drawable.flag_usa : R.drawable.flag_uk);
		// The SpeedWords data is cleared before the stats for the new dictionary are requested.
		speedWords.clearData();
		try {
			if (dictionary.equals("US"))
				speedWords.put_stats_twl(getApplicationContext());
			else
				speedWords.put_stats(getApplicationContext());
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		showLevels();
	}

	/** Shows the text in a dialog over the live dashboard. */
	public static void descriptionDialog(int stringId) {
		// Uses live as the dialog's context, so a dashboard must have been created in this
		// process.
		new AlertDialog.Builder(live).setMessage(stringId).setPositiveButton(R.string.ok, null).show();
	}

	/** Closes the drawer where it is open. */
	public static void closeTooltip() {
		if (live.mDrawerLayout.isDrawerOpen(Gravity.LEFT))
			live.mDrawerLayout.closeDrawer(Gravity.LEFT);
	}

	public void menu() {
		// Toggles the drawer. Opening also makes the layout visible, because onDrawerClosed hid
		// it.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		} else {
			mDrawerLayout.openDrawer(Gravity.LEFT);
			mDrawerLayout.setVisibility(View.VISIBLE);
		}
	}

	/** Opens the drawer on a swipe of at least 50 px that starts within 30 px of the left edge. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startX = ev.getX();
		} else if ((ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP)
				&& ev.getX() - startX >= 50 && startX < 30) {
			// For example, a touch that goes down at x 10 and moves to x 70 opens the drawer; one
			// starting at x 40 never does.
			mDrawerLayout.openDrawer(Gravity.LEFT);
			mDrawerLayout.setVisibility(View.VISIBLE);
		}
		// Passes every event on, so the swipe check never takes taps away from the list or the
		// buttons.
		return super.dispatchTouchEvent(ev);
	}

	public void openDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Show Your Love!");
		alertDialog.setMessage("Share SYFYB with your friends on:");
		// Both buttons open a web share page through ACTION_VIEW; the second puts
		// Serverlink.URLS.SHARE_URL into the shared text.
		alertDialog.setPositiveButton("Facebook", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=www.app.example")));
			}
		});
		alertDialog.setNegativeButton("Twitter", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=I'm playing Syfyb on my Android! Check it out at &url=" + Serverlink.URLS.SHARE_URL)));
			}
		});
		alertDialog.show();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first; otherwise it heads for the exit screen through the
		// interstitial.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		else
			interAd.showInterstitialAd("goToExitScreen");
	}

	@Override
	public void adCompleteListener(String action) {
		// The tags come from this class's own showInterstitialAd calls. An unknown tag does
		// nothing and leaves the dashboard open.
		switch (action) {
		case "goToSettings":
			startActivity(new Intent(this, Settings.class));
			overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
			// The dashboard is finished, so the new screen replaces it.
			finish();
			break;
		case "goToLeaderboard":
			startActivity(new Intent(this, Leaderboard.class));
			overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
			finish();
			break;
		case "goToExitScreen":
			startActivity(new Intent(this, ExitActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	/** The six tutorial pages in order. */
	private class MyPagerAdapter extends FragmentPagerAdapter {
		MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Must match the cases below: positions 0 to 5, with 5 falling to the default case.
			return 6;
		}

		@Override
		public Fragment getItem(int pos) {
			switch (pos) {
			case 0: return TutorialPage1.newInstance();
			case 1: return TutorialPage2.newInstance();
			case 2: return TutorialPage3.newInstance();
			case 3: return TutorialPage4.newInstance();
			case 4: return TutorialPage5.newInstance();
			default: return TutorialPage6.newInstance();
			}
		}
	}
}
