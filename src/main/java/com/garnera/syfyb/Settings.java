/*
 * Runs the settings screen: a sound toggle and a notification toggle saved as "ON"/"OFF" strings
 * in shared preferences, a left navigation drawer, a banner ad, and menu items for sharing, mail
 * contact, the tutorial and leaving the screen. onCreate sets up the window, restores both toggles
 * and loads the banner. onStart runs after it and sizes, styles and wires the drawer's views,
 * using fields that onCreate has already filled. The drawer opens from the menu button or from an
 * edge swipe seen in dispatchTouchEvent; its close callback hides the whole drawer layout, so
 * every open path makes it visible again. Leaving by the home item or the back button shows an
 * interstitial under the key "goToMainActivity", and adCompleteListener handles that key by
 * opening the game board or the main screen and finishing.
 */
package com.garnera.syfyb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garnera.ads.InterStitialAds;
import com.garnera.constants.ApplicationSettings;
import com.garnera.constants.Constants;

public class Settings extends  BaseActivity {
	private DrawerLayout mDrawerLayout; 
	/**
	 * Touch positions in raw pixels, kept between calls of dispatchTouchEvent; the down position
	 * stays until the next ACTION_DOWN, so every later move or up event is measured from the start
	 * of the current gesture.
	 */
	float startX;float startY;float endX;float endY;
	boolean isOddClicked=false;
	ViewPager viewPager;
	RelativeLayout left_drawer,linear_2,linear_3,relativeLayout,linear_10;
	LinearLayout viewLayout,Gamerules_viewLayout,Fav_viewLayout,Contactus_viewLayout,
	Tutorial_viewLayout,Signin_viewLayout,Settings_viewLayout,Share_viewLayout,
	lin_Onoff,lin_Onoff1,addMob,linearMenu,splashLayout_menu;
	View viewImage,Signin_viewImage,Gamerules_viewImage,Settings_viewImage,
		Fav_viewImage,Share_viewImage,ContactUs_viewImage,Tutorial_viewImage,
		Betaversion_viewImage,viewSettings,viewNotification,view1;
	TextView tView_home,tView_settings,tView_fav,tView_share,tView_contactUs,
	tView_tutorial,versionText,settings,soundAlert_tv,soundAlert_notification,soundDescrip_notification;
	ImageView Settins_on_off,Settins_on_off_notification,flag,menu;
	ApplicationSettings appSet=new ApplicationSettings();
	/**
	 * Preference file that holds both toggles; because it is public, other code can open the same
	 * file by this name to read "share_on_off" and "Noti_on_off".
	 */
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	/**
	 * Mirrors the sound toggle's state and is compared ignoring case, so "On" and a restored "ON"
	 * both count as on; with nothing stored, the first tap turns sound off.
	 */
	String click_settings_on_off="On";
	/**
	 * set/value hold the string just chosen for sound, and setNotification/valueNotification the
	 * same for notifications; each is written to preferences right after it is assigned.
	 */
	String set,value,setNotification,valueNotification;
	String click_settings_on_off_notifications="On";
    /**
     * Fetched in onCreate and fetched again in the home handler and in onBackPressed; the null
     * checks there mean no ad is shown and no navigation starts if getInstance returns null.
     */
    InterStitialAds interAd;
	AdRequest adRequest;
	@SuppressWarnings("deprecation")
	@Override
	protected void onStart() {
		// onStart runs on every return to the foreground, so these lookups, sizes and listeners
		// are redone each time; linear_2, linear_3 and both toggle images are looked up only in
		// onCreate and must already be set here.
		super.onStart();
		linearMenu=(LinearLayout)findViewById(R.id.linearMenu);
		splashLayout_menu=(LinearLayout)findViewById(R.id.splashLayout_menu);
		// Each size, padding and text size on this screen goes through getHorizontalRatio,
		// getVerticalRatio or getTextRatio; new dimensions should use the same helpers so they
		// follow the same conversion as the rest.
		splashLayout_menu.getLayoutParams().width=getHorizontalRatio(235);
		splashLayout_menu.getLayoutParams().height=getVerticalRatio(165);
		splashLayout_menu.setPadding(getHorizontalRatio(25),getVerticalRatio(10),getHorizontalRatio(10),getVerticalRatio(8));
		viewLayout=(LinearLayout)findViewById(R.id.viewLayout);
		Gamerules_viewLayout=(LinearLayout)findViewById(R.id.Gamerules_viewLayout);
		Fav_viewLayout=(LinearLayout)findViewById(R.id.Fav_viewLayout);
		Contactus_viewLayout=(LinearLayout)findViewById(R.id.Contactus_viewLayout);
		Tutorial_viewLayout=(LinearLayout)findViewById(R.id.Tutorial_viewLayout);
		relativeLayout=(RelativeLayout)findViewById(R.id.relativeLayout);
		Signin_viewLayout=(LinearLayout)findViewById(R.id.Signin_viewLayout);
		Settings_viewLayout=(LinearLayout)findViewById(R.id.Settings_viewLayout);
		Share_viewLayout=(LinearLayout)findViewById(R.id.Share_viewLayout);
		linear_10=(RelativeLayout) findViewById(R.id.linear_10);
		settings=(TextView)findViewById(R.id.tabBtn);
		menu=(ImageView)findViewById(R.id.menuBtn);
		flag=(ImageView)findViewById(R.id.flgBtn);

		linear_10.getLayoutParams().height=getHorizontalRatio(40);
		settings.getLayoutParams().width=getHorizontalRatio(80);
		settings.getLayoutParams().height=getHorizontalRatio(20);
		
		// The flag gets fresh LayoutParams to carry its right margin, and width and height are
		// written after setLayoutParams, which replaces any size set before it.
		LinearLayout.LayoutParams linear_flag=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		linear_flag.setMargins(0, 0, getHorizontalRatio(7), 0);
		flag.setLayoutParams(linear_flag);
		flag.getLayoutParams().width=getHorizontalRatio(40);
		flag.getLayoutParams().height=getHorizontalRatio(15);

		flag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Events are named by the enum constant's name plus "_" plus version, and the
				// category is Settings plus "_" plus version; every handler here follows that
				// pattern.
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.EN_Btn.name()+"_"+version,GoogleAnalyticsConst.EventCategory.Settings.name()+"_"+version);
			}
		});
		
		LinearLayout.LayoutParams Menu=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		Menu.setMargins(getHorizontalRatio(7), 0, 0, 0);
		menu.setLayoutParams(Menu);
		menu.getLayoutParams().width=getHorizontalRatio(40);
		menu.getLayoutParams().height=getHorizontalRatio(18);

		// The menu icon and the layout around it both toggle the drawer and log the same event, so
		// a tap on either area behaves the same.
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				menu();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Btn.name()+"_"+version,GoogleAnalyticsConst.EventCategory.Settings.name()+"_"+version);
			}
		});
		
		linearMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				menu();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Btn.name()+"_"+version,GoogleAnalyticsConst.EventCategory.Settings.name()+"_"+version);
			}
		});
		
		soundAlert_tv=(TextView) findViewById(R.id.soundAlert_tv);
		// Loaded from assets on each onStart and shared by every label styled below.
		Typeface custom_font1 = Typeface.createFromAsset(getAssets(), "fonts/VarelaRound-Regular.ttf");
		soundAlert_tv.setTypeface(custom_font1);
		soundAlert_tv.setPadding(getHorizontalRatio(20), getVerticalRatio(0), 0, 0);
		soundAlert_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		
		viewImage=findViewById(R.id.viewImage);
		Signin_viewImage=findViewById(R.id.Signin_viewImage);
		Gamerules_viewImage=findViewById(R.id.Gamerules_viewImage);
		Settings_viewImage=findViewById(R.id.Settings_viewImage);
		Fav_viewImage=findViewById(R.id.Fav_viewImage);
		Share_viewImage=findViewById(R.id.Share_viewImage);
		ContactUs_viewImage=findViewById(R.id.ContactUs_viewImage);
		Tutorial_viewImage=findViewById(R.id.Tutorial_viewImage);
		Betaversion_viewImage=findViewById(R.id.Betaversion_viewImage);
		
		tView_home=(TextView)findViewById(R.id.tView_signIn);
		tView_settings=(TextView)findViewById(R.id.tView_settings);
		tView_fav=(TextView)findViewById(R.id.tView_fav);
		tView_share=(TextView)findViewById(R.id.tView_share);
		tView_contactUs=(TextView)findViewById(R.id.tView_contactUs);
		tView_tutorial=(TextView)findViewById(R.id.tView_tutorial);
		versionText=(TextView)findViewById(R.id.versonText);
		
		
		viewImage.getLayoutParams().height=getVerticalRatio(1);
		Signin_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Gamerules_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Settings_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Share_viewImage.getLayoutParams().height=getVerticalRatio(1);
		ContactUs_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Tutorial_viewImage.getLayoutParams().height=getVerticalRatio(1);
		Betaversion_viewImage.getLayoutParams().height=getVerticalRatio(1);
		
		viewLayout.setPadding(0,getVerticalRatio(4), 0, 0);
		Signin_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
		Gamerules_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
		Settings_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
		Fav_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
		Share_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
		Contactus_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
		Tutorial_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
		
		// These two layouts are looked up in onCreate, so this line depends on onCreate having run
		// first.
		linear_2.getLayoutParams().height=getVerticalRatio(60);
		linear_3.getLayoutParams().height=getVerticalRatio(60);

		// One LayoutParams object is given to both toggles, so changing width, height or margins
		// through either toggle's getLayoutParams changes the other as well.
		LinearLayout.LayoutParams linear_onOff=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		linear_onOff.setMargins(0, getVerticalRatio(16), getHorizontalRatio(20), 0);
		Settins_on_off.setLayoutParams(linear_onOff);
		Settins_on_off.getLayoutParams().width=getHorizontalRatio(60);
		Settins_on_off.getLayoutParams().height=getVerticalRatio(30);
		
		Settins_on_off_notification.setLayoutParams(linear_onOff);
		Settins_on_off_notification.getLayoutParams().width=getHorizontalRatio(60);
		Settins_on_off_notification.getLayoutParams().height=getVerticalRatio(30);
		
		
		tView_home.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_home.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
		tView_settings.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_settings.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
		tView_share.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_share.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
		tView_contactUs.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_contactUs.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
		tView_tutorial.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		tView_tutorial.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
		
		versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(10));
		versionText.setPadding(getHorizontalRatio(90), 0, 0, getVerticalRatio(40));
		// Shows the same version value that is appended to every analytics name on this screen.
		versionText.setText("Version "+version);
		
		tView_home.setTypeface(custom_font1);
		tView_settings.setTypeface(custom_font1);
		tView_share.setTypeface(custom_font1);
		tView_contactUs.setTypeface(custom_font1);
		tView_tutorial.setTypeface(custom_font1);
		versionText.setTypeface(custom_font1);
		
		soundAlert_notification=(TextView)findViewById(R.id.soundAlert_notification);
		soundDescrip_notification=(TextView)findViewById(R.id.soundDescrip_notification);

		soundAlert_notification.setTypeface(custom_font1);
		soundDescrip_notification.setTypeface(custom_font1);
		
		soundAlert_notification.setPadding(getHorizontalRatio(20), getVerticalRatio(12), 0, 0);
		soundDescrip_notification.setPadding(getHorizontalRatio(20), getVerticalRatio(35), 0, 0);
		soundAlert_notification.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(18));
		soundDescrip_notification.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextRatio(15));
		
		// The home item only asks for an interstitial under the key "goToMainActivity"; the move
		// to another screen happens in adCompleteListener under that same key, so the two strings
		// must stay equal.
		tView_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(interAd==null){
					interAd=InterStitialAds.getInstance(Settings.this);
				}
				if(interAd!=null){
					interAd.showInterstitialAd("goToMainActivity");
				}
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_home.name()+"_"+version,GoogleAnalyticsConst.EventCategory.Settings.name()+"_"+version);
			}
		});
		tView_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openDialog();
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_share.name()+"_"+version,GoogleAnalyticsConst.EventCategory.Settings.name()+"_"+version);
			}
		});
		tView_contactUs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message/rfc822 type narrows the chooser to apps that handle mail messages;
				// only the recipient is filled in, with no subject or body.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{"support@app.example"});
				startActivity(Intent.createChooser(emailIntent, "SYFYB Feedback Mail"));
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_contactUs.name()+"_"+version,GoogleAnalyticsConst.EventCategory.Settings.name()+"_"+version);
			}
		});
		
		tView_tutorial.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds a new MyPagerAdapter and sets it on the pager, which has no
				// adapter until then.
				viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Tutorial.name()+"_"+version,GoogleAnalyticsConst.EventCategory.Settings.name()+"_"+version);
			}
		});
		
		tView_settings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The settings entry only closes the drawer and stays on this activity.
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_settings.name()+"_"+version,GoogleAnalyticsConst.EventCategory.Settings.name()+"_"+version);
			}
		});
	}

	@Override
	void init(){
		// Records the page view for this screen first, then runs the base activity's init.
		setGooglePageAnalytics(Constants.Page.SETTING_SEREEN.name());
		super.init();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is added or Android throws, so the
		// title removal and fullscreen flags come before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.settings);

		left_drawer=(RelativeLayout)findViewById(R.id.left_drawer);
		mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		left_drawer.getLayoutParams().width=getHorizontalRatio(250);

		linear_2=(RelativeLayout)findViewById(R.id.linear_2);
		linear_3=(RelativeLayout)findViewById(R.id.linear_3);

		viewSettings=findViewById(R.id.viewSettings);
		viewNotification=findViewById(R.id.viewNotification);
		view1=findViewById(R.id.view1);

		lin_Onoff=(LinearLayout)findViewById(R.id.lin_Onoff);
		lin_Onoff1=(LinearLayout)findViewById(R.id.lin_Onoff1);

		Settins_on_off=(ImageView)findViewById(R.id.Settins_on_off);
		Settins_on_off_notification=(ImageView) findViewById(R.id.Settins_on_off_notification);
		addMob=(LinearLayout)findViewById(R.id.addMob);

		viewSettings.getLayoutParams().height=getVerticalRatio(1);
		viewNotification.getLayoutParams().height=getVerticalRatio(1);
		view1.getLayoutParams().height=getVerticalRatio(1);

		// A tap flips the state. From on (any case) it goes to "OFF" with the off drawable; from
		// anything else it goes to "ON" with the on drawable and plays the click, so a sound is
		// heard only when sound is switched on. Example: stored "OFF" is restored, then the first
		// tap takes the else branch, saves "ON" and plays the click.
		Settins_on_off.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(click_settings_on_off.equalsIgnoreCase("On")){
					click_settings_on_off="OFF";
					set="OFF";
					value=set;
					Settins_on_off.setBackgroundResource(R.drawable.settingsoff);
				}
				else{
					click_settings_on_off="ON";
					set="ON";
					value=set;
					Settins_on_off.setBackgroundResource(R.drawable.settingson);

					appSet.playGameSound(getApplicationContext(), R.raw.click);
				}
				// commit writes synchronously and replaces the earlier string under
				// "share_on_off", so the choice survives restarts and is read back below on the
				// next onCreate.
				SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
			    editor.putString("share_on_off", value);
			    editor.commit();
			}
		});
		// With no stored value, the layout's own background and the "On" default stay. Otherwise
		// only "OFF" (any case) shows the off drawable, and the stored string becomes the click
		// state so the next tap flips from it.
		String soundSetting = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getString("share_on_off", null);
		if(soundSetting!=null){
			if(soundSetting.equalsIgnoreCase("OFF")){
				Settins_on_off.setBackgroundResource(R.drawable.settingsoff);
			}
			else{
				Settins_on_off.setBackgroundResource(R.drawable.settingson);
			}
			click_settings_on_off=soundSetting;
		}
		
		/**
		 * notification button
		 */
		Settins_on_off_notification.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Same flip as the sound toggle, saved under "Noti_on_off" and with no click
				// sound.
				if(click_settings_on_off_notifications.equalsIgnoreCase("On")){
					click_settings_on_off_notifications="OFF";
					setNotification="OFF";
					valueNotification=setNotification;
					Settins_on_off_notification.setBackgroundResource(R.drawable.settingsoff);
				}
				else{
					click_settings_on_off_notifications="ON";
					setNotification="ON";
					valueNotification=setNotification;
					Settins_on_off_notification.setBackgroundResource(R.drawable.settingson);
				}
				SharedPreferences.Editor editorNoti = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
				editorNoti.putString("Noti_on_off", valueNotification);
				editorNoti.commit();
			}
		});
		// Restores the notification toggle by the same rules as the sound toggle above.
		String ShareNotifications = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getString("Noti_on_off", null);
		if(ShareNotifications!=null){
			if(ShareNotifications.equalsIgnoreCase("OFF")){
				Settins_on_off_notification.setBackgroundResource(R.drawable.settingsoff);
			}
			else{
				Settins_on_off_notification.setBackgroundResource(R.drawable.settingson);
			}
			click_settings_on_off_notifications=ShareNotifications;
		}


		// The banner is built on the application context at smart banner size. addMob is emptied
		// first so the banner is its only child, which onDestroy depends on when it casts child 0
		// to AdView.
		adRequest = new AdRequest.Builder().build();
		final AdView mAdView = new AdView(getApplicationContext());
		mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mAdView.setAdSize(AdSize.SMART_BANNER);
		addMob.removeAllViews();
		mAdView.loadAd(adRequest);
		addMob.addView(mAdView);
		// Once an ad loads, the container and banner are made visible; any exception from that is
		// caught and ignored.
		AdListener GoogleAdListener = new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				try{
				addMob.setVisibility(View.VISIBLE);
				mAdView.setVisibility(View.VISIBLE);
				}
				catch(Exception e){}
			}
		};
		mAdView.setAdListener(GoogleAdListener);
		// The toggle serves only as the drawer listener. onDrawerClosed hides the DrawerLayout
		// itself, which is why menu() and the swipe check set it VISIBLE again after opening.
		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
				this,  mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
		{
			@Override
			public void onDrawerClosed(View drawerView) {
				mDrawerLayout.setVisibility(View.INVISIBLE);
				isOddClicked=false;
			}						
			
			@Override
		    public void onDrawerOpened(View drawerView) {
		    }

		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// The container is made visible here whether or not an ad has loaded yet.
		addMob.setVisibility(View.VISIBLE);
		
		viewPager=(ViewPager)findViewById(R.id.myviewpager); 
		interAd=InterStitialAds.getInstance(this);
	}

	// Opens the drawer on a rightward swipe that starts at the left edge
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
	    // The check runs on ACTION_MOVE as well as ACTION_UP, so the drawer opens as soon as the
	    // finger passes the threshold. Example: down at x=10, move to x=65: 55 ≥ 50 and 10 < 30,
	    // so it opens. A gesture that starts at x=40 never opens it, however far it goes. Both
	    // limits are raw pixels, not ratio-scaled.
	    int action = event.getAction();
	    switch (action) {
	        case MotionEvent.ACTION_DOWN: {
	            startX = event.getX();
	            startY = event.getY();
	            break;
	        }
	        case MotionEvent.ACTION_UP: {
	            endX = event.getX();
	            endY = event.getY();
	            float sensitivity=50;

	            if (endX - startX >= sensitivity && startX < 30 ) {
	            	mDrawerLayout.openDrawer(Gravity.LEFT);
	            	mDrawerLayout.setVisibility(View.VISIBLE);
	            }    
	            break;
	        }
	        case MotionEvent.ACTION_MOVE: {
	            endX = event.getX();
	            endY = event.getY();
	            float sensitivity=50;

	            if (endX - startX >= sensitivity && startX < 30 ) {
	            	mDrawerLayout.openDrawer(Gravity.LEFT);
	            	mDrawerLayout.setVisibility(View.VISIBLE);
	            }    
	            break;
	        }
	        default:
	            break;
	    }
	    // The event is always passed on to super, so views under the finger still get the touch
	    // even when the drawer opens.
	    return super.dispatchTouchEvent(event);
	}
	
	/**
	 * Toggles the drawer; after opening, the layout is made visible because onDrawerClosed left it
	 * invisible.
	 */
	public void menu(){
		
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
		{ 
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		}
		else
		{	mDrawerLayout.openDrawer(Gravity.LEFT);
			mDrawerLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Action dialog
	 */
	
	public void openDialog(){
		// Facebook is the positive button and Twitter the negative one; each only opens a share
		// link.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Settings.this);
		alertDialog.setTitle("Show Your Love!");
		alertDialog.setMessage("Share SYFYB with your friends on:");
		alertDialog.setPositiveButton("Facebook",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				shareFacebook();
			}
		});
		alertDialog.setNegativeButton("Twitter",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				shareTwitter();
			}
		});
		alertDialog.show();
	}
	/*
	 * On twitter sharing
	 */
	private void shareTwitter(){
		// Opens the tweet link in whatever app handles it; any exception, such as no app able to
		// view the link, is caught and ignored, so the tap then does nothing.
		try{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://twitter.com/intent/tweet?text=I'm playing Syfyb on my Android! Check it out at &url=https://play.google.com/store/apps/details?id=com.garnera.syfyb"));
		startActivity(i);
		}
		catch(Exception e){
			
		}
	}
	 /*
	 * on facebook sharing
	 */
	private void shareFacebook(){
		// Same as shareTwitter, with a Facebook share link; failures are ignored the same way.
		try{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://www.facebook.com/sharer/sharer.php?u=www.settings.com"));
		startActivity(i);
		}
		catch(Exception e){
			
		}
		}
	/**
	 * Feeds the six tutorial fragments to viewPager; a new instance is made on each tutorial tap.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {
		
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public int getCount() {
			// Fixed page count that must match the cases handled in getItem.
			return 6;
		}
		
		@Override
		public Fragment getItem(int pos) {
			// Positions 0 to 5 map to TutorialPage1 to TutorialPage6, and any other position also
			// returns page 6. If creating a page throws, MainActivity is started and null goes
			// back to the pager.
			try {
				switch (pos) {
				
				case 0:return TutorialPage1.newInstance();
				case 1:return TutorialPage2.newInstance();
				case 2:return TutorialPage3.newInstance();
				case 3:return TutorialPage4.newInstance();
				case 4:return TutorialPage5.newInstance();
				case 5:return TutorialPage6.newInstance();
				
				default:return TutorialPage6.newInstance();
				}
				
			
		} catch (Exception e) {
			Intent gotoMain=new Intent(getApplicationContext(),MainActivity.class);
			startActivity(gotoMain); 
		}
		return null;
		}
		

	}
	@Override
	protected void onDestroy() {
		((AdView) addMob.getChildAt(0)).destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer. Otherwise it shows the interstitial under the same key as
		// the home item, and super.onBackPressed is never called, so leaving depends on
		// adCompleteListener; if getInstance returns null, back does nothing.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)){ 
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		}else{
			interAd=InterStitialAds.getInstance(this);
			if(interAd!=null){
				interAd.showInterstitialAd("goToMainActivity");
			}
		}

	}
	
	@Override
	public void adCompleteListener(final String callMethodFromActivityName) {
		// Only "goToMainActivity" is handled; any other key is ignored.
		switch (callMethodFromActivityName) {
		case "goToMainActivity":
			String type=null;
			// hasExtra is checked first, so getExtras is read only when the launching intent
			// carries "type".
			if(getIntent().hasExtra("type")) {
				type = getIntent().getExtras().getString("type");
			}
			
			// Example: launched with type "GameBoard" and wordLength 5 and no totalWords, it opens
			// GameBoard with wordLength 5 and totalWords 0; with no wordLength it passes 3.
			if(type!=null && type.equalsIgnoreCase("gameboard")){
				Intent intent = new Intent(this,
						GameBoard.class);
				intent.putExtra("wordLength", getIntent().getIntExtra("wordLength",3));
				intent.putExtra("totalWords", getIntent().getIntExtra("totalWords", 0));
				startActivity(intent);
				overridePendingTransition(R.anim.slideinfromright,R.anim.slideouttoleft);
				// finish removes this screen, so back from the game board does not return here.
				finish();
			}else{
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slideouttoright,R.anim.slideinfromleft);
				// Uses the reverse slide of the game board branch, and finish again removes this
				// screen from the back stack.
				finish();
			}
			break;
	
		default:
			break;
		}
	}

}
