/*
 * Shows a leaderboard screen with two rows that submit the player's locally stored counts to
 * Google Play Games and then open the matching leaderboard, along with a left slide-out menu, a
 * banner ad and interstitial-gated navigation. onCreate inflates the layout, finds the drawer and
 * the two rows and starts the banner. onStart, which runs after it, sizes the remaining views and
 * wires the click listeners, so it relies on linear_2 and linear_3 already being set. A row tap
 * stores leaderboardType and builds a new client; onConnected reads that type to pick the board
 * and score, while onConnectionFailed keeps the failure for the next tap to resolve. Menu taps
 * that leave the screen show an interstitial tagged with an action string, and adCompleteListener
 * turns that string into the next activity.
 */
package com.garnera.syfyb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.garnera.ads.InterStitialAds;
import com.garnera.constants.ApplicationSettings;
import com.garnera.constants.Constants;

/**
 * Implements both Google API client callback interfaces, so the client built in doConnectGoogle
 * reports connection success, suspension and failure back to this activity.
 */
public class Leaderboard extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    TextView settings;
    /**
     * Only written in onDrawerClosed, where it is reset to false.
     */
    boolean isOddClicked = false;
    LinearLayout linear_2, linear_3, splashLayout_menu;
    ApplicationSettings appSet = new ApplicationSettings();
    RelativeLayout linear_10, relativeLayout, left_drawer;
    ImageView menu, flag, iViewMword, iViewMword7;
    TextView tViewMword, tViewMword7;
    View viewSettings, view1, view2;
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    LinearLayout viewLayout, Gamerules_viewLayout, Contactus_viewLayout, Tutorial_viewLayout, Signin_viewLayout,
            Settings_viewLayout, Fav_viewLayout, Share_viewLayout,linearMenu;
    View viewImage, Signin_viewImage, Gamerules_viewImage, Settings_viewImage, Fav_viewImage, ContactUs_viewImage, Tutorial_viewImage, Share_viewImage, Betaversion_viewImage;
    TextView tView_home, tView_settings, tView_contactUs, tView_tutorial, tView_fav, tView_share, versionText;
    /**
     * Set in onCreate. The whole layout is hidden when the drawer closes and shown again on every
     * open path, so its visibility follows the drawer panel.
     */
    private DrawerLayout mDrawerLayout;
    LinearLayout addMob;
    float endX, endY;
    /**
     * Touch coordinates kept between calls of dispatchTouchEvent: the press point from ACTION_DOWN
     * is compared with the latest move or release point stored in endX and endY.
     */
    float startX, startY;
    /**
     * Holds the board chosen by the last row tap; onConnected reads it, and it stays null until a
     * row is tapped.
     */
    String leaderboardType;
    /**
     * Interstitial helper fetched in onCreate and fetched again on demand by the menu handlers and
     * onBackPressed.
     */
    InterStitialAds interAd;
    ViewPager viewPager;
    /**
     * Replaced on every row tap by doConnectGoogle and null until the first tap.
     */
    GoogleApiClient mGoogleApiClient = null;

    /**
     * Last failure passed to onConnectionFailed, kept so the next tap can start its resolution.
     */
    ConnectionResult mConnectionResult = null;

    /**
     * True while a resolution screen started under RC_SIGN_IN is open; cleared in onActivityResult
     * or when launching it throws.
     */
    boolean mIntentInProgress = false;

    /**
     * Set when a row tap starts connecting, and cleared once connected or when a resolution comes
     * back without RESULT_OK.
     */
    boolean mSignInClicked = false;
    /**
     * Request code for the sign-in resolution. The leaderboard screen uses RC_SIGN_IN + 3, so its
     * result can be told apart in onActivityResult.
     */
    static final int RC_SIGN_IN = 0;

    /**
     * Runs after onCreate and again each time the activity comes back to the foreground, so view
     * sizes are reapplied and listeners replaced on every start. Sizes go through the base class's
     * ratio helpers rather than fixed pixels.
     */
    @Override
    protected void onStart() {
        super.onStart();
         linearMenu=(LinearLayout)findViewById(R.id.linearMenu);
        splashLayout_menu = (LinearLayout) findViewById(R.id.splashLayout_menu);
        // The menu header gets design values of 235 by 165. Horizontal padding uses the horizontal
        // helper and vertical padding the vertical one.
        splashLayout_menu.getLayoutParams().width = getHorizontalRatio(235);
        splashLayout_menu.getLayoutParams().height = getVerticalRatio(165);
        splashLayout_menu.setPadding(getHorizontalRatio(25), getVerticalRatio(10), getHorizontalRatio(10), getVerticalRatio(8));
        viewLayout = (LinearLayout) findViewById(R.id.viewLayout);
        Gamerules_viewLayout = (LinearLayout) findViewById(R.id.Gamerules_viewLayout);
        Fav_viewLayout = (LinearLayout) findViewById(R.id.Fav_viewLayout);
        Contactus_viewLayout = (LinearLayout) findViewById(R.id.Contactus_viewLayout);
        Tutorial_viewLayout = (LinearLayout) findViewById(R.id.Tutorial_viewLayout);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        Signin_viewLayout = (LinearLayout) findViewById(R.id.Signin_viewLayout);
        Settings_viewLayout = (LinearLayout) findViewById(R.id.Settings_viewLayout);
        Share_viewLayout = (LinearLayout) findViewById(R.id.Share_viewLayout);

        linear_10 = (RelativeLayout) findViewById(R.id.linear_10);
        settings = (TextView) findViewById(R.id.tabBtn);
        menu = (ImageView) findViewById(R.id.menuBtn);
        flag = (ImageView) findViewById(R.id.flgBtn);
        linear_10.getLayoutParams().height = getHorizontalRatio(40);
        settings.getLayoutParams().width = getHorizontalRatio(120);
        settings.getLayoutParams().height = getHorizontalRatio(20);
        LinearLayout.LayoutParams linear_flag = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linear_flag.setMargins(0, 0, getHorizontalRatio(7), 0);
        flag.setLayoutParams(linear_flag);
        flag.getLayoutParams().width = getHorizontalRatio(40);
        flag.getLayoutParams().height = getHorizontalRatio(15);
        // The flag button only records an analytics event and changes no state on this screen.
        flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.EN_Btn.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Settings.name() + "_" + version);
            }
        });
        LinearLayout.LayoutParams Menu = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Menu.setMargins(getHorizontalRatio(7), 0, 0, 0);
        menu.setLayoutParams(Menu);
        menu.getLayoutParams().width = getHorizontalRatio(40);
        menu.getLayoutParams().height = getHorizontalRatio(18);
        // The menu icon and its surrounding row both call menu(), which toggles the drawer, so
        // either target opens and closes it.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                menu();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Btn.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Settings.name() + "_" + version);

            }
        });
        linearMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                menu();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Btn.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Settings.name() + "_" + version);

            }
        });

        iViewMword = (ImageView) findViewById(R.id.iViewMword);
        RelativeLayout.LayoutParams ivparms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivparms.setMargins(getHorizontalRatio(7), 0, 0, 0);
        iViewMword.setLayoutParams(ivparms);
        iViewMword.setPadding(getHorizontalRatio(10), getVerticalRatio(0), 0, 0);
        iViewMword.getLayoutParams().width = getHorizontalRatio(18);
        iViewMword.getLayoutParams().height = getHorizontalRatio(20);


        iViewMword7 = (ImageView) findViewById(R.id.iViewMword7);
        RelativeLayout.LayoutParams ivparms7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivparms7.setMargins(getHorizontalRatio(7), 0, 0, 0);
        iViewMword7.setLayoutParams(ivparms7);
        iViewMword7.setPadding(getHorizontalRatio(10), getVerticalRatio(0), 0, 0);
        iViewMword7.getLayoutParams().width = getHorizontalRatio(18);
        iViewMword7.getLayoutParams().height = getHorizontalRatio(20);


        // linear_2 and linear_3 are found in onCreate, not here, so these lines depend on onCreate
        // having run first, which the activity lifecycle ensures.
        linear_2.getLayoutParams().height = getVerticalRatio(40);
        linear_3.getLayoutParams().height = getVerticalRatio(40);


        tViewMword = (TextView) findViewById(R.id.tViewMword);
        RelativeLayout.LayoutParams tvparms = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvparms.setMargins(getHorizontalRatio(2), 0, 0, 0);
        tViewMword.setLayoutParams(tvparms);
        // One typeface is loaded from assets here and shared by the two row labels and the menu
        // entries below; createFromAsset fails if the font file is absent from assets/fonts.
        Typeface custom_font1 = Typeface.createFromAsset(getAssets(), "fonts/VarelaRound-Regular.ttf");
        tViewMword.setTypeface(custom_font1);
        tViewMword.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(18));


        tViewMword7 = (TextView) findViewById(R.id.tViewMword7);
        RelativeLayout.LayoutParams tvparms7 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvparms7.setMargins(getHorizontalRatio(2), 0, 0, 0);
        tViewMword7.setLayoutParams(tvparms7);
        tViewMword7.setTypeface(custom_font1);
        tViewMword7.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(18));


        viewImage = findViewById(R.id.viewImage);
        Signin_viewImage = findViewById(R.id.Signin_viewImage);
        Gamerules_viewImage = findViewById(R.id.Gamerules_viewImage);
        Settings_viewImage = findViewById(R.id.Settings_viewImage);
        Fav_viewImage = findViewById(R.id.Fav_viewImage);
        Share_viewImage = findViewById(R.id.Share_viewImage);
        ContactUs_viewImage = findViewById(R.id.ContactUs_viewImage);
        Tutorial_viewImage = findViewById(R.id.Tutorial_viewImage);
        Betaversion_viewImage = findViewById(R.id.Betaversion_viewImage);

        tView_home = (TextView) findViewById(R.id.tView_signIn);
        tView_settings = (TextView) findViewById(R.id.tView_settings);
        tView_fav = (TextView) findViewById(R.id.tView_fav);
        tView_share = (TextView) findViewById(R.id.tView_share);
        tView_contactUs = (TextView) findViewById(R.id.tView_contactUs);
        tView_tutorial = (TextView) findViewById(R.id.tView_tutorial);
        versionText = (TextView) findViewById(R.id.versonText);

        // Each divider between menu entries gets a height of one vertical ratio unit.
        viewImage.getLayoutParams().height = getVerticalRatio(1);
        Signin_viewImage.getLayoutParams().height = getVerticalRatio(1);
        Gamerules_viewImage.getLayoutParams().height = getVerticalRatio(1);
        Settings_viewImage.getLayoutParams().height = getVerticalRatio(1);
        Share_viewImage.getLayoutParams().height = getVerticalRatio(1);
        ContactUs_viewImage.getLayoutParams().height = getVerticalRatio(1);
        Tutorial_viewImage.getLayoutParams().height = getVerticalRatio(1);
        Betaversion_viewImage.getLayoutParams().height = getVerticalRatio(1);
        viewLayout.setPadding(0, getVerticalRatio(4), 0, 0);
        Signin_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
        Gamerules_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
        Settings_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
        Fav_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
        Share_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
        Contactus_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
        Tutorial_viewLayout.setPadding(0, getVerticalRatio(6), 0, 0);
        tView_home.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(18));
        tView_home.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
        tView_settings.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(18));
        tView_settings.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
        tView_share.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(18));
        tView_share.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
        tView_contactUs.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(18));
        tView_contactUs.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
        tView_tutorial.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(18));
        tView_tutorial.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(10));
        versionText.setPadding(getHorizontalRatio(90), 0, 0, getVerticalRatio(40));
        // version comes from the base class and also suffixes every analytics event name in this
        // file.
        versionText.setText("Version " + version);

        tView_home.setTypeface(custom_font1);
        tView_settings.setTypeface(custom_font1);
        tView_share.setTypeface(custom_font1);
        tView_contactUs.setTypeface(custom_font1);
        tView_tutorial.setTypeface(custom_font1);
        versionText.setTypeface(custom_font1);

        // Home does not navigate directly. It shows an interstitial tagged goToMainActivity, and
        // the move to MainActivity happens in adCompleteListener when that tag comes back. The
        // helper is fetched again if the field is still null.
        tView_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interAd == null) interAd = InterStitialAds.getInstance(Leaderboard.this);
                if (interAd != null) interAd.showInterstitialAd("goToMainActivity");
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_home.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Leaderboard.name() + "_" + version);
            }
        });
        tView_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_share.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Leaderboard.name() + "_" + version);
            }
        });

        // Opens a chooser of apps that accept the message/rfc822 type, with the recipient
        // prefilled.
        tView_contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                startActivity(Intent.createChooser(emailIntent, "SYFYB Feedback Mail"));
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_contactUs.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Leaderboard.name() + "_" + version);
            }
        });

        // Sets a fresh MyPagerAdapter on each tap, which fills viewPager with the six tutorial
        // pages; the drawer is left as it is.
        tView_tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Tutorial.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Leaderboard.name() + "_" + version);
            }
        });
        // Unlike home, settings closes the drawer right away. The interstitial tagged goToSettings
        // then leads on to the Settings activity through adCompleteListener.
        tView_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interAd == null) interAd = InterStitialAds.getInstance(Leaderboard.this);
                if (interAd != null) interAd.showInterstitialAd("goToSettings");
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_settings.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Leaderboard.name() + "_" + version);
            }
        });

        // Each row records which board it stands for before connecting. onConnected later reads
        // leaderboardType to choose both the board id and the stored score, so the assignment must
        // come before doConnectGoogle.
        linear_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaderboardType = "MostWordCompleted";
                doConnectGoogle();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_most_word.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Leaderboard.name() + "_" + version);
            }
        });
        // The second row sets MostWordCompleted7, which onConnected sends to the seven-letter
        // board; both rows log the same Menu_most_word event.
        linear_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaderboardType = "MostWordCompleted7";
                doConnectGoogle();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_most_word.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Leaderboard.name() + "_" + version);
            }
        });
    }

    /**
     * Records the leaderboard page view with analytics before handing over to the base class's
     * init.
     */
    @Override
    void init() {
        setGooglePageAnalytics(Constants.Page.LEADERBOARD_SCREEN.name());
        super.init();
    }

    /**
     * Built once in onCreate and used to load the banner.
     */
    AdRequest adRequest;

    /**
     * requestWindowFeature must be called before any content is set. That is why it and the
     * fullscreen flag come first, ahead of super.onCreate and setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.leader_board);
        left_drawer = (RelativeLayout) findViewById(R.id.left_drawer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer panel is 250 horizontal ratio units wide.
        left_drawer.getLayoutParams().width = getHorizontalRatio(250);
        linear_2 = (LinearLayout) findViewById(R.id.linear_2);
        linear_3 = (LinearLayout) findViewById(R.id.linear_3);
        viewSettings = findViewById(R.id.viewSettings);
        view2 = findViewById(R.id.view2);
        view1 = findViewById(R.id.view1);
        addMob = (LinearLayout) findViewById(R.id.addMob);

        viewSettings.getLayoutParams().height = getVerticalRatio(1);
        view2.getLayoutParams().height = getVerticalRatio(1);
        view1.getLayoutParams().height = getVerticalRatio(1);

        adRequest = new AdRequest.Builder().build();
        // The banner is created in code with the application context. It is added to addMob after
        // any earlier children are removed, so only this banner sits in the container.
        final AdView mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        addMob.removeAllViews();
        mAdView.loadAd(adRequest);
        addMob.addView(mAdView);

        // When a banner arrives, both the container and the banner are made visible; any exception
        // from that is dropped.
        AdListener googleAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {

                    addMob.setVisibility(View.VISIBLE);
                    mAdView.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        };
        mAdView.setAdListener(googleAdListener);


        // The toggle serves only as a drawer listener. Closing hides the whole DrawerLayout and
        // resets isOddClicked, so every path that opens the drawer also sets the layout visible
        // again.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                mDrawerLayout.setVisibility(View.INVISIBLE);
                isOddClicked = false;
            }

            public void onDrawerOpened(View drawerView) {

            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        addMob.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) findViewById(R.id.myviewpager);

        interAd = InterStitialAds.getInstance(this);

    }

    /**
     * Watches every touch before the views do, to open the drawer with an edge swipe. A move or
     * release at least 50 pixels to the right of a press that began within 30 pixels of the left
     * edge opens the drawer. For example, a press at x 10 that moves to x 70 gives 60, which meets
     * 50, so the drawer opens; a press at x 40 does not. The event is always passed on to super,
     * so the views still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                endX = ev.getX();
                endY = ev.getY();
                // The threshold is in raw pixels from getX, so the same swipe length covers less
                // physical distance on denser screens.
                float sensitivity = 50; // set higher for less sensitivity
                if (endX - startX >= sensitivity) {

                    if (startX < 30) {

                        mDrawerLayout.openDrawer(Gravity.LEFT);
                        mDrawerLayout.setVisibility(View.VISIBLE);

                    }
                }
                break;
            // Release repeats the move check, so a quick swipe that produced no qualifying move
            // still opens the drawer on lift.
            case MotionEvent.ACTION_UP:
                endX = ev.getX();
                endY = ev.getY();
                float sensitive = 50; // set higher for less sensitivity
                if (endX - startX >= sensitive) {

                    if (startX < 30) {

                        mDrawerLayout.openDrawer(Gravity.LEFT);
                        mDrawerLayout.setVisibility(View.VISIBLE);

                    }
                }

                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Toggles the left drawer. The open branch also makes the DrawerLayout visible, because
     * onDrawerClosed hides it.
     */
    public void menu() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);

        } else {

            mDrawerLayout.openDrawer(Gravity.LEFT);
            mDrawerLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Builds a two-button dialog: the positive button shares to Facebook and the negative one to
     * Twitter. Dismissing it without a choice does nothing.
     */
    public void openDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Show Your Love!");
        alertDialog.setMessage("Share SYFYB with your friends on:");
        alertDialog.setPositiveButton("Facebook",
                new DialogInterface.OnClickListener() {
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

    /**
     * Opens a prefilled tweet page through ACTION_VIEW. If no app can handle it, the exception is
     * caught and nothing happens.
     */
    private void shareTwitter() {

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://twitter.com/intent/tweet?text=I'm playing Syfyb on my Android! Check it out at &url=https://play.google.com/store/apps/details?id=com.garnera.syfyb"));
            startActivity(i);
        }catch (Exception e){

        }

    }

    /**
     * Opens the share page through ACTION_VIEW; any failure to start it is caught and ignored.
     */
    private void shareFacebook() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.facebook.com/sharer/sharer.php?u=www.settings.com"));
            startActivity(i);
        }catch (Exception e){

        }

    }

    //for ads
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise it shows the interstitial tagged
        // goToMainActivity. super.onBackPressed is not called, so leaving by back goes through
        // adCompleteListener, which starts MainActivity and finishes this one.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            interAd = InterStitialAds.getInstance(this);
            if (interAd != null) interAd.showInterstitialAd("goToMainActivity");
        }
    }

    /**
     * Receives the tag given to showInterstitialAd and turns it into navigation. goToMainActivity
     * and goToSettings each start their activity, finish this one and play the slide animations;
     * any other tag is ignored. These tags must match the strings passed in the click handlers and
     * onBackPressed.
     */
    @Override
    public void adCompleteListener(String action) {
        switch (action) {
            case "goToMainActivity":
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivityForResult(intent1, 1);
                finish();
                overridePendingTransition(R.anim.slideouttoright, R.anim.slideinfromleft);
                break;
            case "goToSettings":
                Intent intent = new Intent(this, Settings.class);
                startActivityForResult(intent, 1);
                finish();
                overridePendingTransition(R.anim.slideouttoright, R.anim.slideinfromleft);
                break;
        }
    }

    /**
     * Builds a fresh client on every tap, after disconnecting the one before. A client that has
     * just been built is not yet connecting, so this branch runs each time.
     */
    private void doConnectGoogle() {
        // The previous client is disconnected before the field is replaced, so onDestroy only has
        // the newest one left to disconnect. Any exception while building or connecting is
        // dropped, and the tap then gives no message.
        try {
            if (mGoogleApiClient != null)
                mGoogleApiClient.disconnect();

            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(Games.API)
                    .addScope(Games.SCOPE_GAMES)
                    .build();
            if (!mGoogleApiClient.isConnecting()) {
                mSignInClicked = true;
                resolveSignInErrors();
            }

        } catch (Exception e) {

        }

    }

    /**
     * Chooses between resolving a stored failure and a plain connect. With no stored failure, or
     * one without a resolution, it connects at once. With one, it launches the resolution screen
     * under RC_SIGN_IN, and onActivityResult connects afterwards; if launching throws, it falls
     * back to connecting at once. In this class mConnectionResult is assigned only in
     * onConnectionFailed, so once a resolvable failure is stored, each later tap starts that
     * resolution before connecting.
     */
    private void resolveSignInErrors() {

        if (mConnectionResult != null && mConnectionResult.hasResolution()) {

            try {

                mIntentInProgress = true;
                startIntentSenderForResult(
                        mConnectionResult.getResolution().getIntentSender(),
                        RC_SIGN_IN, null, 0, 0, 0);

            } catch (Exception e) {

                mIntentInProgress = false;

                mGoogleApiClient.connect();

            }

        } else {

            mIntentInProgress = false;
            mGoogleApiClient.connect();

        }

    }

    /**
     * Runs the submit on the UI thread. MostWordCompleted selects the most-words board; anything
     * else, including MostWordCompleted7, selects the seven-letter board, because equalsIgnoreCase
     * needs the whole string to match. The score is read and DBManager is closed before the
     * submit, which only needs the int.
     */
    @Override
    public void onConnected(Bundle bundle) {
        runOnUiThread(new Runnable() {

            public void run() {


                try {
                    /* submitting the user's score */

                    DBManager dataBaseHelper = new DBManager(getApplicationContext());
                    final String leaderboard;
                    final int score;

                    if (leaderboardType.equalsIgnoreCase("MostWordCompleted")) {

                        leaderboard = getString(R.string.leaderboard_most_words_solved);
                        score = dataBaseHelper.getMostWordCompleted();

                    } else {
                        leaderboard = getString(R.string.leaderboard_most_7_letter_words_solved);
                        score = dataBaseHelper.getMost7WordCompleted();
                    }
                    dataBaseHelper.close();

                    // Clearing mSignInClicked marks the tap as handled once the client is
                    // connected.
                    mSignInClicked = false;
                    // submitScoreImmediate sends the score to the server right away. Only when the
                    // result's status code is 0 (success) is the leaderboard screen opened, under
                    // request code RC_SIGN_IN + 3, which is 3, so onActivityResult skips its
                    // return.
                    Games.Leaderboards
                            .submitScoreImmediate(mGoogleApiClient,
                                    leaderboard, score)
                            .setResultCallback(
                                    new ResultCallback<Leaderboards.SubmitScoreResult>() {
                                        @Override
                                        public void onResult(
                                                Leaderboards.SubmitScoreResult res) {

                                            if (res.getStatus().getStatusCode() == 0) {

                                                startActivityForResult(Games.Leaderboards
                                                        .getLeaderboardIntent(
                                                                mGoogleApiClient,
                                                                leaderboard), RC_SIGN_IN + 3);


                                            }

                                        }
                                    });

                } catch (Exception e) {

                }
            }

        });


    }

    /**
     * The failure result is stored, so the next tap resolves it through resolveSignInErrors.
     */
    public void onConnectionFailed(ConnectionResult result) {
        mConnectionResult = result;
        // The toast is shown on every failure, whatever its cause, including the first failure
        // after a tap.
        Toast.makeText(getApplicationContext(), "You have to sign in first", Toast.LENGTH_LONG).show();

    }

    /**
     * Disconnects the last client built by doConnectGoogle; earlier ones were disconnected when
     * they were replaced.
     */
    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onConnectionSuspended(int i) {


    }

    // onActivityResult of google play services;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the sign-in resolution result is handled. The leaderboard screen returns with code
        // 3, and the next activities are started with 1; both are ignored here. A resolution that
        // comes back without RESULT_OK clears mSignInClicked, but the client still tries to
        // connect again unless it is already connecting.
        if (requestCode == RC_SIGN_IN) {

            if (resultCode != RESULT_OK) {

                mSignInClicked = false;

            }

            mIntentInProgress = false;

            if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {

                mGoogleApiClient.connect();

            }
        }

    }


    // Tutorial pages shown in the view pager when the tutorial menu item is clicked

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps positions 0 to 5 to tutorial pages one to six. getCount caps positions at 5, so the
         * default branch only repeats the last page. If creating a page throws, MainActivity is
         * started and null is returned for that position.
         */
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

                    default:
                        return TutorialPage6.newInstance();


                }
            } catch (Exception e) {
                Intent gotoMain = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(gotoMain);

                try {
                    return null;
                } catch (Exception e1) {
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must stay in step with the switch in getItem; a count above 6 would fill the extra
            // positions with copies of the last page through the default branch.
            return 6;


        }
    }


}
