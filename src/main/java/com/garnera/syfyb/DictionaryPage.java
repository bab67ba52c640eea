/*
 * Shows dictionary definitions for a word passed in by the launching intent, looks up other words
 * through a background HTTP request, and hosts a left-edge navigation drawer. onCreate sizes the
 * views with the inherited ratio helpers, renders the intent's meanings into meaningLine and wires
 * the listeners. MeaningTask later replaces those rows with the definitions parsed from the
 * server's JSON. SpeedWords stats are written on pause, stop, destroy and several menu actions,
 * and the US or UK routine is picked from the "dictionary" preference. Leaving through home or
 * back shows an interstitial whose action string is routed back into adCompleteListener.
 */
package com.garnera.syfyb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garnera.ads.InterStitialAds;
import com.garnera.constants.Constants;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * init and adCompleteListener are overrides of BaseActivity hooks, and version, the ratio helpers
 * and the analytics calls used throughout are inherited from it.
 */
public class DictionaryPage extends BaseActivity {

	View ContactUs_viewImage, Tutorial_viewImage, viewImage;
	View  Fav_viewImage, Share_viewImage,Signin_viewImage,
			 Settings_viewImage,Gamerules_viewImage,Betaversion_viewImage;
	TextView word_tv, tView_contactUs, tView_fav, tView_home, tView_settings,
			tView_gmRule, tView_share, tView_tutorial,versionText;
	LinearLayout adLinearLayout, search_button, Contactus_viewLayout,
			Fav_viewLayout, Settings_viewLayout, Share_viewLayout,
			Tutorial_viewLayout, Gamerules_viewLayout, Signin_viewLayout, viewLayout,splashLayout_menu;
	LinearLayout meaningLine;
	EditText editTextWord;
	private DrawerLayout mDrawerLayout;
	LinearLayout linearMenu;
	LinearLayout linear_flag;
	TextView syfyb;
	RelativeLayout left_drawer,linear_1;
	private InterStitialAds interAd;
	View view1;
	/**
	 * Name of the private preferences file read for the "dictionary" key: "US" selects the TWL
	 * stats routine and the USA flag, and a missing key reads as "UK".
	 */
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	ImageView menu, flag;
	ScrollView scrollViewDrawer;
	RelativeLayout relativeLayout;
	/**
	 * One SpeedWords per activity instance; it saves stats, clears data, closes the database and
	 * clears level data depending on the exit path.
	 */
	SpeedWords speedWords = new SpeedWords();
	AdRequest adRequest;
	/**
	 * startX and startY come from the last ACTION_DOWN in dispatchTouchEvent, and endX and endY
	 * from the latest MOVE or UP.
	 */
	float startX, startY, endX, endY;
	/**
	 * Only ever reset to false, when the drawer closes.
	 */
	boolean isOddClicked = false;
	ViewPager viewPager;
	SharedPreferences prefs = null;
	/**
	 * Static, so the value is shared by every instance; onCreate sets it from the intent and
	 * gotoNextscreen passes it to clearLevelData.
	 */
	static int wordLength = 0;

	@Override
	void init() {
		// The page name is recorded before the base init runs.
		setGooglePageAnalytics(Constants.Page.DICTIONARY_SCREEN.name());

		super.init();
	}


