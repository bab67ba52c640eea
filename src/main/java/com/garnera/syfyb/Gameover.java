/*
 * Shows the results of one round at a single word length: the words found and skipped, the round's
 * time, how many words of that length have been found overall, and a tappable list that looks
 * words up and adds them to a vocabulary store for that length. onCreate reads the round from
 * DBManager and picks the UK or the US (TWL) methods from the "dictionary" preference. Buttons,
 * back and the lifecycle callbacks save stats through the shared SpeedWords, then pass an action
 * key to InterStitialAds.showInterstitialAd, and adCompleteListener turns that same key into
 * navigation. A left drawer holds the menu. Finishing all ten five-letter words for the first time
 * starts a Games sign-in that unlocks an achievement.
 */
package com.garnera.syfyb;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.garnera.ads.InterStitialAds;
import com.garnera.constants.ApplicationSettings;
import com.garnera.constants.Constants;

import java.io.IOException;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own connection callback and failure listener, so the whole achievement
 * sign-in flow runs here: doConnectGoogle builds the client, onConnectionFailed stores the failure
 * and asks the player, resolveSignInErrors starts the resolution, onActivityResult reconnects, and
 * onConnected unlocks.
 */
public class Gameover extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

	TextView tView_home,tView_gmRule,tView_fav,tView_contactUs,tView_settings,tView_share,tView_tutorial,versionText;
	ImageView flag;
	AdView mAdView;
	TextView wordView,rightTv,wrongTv, totalTxt,lengthTxt,timerView,info_Txt,syfyb;
	/**
	 * Static, so the length and total from the latest launch are shared by every instance.
	 * onCreate sets both from the intent before anything reads them.
	 */
	private static int wordLength=0;
	private static int totalWords=0;
	/**
	 * Vocabulary count for the current length. onCreate reads it from SpeedWords, and it rises by
	 * one for each lookup tap made while online.
	 */
	static int vocabCount;
	ImageView rightSign,wrongSign,menu,threeBar,playTraingle;
	View view1,view2,view3;
	RelativeLayout left_drawer,relativeLayout,threeBarLayout,traingleLayout,timerviewLayout,meanings;
	RelativeLayout linear_1,linear_2;
	private DrawerLayout mDrawerLayout; 
	LinearLayout linear_flag,txtView,Tutorial_viewLayout,splashLayout_menu;
	LinearLayout  addMob,linearMenu;
	AdRequest adRequest;
	DBManager dataBaseHelper;
	LinearLayout viewLayout,Gamerules_viewLayout,Fav_viewLayout,Contactus_viewLayout,Signin_viewLayout,Settings_viewLayout,Share_viewLayout;
	View viewImage,Signin_viewImage,Gamerules_viewImage,Fav_viewImage,Settings_viewImage,Share_viewImage,ContactUs_viewImage,Betaversion_viewImage,Tutorial_viewImage;
	/**
	 * One SpeedWords instance does all stat saving, level clearing and vocabulary reads and writes
	 * for this screen.
	 */
	SpeedWords speedWords=new SpeedWords();
	SpannableStringBuilder builder = new SpannableStringBuilder();
	/**
	 * time4ten is the round time in seconds, read from the database. onCreate splits it into
	 * minutes and seconds for the timer text.
	 */
	long time4ten,minutes,seconds;
	/**
	 * The touch-down and touch-up points that dispatchTouchEvent compares to detect an edge swipe.
	 */
	float startX,startY,endX,endY;
	RelativeLayout righticon_lay,wrongicon_lay,wordViewLay;
	Spannable spans;
	/**
	 * dictionaryPage is filled in by MeaningTask.onPostExecute and started later by
	 * adCompleteListener under either dictionary key.
	 */
	Intent dictionaryPage,gameBoard;
	/**
	 * doneWordsLevel is the number of words found this round, shown as "n / 10". doneWordsGame is
	 * the number played for this length overall, as counted by the database.
	 */
	int doneWordsLevel=0,doneWordsGame=0;
	/**
	 * Appended after the info sentence: vocab in purple and point in grey.
	 */
	String vocab="Vocab+",point=" points!";
	InterStitialAds interAd;
	boolean isOddClicked=false;
	SharedPreferences prefs =null;
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	/**
	 * Comma-separated lists of found and skipped words with the square brackets removed, taken
	 * from the database in onCreate.
	 */
	String doneWords,skippedWords;
	private ScrollView scrollViewDrawer;
	ViewPager viewPager;

	/* Request code used to invoke sign in user interactions. */
	static final int RC_SIGN_IN = 0;
	/* Client used to interact with Google APIs. */
	GoogleApiClient mGoogleApiClient=null;

	/* Is there a ConnectionResult resolution in progress? */
	boolean mIntentInProgress=false;

	/* Track whether the sign-in button has been clicked so that we know to resolve
	 * all issues preventing sign-in without waiting.
	 */
	boolean mSignInClicked=false;

	/*
	 *  Store the connection result from onConnectionFailed callbacks so that we can
	 *  resolve them when the user clicks sign-in.
	 */
	ConnectionResult mConnectionResult=null;

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate, so menu is already bound by the time it is resized here.
		menu.getLayoutParams().width=getHorizontalRatio(40);
		menu.getLayoutParams().height=getHorizontalRatio(18);
		// for Add mob
		adRequest= new AdRequest.Builder().build();
		// A new banner is made on every start. It is a local final so that the listener below can
		// reach it.
		final AdView mAdView= new AdView(getApplicationContext());
		mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mAdView.setAdSize(AdSize.SMART_BANNER);
		// The previous banner is destroyed and removed first, so repeated starts leave only one
		// AdView in the container.
		if (addMob.getChildCount() > 0)
			((AdView) addMob.getChildAt(0)).destroy();
		addMob.removeAllViews();
		mAdView.loadAd(adRequest);
		addMob.addView(mAdView);		
		AdListener googleAdListener = new AdListener()
		{
			@Override
			public void onAdLoaded() 
			{
				super.onAdLoaded();
				try{
					// The container is shown only once an ad has loaded. Any exception thrown
					// while doing so is ignored.
					addMob.setVisibility(View.VISIBLE) ;	
					mAdView.setVisibility(View.VISIBLE) ;	
				}
				catch(Exception exc)
				{

				}
				
			}
		};
		mAdView.setAdListener(googleAdListener);
	}
	@Override
	void init() {
		// The analytics page tag is set before the base init runs.
		setGooglePageAnalytics(Constants.Page.GAMEOVER_SCREEN.name());
		super.init();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		//set word length and total word for word
		
		final Intent intent=getIntent();
		// Falls back to length 3 and a total of 0 when the extras are missing.
		wordLength=intent.getIntExtra("wordLength",3);
		totalWords=intent.getIntExtra("totalWords",0);
		// Window features have to be requested before any content is added, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		// A non-null bundle means the system recreated this screen. Level data is cleared and the
		// home screen is started, but this method still goes on to build the results screen.
		if (savedInstanceState != null) {
			speedWords.clearLevelData(wordLength,getApplicationContext(),"gameover bundlestate");
			final Intent gotomain = new Intent(Gameover.this, MainActivity.class);	 
			startActivity(gotomain); 
			overridePendingTransition(R.anim.slideouttoright, R.anim.slideinfromleft);
		}


		getSupportActionBar().hide();
		setContentView(R.layout.gameover);

		// get data from sharedPref
		prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

		//font
		Typeface custom_font1= Typeface.createFromAsset(getResources().getAssets(), "fonts/DESYREL.ttf");
		Typeface VarelaRound = Typeface.createFromAsset(getResources().getAssets(),"fonts/VarelaRound-Regular.ttf");
		
		//init layout, image, textview component

		syfyb=(TextView) findViewById(R.id.tabBtn);
		lengthTxt=(TextView) findViewById(R.id.lengthTxt);
		totalTxt=(TextView) findViewById(R.id.totalTxt);
		timerView=(TextView) findViewById(R.id.timerView);
		info_Txt=(TextView)findViewById(R.id.info_Txt);
		
		addMob=(LinearLayout )findViewById(R.id.addMob);
		wordViewLay=(RelativeLayout )findViewById(R.id.wordViewLay);
		rightTv=(TextView) findViewById(R.id.rightTv);
		wrongTv=(TextView) findViewById(R.id.wrongTv);
		wordView=(TextView) findViewById(R.id.wordView);
		rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		wrongTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		rightTv.setTypeface(VarelaRound);
		wrongTv.setTypeface(VarelaRound);
		
		rightTv.setPadding(getHorizontalRatio(10),getHorizontalRatio(10),
				getHorizontalRatio(10),getHorizontalRatio(10));
		wrongTv.setPadding(getHorizontalRatio(10),0,
				getHorizontalRatio(10),getHorizontalRatio(10));
		rightSign=(ImageView) findViewById(R.id.rightSign);
		wrongSign=(ImageView) findViewById(R.id.wrongSign);
		menu=(ImageView) findViewById(R.id.menuBtn);
		flag=(ImageView) findViewById(R.id.flgBtn);
		
		// Only "US" swaps in the US flag. Any other value keeps the flag set in the layout.
		if(prefs.getString("dictionary", "UK").equals("US")) {
			flag.setBackgroundResource(R.drawable.flag_usa);
		}
		
		view1=findViewById(R.id.view1);
		view2=findViewById(R.id.view2);
		view3=findViewById(R.id.view3);
		rightSign.getLayoutParams().height=getVerticalRatio(60);
		wordViewLay.setPadding(0,getVerticalRatio(75),getHorizontalRatio(2),0);
		meanings=(RelativeLayout)findViewById(R.id.meanings);
		RelativeLayout threeBarMeaning=(RelativeLayout)findViewById(R.id.threeBarMeaning);
		RelativeLayout greyBox1=(RelativeLayout)findViewById(R.id.greyBox1);
		TextView threeBarMeaningTxt=(TextView)findViewById(R.id.threeBarMeaningTxt);
		
		RelativeLayout triangleMeaning=(RelativeLayout)findViewById(R.id.triangleMeaning);
		RelativeLayout greyBox2=(RelativeLayout)findViewById(R.id.greyBox2);
		TextView triangleMeaningTxt=(TextView)findViewById(R.id.triangleMeaningTxt);
		
		threeBarLayout =(RelativeLayout)findViewById(R.id.threeBarLayout);
		traingleLayout =(RelativeLayout)findViewById(R.id.traingleLayout);
		timerviewLayout =(RelativeLayout)findViewById(R.id.timerviewLayout);
		
		threeBar=(ImageView)findViewById(R.id.threeBar);
		playTraingle=(ImageView)findViewById(R.id.playTraingle);
		greyBox1.getLayoutParams().width=getHorizontalRatio(60);
		greyBox1.getLayoutParams().height=getHorizontalRatio(35);
		greyBox2.getLayoutParams().width=getHorizontalRatio(60);
		greyBox2.getLayoutParams().height=getHorizontalRatio(35);
		meanings.getLayoutParams().height=getHorizontalRatio(60);
		
		// Once a hint has been dismissed and its flag stored, the hint is removed for good.
		// Otherwise it is sized and padded.
		if(prefs.getBoolean("menu_button_meaning_cancelled", false))
		{
			threeBarMeaning.removeAllViews();
		}
		else
		{
			threeBarMeaning.getLayoutParams().height=getHorizontalRatio(50);
			threeBarMeaning.setPadding(getHorizontalRatio(55),getHorizontalRatio(15),0,0);
			threeBarMeaningTxt.getLayoutParams().height=getHorizontalRatio(50);
			threeBarMeaningTxt.setTextSize(getTextRatio(10));
		}
		if(prefs.getBoolean("replay_button_meaning_cancelled", false))
		{
			triangleMeaning.removeAllViews();
		}
		else
		{
			triangleMeaning.getLayoutParams().height=getHorizontalRatio(50);
			triangleMeaning.setPadding(0,getHorizontalRatio(15),getHorizontalRatio(55),0);
			triangleMeaningTxt.getLayoutParams().height=getHorizontalRatio(50);
			triangleMeaningTxt.setTextSize(getTextRatio(10));
		}
		
		threeBarLayout.setPadding(getHorizontalRatio(50),getVerticalRatio(0),0,0);
		traingleLayout.setPadding(0,getVerticalRatio(0),getHorizontalRatio(50),0);
		
		threeBar.getLayoutParams().height=getVerticalRatio(60);
		threeBar.getLayoutParams().width=getVerticalRatio(60);
		righticon_lay=(RelativeLayout)findViewById(R.id.righticon_lay);
		wrongicon_lay=(RelativeLayout)findViewById(R.id.wrongicon_lay);
		rightSign.getLayoutParams().height=getVerticalRatio(20);
		rightSign.getLayoutParams().width=getVerticalRatio(20);
		wrongicon_lay.getLayoutParams().height=getVerticalRatio(20);
		wrongicon_lay.getLayoutParams().width=getVerticalRatio(27);
		righticon_lay.setPadding(getHorizontalRatio(7),getHorizontalRatio(8),0,0);
		wrongicon_lay.setPadding(getHorizontalRatio(7),0,0,0);
		playTraingle.getLayoutParams().height=getVerticalRatio(60);
		playTraingle.getLayoutParams().width=getVerticalRatio(60);
		

		timerView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(15));
		timerView.setPadding(0,getVerticalRatio(15),0,0);
		timerView.setTypeface(VarelaRound);

		// play again button operation
		playTraingle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//To avoid conflict between "Play Again" and "3 Bar" button
				threeBar.setEnabled(false);
				playTraingle.setEnabled(false);
				interAd=InterStitialAds.getInstance(Gameover.this);
				if(interAd!=null)
				interAd.showInterstitialAd("goToGameBoardActivity");
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.PlayTraingle_Btn.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);
			}
		});

		threeBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				threeBar.setEnabled(false);
				playTraingle.setEnabled(false);

				try {
					// Stats go to the TWL store for "US" or to the UK store for "UK", and they are
					// saved before the level data is cleared. Any other dictionary value saves
					// nothing.
					if(prefs.getString("dictionary", "UK").equals("US")) {
						speedWords.put_stats_twl(getApplicationContext());
					}
					else if(prefs.getString("dictionary", "UK").equals("UK")) {
						speedWords.put_stats(getApplicationContext());
					}
					speedWords.clearLevelData(wordLength,getApplicationContext(),"Gameover threeBar");
					
				} catch (JSONException | IOException e) {
					e.printStackTrace();
				}
				interAd=InterStitialAds.getInstance(Gameover.this);
				if(interAd!=null)
					interAd.showInterstitialAd("goToMainActivity");
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.ThreeBar_Btn.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);
			}
		});

		linear_1=(RelativeLayout) findViewById(R.id.linear_1);
		linear_2=(RelativeLayout) findViewById(R.id.linear_2);
		linearMenu = (LinearLayout) findViewById(R.id.linearMenu);
		linear_flag=(LinearLayout) findViewById(R.id.linear_flag);
		txtView = (LinearLayout) findViewById(R.id.txtView);
		
		flag.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag only reminds the player that the dictionary can be changed on the home
				// screen. It changes no setting.
				Toast.makeText(getApplicationContext(), "You can change from Home Screen only.", Toast.LENGTH_LONG).show();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.EN_Btn.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);

			}
		});
		
		linear_flag.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "You can change from Home Screen only.", Toast.LENGTH_LONG).show();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.EN_Btn.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);
				
			}
		});
		

		linearMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// save the data on database when clicked
				try {
					// Stats are saved before the drawer is toggled, so the menu's own actions
					// start from saved data.
					if(prefs.getString("dictionary", "UK").equals("US")) {
						speedWords.put_stats_twl(getApplicationContext());
					}
					else if(prefs.getString("dictionary", "UK").equals("UK")) {
						speedWords.put_stats(getApplicationContext());
					}
				} catch (JSONException | IOException e) {
					e.printStackTrace();
				}
				menu();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Btn.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);

			}
		});

		menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// save the data on database when clicked
				try {
					if(prefs.getString("dictionary", "UK").equals("US")) {
						speedWords.put_stats_twl(getApplicationContext());
					}
					else if(prefs.getString("dictionary", "UK").equals("UK")) {
						speedWords.put_stats(getApplicationContext());
					}
				} catch (JSONException | IOException e) {
					e.printStackTrace();
				}
				menu();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Btn.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);

			}
		});

		String lengthString="",lengthStringSmallLetters="";
		// These names feed the header and the info sentence. A length outside 2 to 9 leaves both
		// strings empty.
		switch (wordLength) {
			case 2:lengthString="Two";lengthStringSmallLetters="two";
			break;
			case 3:lengthString="Three";lengthStringSmallLetters="three";
			break;
			case 4:lengthString="Four";lengthStringSmallLetters="four";
			break;
			case 5:lengthString="Five";lengthStringSmallLetters="five";
			break;
			case 6:lengthString="Six";lengthStringSmallLetters="six";
			break;
			case 7:lengthString="Seven";lengthStringSmallLetters="seven";
			break;
			case 8:lengthString="Eight";lengthStringSmallLetters="eight";
			break;
			case 9:lengthString="Nine";lengthStringSmallLetters="nine";
			break;
			
			
		}
		dataBaseHelper=new DBManager(getApplicationContext());
		try{
			// An IOException from createDataBase is ignored, and openDataBase is still called.
			dataBaseHelper.createDataBase(getApplicationContext());
		}catch(IOException e){}
		dataBaseHelper.openDataBase();
		dataBaseHelper.getWritableDatabase();
		String buffer = "";
	
		// The same preference chooses the UK or the TWL tables. For any other value neither branch
		// runs.
		if(prefs.getString("dictionary", "UK").equals("UK")) {
			doneWordsGame=dataBaseHelper.fetchCountDataPlayed(wordLength);
			buffer=dataBaseHelper.getWordsPlayedFromLevel(wordLength);
			doneWords=dataBaseHelper.getWordsPlayedFromLevel(wordLength).replace("[", "").replace("]", "");
			skippedWords=dataBaseHelper.getSkippedWordsFromLevel(wordLength).replace("[", "").replace("]", "");
		}
		else if(prefs.getString("dictionary", "UK").equals("US")) {
			doneWordsGame=dataBaseHelper.fetchCountDataPlayedTWL(wordLength);
			buffer=dataBaseHelper.getWordsPlayedFromLevelTWL(wordLength);
			doneWords=dataBaseHelper.getWordsPlayedFromLevelTWL(wordLength).replace("[","").replace("]", "");
			skippedWords=dataBaseHelper.getSkippedWordsFromLevelTWL(wordLength).replace("[", "").replace("]", "");
		}
		
		// Counts the found words by splitting the raw comma string, so "cat,dog,owl" gives 3. The
		// empty check is needed because splitting "" gives one empty element, which would count as
		// 1.
		if(!buffer.isEmpty())
		{
			List<String> playedWordsList = new ArrayList<String>(Arrays.asList(buffer.split(",")));
			doneWordsLevel=playedWordsList.size();
		} else
		{
			doneWordsLevel=0;
		}
		
		// Splits on commas and rejoins through List.toString with the brackets stripped, so
		// "cat,dog" becomes "cat, dog".
		List<String> doneWordsList = new ArrayList<String>(Arrays.asList(doneWords.split(",")));
		doneWords=doneWordsList.toString().replace("[","").replace("]", "");

		
		
		// All ten found collapses the skipped section to zero size, none found collapses the found
		// section, and anything in between shows both lists. The found list is always the one made
		// tappable.
		if(doneWordsLevel==10)
		{
			wrongicon_lay.getLayoutParams().height=getVerticalRatio(0);
			wrongicon_lay.getLayoutParams().width=getVerticalRatio(0);
			wrongicon_lay.setPadding(getHorizontalRatio(0),getHorizontalRatio(0),0,0);
			wrongTv.getLayoutParams().height=getVerticalRatio(0);
			clickableDictionary(doneWords);
		}
		else if(doneWordsLevel==0)
		{
			righticon_lay.getLayoutParams().height=getVerticalRatio(0);
			righticon_lay.getLayoutParams().width=getVerticalRatio(0);
			righticon_lay.setPadding(getHorizontalRatio(0),getHorizontalRatio(0),0,0);
			rightTv.getLayoutParams().height=getVerticalRatio(0);
			rightSign.getLayoutParams().height=getVerticalRatio(0);

			wrongTv.setText(skippedWords);
		}
		else
		{
			clickableDictionary(doneWords);
			wrongTv.setText(skippedWords);
		}
		//set timer value to Timer view
		if(prefs.getString("dictionary", "UK").equals("UK")) {
			time4ten=dataBaseHelper.getTimeFromLevel(wordLength);
		}
		else if(prefs.getString("dictionary", "UK").equals("US")) {
			time4ten=dataBaseHelper.getTimeFromLevelTWL(wordLength);
		}

		// Example: 125 seconds gives minutes 2 and seconds 5.
		if(time4ten>=60)
		{
			minutes=time4ten/60;
			seconds=time4ten-(minutes*60);
		}
		else
		{
			minutes=0;
			seconds=time4ten;

		}
		// When minutes are above 9, the text puts a space before the count.
		if(minutes<=9)
		{
			timerView.setText(minutes+":"+seconds+"\n"+doneWordsLevel+" / 10");
		}
		else
		{
			timerView.setTypeface(VarelaRound);
			timerView.setText(minutes+":"+seconds+"\n "+doneWordsLevel+" / 10");

		}
		// Zero-pads the seconds, so 125 seconds with 3 words found shows "2:05\n3 / 10". This text
		// replaces whichever one was set above, so the extra space is not kept when seconds are 0
		// to 9.
		if(seconds<=9) 
		{
			timerView.setText(minutes+":0"+seconds+"\n"+doneWordsLevel+" / 10");
		} 

		
		
		wordView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(15));
		wordView.setTypeface(VarelaRound);
		linear_1.getLayoutParams().height=getHorizontalRatio(40);
		linear_2.getLayoutParams().height=getHorizontalRatio(40);
		LinearLayout.LayoutParams Menu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Menu.setMargins(getHorizontalRatio(7),0, 0, 0);
		menu.setLayoutParams(Menu);
		LinearLayout.LayoutParams Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Txt.setMargins(getHorizontalRatio(70),0, 0, 0);
		txtView.getLayoutParams().width=getHorizontalRatio(50);
		txtView.getLayoutParams().height=getVerticalRatio(50);
		txtView.setPadding(0,0,0,0);
		totalTxt.setLayoutParams(Txt);
		totalTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(10));
		totalTxt.setTypeface(VarelaRound);
		totalTxt.setText(lengthString+" Letter Words\nYou found "+doneWordsLevel+"/10");
		lengthTxt.setPadding(getHorizontalRatio(22),0,0,0);
		lengthTxt.setText(Integer.toString(wordLength)+"");
		lengthTxt.setTypeface(custom_font1);
		lengthTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(30));

		syfyb.getLayoutParams().width=getHorizontalRatio(68);
		syfyb.getLayoutParams().height=getHorizontalRatio(25);
		lengthTxt.getLayoutParams().width=getHorizontalRatio(50);
		lengthTxt.getLayoutParams().height=getVerticalRatio(40);
		LinearLayout.LayoutParams linear_flag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linear_flag.setMargins(0,0,getHorizontalRatio(11),0);
		flag.setLayoutParams(linear_flag);
		flag.getLayoutParams().width=getHorizontalRatio(40);
		flag.getLayoutParams().height=getHorizontalRatio(15);
		view1.getLayoutParams().height=getVerticalRatio(1);
		view2.getLayoutParams().height=getVerticalRatio(1);
		view3.getLayoutParams().height=getVerticalRatio(1);
		info_Txt.setPadding(0,getVerticalRatio(20),0,getHorizontalRatio(40));
		info_Txt.setTypeface(VarelaRound);
		info_Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(14));

		// The info message is built from three colored spans (grey text, then vocab in purple,
		// then point in grey) and set as spannable text.
		String infoText="By finding these "+doneWordsLevel+" words, you've found\n"+doneWordsGame+" of "+totalWords+" "+lengthStringSmallLetters +" letter words.Tap some\nwords below for ";
		SpannableString text=new SpannableString(infoText);
		text.setSpan(new ForegroundColorSpan(Color.parseColor("#757575")), 0, text.length(), 0);
		builder.append(text);
		text=new SpannableString(vocab);
		text.setSpan(new ForegroundColorSpan(Color.parseColor("#ba68c8")), 0, text.length(), 0);
		builder.append(text);
		text=new SpannableString(point);
		text.setSpan(new ForegroundColorSpan(Color.parseColor("#757575")), 0, text.length(), 0);
		builder.append(text);
		info_Txt.setText(builder, TextView.BufferType.SPANNABLE);
		// Loaded here so that the first lookup tap starts from the stored count for this length.
		vocabCount=speedWords.readVOCAB(getApplicationContext(), wordLength);
		// ------drawer-------
		scrollViewDrawer=(ScrollView) findViewById(R.id.scrollViewDrawer);
		scrollViewDrawer.getLayoutParams().height=getHorizontalRatio(220);

		Tutorial_viewLayout=(LinearLayout)findViewById(R.id.Tutorial_viewLayout);
		Tutorial_viewLayout.setPadding(0,getVerticalRatio(12), 0,0);
		Tutorial_viewImage=findViewById(R.id.Tutorial_viewImage);
		Tutorial_viewImage.getLayoutParams().height=getVerticalRatio(1);

		tView_home=(TextView)findViewById(R.id.tView_signIn);
		tView_gmRule=(TextView)findViewById(R.id.tView_gmRule);
		tView_settings=(TextView)findViewById(R.id.tView_settings);
		tView_fav=(TextView)findViewById(R.id.tView_fav);
		tView_share=(TextView)findViewById(R.id.tView_share);
		tView_contactUs=(TextView)findViewById(R.id.tView_contactUs);
		tView_tutorial=(TextView)findViewById(R.id.tView_tutorial);
		versionText=(TextView)findViewById(R.id.versonText);
		left_drawer=(RelativeLayout) findViewById(R.id.left_drawer);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		left_drawer.getLayoutParams().width=getHorizontalRatio(250);
		viewLayout=(LinearLayout)findViewById(R.id.viewLayout);
		Gamerules_viewLayout=(LinearLayout)findViewById(R.id.Gamerules_viewLayout);
		Fav_viewLayout=(LinearLayout)findViewById(R.id.Fav_viewLayout);
		Contactus_viewLayout=(LinearLayout)findViewById(R.id.Contactus_viewLayout);
		relativeLayout=(RelativeLayout)findViewById(R.id.relativeLayout);
		Signin_viewLayout=(LinearLayout)findViewById(R.id.Signin_viewLayout);
		Settings_viewLayout=(LinearLayout)findViewById(R.id.Settings_viewLayout);
		Share_viewLayout=(LinearLayout)findViewById(R.id.Share_viewLayout);

		splashLayout_menu=(LinearLayout)findViewById(R.id.splashLayout_menu);
		splashLayout_menu.getLayoutParams().width=getHorizontalRatio(235);
		splashLayout_menu.getLayoutParams().height=getVerticalRatio(165);
		splashLayout_menu.setPadding(getHorizontalRatio(25),getVerticalRatio(10), getHorizontalRatio(10),getVerticalRatio(8));

		viewImage=findViewById(R.id.viewImage);
		Signin_viewImage=findViewById(R.id.Signin_viewImage);
		Gamerules_viewImage=findViewById(R.id.Gamerules_viewImage);
		Settings_viewImage=findViewById(R.id.Settings_viewImage);
		Fav_viewImage=findViewById(R.id.Fav_viewImage);
		Share_viewImage=findViewById(R.id.Share_viewImage);
		ContactUs_viewImage=findViewById(R.id.ContactUs_viewImage);
		Betaversion_viewImage=findViewById(R.id.Betaversion_viewImage);
		view1=findViewById(R.id.view1);
		view2=findViewById(R.id.view2);
		viewImage.getLayoutParams().height=getVerticalRatio(1);
		view1.getLayoutParams().height=getVerticalRatio(1);
		view2.getLayoutParams().height=getVerticalRatio(1);


		Signin_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Gamerules_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Settings_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Share_viewImage.getLayoutParams().height=getVerticalRatio(1);
		ContactUs_viewImage.getLayoutParams().height=getVerticalRatio(1);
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
		versionText.setText("Version "+version);
		
		
		tView_home.setTypeface(VarelaRound);
		tView_gmRule.setTypeface(VarelaRound);
		tView_settings.setTypeface(VarelaRound);
		tView_fav.setTypeface(VarelaRound);
		tView_share.setTypeface(VarelaRound);
		tView_contactUs.setTypeface(VarelaRound);
		tView_tutorial.setTypeface(VarelaRound);
		versionText.setTypeface(VarelaRound);
		
		// Home saves the stats, clears the SpeedWords data and closes its database, then leaves
		// through the "goToMainActivity" ad key.
		tView_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if(prefs.getString("dictionary", "UK").equals("US")) {
						speedWords.put_stats_twl(getApplicationContext());
					}
					else if(prefs.getString("dictionary", "UK").equals("UK")) {
						speedWords.put_stats(getApplicationContext());
					}
				} catch (JSONException | IOException e) {
					e.printStackTrace();
				}
				
				speedWords.clearData();
				speedWords.closeDB(getApplicationContext());
				interAd=InterStitialAds.getInstance(Gameover.this);
				if(interAd!=null)
				interAd.showInterstitialAd("goToMainActivity");
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_home.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);

			}
		});

		tView_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openDialog();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_share.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);

			}
		});

		tView_contactUs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The rfc822 type limits the chooser to apps that handle mail.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    emailIntent.setType("message/rfc822");
			    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@wordgame.example"});
			    startActivity(Intent.createChooser(emailIntent, "SYFYB Feedback Mail"));
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_contactUs.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);

			}
		});
		
		// menu----Tutorial---
					tView_tutorial.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each tap puts a fresh six-page adapter on the pager. viewPager is
							// bound later in onCreate, which works because it is read only when
							// this listener fires.
							viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
							setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Tutorial.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);
							
						}
					});
		
		
		tView_settings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The drawer is open whenever this item is tapped, so menu() closes it before the
				// settings ad key is issued.
				menu();
				interAd=InterStitialAds.getInstance(Gameover.this);
				if(interAd!=null)
				interAd.showInterstitialAd("goToSettings");
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_settings.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Over.name() + "_" + version);

			}
		});

		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
		{
			// The drawer layout is hidden when it closes, so every path that opens it (menu() and
			// the edge swipe) must make it VISIBLE again.
			public void onDrawerClosed(View view) {
				mDrawerLayout.setVisibility(View.INVISIBLE);
				isOddClicked=false;
			}

			public void onDrawerOpened(View drawerView) {
			}

		};

		mDrawerLayout.setDrawerListener(mDrawerToggle); 

		// close the database
		dataBaseHelper.close();

		//tutorial
		viewPager=(ViewPager) findViewById(R.id.myviewpager);

		interAd=InterStitialAds.getInstance(Gameover.this);
		// Runs last because it depends on doneWordsLevel, which is computed above.
		checkAchievement();

	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// getAction is not masked, so multi-touch pointer actions fall into the default case and
		// are ignored.
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			startX = ev.getX();
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			endX = ev.getX();
			endY = ev.getY();
			float sensitivity = 50.0F;
			// a swipe starting at the left edge opens the drawer
			if((endX - startX) >= sensitivity)
			{
				if(startX<30)
				{
					mDrawerLayout.openDrawer(Gravity.LEFT);  
					mDrawerLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			endX = ev.getX();
			endY = ev.getY();
			float sensitivity1 = 50.0F;
			if((endX - startX) >= sensitivity1)
			{
				if(startX<30)
				{
					mDrawerLayout.openDrawer(Gravity.LEFT);  
					mDrawerLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Makes every word in the found list a separate tap target that starts a lookup.
	 * LinkMovementMethod is what lets ClickableSpans receive taps.
	 */
	private void clickableDictionary(String rightWords) {
		rightTv.setMovementMethod(LinkMovementMethod.getInstance());
		rightTv.setText(rightWords, TextView.BufferType.SPANNABLE);
		spans = (Spannable) rightTv.getText();
		// Splits the text at word boundaries and puts a span only on segments that begin with a
		// letter or digit. "cat, dog" gives spans on 0 to 3 and 5 to 8, and skips the comma and
		// the space.
		BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
		iterator.setText(rightWords);
		int start = iterator.first();
		for (int end = iterator.next();
			 end != BreakIterator.DONE;
			 start = end, end = iterator.next()) {
			String possibleWord = rightWords.substring(start, end);
			if (Character.isLetterOrDigit(possibleWord.charAt(0))) {
				// The start and end offsets are captured so that the span can recolor exactly this
				// word after a tap.
				ClickableSpan clickSpan = getClickableSpan(possibleWord,start,end);
				spans.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	private ClickableSpan getClickableSpan(final String word,final  int start, final  int end) {
		return new ClickableSpan() {
			final String mWord;
			{
				mWord = word;
			}
			@Override
			public void onClick(View widget) 
			{		
				// Adds the tapped word to the vocabulary string for this length. An empty store
				// starts with the word and writes vocabCount+1. Otherwise the word is appended
				// with ", " and the stored count is raised by one. The check is a substring match,
				// so "cat" is not added if "cats" is already stored.
				String vocabString=speedWords.fetchDataVOCAB(getApplicationContext(), wordLength);
				if(vocabString.isEmpty())
				{
					vocabString=mWord;
					speedWords.writeVOCAB(getApplicationContext(), wordLength, vocabString, vocabCount+1);
				}
				else
				{
					if(vocabString.contains(mWord))
					{

					}
					else
					{
						vocabString=vocabString+", "+mWord;
						int storedVocabCount=speedWords.readVOCAB(getApplicationContext(), wordLength);
						speedWords.writeVOCAB(getApplicationContext(), wordLength, vocabString,storedVocabCount+1);
					}
				}
				// The word turns blue on every tap, even when it is offline and no lookup follows.
				spans.setSpan(new ForegroundColorSpan(Color.rgb(33,150,243)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				if(ApplicationSettings.Utility.isInternetAvailable(getApplicationContext()))
				{
					// The lookup and the vocabCount increment happen only when online. The
					// vocabulary string has already been written above either way.
					new MeaningTask().execute(mWord);
					widget.invalidate();
					vocabCount++;
				}
				else
				{
					internetChecking(R.string.warning, R.string.mtr,R.string.ok);
				}
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				// Removes the default link underline so the list looks like plain words.
				ds.setUnderlineText(false);
			}
			
		};
	}
	
	/**
	 * A single-button warning whose button does nothing beyond the dialog's default dismissal.
	 */
	public void internetChecking(int title,int sub,int yes)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(title);
		alertDialog.setMessage(sub);
		alertDialog.setPositiveButton(yes, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();

	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first. Otherwise it saves, clears the level data, closes the
		// SpeedWords database and leaves through the "goToMainActivity" ad key.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		else{
			try {
				if(prefs.getString("dictionary", "UK").equals("US")) {
					speedWords.put_stats_twl(getApplicationContext());
				}
				else if(prefs.getString("dictionary", "UK").equals("UK")) {
					speedWords.put_stats(getApplicationContext());
				}
			} catch (JSONException | IOException e) {
				e.printStackTrace();
			}
			speedWords.clearLevelData(wordLength,getApplicationContext(),"Gameover onBack");
			speedWords.closeDB(getApplicationContext());
			interAd=InterStitialAds.getInstance(Gameover.this);
			if(interAd!=null)
			interAd.showInterstitialAd("goToMainActivity");
		}
	}
	// Save the current data when pause

	@Override
	protected void onPause() {
		// Runs whenever another activity covers this one, including the dictionary page and ads.
		// It saves stats and clears the level data each time.
		super.onPause();
		try {
			if(prefs.getString("dictionary", "UK").equals("US")) {
				speedWords.put_stats_twl(getApplicationContext());
			}
			else if(prefs.getString("dictionary", "UK").equals("UK")) {
				speedWords.put_stats(getApplicationContext());
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		speedWords.clearLevelData(wordLength,this,"Gameover onPause");

	}

	public void  gotoNextscreen()
	{
		// Clears the level data, then replaces this screen with the home screen using the
		// slide-left animation.
		speedWords.clearLevelData(wordLength,getApplicationContext(),"Gameover gotoNextscreen");
		Intent intent=new Intent(Gameover.this,MainActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slideouttoright, R.anim.slideinfromleft);
		finish();
	}


	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is
		// killed and restarted.
		super.onSaveInstanceState(savedInstanceState);
		// After this, the recreated activity gets a non-null bundle in onCreate and takes the
		// restart path there.
		savedInstanceState.putString("saveInstanceState", "YES");
	}
	@Override
	public void onStop() {
		try{
			// The helper is closed before stats are saved once more. An IOException or
			// JSONException is only printed.
			dataBaseHelper.close();
			if(prefs.getString("dictionary", "UK").equals("US")) {
				speedWords.put_stats_twl(getApplicationContext());
			}
			else if(prefs.getString("dictionary", "UK").equals("UK")) {
				speedWords.put_stats(getApplicationContext());
			}

		}catch(JSONException | IOException e)
			{
			e.printStackTrace();
			}

		super.onStop();
	} 
	/**
	 * Toggles the drawer. Opening must also set the layout VISIBLE, because onDrawerClosed hides
	 * it.
	 */
	public void menu()
	{
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		}
		else {


			mDrawerLayout.openDrawer(Gravity.LEFT);
			mDrawerLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The positive and negative buttons each open a share page in the browser.
	 */
	public void openDialog()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Gameover.this);
		alertDialog.setTitle("Show Your Love!");
		alertDialog.setMessage("Share SYFYB with your friends on:");
		alertDialog.setPositiveButton("Facebook", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//** for facebook
				shareFacebook();
			}
		});
		alertDialog.setNegativeButton("Twitter", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//** for twitter
				shareTwitter();
			}
		});
		alertDialog.show();
	}
	
	/**
	 * Any exception, for example no app to handle the view intent, is ignored silently.
	 */
	private void shareTwitter()
	{
		try {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://twitter.com/intent/tweet?text=I'm playing Syfyb on my Android! Check it out at &url=https://play.google.com/store/apps/details?id=com.garnera.syfyb"));
			startActivity(i);

		} 
		catch (final Exception e)
		{
		}
	
	}
	
	private void shareFacebook()
	{
		try {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://www.facebook.com/sharer/sharer.php?u=www.wordgame.example"));
			startActivity(i);

		} 
		catch (final Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void adCompleteListener(String action) {

		// Each case matches one of the action keys this class passes to showInterstitialAd.
		// Unknown keys do nothing.
		switch (action) {
		case "goToMainActivity":
			gotoNextscreen();
			break;
		case "goToSettings":
			Intent i=new Intent(Gameover.this,Settings.class);  
			startActivity(i);
			overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
			finish();
			break;
		case "goToGameBoardActivity":
			// The level data is cleared, and wordLength and totalWords are passed on so the game
			// board starts a new round of the same length.
			speedWords.clearLevelData(wordLength, getApplicationContext(), "Gameover playTriangle");
			gameBoard=new Intent(getApplicationContext(),GameBoard.class);
			gameBoard.putExtra("wordLength", wordLength);
			gameBoard.putExtra("totalWords", totalWords);
			finish();
			startActivity(gameBoard);
			overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
			break;
		case "goToDictionaryActivityWithWord":
			// Starts the Intent that MeaningTask prepared, with request code 1. Both dictionary
			// keys start it the same way, and they differ only in the extras that were put on it.
			startActivityForResult(dictionaryPage,1);
			overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
			
			break;
		case "goToDictionaryActivityWithoutWord":
			startActivityForResult(dictionaryPage,1);
			overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
			break;
		default:
			break;
		}
		
	}

	/**
	 * Looks up one word's meanings off the main thread and prepares dictionaryPage. The response
	 * is kept in a field because doInBackground returns null.
	 */
	private class MeaningTask extends AsyncTask<String, String, String> {
		String url = "http://www.wordgame.example/engine/dictionary_search.php";
		LoadingDialog dictionaryDialog=new LoadingDialog(Gameover.this);
		JSONObject data;
		JSONObject response=new JSONObject();
		String word;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A non-cancelable loading dialog blocks further taps until the response arrives.
			dictionaryDialog.setCancelable(false);
			dictionaryDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			// The word is kept in a field because onPostExecute uses it as the key into the
			// "meaning" object.
			word=params[0];

			// A JSONException while building the request is only printed, and the request is sent
			// with whatever fields were put.
			data=new JSONObject();
			try {
				data.put("mobile", "y");
				data.put("meaning", "y");
				data.put("dic", "twl");
				data.put("ver", "1.0");
				data.put("word", word);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			// A null response is what onPostExecute treats as a network failure.
			response=HttpJsonClient.getJsonPostResponseFor(false, url, data);

			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			dictionaryPage=new Intent(getApplicationContext(),DictionaryPage.class);;
			try{
				dictionaryDialog.dismiss();
				// A null response only shows the warning dialog and issues no navigation key.
				if(response==null)
				{
					internetChecking(R.string.warning, R.string.mtr,R.string.ok);
				}
				else
				{
					// "err" must parse as an integer. The parsed value is not used.
					Integer.parseInt(response.getString("err"));
					JSONObject jObj=response.getJSONObject("meaning");
					// The meanings are an array under a key equal to the looked-up word, and each
					// element holds a "description".
					JSONArray array=jObj.getJSONArray(word);	
					String[] mean=new String[array.length()+1];
					for(int i=0;i<array.length();i++){
						mean[i]=array.getJSONObject(i).getString("description");
					}
					// Two descriptions, for example, give size=2, mean0 and mean1, plus the word
					// and its length.
					dictionaryPage.putExtra("size", array.length());
					for(int i=0;i<array.length();i++){
						dictionaryPage.putExtra("mean"+i, mean[i]);
					}
					dictionaryPage.putExtra("word", word);
					dictionaryPage.putExtra("wordLength", wordLength);
					dictionaryPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					dictionaryPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					dictionaryPage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					interAd=InterStitialAds.getInstance(Gameover.this);
					if(interAd!=null)
						interAd.showInterstitialAd("goToDictionaryActivityWithWord");
				}
			}
			catch(JSONException e)
			{
				// A missing key or a malformed response becomes a single fallback meaning, and the
				// dictionary page is reached through the "without word" key.
				dictionaryPage.putExtra("size", 1);
				dictionaryPage.putExtra("mean0", "Unable to retrieve data. Please try later.");
				dictionaryPage.putExtra("word", word);
				dictionaryPage.putExtra("wordLength", wordLength);
				dictionaryPage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				dictionaryPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				dictionaryPage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				interAd=InterStitialAds.getInstance(Gameover.this);
				if(interAd!=null)
				interAd.showInterstitialAd("goToDictionaryActivityWithoutWord");
				
				e.printStackTrace();
			}
			
		}
	}

   /**
    * Supplies the six tutorial pages shown when the drawer's tutorial item is tapped.
    */
   private class MyPagerAdapter extends FragmentPagerAdapter {
	    public MyPagerAdapter(FragmentManager fm) {
	        super(fm);
	    }
	    @Override
	    public Fragment getItem(int pos) {
	    	try{
	    		switch(pos) {
	    		case 0: return TutorialPage1.newInstance();
	    		case 1: return TutorialPage2.newInstance();
	    		case 2: return TutorialPage3.newInstance();
	    		case 3: return TutorialPage4.newInstance();
	    		case 4: return TutorialPage5.newInstance();
	    		case 5: return TutorialPage6.newInstance();
	    		// Any position past 5 repeats the last page.
	    		default: return TutorialPage6.newInstance();
	    		}
	    	}
	    	catch(Exception e) {
	    		// If creating a page throws, the home screen is started and null is returned to
	    		// the pager.
	    		Intent gotoMain = new Intent(getApplicationContext(), MainActivity.class);
                 startActivity(gotoMain);
	    		
	    	}
	    	return null;
	    }
	    @Override
	    public int getCount() {
	    	return 6;
	    }
	}

   private void checkAchievement()
   {
	   this.runOnUiThread(new Runnable() {
           public void run() {
        	   // Acts only for five-letter words with all ten found. The database flag makes sure
        	   // the sign-in is attempted only once per completion.
        	   if (wordLength == 5 && doneWordsLevel == 10) {
       			DBManager dataBaseHelper = new DBManager(getApplicationContext());
       			boolean status = dataBaseHelper.checkFirstWordCompleted(wordLength);
       			if (!status) {
       				dataBaseHelper.updateFirstWordCompleted(wordLength);
       				doConnectGoogle();
       			}
       		}
           }
       });
   }
	
	 private void openAchievementDialog() {
		 
		 // Tells the player about the achievement. OK runs resolveSignInErrors to sign in, and the
		 // dialog cannot be dismissed by touching outside it.
		 final Dialog dialog = new Dialog(this);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		 dialog.setContentView(R.layout.achievement_dialog);
		 Button okButton = (Button) dialog.findViewById(R.id.dialog_ok);
		 Button cancelButton = (Button) dialog.findViewById(R.id.dialog_cancel);
		 TextView info = (TextView)dialog.findViewById(R.id.dialog_info);
		 
		 Typeface varelaRound= Typeface.createFromAsset(getAssets(), "fonts/VarelaRound-Regular.ttf");
		 
		 okButton.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 
                 dialog.dismiss();
                 //** do connect
                 resolveSignInErrors();
             }
         });
		 
		 cancelButton.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
            	 dialog.dismiss();
             }
         });   
		 
		 
		 
		 dialog.setTitle("");
		 info.setText(R.string.achievement_dialog_text);
		 info.setTypeface(varelaRound);
		 info.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		 
		 ImageView dialogIcon = (ImageView) dialog.findViewById(R.id.dialog_icon);
        

         // set values for custom dialog components
         dialogIcon.setImageResource(R.drawable.achievements_5);
         dialogIcon.getLayoutParams().width=getHorizontalRatio(60);
         dialogIcon.getLayoutParams().height=getVerticalRatio(60);
		 
		 
		 
		 
		 dialog.setCancelable(false);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
	 }
	 
	 private void doConnectGoogle() {
			try{
				// The client requests the Games API and scope, with this activity receiving the
				// callbacks. Any exception while building or connecting is ignored.
				mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES)
				.build();
				// mSignInClicked is set so that a later connection failure opens the achievement
				// dialog instead of being stored silently.
				if (!mGoogleApiClient.isConnecting()) {
					mSignInClicked = true;
					resolveSignInErrors();
				}
			}
			catch(Exception exc)
			{
				
			}
		}
	 
	 private void resolveSignInErrors() {
		 // A failure that has a resolution is turned into the system sign-in flow with RC_SIGN_IN.
		 // Without one, a plain connect is tried instead.
		 if (mConnectionResult != null && mConnectionResult.hasResolution()) {
			 try {
				 mIntentInProgress = true;
				 startIntentSenderForResult(mConnectionResult.getResolution().getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
				 } catch (Exception e) {
					 // If starting the resolution throws, it falls back to a plain connect and
					 // marks no resolution as in progress.
					 mIntentInProgress = false;
					 mGoogleApiClient.connect();
				 }
		 } 
		 else {
			 mIntentInProgress = false;
			 mGoogleApiClient.connect();
		 }
	 }
	 
	@Override
	public void onConnected(Bundle connectionHint) {
		// Unlocks the five-letter set achievement as soon as the client connects.
		Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_completed_full_set_5_letter_words));
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Failures that arrive while a resolution is running are ignored. Otherwise the result is
		// stored, and the dialog opens only when the sign-in came from doConnectGoogle.
		if (!mIntentInProgress) {
			// Store the ConnectionResult so that we can use it later when the user clicks on the sign-in button.
			mConnectionResult = result;
			
			if (mSignInClicked) {
				openAchievementDialog();
			}
		}
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
	}
	
	 @Override
	 public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// A non-OK result stops further automatic resolution. The client reconnects either way
		// unless it is already connecting.
		if (requestCode == RC_SIGN_IN) {
		// If the error resolution was not successful we should not resolve further.
		if (responseCode != RESULT_OK) 
			mSignInClicked = false;
		
		mIntentInProgress = false;
		 if (mGoogleApiClient != null) {
			 if (!mGoogleApiClient.isConnecting()) {
				 mGoogleApiClient.connect();
			 }
		 }
    	}
	}
	 
	 
}