	@Override
	protected void onStart() {
		super.onStart();
		// A new request and a new banner are built on every onStart, not once per activity.
		adRequest = new AdRequest.Builder().build();
		final AdView mAdView = new AdView(getApplicationContext());
		mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		mAdView.setAdSize(AdSize.SMART_BANNER);
		// Destroys and clears the banner left by an earlier onStart, so repeated starts hold only
		// one ad view.
		if (adLinearLayout.getChildCount() > 0)
			((AdView) adLinearLayout.getChildAt(0)).destroy();
		adLinearLayout.removeAllViews();
		mAdView.loadAd(adRequest);
		adLinearLayout.addView(mAdView);
		// The ad container is made visible only after a banner has actually loaded; any exception
		// while showing it is ignored.
		AdListener googleAdListener = new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				try {
					adLinearLayout.setVisibility(View.VISIBLE);
					mAdView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
				}
			}
		};
		mAdView.setAdListener(googleAdListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so these calls come ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		// A non-null bundle means the system is recreating this screen. Level data for the intent's
		// word length is cleared and the main screen is started, and the rest of this method still
		// builds the page.
		if (savedInstanceState != null) {
			speedWords.clearLevelData(getIntent().getIntExtra("wordLength", 2), getApplicationContext(),
					"call from Dictionary savedInstance not null");
			Intent gotomain = new Intent(this, MainActivity.class);
			startActivity(gotomain);
			overridePendingTransition(R.anim.slideouttoright,
					R.anim.slideinfromleft);
		}

		getSupportActionBar().hide();
		setContentView(R.layout.dictionary_activity);
		prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
		linear_1=(RelativeLayout)findViewById(R.id.linear_1);
		linearMenu = (LinearLayout) findViewById(R.id.linearMenu);
		linear_flag = (LinearLayout) findViewById(R.id.linear_flag);
		menu = (ImageView) findViewById(R.id.menuBtn);
		flag = (ImageView) findViewById(R.id.flgBtn);

		// The layout supplies the default flag image, and only the value "US" swaps it; any other
		// stored value keeps the default.
		if (prefs.getString("dictionary", "UK").equals("US"))
			flag.setBackgroundResource(R.drawable.flag_usa);

		syfyb=(TextView)findViewById(R.id.tabBtn);
		view1=findViewById(R.id.view1);
		RelativeLayout searchBox = (RelativeLayout) findViewById(R.id.searchBox);
		search_button = (LinearLayout) findViewById(R.id.search_button);
		adLinearLayout = (LinearLayout) findViewById(R.id.adLinearLayout);



		// Each dimension below is a design number passed through getHorizontalRatio rather than a
		// raw pixel count, so resizing an element means changing that argument.
		linear_1.getLayoutParams().height=getHorizontalRatio(40);
		// This local LayoutParams shadows the linearMenu field for the rest of onCreate; the field
		// still holds the view found above.
		LinearLayout.LayoutParams linearMenu=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearMenu.setMargins(getHorizontalRatio(7), 0, 0,0);
		// New params are attached before width and height are set, so the sizes land on the new
		// object and not on the layout's original params.
		menu.setLayoutParams(linearMenu);
		menu.getLayoutParams().width =getHorizontalRatio(40);
		menu.getLayoutParams().height=getHorizontalRatio(18);
		syfyb.getLayoutParams().width=getHorizontalRatio(68);
		syfyb.getLayoutParams().height=getHorizontalRatio(25);
		// Also shadows a field, linear_flag, in the same way as linearMenu above.
		LinearLayout.LayoutParams linear_flag=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linear_flag.setMargins(0,0,getHorizontalRatio(7),0);
		flag.setLayoutParams(linear_flag);
		flag.getLayoutParams().width =getHorizontalRatio(40);
		flag.getLayoutParams().height=getHorizontalRatio(15);
		view1.getLayoutParams().height=getHorizontalRatio(1);


		RelativeLayout searchLine = (RelativeLayout) findViewById(R.id.searchLine);
		meaningLine=(LinearLayout)findViewById(R.id.meaning);
		editTextWord = (EditText) findViewById(R.id.wordForDict);
		final Button buttonSrch = (Button) findViewById(R.id.buttonSrch);

		searchLine.getLayoutParams().height=getHorizontalRatio(40);
		RelativeLayout.LayoutParams search = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		search.setMargins(getHorizontalRatio(7), getHorizontalRatio(7), 0, getHorizontalRatio(0));

		searchBox.setLayoutParams(search);

		RelativeLayout.LayoutParams button = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A left margin of 233 places the button past the search box, which starts at margin 7 and
		// is 219 wide (7 + 219 = 226).
		button.setMargins(getHorizontalRatio(233), getHorizontalRatio(0), getHorizontalRatio(7), getHorizontalRatio(1));

		search_button.setLayoutParams(button);
		search_button.getLayoutParams().width=getHorizontalRatio(100);
		search_button.getLayoutParams().height=getHorizontalRatio(70);

		searchBox.getLayoutParams().height=getHorizontalRatio(25);
		searchBox.getLayoutParams().width=getHorizontalRatio(219);
		editTextWord.getLayoutParams().height=getHorizontalRatio(25);
		editTextWord.getLayoutParams().width=getHorizontalRatio(219);
		buttonSrch.getLayoutParams().height=getHorizontalRatio(25);
		buttonSrch.getLayoutParams().width=getHorizontalRatio(80);


		RelativeLayout wordLine = (RelativeLayout) findViewById(R.id.wordLine);
		word_tv=(TextView)findViewById(R.id.word_tv);
		word_tv.setPadding(getHorizontalRatio(7), 0, 0, 0);


		RelativeLayout starShareLine = (RelativeLayout) findViewById(R.id.starShareLine);
		Button star = (Button) findViewById(R.id.star);
		final Button share = (Button) findViewById(R.id.share);

		RelativeLayout.LayoutParams starline = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		starline.setMargins(getHorizontalRatio(278), 0, getHorizontalRatio(7), getHorizontalRatio(100));

		starShareLine.setLayoutParams(starline);
		starShareLine.getLayoutParams().width=getHorizontalRatio(50);
		star.getLayoutParams().width=getHorizontalRatio(35);
		star.getLayoutParams().height=getHorizontalRatio(35);
		share.getLayoutParams().width=getHorizontalRatio(35);
		share.getLayoutParams().height=getHorizontalRatio(35);

		meaningLine.getLayoutParams().width=getHorizontalRatio(260);
		wordLine.getLayoutParams().height=getHorizontalRatio(40);
		word_tv.getLayoutParams().height=getHorizontalRatio(40);

		Typeface VarelaRound= Typeface.createFromAsset(getAssets(), "fonts/VarelaRound-Regular.ttf");
		buttonSrch.setTypeface(VarelaRound);
		editTextWord.setTypeface(VarelaRound);
		word_tv.setTypeface(VarelaRound);

		Intent intent=getIntent();
		// Defaults to 2 when the launcher passed no word length.
		wordLength = intent.getIntExtra("wordLength", 2);
		String displayword= intent.getStringExtra("word");
		// The text is set before the TextWatcher is attached further down, so the initial word
		// stays grey and only the user's edits turn it blue.
		editTextWord.setText(displayword);
		editTextWord.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(14));
		editTextWord.setTextColor(Color.rgb(153, 153, 153));
		// The launcher passes the meaning count as "size" (default 1) and each meaning as "mean0",
		// "mean1" and so on up to size - 1.
		int si=intent.getIntExtra("size", 1);
		String mean[]=new String[si];
		for(int i=0;i<si;i++){
			mean[i]=intent.getStringExtra("mean"+i);
		}

		// The error sentence is the fallback: with size 0 the array is empty, mean[0] throws, the
		// exception is swallowed and the error branch below runs.
		String meaningText="Unable to retrieve data. Please try later.";
        try {
            meaningText = mean[0];
        }catch(Exception e){
        }
		// Detection is by substring, so any first meaning containing this sentence shows the red
		// error header and an empty list, even if other meanings exist.
		if((meaningText).contains("Unable to retrieve data. Please try later."))
		{
			word_tv.setText("Unable to retrieve data. Please try later.");
			word_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(14));
			word_tv.setTextColor(Color.parseColor("#e92066"));
			meaningLine.removeAllViews();
		}
			else {

				// At this point the edit text still holds the intent's "word" extra, so the header
				// names the word the meanings belong to.
				word_tv.setText("Definitions of the word \"" + editTextWord.getText() + "\"");
				word_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(14));
				word_tv.setTextColor(Color.parseColor("#4eaf50"));


				// One TextView row per meaning, each prefixed with "- ", in the order of the
				// extras.
				for (int i = 0; i < si; i++){

					TextView tvMeaning=new TextView(DictionaryPage.this);
					meaningText=mean[i];
					tvMeaning.setText("- "+meaningText);
					tvMeaning.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(12));
					tvMeaning.setTypeface(VarelaRound);
					tvMeaning.setTextColor(Color.parseColor("#767676"));
					meaningLine.addView(tvMeaning);
				}

			}

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				openShareDialog();
			}
		});
		// Only afterTextChanged does work; any edit switches the text from the initial grey to
		// blue.
		editTextWord.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				editTextWord.setTextColor(Color.parseColor("#2196f3"));
			}
		});
		// The text is sent exactly as typed, with no trimming, and each click starts a new
		// MeaningTask.
		buttonSrch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String newWord= editTextWord.getText().toString();
				new MeaningTask().execute(newWord);
			}
		});

		// Tapping the flag never changes the dictionary here; it only shows a toast and logs an
		// event under the Game_Over category.
		flag.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"You can change from Home Screen only.",Toast.LENGTH_LONG).show();
			 	setGoogleActionAnalytics(
						GoogleAnalyticsConst.EventAction.EN_Btn.name()
								+ "_" + version,

						GoogleAnalyticsConst.EventCategory.Game_Over.name()+ "_" + version);
			}
		});
		menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stats are saved before the drawer toggles: "US" calls put_stats_twl, "UK" (also
				// the default) calls put_stats, and any other value saves nothing. Failures are
				// printed and ignored so the toggle still happens.
				try {
					if (prefs.getString("dictionary", "UK").equals("US"))
						speedWords.put_stats_twl(getApplicationContext());
					else if (prefs.getString("dictionary", "UK").equals("UK"))
						speedWords.put_stats(getApplicationContext());
				} catch (JSONException | IOException e) {
					e.printStackTrace();
				}

				menu();

				setGoogleActionAnalytics(
						GoogleAnalyticsConst.EventAction.Menu_Btn.name()
								+ "_"+ version, GoogleAnalyticsConst.EventCategory.Dictionary.name()+ "_" + version);

			}
		});
		// ################# menu ###########
		scrollViewDrawer=(ScrollView)findViewById(R.id.scrollViewDrawer);
		// The drawer's scroll area and item padding below follow the same ratio sizing as the main
		// page.
		scrollViewDrawer.getLayoutParams().height=getHorizontalRatio(220);
		tView_home = (TextView) findViewById(R.id.tView_signIn);
		tView_gmRule = (TextView) findViewById(R.id.tView_gmRule);
		tView_settings = (TextView) findViewById(R.id.tView_settings);
		tView_fav = (TextView) findViewById(R.id.tView_fav);
		tView_share = (TextView) findViewById(R.id.tView_share);
		tView_contactUs = (TextView) findViewById(R.id.tView_contactUs);
		tView_tutorial = (TextView) findViewById(R.id.tView_tutorial);
		versionText=(TextView)findViewById(R.id.versonText);

		left_drawer=(RelativeLayout)findViewById(R.id.left_drawer);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		left_drawer.getLayoutParams().width=getHorizontalRatio(250);

		viewLayout = (LinearLayout) findViewById(R.id.viewLayout);
		Gamerules_viewLayout = (LinearLayout) findViewById(R.id.Gamerules_viewLayout);
		Fav_viewLayout = (LinearLayout) findViewById(R.id.Fav_viewLayout);
		Contactus_viewLayout = (LinearLayout) findViewById(R.id.Contactus_viewLayout);
		Tutorial_viewLayout = (LinearLayout) findViewById(R.id.Tutorial_viewLayout);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		Signin_viewLayout=(LinearLayout)findViewById(R.id.Signin_viewLayout);
		Settings_viewLayout=(LinearLayout)findViewById(R.id.Settings_viewLayout);
		Share_viewLayout=(LinearLayout)findViewById(R.id.Share_viewLayout);
		splashLayout_menu=(LinearLayout)findViewById(R.id.splashLayout_menu);
		splashLayout_menu.getLayoutParams().width=getHorizontalRatio(235);
		splashLayout_menu.getLayoutParams().height=getVerticalRatio(165);
		splashLayout_menu.setPadding(getHorizontalRatio(25),getVerticalRatio(10),getHorizontalRatio(10),getVerticalRatio(8));

		viewImage = findViewById(R.id.viewImage);
		Signin_viewImage = findViewById(R.id.Signin_viewImage);
		Gamerules_viewImage = findViewById(R.id.Gamerules_viewImage);
		Settings_viewImage = findViewById(R.id.Settings_viewImage);
		Fav_viewImage= findViewById(R.id.Fav_viewImage);
		Share_viewImage = findViewById(R.id.Share_viewImage);
		ContactUs_viewImage= findViewById(R.id.ContactUs_viewImage);
		Tutorial_viewImage = findViewById(R.id.Tutorial_viewImage);
		Betaversion_viewImage=findViewById(R.id.Betaversion_viewImage);

		viewImage.getLayoutParams().height=getVerticalRatio(1);
		this.view1.getLayoutParams().height=getVerticalRatio(1);
		Signin_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Gamerules_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Settings_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Share_viewImage.getLayoutParams().height=getVerticalRatio(1);
		ContactUs_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Tutorial_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Betaversion_viewImage.getLayoutParams().height=getVerticalRatio(1);

		viewLayout.setPadding(0,getVerticalRatio(4),0,0);
		Signin_viewLayout.setPadding(0,getVerticalRatio(6),0,0);
		Gamerules_viewLayout.setPadding(0,getVerticalRatio(6),0,0);
		Settings_viewLayout.setPadding(0,getVerticalRatio(6),0,0);
		Fav_viewLayout.setPadding(0,getVerticalRatio(6),0,0);
		Share_viewLayout.setPadding(0,getVerticalRatio(6),0,0);
		Contactus_viewLayout.setPadding(0,getVerticalRatio(6),0,0);
		Tutorial_viewLayout.setPadding(0,getVerticalRatio(6),0,0);


		tView_home.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_home.setPadding(getHorizontalRatio(15),getVerticalRatio(12),0,0);
		tView_gmRule.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_gmRule.setPadding(getHorizontalRatio(15),getVerticalRatio(12),0,0);
		tView_settings.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_settings.setPadding(getHorizontalRatio(15),getVerticalRatio(12),0,0);
		tView_share.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_share.setPadding(getHorizontalRatio(15),getVerticalRatio(12),0,0);
		tView_contactUs.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_contactUs.setPadding(getHorizontalRatio(15),getVerticalRatio(12),0,0);
		tView_tutorial.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_tutorial.setPadding(getHorizontalRatio(15),getVerticalRatio(12),0,0);
		versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(10));
		versionText.setPadding(getHorizontalRatio(90),0,0,getVerticalRatio(40));
		// version is the inherited field, the same one appended to every analytics name in this
		// class.
		versionText.setText("Version " + version);

		tView_home.setTypeface(VarelaRound);
		tView_gmRule.setTypeface(VarelaRound);
		tView_settings.setTypeface(VarelaRound);
		tView_fav.setTypeface(VarelaRound);
		tView_share.setTypeface(VarelaRound);
		tView_contactUs.setTypeface(VarelaRound);
		tView_tutorial.setTypeface(VarelaRound);
		versionText.setTypeface(VarelaRound);

		// Home first saves stats, then clears SpeedWords data and closes its database, then shows
		// an interstitial. That ad's "goToMainActivity" action reaches gotoNextscreen through
		// adCompleteListener.
		tView_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					if (prefs.getString("dictionary", "UK").equals("US"))
						speedWords.put_stats_twl(getApplicationContext());
					else if (prefs.getString("dictionary", "UK").equals("UK"))
						speedWords.put_stats(getApplicationContext());
				} catch (JSONException | IOException e) {
					e.printStackTrace();
				}

				// Clearing comes after saving, so the stats written above still hold the data
				// being cleared.
				speedWords.clearData();
				speedWords.closeDB(getApplicationContext());
				// onCreate already fetched the instance; this retry covers a null result. If it is
				// still null, no ad is shown and this handler never leaves the screen.
				if (interAd == null)
					interAd = InterStitialAds.getInstance(DictionaryPage.this);

				if (interAd != null) {
					interAd.showInterstitialAd("goToMainActivity");
				}
				setGoogleActionAnalytics(
						GoogleAnalyticsConst.EventAction.Menu_home.name() + "_"
								+ version,
						GoogleAnalyticsConst.EventCategory.Dictionary.name()
								+ "_" + version);
			}
		});

		tView_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openShareDialog();

				setGoogleActionAnalytics(
						GoogleAnalyticsConst.EventAction.Menu_share.name()
								+ "_" + version,
						GoogleAnalyticsConst.EventCategory.Dictionary.name()
								+ "_" + version);
			}
		});

		tView_contactUs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// ACTION_SEND with the rfc822 type, shown through a chooser so the user picks the
				// mail app.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "support@wordgame.example" });
				startActivity(Intent.createChooser(emailIntent,"SYFYB Feedback Mail"));

				setGoogleActionAnalytics(
						GoogleAnalyticsConst.EventAction.Menu_contactUs.name()
								+ "_" + version,
						GoogleAnalyticsConst.EventCategory.Dictionary.name()
								+ "_" + version);
			}
		});
		tView_tutorial.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap builds a new adapter for the pager, which starts again from the first
				// of its six pages.
				viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

				setGoogleActionAnalytics(
						GoogleAnalyticsConst.EventAction.Menu_Tutorial.name()
								+ "_" + version,
						GoogleAnalyticsConst.EventCategory.Dictionary.name()
								+ "_" + version);
			}
		});
		tView_settings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// menu() toggles the drawer, closing it when the item is tapped from the open
				// drawer, before Settings starts and this activity finishes.
				menu();
				Intent i = new Intent(DictionaryPage.this,
						Settings.class);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.slideinfromright,
						R.anim.slideouttoleft);

				setGoogleActionAnalytics(
						GoogleAnalyticsConst.EventAction.Menu_settings.name()
								+ "_" + version,
						GoogleAnalyticsConst.EventCategory.Dictionary.name()
								+ "_" + version);
			}
		});

		// Closing the drawer sets the whole layout INVISIBLE, so every path that opens it, in
		// menu() and dispatchTouchEvent, must set it VISIBLE again.
		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerClosed(View view) {
				mDrawerLayout.setVisibility(View.INVISIBLE);
				isOddClicked = false;
			}

			public void onDrawerOpened(View drawerView) {
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		viewPager = (ViewPager) findViewById(R.id.myviewpager);
		// The pager is looked up only here, so the tutorial click handler depends on onCreate
		// having finished.
		interAd = InterStitialAds.getInstance(this);
	}

	// #####################menu##############################

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// An edge swipe opens the drawer. For example, a down at x=10 and a move to x=70 gives 60
		// >= 50, so it opens; a down at x=40 fails the startX < 30 test whatever the distance.
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			startX = ev.getX();
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			endX = ev.getX();
			endY = ev.getY();
			float sensitivity = 50;
			if (((endX - startX) >= sensitivity) && startX < 30) {
				mDrawerLayout.openDrawer(Gravity.LEFT);
				mDrawerLayout.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
			endX = ev.getX();
			endY = ev.getY();
			sensitivity = 50;
			if (((endX - startX) >= sensitivity) && startX < 30) {
				mDrawerLayout.openDrawer(Gravity.LEFT);
				mDrawerLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
		// The event is always passed on, so the page's views still get every touch, including the
		// ones that opened the drawer.
		return super.dispatchTouchEvent(ev);
	}

	// #####################menu##############################
	public void menu() {
		// Opens the drawer if it is closed and closes it if it is open; opening also restores the
		// visibility that onDrawerClosed removed.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		else {
			mDrawerLayout.openDrawer(Gravity.LEFT);
			mDrawerLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first; only a second back leaves the screen.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		else {
            // The default back handling runs before the interstitial is requested, and the
            // "goToGameOverActivity" action is handled in adCompleteListener.
            super.onBackPressed();
			interAd = InterStitialAds.getInstance(this);
			if (interAd != null) {
				interAd.showInterstitialAd("goToGameOverActivity");
			}}

	}

	@Override
	public void onPause() {
		try {
			// Uses the same preference-based save as the menu button; onStop and onDestroy below
			// repeat it, so stats may be written several times on one exit.
			if (prefs.getString("dictionary", "UK").equals("US"))
				speedWords.put_stats_twl(getApplicationContext());
			else if (prefs.getString("dictionary", "UK").equals("UK"))
				speedWords.put_stats(getApplicationContext());
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	// ###############onStop######################
	@Override
	public void onStop() {
		try {
			if (prefs.getString("dictionary", "UK").equals("US"))
				speedWords.put_stats_twl(getApplicationContext());
			else if (prefs.getString("dictionary", "UK").equals("UK"))
				speedWords.put_stats(getApplicationContext());
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	// ###############onDestroy######################

	@Override
	public void onDestroy() {
		try {
			if (prefs.getString("dictionary", "UK").equals("US"))
				speedWords.put_stats_twl(getApplicationContext());
			else if (prefs.getString("dictionary", "UK").equals("UK"))
				speedWords.put_stats(getApplicationContext());
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reacts to any non-null bundle, not to this key specifically.
		outState.putString("saveInstanceState", "YES");
	}

	// Share Dialog

	public void openShareDialog() {
		// Facebook sits on the positive button and Twitter on the negative one; both handlers
		// leave the screen on success.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Show Your Love!");
		alertDialog.setMessage("Share SYFYB with your friends on:");
		alertDialog.setPositiveButton("Facebook",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						shareFacebook();
					}
				});

		alertDialog.setNegativeButton("Twitter",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						shareTwitter();
					}
				});
		alertDialog.show();
	}

	private void shareTwitter() {
		try {
			// Opens the share URL in whatever handles ACTION_VIEW, then finishes this activity. If
			// startActivity throws, the exception is dropped silently, finish is skipped and the
			// screen stays.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://twitter.com/intent/tweet?text=I'm playing Syfyb on my Android! Check it out at &url=https://play.google.com/store/apps/details?id=com.garnera.syfyb"));
			startActivity(i);
			finish();
		} catch (Exception e) {
		}

	}

	private void shareFacebook() {
		try {

			// Same flow as shareTwitter, except that a failure is printed.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri
					.parse("https://www.facebook.com/sharer/sharer.php?u=www.wordgame.example"));
			startActivity(i);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Takes string resource ids for the title, message and button. The button handler is empty, so
     * pressing it only dismisses the dialog.
     */
    public void internetChecking(int title, int sub, int yes)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(sub);
        alertDialog.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }
	//gotoNextScreen
	public void gotoNextscreen() {
		// Level data for the static wordLength is cleared before MainActivity starts and this
		// screen finishes.
		speedWords.clearLevelData(wordLength, getApplicationContext(),
				"dictionary gotoNextScreen");

		Intent intent = new Intent(this, MainActivity.class);
		// NO_HISTORY keeps the started MainActivity out of the back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
		overridePendingTransition(R.anim.slideouttoright,
				R.anim.slideinfromleft);

		finish();

	}

	@Override
	public void adCompleteListener(String action) {
		// The cases match the strings passed to showInterstitialAd in the home handler and
		// onBackPressed; any other action is ignored.
		switch (action) {
		case "goToMainActivity":
			gotoNextscreen();
			break;
		case "goToGameOverActivity":
			try {
				if (prefs.getString("dictionary", "UK").equals("US"))
					speedWords.put_stats_twl(getApplicationContext());
				else if (prefs.getString("dictionary", "UK").equals("UK"))
					speedWords.put_stats(getApplicationContext());
			} catch (JSONException | IOException e) {
				e.printStackTrace();
			}

			// finishActivity closes an activity this one started for a result with request code 1.
			finishActivity(1);
			overridePendingTransition(R.anim.slideouttoright,R.anim.slideinfromleft);

        break;

		}

	}

	/**
	 * Tutorial pager with a fixed six pages, positions 0 to 5, set on the view pager by the
	 * tutorial menu item.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			try {
				switch (pos) {
				case 0:
					return TutorialPage1.newInstance();
				case 1:
					return TutorialPage2.newInstance();
				case 2:
					return TutorialPage3.newInstance();
				case 3:
					return TutorialPage4.newInstance();
				case 4:
					return TutorialPage5.newInstance();
				case 5:
					return TutorialPage6.newInstance();
				// Unreachable while getCount returns 6, but any larger position would get the last
				// page.
				default:
					return TutorialPage6.newInstance();
				}
			} catch (Exception e) {

				// If creating a page throws, the main screen is started and the adapter returns
				// null for that position.
				Intent gotoMain = new Intent(getApplicationContext(),
						MainActivity.class);

				startActivity(gotoMain);

			}
			return null;
		}

		@Override
		public int getCount() {
			return 6;
		}
	}

	private class MeaningTask extends AsyncTask<String,String,String> {
		/**
		 * Per-task fields, so each search click gets its own loading dialog, request body and
		 * response.
		 */
		String url = "http://www.wordgame.example/engine/dictionary_search.php";
        LoadingDialog dictionaryDialog= new LoadingDialog(DictionaryPage.this);
		/**
		 * response starts as an empty object but is always replaced in doInBackground before
		 * onPostExecute reads it.
		 */
		JSONObject data,response=new JSONObject();
		String word;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dictionaryDialog.setCancelable(false);

            dictionaryDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// Only the first argument is used.
			word=params[0];
			// The body always names the twl dictionary in "dic", whatever the stored preference,
			// along with the fixed "mobile", "meaning" and "ver" flags and the word.
			data=new JSONObject();
			try {
				data.put("mobile","y");
				data.put("meaning","y" );
				data.put("dic","twl");
				data.put("ver","1.0");
				data.put("word",word);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The parsed reply is kept in the field, and onPostExecute treats a null reply as a
			// connection failure.
			response= HttpJsonClient.getJsonPostResponseFor(false, url, data);
			// The result value is unused; onPostExecute reads the response and word fields
			// instead.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				Typeface VarelaRound= Typeface.createFromAsset(getAssets(), "fonts/VarelaRound-Regular.ttf");
                // Dismissed first so the dialog closes on the null path and on the success path. A
                // JSONException jumps past it only if thrown later.
                dictionaryDialog.dismiss();
                if(response==null) {
					// A null reply shows the warning dialog and leaves the current header and
					// meaning rows unchanged.
					DictionaryPage.this.internetChecking(R.string.warning,R.string.mtr,R.string.ok);
				}else {
					// Expected shape: {"meaning": {"<word>": [{"description": "..."}, ...]}}. The
					// inner key is the searched word exactly as typed, so a missing key or field
					// throws and lands in the error branch.
					JSONObject jObj = response.getJSONObject("meaning");
					JSONArray array=jObj.getJSONArray(word);
					int n=array.length();
					String mean[]=new String[n];
					for(int i=0;i<array.length();i++){

						JSONObject meaningObject = array.getJSONObject(i);
						mean[i]=meaningObject.getString("description");
					}
					word_tv.setText("Definitions of the word \"" + editTextWord.getText() + "\"");
					word_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(14));
					word_tv.setTextColor(Color.parseColor("#4eaf50"));
					// Old rows are removed only after the whole array has parsed, so a bad reply
					// never leaves a half-built list.
					meaningLine.removeAllViews();

					for (int i = 0; i < mean.length; i++) {
						TextView tvMeaning = new TextView(getApplicationContext());
						String meaningText = mean[i];
						tvMeaning.setText("- " + meaningText);
						tvMeaning.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(12));
						tvMeaning.setTypeface(VarelaRound);
						tvMeaning.setTextColor(Color.parseColor("#767676"));
						meaningLine.addView(tvMeaning);
					}
				}

			} catch (JSONException e) {
				word_tv.setText("Unable to retrieve data. Please try later.");
				word_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(14));
				word_tv.setTextColor(Color.parseColor("#e92066"));
				meaningLine.removeAllViews();

				e.printStackTrace();
			}

		}

	}
}
