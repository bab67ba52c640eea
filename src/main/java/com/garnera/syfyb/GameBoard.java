/*
 * Runs one round of the word game for a single word length taken from the launching intent.
 * callToSpeedWords asks SpeedWords.word_picker for the next scrambled word, its answer and its
 * slot, then builds the letter tiles as a grid (dynamicGrid) or a single row (dynamicGridLinear),
 * following the layout SpeedWords stores for that length. Tile taps build selectedLetters, and
 * once it is as long as word_to_show SpeedWords.user_word checks it; a right answer paints the
 * slot green and checkAchievement loads the next word, sometimes after a Play Games achievement
 * unlock. Skip, shuffle, hint, clear and the layout toggles rebuild the board from the static
 * fields word_to_show, newWord and actualWord. Exits save stats with put_stats or put_stats_twl
 * according to the "dictionary" preference, and the interstitial's adCompleteListener callback
 * opens the next screen.
 */
package com.garnera.syfyb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Chronometer;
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
import com.garnera.constants.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

public class GameBoard extends BaseActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Name of the SharedPreferences file that holds the "dictionary" and "share_on_off" settings
     * read in this activity.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Scrambled letters of the current word with brackets, commas and spaces removed. Tiles are
     * built from it, and its length decides when an answer is checked. It is static, so it
     * outlives one GameBoard instance, and it is emptied after a right answer.
     */
    static String word_to_show;
    /**
     * Current tile order after a shuffle or hint. Clear and a wrong answer rebuild the board from
     * it, and callToSpeedWords resets it to word_to_show for each new word.
     */
    static String newWord = "";
    /**
     * actualWord is the answer from index 2 of word_picker's list, and hint reveals its prefix.
     * skipClicked is null when no skipped word is pending; the skip handler sets it, and onCreate
     * passes it to word_picker once before resetting it to null.
     */
    static String actualWord, skipClicked = null;
    /**
     * Seconds computed from the chronometer by calculateTime and calculateLevelTime and passed to
     * SpeedWords.user_word with each answer.
     */
    public static int game_time = 0, level_time = 0;
    /**
     * Request code for the sign-in resolution launched in resolveSignInErrors, matched again in
     * onActivityResult.
     */
    static final int RC_SIGN_IN = 0;
    /**
     * position_of_a_word_in_level is the current word's slot in the ten-box section bar, read from
     * the last element of word_picker's list. wordLength comes from the intent extra, with 3 as
     * default.
     */
    private static int
            position_of_a_word_in_level = 0, wordLength;
    /**
     * One entry per word in a ten-word round. -2 marks an empty entry; setSectionBar fills entries
     * from the comma lists SpeedWords returns and paints the matching boxes.
     */
    int[]
            positions_of_found_words = {-2, -2, -2, -2, -2, -2, -2, -2, -2, -2},
            positions_of_skipped_words = {-2, -2, -2, -2, -2, -2, -2, -2, -2, -2};
    /**
     * Screen size in pixels, read in onCreate. The width sets each section box width, and a height
     * of exactly 1280 picks different tile offsets in dynamicGrid and AnimGridLayout.
     */
    public static int DEVICE_SCREEN_WIDTH, DEVICE_SCREEN_HEIGHT;
    boolean isOddClicked = false;
    /**
     * Count of leading answer letters revealed by hint; the board builders pre-select that many
     * tiles. Clear, shuffle, both layout toggles, callToSpeedWords and a wrong answer reset it to
     * 0.
     */
    public int hintClicked = 0;
    ArrayList<String> fromSpeedWords;
    TextView[] myTextViews;
    SpeedWords speedWords = new SpeedWords();
    String layout = "";
    /**
     * Letters tapped so far, in tap order. Its length is compared with word_to_show's after every
     * tap to decide when to check the answer.
     */
    String selectedLetters = "";
    Boolean hintTrue = false;

    SharedPreferences prefs = null;
    MediaPlayer mplayer_1, mplayer_2;
    TextView length, progress, game_word, arrangeLinear, arrangeGrid,
            syfyb, tView_home, tView_gmRule, tView_settings,
            tView_fav, tView_share, tView_contactUs, tView_tutorial,
            versionText;
    LinearLayout linear_flag, sectionalbar, viewLayout, Gamerules_viewLayout,
            Signin_viewLayout, Tutorial_viewLayout, Settings_viewLayout,
            Share_viewLayout, Fav_viewLayout, Contactus_viewLayout, linearMenu,
            splashLayout_menu, addMob;
    RelativeLayout gap, row, button_line, arngLnrLayout, arngGrdLayout,
            upperButtonLine, relativeLayout, left_drawer, separator, linear_1, linear_2,selectedWord;

    Chronometer chronometer;
    Button clear, skip, hint, shuffle;
    private DrawerLayout mDrawerLayout;
    private ScrollView scrollViewDrawer;
    ImageView menu, flag;
    View afterSkip, afterShuffle, afterHint, viewImage, Signin_viewImage,
            Gamerules_viewImage, Settings_viewImage, Fav_viewImage,
            Share_viewImage, ContactUs_viewImage, Tutorial_viewImage,
            Betaversion_viewImage, view1, view2;
    ViewPager viewPager;
    MediaPlayer mediaPlayer;
    boolean sound = true;
    /**
     * Tile views by board position. Twelve entries fit the largest grid, 4 rows of 3.
     * shuffleLetter and both layout animations read tile positions from here, so they must run
     * after a board build.
     */
    TextView[] boardLetter = new TextView[12];
    ImageView tickMark;
    TextView words_done;
    /**
     * Interstitial helper. Every exit path asks it to show an ad with an action string that
     * adCompleteListener later maps to a screen.
     */
    private InterStitialAds interAd;
    /**
     * Play Games client built in doConnectGoogle. mConnectionResult keeps the last failed result
     * for resolveSignInErrors, mIntentInProgress is true while a resolution activity runs, and
     * mSignInClicked is set when doConnectGoogle starts.
     */
    GoogleApiClient mGoogleApiClient = null;
    ConnectionResult mConnectionResult = null;
    boolean mIntentInProgress = false;
    boolean mSignInClicked = false;
    AdView mAdView;
    AdRequest adRequest;
    /**
     * totalWords is passed on to Settings and Gameover unchanged. icon is the achievement drawable
     * chosen in openAchievementDialog.
     */
    int totalWords, icon;

    /**
     * Attached to each tile's shuffle animation. When a tile finishes moving, the shuffled order
     * becomes the shown word and clear rebuilds the board from newWord.
     */
    public class ShuffleAnimationListener implements Animation.AnimationListener {
        public void onAnimationEnd(Animation animation) {
            // Making newWord the shown word lets the next shuffle animate from the order now on
            // screen. This runs once per tile, so the rebuild repeats, each time from the same
            // newWord.
            word_to_show = newWord;
            clear.performClick();
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Holds the most recently created shuffle animation; each tile gets its own new instance
     * inside shuffleLetter.
     */
    private TranslateAnimation mShuffleTranslateAnimation;

    /**
     * Page analytics are recorded before the base class init runs.
     */
    @Override
    void init() {
        setGooglePageAnalytics(Constants.Page.BOARD_SCREEN.name());
        super.init();
    }

    /**
     * A fresh banner is created on every start. The container stays as the layout sets it until
     * onAdLoaded shows it.
     */
    protected void onStart() {
        super.onStart();
        addMob = (LinearLayout) findViewById(R.id.addMob);

        adRequest = new AdRequest.Builder()
                .build();

        // This local banner shadows the mAdView field, and the listener below uses the local one.
        final AdView mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        // Removing old children first keeps repeated onStart calls from stacking banners in
        // addMob.
        addMob.removeAllViews();
        mAdView.loadAd(adRequest);
        addMob.addView(mAdView);

        // When an ad loads, the container and banner are shown and words_done is shrunk from the
        // 150 ratio units set in dynamicLayout to 125, leaving room for the banner.
        AdListener googleAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    addMob.setVisibility(View.VISIBLE);
                    mAdView.setVisibility(View.VISIBLE);
                    // Any exception here, for example words_done not yet found, is printed and the
                    // ad still shows.
                    words_done.getLayoutParams().height = getHorizontalRatio(125);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        };
        mAdView.setAdListener(googleAdListener);
    }

    /**
     * Reads wordLength and totalWords, goes full screen, finds and sizes every view, loads the
     * first word through callToSpeedWords, starts the chronometer, builds the section bar and
     * wires every button and drawer item.
     */
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        wordLength = intent.getIntExtra("wordLength", 3);
        totalWords = intent.getIntExtra("totalWords",0);
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // A non-null bundle only comes from a restore, because onSaveInstanceState always writes a
        // marker. In that case stats are saved and MainActivity is started, and the rest of this
        // method still builds a board.
        if (savedInstanceState != null) {
            try {
                // "US" selects put_stats_twl and "UK", also the default, selects put_stats. Any
                // other stored value saves nothing. The same choice recurs in every save below.
                if (prefs.getString("dictionary", "UK").equals("US"))
                    speedWords.put_stats_twl(getApplicationContext());
                else if (prefs.getString("dictionary", "UK").equals("UK"))
                    speedWords.put_stats(getApplicationContext());
            } catch (JSONException | IOException e1) {
                e1.printStackTrace();
            }
            Intent gotomain = new Intent(GameBoard.this, MainActivity.class);
            startActivity(gotomain);
            overridePendingTransition(R.anim.slideouttoright, R.anim.slideinfromleft);
        }

        getSupportActionBar().hide();
        // Screen metrics must be read before setSectionBar and dynamicGrid, which use
        // DEVICE_SCREEN_WIDTH and DEVICE_SCREEN_HEIGHT.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        DEVICE_SCREEN_WIDTH = dm.widthPixels;
        DEVICE_SCREEN_HEIGHT = dm.heightPixels;
        myTextViews = new TextView[wordLength];
        setContentView(R.layout.game_board);
        syfyb = (TextView) findViewById(R.id.tabBtn);
        menu = (ImageView) findViewById(R.id.menuBtn);
        flag = (ImageView) findViewById(R.id.flgBtn);
        addMob = (LinearLayout) findViewById(R.id.addMob);
        linearMenu = (LinearLayout) findViewById(R.id.linearMenu);

        linear_flag = (LinearLayout) findViewById(R.id.linear_flag);
        // The flag area does not switch dictionaries here; it only shows a toast and logs an
        // event.
        linear_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "You can change from Home Screen only.", Toast.LENGTH_LONG).show();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.EN_Btn.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Board.name() + "_" + version);
            }
        });

        flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "You can change from Home Screen only.", Toast.LENGTH_LONG).show();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.EN_Btn.name() + "_" + version, GoogleAnalyticsConst.EventCategory.Game_Board.name() + "_" + version);
            }
        });
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        tickMark = (ImageView) findViewById(R.id.tickMark);
        words_done = (TextView) findViewById(R.id.doneWords);
        game_word = (TextView) findViewById(R.id.gridText);
        // The chronometer is created in code as MyChronometer, so it keeps elapsed time across
        // onPause and onResume, then it is added into linear_2.
        chronometer = new MyChronometer(this);
        button_line = (RelativeLayout) findViewById(R.id.buttonLine);
        skip = (Button) findViewById(R.id.buttonSkip);
        afterSkip = findViewById(R.id.afterSkip);
        shuffle = (Button) findViewById(R.id.buttonShuffle);
        afterShuffle = findViewById(R.id.afterShuffle);
        hint = (Button) findViewById(R.id.buttonHint);
        afterHint = findViewById(R.id.afterHint);
        clear = (Button) findViewById(R.id.buttonClr);
        separator = (RelativeLayout) findViewById(R.id.separator);
        gap = (RelativeLayout) findViewById(R.id.gap);
        upperButtonLine = (RelativeLayout) findViewById(R.id.upperButtonLine);
        linear_1 = (RelativeLayout) findViewById(R.id.linear_1);
        linear_2 = (RelativeLayout) findViewById(R.id.linear_2);
        linear_2.addView(chronometer);
        linear_flag = (LinearLayout) findViewById(R.id.linear_flag);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        selectedWord = (RelativeLayout) findViewById(R.id.selectedWord);
        length = (TextView) findViewById(R.id.lengthTxt);
        progress = (TextView) findViewById(R.id.progTxt);
        arngLnrLayout = (RelativeLayout) findViewById(R.id.arngLnrLayout);
        arrangeLinear = (TextView) findViewById(R.id.arrangeLinear);
        arngGrdLayout = (RelativeLayout) findViewById(R.id.arngGrdLayout);
        arrangeGrid = (TextView) findViewById(R.id.arrangeGrid);
        scrollViewDrawer = (ScrollView) findViewById(R.id.scrollViewDrawer);
        // Sizes across the drawer and header come from BaseActivity's getHorizontalRatio,
        // getVerticalRatio and getTextRatio helpers rather than fixed pixels.
        scrollViewDrawer.getLayoutParams().height = getHorizontalRatio(220);
        tView_home = (TextView) findViewById(R.id.tView_signIn);
        tView_gmRule = (TextView) findViewById(R.id.tView_gmRule);
        tView_settings = (TextView) findViewById(R.id.tView_settings);
        tView_fav = (TextView) findViewById(R.id.tView_fav);
        tView_share = (TextView) findViewById(R.id.tView_share);
        tView_contactUs = (TextView) findViewById(R.id.tView_contactUs);
        tView_tutorial = (TextView) findViewById(R.id.tView_tutorial);
        versionText = (TextView) findViewById(R.id.versonText);
        left_drawer = (RelativeLayout) findViewById(R.id.left_drawer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        left_drawer.getLayoutParams().width = getHorizontalRatio(250);
        viewLayout = (LinearLayout) findViewById(R.id.viewLayout);
        Gamerules_viewLayout = (LinearLayout) findViewById(R.id.Gamerules_viewLayout);
        Fav_viewLayout = (LinearLayout) findViewById(R.id.Fav_viewLayout);
        Contactus_viewLayout = (LinearLayout) findViewById(R.id.Contactus_viewLayout);
        Tutorial_viewLayout = (LinearLayout) findViewById(R.id.Tutorial_viewLayout);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        Signin_viewLayout = (LinearLayout) findViewById(R.id.Signin_viewLayout);
        Settings_viewLayout = (LinearLayout) findViewById(R.id.Settings_viewLayout);
        Share_viewLayout = (LinearLayout) findViewById(R.id.Share_viewLayout);
        splashLayout_menu = (LinearLayout) findViewById(R.id.splashLayout_menu);
        splashLayout_menu.getLayoutParams().width = getHorizontalRatio(235);
        splashLayout_menu.getLayoutParams().height = getVerticalRatio(165);
        splashLayout_menu.setPadding(getHorizontalRatio(25), getVerticalRatio(10), getHorizontalRatio(10), getVerticalRatio(8));
        viewImage = findViewById(R.id.viewImage);
        Signin_viewImage = findViewById(R.id.Signin_viewImage);
        Gamerules_viewImage = findViewById(R.id.Gamerules_viewImage);
        Settings_viewImage = findViewById(R.id.Settings_viewImage);
        Fav_viewImage = findViewById(R.id.Fav_viewImage);
        Share_viewImage = findViewById(R.id.Share_viewImage);
        ContactUs_viewImage = findViewById(R.id.ContactUs_viewImage);
        Tutorial_viewImage = findViewById(R.id.Tutorial_viewImage);
        Betaversion_viewImage = findViewById(R.id.Betaversion_viewImage);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        viewImage.getLayoutParams().height = getVerticalRatio(1);
        view1.getLayoutParams().height = getVerticalRatio(1);
        view2.getLayoutParams().height = getVerticalRatio(1);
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
        tView_gmRule.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(18));
        tView_gmRule.setPadding(getHorizontalRatio(15), getVerticalRatio(12), 0, 0);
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
        versionText.setText("Version " + version);

        // The font is loaded from assets; dynamicGrid and dynamicGridLinear load it again for each
        // board build.
        Typeface VarelaRound = Typeface.createFromAsset(getAssets(), "fonts/VarelaRound-Regular.ttf");
        row = (RelativeLayout) findViewById(R.id.row1);
        chronometer.setTypeface(VarelaRound);
        skip.setTypeface(VarelaRound);
        shuffle.setTypeface(VarelaRound);
        hint.setTypeface(VarelaRound);
        clear.setTypeface(VarelaRound);
        // dynamicLayout replaces layout params on several header views, so it must run after all
        // of them are found above.
        dynamicLayout();

        Typeface Desyrel = Typeface.createFromAsset(getAssets(), "fonts/DESYREL.ttf");
        length.setTypeface(Desyrel);
        length.setText(String.valueOf(wordLength));
        progress.setTypeface(VarelaRound);
        arrangeLinear.setTypeface(VarelaRound);
        game_word.setTypeface(VarelaRound);
        // ScrollingMovementMethod lets the done-words list scroll inside its fixed height.
        words_done.setMovementMethod(new ScrollingMovementMethod());
        words_done.setTypeface(VarelaRound);
        words_done.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(14));
        // Sound stays on unless the stored value is "OFF" in any letter case. A missing value
        // keeps the default of true.
        String soundSetting = prefs.getString("share_on_off", null);
        if (soundSetting != null) {
            if (soundSetting.equalsIgnoreCase("OFF")) {
                sound = false;
            } else
                sound = true;
        }
        // These two players are only released in onDestroy. Tile taps and answer checks use the
        // separate mediaPlayer field.
        mplayer_1 = MediaPlayer.create(getApplicationContext(), R.raw.wrong_guess);
        mplayer_2 = MediaPlayer.create(getApplicationContext(), R.raw.right_guess);

        // Sets the header for lengths 2 to 9. Any other length leaves the layout's text in place.
        switch (wordLength) {
            case 2:
                progress.setText("Two Letter Words" + "\n" + "10 words in this round");
                break;
            case 3:
                progress.setText("Three Letter Words" + "\n" + "10 words in this round");
                break;
            case 4:
                progress.setText("Four Letter Words" + "\n" + "10 words in this round");
                break;
            case 5:
                progress.setText("Five Letter Words" + "\n" + "10 words in this round");
                break;
            case 6:
                progress.setText("Six Letter Words" + "\n" + "10 words in this round");
                break;
            case 7:
                progress.setText("Seven Letter Words" + "\n" + "10 words in this round");
                break;
            case 8:
                progress.setText("Eight Letter Words" + "\n" + "10 words in this round");
                break;
            case 9:
                progress.setText("Nine Letter Words" + "\n" + "10 words in this round");
                break;
        }
        if (prefs.getString("dictionary", "UK").equals("US"))
            flag.setBackgroundResource(R.drawable.flag_usa);
        // The stored layout decides which toggle is highlighted and, inside callToSpeedWords,
        // which builder draws the tiles.
        layout = speedWords.checkLayout(getApplicationContext(), wordLength);
        if (layout.equals("GRID")) {
            arrangeGrid.setBackgroundResource(R.drawable.grid_hover);
            // skipClicked is static and the skip handler leaves it set, so a later GameBoard
            // instance passes that word to word_picker once and then clears it.
            if (skipClicked == null)
                callToSpeedWords(wordLength, "");
            else {
                callToSpeedWords(wordLength, skipClicked);
                skipClicked = null;
            }
        } else {
            arrangeLinear.setBackgroundResource(R.drawable.linear_hover);
            if (skipClicked == null)
                callToSpeedWords(wordLength, "");
            else {
                callToSpeedWords(wordLength, skipClicked);
                skipClicked = null;
            }
        }
        // MyChronometer.start sets the base to now minus msElapsed, which is 0 on a new instance.
        chronometer.start();
        sectionalbar = (LinearLayout) findViewById(R.id.sectionalbar);
        // Old boxes are removed so setSectionBar always starts from exactly ten children.
        sectionalbar.removeAllViews();
        setSectionBar();

        // Skip records the current word as skipped at its slot, paints that box red and loads a
        // new word with the skipped answer passed to word_picker.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // skipClicked becomes "" when actualWord is empty and the skipped answer
                // otherwise.
                skipClicked = "";
                selectedLetters = "";
                game_word.setText(selectedLetters);
                if (!actualWord.isEmpty()) skipClicked = actualWord;


                // The slot is stored with the word so setSectionBar can repaint it red when the
                // board is built again.
                speedWords.writeToLevelSkippedWords(getApplicationContext(), wordLength, word_to_show, actualWord, position_of_a_word_in_level);
                sectionalbar.getChildAt(position_of_a_word_in_level).setBackgroundResource(R.drawable.box_red);
                callToSpeedWords(wordLength, skipClicked);
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Skip_Btn.name() + "_" +version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name() +"_" + version);
            }
        });

        // Shuffle makes a random order of the shown letters in newWord, then animates tiles to it;
        // the rebuild happens when the animations end.
        shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintClicked = 0;
                char[] cArray = word_to_show.toCharArray();
                List<Character> cList = new ArrayList<Character>();
                for (char c : cArray) {
                    cList.add(c);
                }
                Collections.shuffle(cList);
                // List.toString gives "[T, C, A]"; removing brackets, commas and spaces leaves
                // "TCA". The same trick strips word_picker's strings elsewhere.
                newWord = cList.toString().replace("[", "").replace("]", "").
                        replace(",", "").replace(" ", "");
                // shuffleLetter reads tile positions from boardLetter, so the board must already
                // be built.
                shuffleLetter();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Shuffle_Btn.name() + "_" +version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name() +"_" + version);

            }
        });

        // Hint reveals one more leading letter of actualWord each tap and scrambles the rest, up
        // to half the word length.
        hint.setOnClickListener(new View.OnClickListener() {
            // These initializers run once when onCreate wires the listener; actualWord is already
            // set by callToSpeedWords above. interval is therefore taken from that first word.
            StringBuilder sb = new StringBuilder(actualWord.substring(0, actualWord.length()));
            String c = null;
            // Integer division: 6 letters allow 3 hints, 5 letters allow 2.
            int interval = actualWord.length() / 2;

            @Override
            public void onClick(View view) {

                // Example with actualWord "PLANET" and interval 3: the first tap sets hintClicked
                // to 1, c to "P", shuffles "LANET" to, say, "TNELA", and sb becomes "PTNELA".
                if (hintClicked < interval) {
                    hintClicked++;
                    c = actualWord.substring(0, hintClicked);
                    sb = new StringBuilder(actualWord.substring(hintClicked, actualWord.length()));
                    shuffle(sb);
                    sb.insert(0, c);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GameBoard.this);
                    builder.setMessage(R.string.hint_dialog)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
                newWord = sb.toString().replace("[", "").replace("]", "").
                        replace(",", "").replace(" ", "");
                hintTrue = true;
                // The board is rebuilt with hintClicked leading tiles pre-selected and tagged
                // "hint". dynamicGrid and dynamicGridLinear also rebuild selectedLetters from those
                // tiles, so it is emptied first.
                clearGrid();
                selectedLetters = "";
                game_word.setText(selectedLetters);
                if (speedWords.checkLayout(getApplicationContext(), wordLength).equals("GRID"))
                    dynamicGrid(newWord);
                else
                    dynamicGridLinear(newWord);
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Hint_Btn.name() + "_" +version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name() +"_" + version);

            }
        });

        // Clear drops all selection and hints and rebuilds the board from newWord. Animations and
        // hint-tile taps also call it through performClick to rebuild the board.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintClicked = 0;
                hintTrue = false;
                selectedLetters = "";
                game_word.setText(selectedLetters);
                // clearGrid only removes views; selectedLetters is emptied above so the builder
                // does not append to old letters.
                clearGrid();
                if (speedWords.checkLayout(getApplicationContext(), wordLength).equals("GRID"))
                    dynamicGrid(newWord);
                else
                    dynamicGridLinear(newWord);
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Clear_Btn.name() + "_" +version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name() +"_" + version);

            }
        });

        // The header menu saves stats, clears SpeedWords data, closes its database and then
        // toggles the drawer.
        menu.setOnClickListener(new View.OnClickListener() {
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
                // Stats are saved before clearData and closeDB run.
                speedWords.clearData();
                speedWords.closeDB(getApplicationContext());
                menu();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Btn.name() + "_" +version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name() +"_" + version);

            }
        });

        linearMenu.setOnClickListener(new View.OnClickListener() {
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
                speedWords.clearData();
                speedWords.closeDB(getApplicationContext());
                menu();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Btn.name() + "_" +version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name() +"_" + version);

            }
        });


        // Switches to the single-row layout only when the stored layout is GRID; otherwise it just
        // keeps the highlight.
        arngLnrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintClicked = 0;
                hintTrue = false;
                if (speedWords.checkLayout(getApplicationContext(), wordLength).equals("GRID")) {
                    selectedLetters = "";
                    game_word.setText(selectedLetters);
                    // The new layout is stored first, so the clear that AnimLinearLayout posts
                    // after 500 ms rebuilds the board with dynamicGridLinear.
                    speedWords.addLayout(getApplicationContext(), wordLength, "LINEAR");
                    arrangeLinear.setBackgroundResource(R.drawable.linear_hover);
                    arrangeGrid.setBackgroundResource(R.drawable.grid);
                    AnimLinearLayout();
                } else
                    arrangeLinear.setBackgroundResource(R.drawable.linear_hover);
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Linear_Btn.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name()+"_" + version);

            }
        });

        // Mirror of the linear toggle: acts only when the stored layout is LINEAR, stores GRID,
        // then AnimGridLayout animates and the posted clear rebuilds as a grid.
        arngGrdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintClicked = 0;
                hintTrue = false;
                if (speedWords.checkLayout(getApplicationContext(), wordLength).equals("LINEAR")) {
                    selectedLetters = "";
                    game_word.setText(selectedLetters);
                    speedWords.addLayout(getApplicationContext(), wordLength, "GRID");
                    arrangeGrid.setBackgroundResource(R.drawable.grid_hover);
                    arrangeLinear.setBackgroundResource(R.drawable.linear);
                    AnimGridLayout();
                } else
                    arrangeGrid.setBackgroundResource(R.drawable.grid_hover);
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Grid_Btn.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name()+"_" + version);

            }
        });

        tView_home.setTypeface(VarelaRound);
        tView_gmRule.setTypeface(VarelaRound);
        tView_settings.setTypeface(VarelaRound);
        tView_fav.setTypeface(VarelaRound);
        tView_share.setTypeface(VarelaRound);
        tView_contactUs.setTypeface(VarelaRound);
        tView_tutorial.setTypeface(VarelaRound);
        versionText.setTypeface(VarelaRound);

        // Home saves stats and closes the database, then asks for an interstitial with
        // "goToMainActivity"; adCompleteListener maps that to gotoNextscreen.
        tView_home.setOnClickListener(new View.OnClickListener() {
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
                speedWords.clearData();
                speedWords.closeDB(getApplicationContext());
                interAd = InterStitialAds.getInstance(GameBoard.this);
                if (interAd != null)
                    interAd.showInterstitialAd("goToMainActivity");
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_home.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name()+"_" + version);
            }
        });

        // Share opens a dialog with Facebook and Twitter buttons.
        tView_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_share.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name() +"_" + version);
            }
        });

        // Opens a chooser for a mail app with the support address filled in.
        tView_contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                startActivity(Intent.createChooser(emailIntent, "SYFYB Feedback Mail"));
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_contactUs.name() + "_" + version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name() +"_" + version);
            }
        });

        // Setting a new adapter shows the six tutorial pages in the view pager.
        tView_tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_Tutorial.name() + "_" +version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name() +"_" + version);

            }
        });

        // menu() closes the drawer, since it is open when this item is tapped, then the
        // interstitial with "goToSettings" leads to gotoSettingsScreen.
        tView_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu();
                interAd = InterStitialAds.getInstance(GameBoard.this);
                if (interAd != null)
                    interAd.showInterstitialAd("goToSettings");
                setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Menu_settings.name() + "_" +version,
                        GoogleAnalyticsConst.EventCategory.Game_Board.name() +"_" + version);


            }
        });

        // Once the drawer closes, the whole drawer layout is made invisible. menu() and
        // dispatchTouchEvent make it visible again before opening.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                mDrawerLayout.setVisibility(View.INVISIBLE);
                isOddClicked = false;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        viewPager = (ViewPager) findViewById(R.id.myviewpager);
        interAd = InterStitialAds.getInstance(this);


    }

    float startX;
    float startY;
    float endX;
    float endY;

    /**
     * Opens the drawer on a swipe from the left edge: the touch must start under 30 px from the
     * left and travel at least 50 px right. Example: down at x 10, move to x 70, difference 60
     * opens it.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                endX = ev.getX();
                endY = ev.getY();
                float sensitivity = 50;
                if ((endX - startX) >= sensitivity
                        && ((startX < 30))
                        ) {
                    this.mDrawerLayout.openDrawer(Gravity.LEFT);
                    mDrawerLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Checking on move as well as on up opens the drawer during the swipe rather than only
            // at release.
            case MotionEvent.ACTION_MOVE:
                endX = ev.getX();
                endY = ev.getY();
                float sensitivity1 = 50;

                if ((endX - startX) >= sensitivity1
                        && ((startX < 30))) {
                    this.mDrawerLayout.openDrawer(Gravity.LEFT);
                    mDrawerLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Every event is still passed to the base class, so taps on tiles and buttons keep
        // working.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds ten boxes, one per word in the round, then paints green the slots SpeedWords lists as
     * found and red those it lists as skipped.
     */
    private void setSectionBar() {
        int i;
        for (i = 0; i < 10; i++) {
            TextView box = new TextView(getApplicationContext());
            box.setBackgroundResource(R.drawable.box);
            box.setHeight(getHorizontalRatio(5));
            // Each box gets a tenth of the screen width, for example 108 px on a 1080 px screen.
            box.setWidth(DEVICE_SCREEN_WIDTH / 10);
            sectionalbar.addView(box, i);
            sectionalbar.setBaselineAlignedChildIndex(0);

        }
        // Both results are comma lists such as "0,3,4". An empty string means no slots, and the
        // arrays keep their -2 markers.
        String found_pos = speedWords.getFoundPositions(getApplicationContext(), wordLength);
        String skipped_pos = speedWords.getSkippedPositions(getApplicationContext(), wordLength);
        if (!found_pos.isEmpty()) {
            final String[] found_positions = found_pos.split(",");
            for (i = 0; i < found_positions.length; i++)

                positions_of_found_words[i] = Integer.parseInt(found_positions[i]);

        }
        if (!skipped_pos.isEmpty()) {
            final String[] skipped_positions = skipped_pos.split(",");
            for (i = 0; i < skipped_positions.length; i++)

                positions_of_skipped_words[i] = Integer.parseInt(skipped_positions[i]);

        }

        // Found slots are painted first and skipped slots after, so a slot listed in both ends
        // red.
        for (i = 0; i < sectionalbar.getChildCount(); i++) {
            if (positions_of_found_words[i] != -2)

                sectionalbar.getChildAt(positions_of_found_words[i]).setBackgroundResource(R.drawable.box_green);

        }
        for (i = 0; i < sectionalbar.getChildCount(); i++) {
            if (positions_of_skipped_words[i] != -2)

                sectionalbar.getChildAt(positions_of_skipped_words[i]).setBackgroundResource(R.drawable.box_red);
        }
    }

    /**
     * Loads the next word from SpeedWords, or ends the round when none is left. word_picker's list
     * holds done words at index 0, scrambled letters at 1, the answer at 2, and the slot number as
     * its last element.
     */
    private void callToSpeedWords(int length, String skippedWord) {
        hintClicked = 0;
        fromSpeedWords = speedWords.word_picker(this, length,
                skippedWord);
        // Example: "[CAT,DOG]" becomes "CAT,DOG", is split and reversed to [DOG, CAT], and shows
        // as "DOG, CAT". Done words are shown in reverse of the stored order.
        String doneWords = fromSpeedWords.get(0).replace("[", "").replace("]", "");
        if (doneWords.isEmpty())
            words_done.setText("NO WORDS COMPLETED");
        else {
            List<String> list = Arrays.asList(doneWords.split(","));
            Collections.reverse(list);
            words_done.setText(list.toString().replace("[ ", "").replace("]", "").replace("[", ""));
        }

        // The word branch runs when index 2 holds a word and neither index is the "FIN" marker.
        // Otherwise the round is over.
        if (fromSpeedWords.get(2) != null && fromSpeedWords.get(2) != "" && fromSpeedWords.get(2) != "FIN" && (fromSpeedWords.get(1) != "FIN")) {
            // Example: "[T, A, C]" becomes "TAC".
            word_to_show = fromSpeedWords.get(1).replace("[", "").replace("]", "").
                    replace(",", "").replace(" ", "");
            actualWord = fromSpeedWords.get(2);
            // The slot is the list's last element parsed as an int; a non-numeric value throws
            // NumberFormatException.
            position_of_a_word_in_level = Integer.parseInt(fromSpeedWords
                    .get(fromSpeedWords.size() - 1));
            // newWord starts as the shown order, so clear and a wrong answer rebuild the same
            // board until a shuffle or hint changes it.
            newWord = word_to_show;
            clearGrid();
            if (speedWords.checkLayout(getApplicationContext(), wordLength).equals("GRID"))
                dynamicGrid(word_to_show);
            else
                dynamicGridLinear(word_to_show);
        } else {
            // Round over: stats are saved, data cleared, all four buttons disabled, and the
            // interstitial with "goToGameOverActivity" leads to goToGameOverScreen.
            try {
                if (prefs.getString("dictionary", "UK").equals("US"))
                    speedWords.put_stats_twl(getApplicationContext());
                else if (prefs.getString("dictionary", "UK").equals("UK"))
                    speedWords.put_stats(getApplicationContext());
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
            speedWords.clearData();
            skip.setEnabled(false);
            hint.setEnabled(false);
            clear.setEnabled(false);
            shuffle.setEnabled(false);
            interAd = InterStitialAds.getInstance(this);
            if (interAd != null)
                interAd.showInterstitialAd("goToGameOverActivity");
        }
    }

    /**
     * Draws the tiles as a grid. Sizes: up to 4 letters use 2 by 2, up to 9 use 3 by 3, up to 15
     * use 4 rows of 3. Cells past the last letter become invisible "?" placeholders.
     */
    private void dynamicGrid(String str) {
        Typeface VarelaRound = Typeface.createFromAsset(getAssets(), "fonts/VarelaRound-Regular.ttf");

        // The selected-word strip is shorter for words above 6 letters, which leaves room for
        // taller grids.
        if (wordLength > 6)
            selectedWord.getLayoutParams().height = getHorizontalRatio(40);
        else
            selectedWord.getLayoutParams().height = getHorizontalRatio(60);
        selectedWord.setGravity(Gravity.CENTER);

        Boolean r1 = true;
        int N = wordLength;
        int totalRows = 0, totalCols = 0, strCounter = 0;

        if (N <= 4) {
            totalRows = 2;
            totalCols = 2;
        } else if (N <= 9) {
            totalRows = 3;
            totalCols = 3;
        } else if (N <= 15) {
            totalRows = 4;
            totalCols = 3;
        }

        int paddingRow = 0, paddingTop = 0;

        // Grids for words above 6 letters start higher, with a separate value for screens exactly
        // 1280 px tall.
        if (wordLength > 6) {
            if (DEVICE_SCREEN_HEIGHT == 1280)
                paddingTop = getVerticalRatio(100);
            else {
                paddingTop = getVerticalRatio(80);
            }
        } else
            paddingTop = getVerticalRatio(175);

        // Each row is a full-size LinearLayout laid over the others inside row, and only its
        // negative top padding places it vertically.
        paddingRow = paddingTop;

        Boolean r2;
        do {
            for (int i = 0; i < totalRows; i++) {
                // Each later row moves by one tile height plus gap, 122 plus 3 ratio units, from
                // the previous one.
                if (i != 0)
                    paddingRow = paddingRow + getHorizontalRatio(122) + getHorizontalRatio(3);
                // Rows are only added while letters remain. Example N=5 in 3 by 3: row 0 holds
                // letters 0 to 2, row 1 holds letters 3 and 4 plus one "?", and row 2 is skipped
                // because strCounter is already 6.
                if (strCounter < N) {
                    LinearLayout row1 = new LinearLayout(this);
                    row1.setOrientation(LinearLayout.HORIZONTAL);
                    row1.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    row1.setPadding(0, -paddingRow, 0, 0);
                    row1.setLayoutParams(param);

                    row.addView(row1);

                    for (int j = 0; j < totalCols; j++) {

                        final TextView row1TextView = new TextView(this);
                        // Words above 9 letters use 45-unit tiles so four rows fit; others use 60.
                        if (wordLength > 9) {
                            row1TextView.setHeight(getHorizontalRatio(45));
                            row1TextView.setWidth(getHorizontalRatio(45));
                        } else {
                            row1TextView.setHeight(getHorizontalRatio(60));
                            row1TextView.setWidth(getHorizontalRatio(60));
                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        lp.setMargins(0, 0, getHorizontalRatio(3), 0);
                        row1TextView.setLayoutParams(lp);

                        if (strCounter < N) {
                            // With a hint active, the first hintClicked tiles start selected, are
                            // tagged "hint", and their letters are appended to selectedLetters,
                            // which the caller has emptied.
                            if (hintClicked != 0 && strCounter < hintClicked) {
                                row1TextView.setBackgroundResource(R.drawable.rounded_selected);
                                row1TextView.setTag("hint");
                                selectedLetters += String.valueOf(str.charAt(strCounter));
                                game_word.setText(selectedLetters);

                            } else if (hintClicked != 0 && strCounter == 0) {
                                row1TextView.setBackgroundResource(R.drawable.rounded_selected);
                                row1TextView.setTag("hint");
                                selectedLetters = String.valueOf(str.charAt(strCounter));
                                game_word.setText(selectedLetters);
                            } else
                                row1TextView.setBackgroundResource(R.drawable.rounded);


                            row1TextView.setText(String.valueOf(str.charAt(strCounter)));
                            row1TextView.setGravity(Gravity.CENTER);
                            row1TextView.setTypeface(VarelaRound);
                            row1TextView.setTextColor(Color.WHITE);
                            row1TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(40));


                            // Each tile keeps its own selection state. stateChanged true means
                            // this tile is not selected yet.
                            row1TextView.setOnClickListener(new View.OnClickListener() {
                                private boolean stateChanged = true;

                                public void onClick(View v) {
                                    if (sound) {
                                        if (mediaPlayer != null)
                                            mediaPlayer.release();
                                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click);
                                        mediaPlayer.start();
                                    }
                                    // Tapping a hint tile drops the whole selection: clear resets
                                    // hintClicked and rebuilds from newWord, which still holds the
                                    // hinted order but with no tiles preselected.
                                    if (stateChanged && row1TextView.getTag() == "hint") {
                                        row1TextView.setBackgroundResource(R.drawable.rounded);

                                        selectedLetters = "";
                                        row1TextView.setTag(null);
                                        clear.performClick();
                                    } else if (stateChanged) {
                                        // A first tap selects the tile and appends its letter at
                                        // the end of the typed word.
                                        row1TextView.setBackgroundResource(R.drawable.rounded_selected);
                                        stateChanged = false;
                                        selectedLetters = selectedLetters.concat(row1TextView.getText().toString());
                                    } else {
                                        row1TextView.setBackgroundResource(R.drawable.rounded);
                                        stateChanged = true;
                                        // Deselecting removes the last occurrence of this tile's
                                        // letter. Example: "TAT" with a T deselected becomes "TA",
                                        // whichever T tile was tapped.
                                        selectedLetters = new StringBuilder(selectedLetters).deleteCharAt(selectedLetters.lastIndexOf(row1TextView.getText().toString())).toString();

                                    }

                                    game_word.setText(selectedLetters);
                                    Handler h = new Handler();
                                    // Posted with a 0 ms delay, so the check runs after this click
                                    // has finished updating selectedLetters and game_word. The answer
                                    // is only checked once the typed length equals word_to_show's
                                    // length.
                                    h.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (selectedLetters.length() == word_to_show.length()) {
                                                // Time is measured when the answer is complete,
                                                // before user_word receives it.
                                                calculateTime();
                                                calculateLevelTime();
                                                boolean check = false;
                                                try {
                                                    // An exception from user_word leaves check false, so
                                                    // the answer is handled as wrong.
                                                    check = speedWords.user_word(selectedLetters,
                                                            getApplicationContext(), game_time, level_time, position_of_a_word_in_level);
                                                } catch (IOException | JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // Wrong answer: game_time is reset and the board is
                                                // rebuilt from newWord with no hints and an empty
                                                // selection.
                                                if (!check) {
                                                    if (sound) {
                                                        mediaPlayer.release();
                                                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wrong_guess);
                                                        mediaPlayer.start();
                                                    }
                                                    game_time = 0;
                                                    clearGrid();
                                                    hintClicked = 0;
                                                    if (speedWords.checkLayout(getApplicationContext(), wordLength).equals("GRID"))
                                                        dynamicGrid(newWord);
                                                    else
                                                        dynamicGridLinear(newWord);
                                                    selectedLetters = "";
                                                    game_word.setText(selectedLetters);

                                                } else {
                                                    // Right answer: the word state is emptied, its slot
                                                    // turns green, and checkAchievement loads the next
                                                    // word directly or through the achievement flow.
                                                    if (sound) {
                                                        mediaPlayer.release();
                                                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.right_guess);
                                                        mediaPlayer.start();
                                                    }

                                                    game_word.setText(selectedLetters);
                                                    fromSpeedWords.clear();
                                                    word_to_show = "";
                                                    selectedLetters = "";
                                                    game_word.setText(selectedLetters);
                                                    sectionalbar.getChildAt(position_of_a_word_in_level).
                                                            setBackgroundResource(R.drawable.box_green);
                                                    checkAchievement();
                                                }

                                            }
                                        }
                                    }, 0);
                                }
                            });

                        } else {
                            // The text is transparent, so the "?" cell only keeps its size to
                            // hold the grid shape. It has no click listener.
                            row1TextView.setText("?");
                            row1TextView.setGravity(Gravity.CENTER);
                            row1TextView.setTypeface(VarelaRound);
                            row1TextView.setTextColor(Color.TRANSPARENT);
                            row1TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(40));
                        }
                        // Placeholders are stored too, so board index and grid cell match. Twelve
                        // cells, 4 by 3, is the most this writes.
                        row1.addView(row1TextView);
                        boardLetter[strCounter] = row1TextView;
                        strCounter++;
                    }
                }
            }
            // r2 is false before the condition is tested, so the loop body runs once.
            r2 = false;
        } while (r1 && r2);
    }

    /**
     * Returns seconds since the chronometer base minus the previous game_time, as an absolute
     * value. Example: base 40 s ago and game_time 0 gives 40; 15 s later it gives |55 - 40| = 15.
     */
    public int calculateTime() {
        int time;
        // Milliseconds since the base, divided by 1000 and truncated to whole seconds.
        int timeSec = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
        time = Math.abs(timeSec - game_time);
        game_time = time;

        return game_time;
    }

    /**
     * Same formula for level_time, which a wrong answer does not reset. Example: 40, then at 55 s
     * it gives 15, then at 70 s it gives |70 - 15| = 55.
     */
    public int calculateLevelTime() {
        int time;
        int timeSec = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
        time = Math.abs(timeSec - level_time);
        level_time = time;
        return level_time;

    }

    /**
     * Removes every tile and row and blanks the shown word. selectedLetters is left alone, so
     * callers reset it themselves.
     */
    private void clearGrid() {
        row.removeAllViews();
        game_word.setText("");
    }

    /**
     * Stopping records msElapsed in MyChronometer, so the time shown continues from the same value
     * after onResume.
     */
    protected void onPause() {
        super.onPause();
        chronometer.stop();
    }

    protected void onResume() {
        super.onResume();
        chronometer.start();
    }

    /**
     * Back closes an open drawer first. Otherwise it saves stats, closes the database, stores the
     * slot for SpeedWords and shows the interstitial that leads to MainActivity.
     */
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            try {
                if (prefs.getString("dictionary", "UK").equals("US"))
                    this.speedWords.put_stats_twl(getApplicationContext());
                else if (prefs.getString("dictionary", "UK").equals("UK"))
                    this.speedWords.put_stats(getApplicationContext());
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
            speedWords.clearData();
            speedWords.closeDB(getApplicationContext());
            // The slot is stored one lower than the current word's, for example 3 when the current
            // word is in slot 4.
            SpeedWords.position_of_word_in_a_level = position_of_a_word_in_level - 1;
            interAd = InterStitialAds.getInstance(this);
            if (interAd != null)
                interAd.showInterstitialAd("goToMainActivity");
        }

    }

    /**
     * Stats are saved on every stop, including when another app comes to the front.
     */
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

    /**
     * Stats are saved once more and the two preloaded players are released.
     */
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
        mplayer_1.release();
        mplayer_2.release();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This marker guarantees a non-null bundle on restore, which sends onCreate into its
        // restore branch.
        outState.putString("saveInstanceState", "YES");
    }

    /**
     * Sizes header, chronometer, layout toggles and buttons in ratio units. Several views get new
     * LayoutParams objects, so sizes are set on them only afterwards.
     */
    private void dynamicLayout() {
        final RelativeLayout.LayoutParams gridLine = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        gridLine.setMargins(getHorizontalRatio(6), getHorizontalRatio(41), getHorizontalRatio(7), 0);
        linear_2.setLayoutParams(gridLine);
        // The height is set after setLayoutParams because that call replaces the params object, so
        // a height set earlier would be lost.
        linear_2.getLayoutParams().height = getHorizontalRatio(40);

        length.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(30));
        progress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(8));
        arrangeLinear.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(14));
        chronometer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(18));

        final RelativeLayout.LayoutParams chrono = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        chrono.setMargins(getHorizontalRatio(130), getHorizontalRatio(10), 0, 0);
        chronometer.setLayoutParams(chrono);

        progress.setPadding(getHorizontalRatio(15), 0, 0, 0);
        chronometer.setTextColor(Color.rgb(33, 150, 243));

        final RelativeLayout.LayoutParams arngLnrLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        arngLnrLayoutParams.setMargins(getHorizontalRatio(225), 0, 0, 0);
        arngLnrLayout.setLayoutParams(arngLnrLayoutParams);
        arngLnrLayout.getLayoutParams().width = getHorizontalRatio(40);
        arngLnrLayout.getLayoutParams().height = getHorizontalRatio(80);
        arrangeLinear.getLayoutParams().width = getHorizontalRatio(40);
        arrangeLinear.getLayoutParams().height = getHorizontalRatio(9);

        final RelativeLayout.LayoutParams arngGrdLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        arngGrdLayoutParams.setMargins(getHorizontalRatio(270), 0, 0, 0);
        arngGrdLayout.setLayoutParams(arngGrdLayoutParams);
        arngGrdLayout.getLayoutParams().width = getHorizontalRatio(40);
        arngGrdLayout.getLayoutParams().height = getHorizontalRatio(40);
        arrangeGrid.getLayoutParams().width = getHorizontalRatio(20);
        arrangeGrid.getLayoutParams().height = getHorizontalRatio(20);

        view1.getLayoutParams().height = getHorizontalRatio(1);
        view2.getLayoutParams().height = getHorizontalRatio(1);

        linear_1.getLayoutParams().height = getHorizontalRatio(40);

        final LinearLayout.LayoutParams linearMenu = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearMenu.setMargins(getHorizontalRatio(7), 0, 0, 0);
        menu.setLayoutParams(linearMenu);
        menu.getLayoutParams().width = getHorizontalRatio(40);
        menu.getLayoutParams().height = getHorizontalRatio(18);

        syfyb.getLayoutParams().width = getHorizontalRatio(68);
        syfyb.getLayoutParams().height = getHorizontalRatio(25);

        final LinearLayout.LayoutParams linear_flag = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linear_flag.setMargins(0, 0, getHorizontalRatio(7), 0);
        flag.setLayoutParams(linear_flag);
        flag.getLayoutParams().width = getHorizontalRatio(40);
        flag.getLayoutParams().height = getHorizontalRatio(15);

        game_word.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(14));

        upperButtonLine.getLayoutParams().height = getHorizontalRatio(30);

        final RelativeLayout.LayoutParams buttonLine = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLine.setMargins(getHorizontalRatio(7), getHorizontalRatio(240), getHorizontalRatio(7), 0);
        button_line.setLayoutParams(buttonLine);
        button_line.getLayoutParams().height = getHorizontalRatio(25);

        skip.getLayoutParams().width = getHorizontalRatio(70);
        afterSkip.getLayoutParams().width = getHorizontalRatio(10);
        shuffle.getLayoutParams().width = getHorizontalRatio(70);
        afterShuffle.getLayoutParams().width = getHorizontalRatio(10);
        hint.getLayoutParams().width = getHorizontalRatio(70);
        afterHint.getLayoutParams().width = getHorizontalRatio(10);
        clear.getLayoutParams().width = getHorizontalRatio(70);

        tickMark.getLayoutParams().width = getHorizontalRatio(20);
        tickMark.getLayoutParams().height = getHorizontalRatio(20);

        game_word.getLayoutParams().height = getHorizontalRatio(15);
        gap.getLayoutParams().height = getHorizontalRatio(10);
        words_done.getLayoutParams().height = getHorizontalRatio(150);
        // Words above 9 letters hide the single-row toggle, so only the grid is offered for them.
        if (wordLength > 9)
            arngLnrLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Draws the tiles in a single row of wordLength tiles, each 32 ratio units wide, with hint
     * preselection and tap handling matching dynamicGrid. str must have at least wordLength
     * characters, or charAt throws.
     */
    private void dynamicGridLinear(String str) {
        Typeface VarelaRound = Typeface.createFromAsset(getAssets(),
                "fonts/VarelaRound-Regular.ttf");

        if (wordLength > 6)
            selectedWord.getLayoutParams().height = getHorizontalRatio(40);
        else
            selectedWord.getLayoutParams().height = getHorizontalRatio(60);
        // The strip aligns to the bottom here, unlike the centered grid strip.
        selectedWord.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int paddingTop;
        final int N = wordLength;

        // The row sits higher for words above 6 letters.
        if (N > 6)
            paddingTop = getVerticalRatio(225);
        else
            paddingTop = getVerticalRatio(245);


        // A single full-size row is shifted by negative top padding, the same placement method as
        // the grid rows.
        LinearLayout row1 = new LinearLayout(this);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        row1.setGravity(Gravity.CENTER);
        row1.setPadding(0, -paddingTop, 0, 0);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        row1.setLayoutParams(param);
        row.addView(row1);
        // letters receives a plain char copy of the board string for each build.
        int len = str.length();
        letters = new char[len];
        for (int i = 0; i < len; i++) {
            letters[i] = str.charAt(i);
        }

        for (int i = 0; i < N; i++) {
            final TextView row1TextView = new TextView(this);

            // As in the grid: the first hintClicked tiles start selected, tagged "hint", and their
            // letters go into selectedLetters.
            if (hintClicked != 0 && i < hintClicked) {
                row1TextView.setBackgroundResource(R.drawable.rounded_selected);
                selectedLetters += String.valueOf(str.charAt(i));
                game_word.setText(selectedLetters);
                row1TextView.setTag("hint");

            } else if (hintClicked != 0 && i == 0) {
                row1TextView.setBackgroundResource(R.drawable.rounded_selected);
                selectedLetters = String.valueOf(str.charAt(i));
                game_word.setText(selectedLetters);
                row1TextView.setTag("hint");
            } else row1TextView.setBackgroundResource(R.drawable.rounded);

            row1TextView.setGravity(Gravity.CENTER_HORIZONTAL);
            row1TextView.setHeight(getHorizontalRatio(32));
            row1TextView.setWidth(getHorizontalRatio(32));
            row1TextView.setText(String.valueOf(str.charAt(i)));
            row1TextView.setGravity(Gravity.CENTER);
            row1TextView.setTypeface(VarelaRound);
            row1TextView.setTextColor(Color.WHITE);
            row1TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(20));

            // Every tile gets a 3-unit left margin, and the last tile also gets a 3-unit right
            // margin.
            if (i == 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(getHorizontalRatio(3), 0, 0, 0);
                row1TextView.setLayoutParams(lp);
                row1.addView(row1TextView);
            } else if (i == N - 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(getHorizontalRatio(3), 0, getHorizontalRatio(3), 0);
                row1TextView.setLayoutParams(lp);
                row1.addView(row1TextView);
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(getHorizontalRatio(3), 0, 0, 0);
                row1TextView.setLayoutParams(lp);
                row1.addView(row1TextView);
            }

            // stateChanged true means this tile is not selected yet.
            row1TextView.setOnClickListener(new View.OnClickListener() {
                private boolean stateChanged = true;

                public void onClick(View v) {
                    if (sound) {
                        if (mediaPlayer != null)
                            mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click);
                        mediaPlayer.start();
                    }
                    // Same tap rules as the grid tiles: hint tile clears everything, a first tap
                    // appends the letter, a second tap removes the last matching letter.
                    if (stateChanged && row1TextView.getTag() == "hint") {
                        row1TextView.setBackgroundResource(R.drawable.rounded);
                        selectedLetters = "";
                        row1TextView.setTag(null);
                        clear.performClick();
                    } else if (stateChanged) {
                        row1TextView.setBackgroundResource(R.drawable.rounded_selected);
                        stateChanged = false;
                        selectedLetters = selectedLetters.concat(row1TextView.getText().toString());
                    } else {
                        row1TextView.setBackgroundResource(R.drawable.rounded);
                        stateChanged = true;
                        selectedLetters = new StringBuilder(selectedLetters).deleteCharAt(selectedLetters.lastIndexOf(row1TextView.getText().toString())).toString();
                    }
                    game_word.setText(selectedLetters);
                    // Posted with no delay, like the grid, so the length check runs after this
                    // tap's updates.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Same answer check as dynamicGrid: complete length triggers timing,
                            // user_word, then a rebuild on a wrong answer or the next word on a
                            // right one.
                            if (selectedLetters.length() == word_to_show.length()) {
                                calculateTime();
                                calculateLevelTime();
                                boolean check = false;
                                try {
                                    check = speedWords.user_word(selectedLetters,
                                            getApplicationContext(), game_time, level_time, position_of_a_word_in_level);
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                                // Wrong: reset game_time, rebuild from newWord without hints and
                                // clear the selection.
                                if (!check) {
                                    if (sound) {
                                        mediaPlayer.release();
                                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wrong_guess);
                                        mediaPlayer.start();
                                    }

                                    game_time = 0;
                                    clearGrid();
                                    hintClicked = 0;
                                    if (speedWords.checkLayout(getApplicationContext(), wordLength).equals("GRID"))
                                        dynamicGrid(newWord);
                                    else
                                        dynamicGridLinear(newWord);
                                    selectedLetters = "";
                                    game_word.setText(selectedLetters);

                                } else {
                                    if (sound) {
                                        mediaPlayer.release();
                                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.right_guess);
                                        mediaPlayer.start();
                                    }
                                    game_word.setText(selectedLetters);
                                    // Right: empty the word state, paint the slot green and let
                                    // checkAchievement load the next word.
                                    fromSpeedWords.clear();
                                    word_to_show = "";
                                    selectedLetters = "";
                                    game_word.setText(selectedLetters);
                                    sectionalbar.getChildAt(position_of_a_word_in_level).
                                            setBackgroundResource(R.drawable.box_green);
                                    checkAchievement();

                                }

                            }
                        }
                    }, 0);


                }
            });
            // Only wordLength entries are written here, with no placeholders.
            boardLetter[i] = row1TextView;

        }
    }

    /**
     * Each index from the end down to 1 swaps with a random lower index in [0, i), so every letter
     * moves. A builder of length 1 or less is returned unchanged because the loop body never runs.
     * Example: length 2 always comes back swapped.
     */
    public static void shuffle(StringBuilder sb) {
        Random rand = new Random();
        int swapWith;
        char tmp;
        for (int i = sb.length() - 1; i > 0; i--) {
            swapWith = rand.nextInt(i);
            tmp = sb.charAt(swapWith);
            sb.setCharAt(swapWith, sb.charAt(i));
            sb.setCharAt(i, tmp);
        }
    }

    /**
     * Leaves the board for MainActivity after clearing data and saving stats, and finishes this
     * activity so back does not return here.
     */
    public void gotoNextscreen() {
        speedWords.clearData();
        speedWords.closeDB(getApplicationContext());
        try {
            if (prefs.getString("dictionary", "UK").equals("US"))
                speedWords.put_stats_twl(getApplicationContext());
            else if (prefs.getString("dictionary", "UK").equals("UK"))
                speedWords.put_stats(getApplicationContext());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, MainActivity.class);

        startActivityForResult(intent, 1);
        finish();
        overridePendingTransition(R.anim.slideouttoright, R.anim.slideinfromleft);
    }

    /**
     * Opens Settings with "type" set to "gameboard" plus wordLength and totalWords, then finishes
     * this activity.
     */
    public void gotoSettingsScreen(){
        speedWords.clearData();
        speedWords.closeDB(getApplicationContext());
        try {
            if (prefs.getString("dictionary", "UK").equals("US"))
                speedWords.put_stats_twl(getApplicationContext());
            else if (prefs.getString("dictionary", "UK").equals("UK"))
                speedWords.put_stats(getApplicationContext());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        Intent i = new Intent(this, Settings.class);
        i.putExtra("type", "gameboard");
        i.putExtra("wordLength", wordLength);
        i.putExtra("totalWords",totalWords);
        startActivity(i);
        overridePendingTransition(R.anim.slideouttoright, R.anim.slideinfromleft);
        finish();
    }

    /**
     * Opens Gameover with the same length and total, then finishes this activity.
     */
    public void goToGameOverScreen() {

        final Intent gameOver = new Intent(getApplicationContext(), Gameover.class);
        gameOver.putExtra("wordLength", wordLength);
        gameOver.putExtra("totalWords",totalWords);
        // setFlags replaces every flag, so the later setFlags call discards these and the one
        // added next. The final set is CLEAR_TOP plus NO_ANIMATION.
        gameOver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        gameOver.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        gameOver.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        gameOver.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(gameOver);
        overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
        finish();

    }

    /**
     * Toggles the drawer. Opening also makes the layout visible again after onDrawerClosed hid it.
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
     * The positive button opens the Facebook share page and the negative button the Twitter
     * compose page, both in a browser view intent.
     */
    public void openDialog() {
        AlertDialog.Builder alertDialog =
                new AlertDialog.Builder(this);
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
     * Any exception, such as no app able to open the link, is swallowed and nothing happens.
     */
    private void shareTwitter() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://twitter.com/intent/tweet?text=I'm playing Syfyb on my Android! Check it out at &url=https://play.google.com/store/apps/details?id=com.garnera.syfyb"));
            startActivity(i);
        } catch (Exception e) {
        }
    }


    private void shareFacebook() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.facebook.com/sharer/sharer.php?u=www.app.example"));
            startActivity(i);
        } catch (Exception e) {
        }
    }

    /**
     * Maps the three action strings passed to showInterstitialAd in this class to screen changes;
     * any other string is ignored.
     */
    @Override
    public void adCompleteListener(String action) {
        switch (action){
            case "goToMainActivity":
                gotoNextscreen();
                break;

            case "goToGameOverActivity":
                goToGameOverScreen();
                break;

            case "goToSettings":
                gotoSettingsScreen();
                break;

            default:
                break;
        }
    }

    /**
     * Runs on the UI thread. For words above 5 letters, the first word completed at that length is
     * recorded in DBManager and starts the Play Games flow. In all other cases the next word loads
     * at once.
     */
    private void checkAchievement() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (wordLength > 5) {
                    DBManager dataBaseHelper = new DBManager(getApplicationContext());
                    boolean status = dataBaseHelper.checkFirstWordCompleted(wordLength);
                    if (!status) {
                        dataBaseHelper.updateFirstWordCompleted(wordLength);
                        // The next word is then loaded from the connection callbacks or the
                        // achievement dialog, not here.
                        doConnectGoogle();
                    } else
                        callToSpeedWords(wordLength, "");

                } else
                    callToSpeedWords(wordLength, "");
            }
        });

    }

    /**
     * Shows the sign-in prompt for an achievement. Lengths 6 to 9 pick their icon; other lengths
     * keep the previous icon value.
     */
    private void openAchievementDialog() {
        switch (wordLength) {
            case 6:
                icon = R.drawable.achievements_6;
                break;
            case 7:
                icon = R.drawable.achievements_7;
                break;
            case 8:
                icon = R.drawable.achievements_8;
                break;
            case 9:
                icon = R.drawable.achievements_9;
                break;
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.achievement_dialog);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_cancel);
        TextView info = (TextView) dialog.findViewById(R.id.dialog_info);
        Typeface VarelaRound = Typeface.createFromAsset(getAssets(), "fonts/VarelaRound-Regular.ttf");
        // OK retries sign-in through resolveSignInErrors, and Cancel skips the achievement and
        // loads the next word.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resolveSignInErrors();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callToSpeedWords(wordLength, "");
            }
        });
        dialog.setTitle("");
        info.setText(R.string.achievement_dialog_text);
        info.setTypeface(VarelaRound);
        info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(18));
        ImageView dialogIcon = (ImageView) dialog.findViewById(R.id.dialog_icon);
        dialogIcon.setImageResource(icon);
        dialogIcon.getLayoutParams().width = getHorizontalRatio(60);
        dialogIcon.getLayoutParams().height = getVerticalRatio(60);
        // The dialog cannot be dismissed by back or outside touch, so one of the two buttons must
        // be pressed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds a new Games client and starts sign-in. Any exception is swallowed, and no next word
     * is loaded on that path.
     */
    private void doConnectGoogle() {
        try {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                    .build();

            // mSignInClicked marks that sign-in was asked for, so a first failure opens the dialog
            // rather than moving on.
            if (!mGoogleApiClient.isConnecting()) {
                mSignInClicked = true;
                resolveSignInErrors();
            }
        } catch (Exception e) {

        }
    }

    /**
     * With a stored failure that has a resolution, launches it for RC_SIGN_IN. Otherwise, or if
     * launching throws, it simply calls connect.
     */
    private void resolveSignInErrors() {
        if (mConnectionResult != null && mConnectionResult.hasResolution()) {
            try {

                mIntentInProgress = true;
                startIntentSenderForResult(mConnectionResult.getResolution()
                        .getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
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
     * Unlocks the achievement for lengths 6 to 9, then loads the next word. Other lengths do
     * neither.
     */
    @Override
    public void onConnected(Bundle bundle) {

        switch (wordLength) {
            case 6:
                Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_solved_first_6_letter_word));
                callToSpeedWords(wordLength, "");
                break;
            case 7:
                Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_solved_first_7_letter_word));
                callToSpeedWords(wordLength, "");
                break;

            case 8:
                Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_solved_first_8_letter_word));
                callToSpeedWords(wordLength, "");
                break;

            case 9:
                Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_solved_first_9_letter_word));
                callToSpeedWords(wordLength, "");
                break;
        }
    }

    /**
     * A suspended connection just moves on to the next word.
     */
    @Override
    public void onConnectionSuspended(int i) {

        callToSpeedWords(wordLength, "");
    }

    /**
     * Example flow: the first connect fails while mSignInClicked is true, so the result is stored
     * and the dialog opens; OK launches the resolution. A failure while a resolution runs loads
     * the next word instead.
     */
    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        if (!mIntentInProgress) {
            mConnectionResult = connectionResult;
            if (mSignInClicked) {
                openAchievementDialog();
            } else {
                callToSpeedWords(wordLength, "");
            }
        } else{
            callToSpeedWords(wordLength, "");
        }

    }

    /**
     * After the sign-in resolution returns, a non-OK result clears mSignInClicked, so a later
     * failure loads the next word rather than reopening the dialog; then the client reconnects
     * unless it is already connecting.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        switch (requestCode) {
            case RC_SIGN_IN:
                if (responseCode != RESULT_OK) {
                    mSignInClicked = false;
                }
                mIntentInProgress = false;
                if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Filled by dynamicGridLinear with the board letters on each build.
     */
    char[] letters;

    // Animates each tile from its board position to its slot in the shuffled word;
    // repeated letters are matched to successive occurrences in the shuffled word.
    public void shuffleLetter() {
        // Arrays of 10 cover up to 10 distinct repeated letters, one slot each.
        int counter = 0;
        char[] letter = new char[10];
        int[] lastUsedIndex = new int[10];
        Boolean firstSlotUsed = false;
        // Tiles move from the shown order word_to_show to the shuffled order newWord.
        String boardWord = word_to_show;
        String shuffleWord = newWord;

        int pos;
        for (int i = 0; i < boardWord.length(); i++) {

            // Screen position of the tile at board index i, written into the shared originalPos
            // array.
            boardLetter[i].getLocationOnScreen(originalPos);
            // For a letter that occurs once, its only index in newWord is the destination.
            pos = shuffleWord.indexOf(boardWord.charAt(i));

            int posL = shuffleWord.lastIndexOf(boardWord.charAt(i));

            // Only letters with more than one occurrence reach this loop. letter[k] holds each
            // such letter and lastUsedIndex[k] holds the last newWord index given to it. Example:
            // board "ABA" and newWord "AAB" send the first A to slot 0, B to slot 2 and the second
            // A to slot 1.
            if (pos != posL) {

                boolean letterSeen = false;
                for (int k = 0; k <= counter; k++) {

                    if (letter[k] == boardWord.charAt(i)) {
                        letterSeen = true;
                        for (int k1 = 0; k1 < shuffleWord.length(); k1++) {
                            if (shuffleWord.charAt(k1) == letter[k] && k1 > lastUsedIndex[k]) {
                                lastUsedIndex[k] = k1;
                                pos = lastUsedIndex[k];
                                break;
                            }
                        }
                    } else if (!letterSeen && k == counter) {
                        // firstSlotUsed records whether slot 0 of letter/lastUsedIndex is taken yet.
                        // The first repeated letter fills slot 0 and later new ones bump counter.
                        // With arrays of 10 this holds at most 10 distinct repeated letters.
                        if (!firstSlotUsed) {
                            firstSlotUsed = true;
                            letter[counter] = boardWord.charAt(i);
                            lastUsedIndex[counter] = shuffleWord.indexOf(boardWord.charAt(i));
                        } else {
                            counter++;
                            letter[counter] = boardWord.charAt(i);
                            lastUsedIndex[counter] = shuffleWord.indexOf(boardWord.charAt(i));
                        }
                        pos = lastUsedIndex[counter];
                        break;
                    }
                }
            }
            // The tile now at the destination slot gives the target screen position, and the
            // translation is target minus start.
            boardLetter[pos].getLocationOnScreen(destPos);
            xDest = destPos[0];
            yDest = destPos[1];

            mShuffleTranslateAnimation = new TranslateAnimation(0, xDest - originalPos[0],
                    0, yDest - originalPos[1]);
            mShuffleTranslateAnimation.setAnimationListener(new ShuffleAnimationListener());
            mShuffleTranslateAnimation.setDuration(500);
            // fillAfter keeps each tile at its target until ShuffleAnimationListener rebuilds the
            // board.
            mShuffleTranslateAnimation.setFillAfter(true);
            boardLetter[i].startAnimation(mShuffleTranslateAnimation);


        }
    }

    /**
     * Scratch arrays and target coordinates shared by shuffleLetter and both layout animations.
     */
    int[] originalPos = new int[2];
    int[] destPos = new int[2];
    float xDest = 0f, yDest = 0f;

    /**
     * Shrinks the grid tiles to half size while moving them into one row, then after 500 ms clear
     * rebuilds the board with dynamicGridLinear.
     */
    private void AnimLinearLayout() {
        String boardWord = word_to_show;
        RelativeLayout root = (RelativeLayout) findViewById(R.id.row1);
        int boardWidth = root.getWidth();
        // Target spacing matches dynamicGridLinear: 32-unit tiles with 3-unit gaps.
        float tileWidth = getHorizontalRatio(32);
        int marginTop;
        if (wordLength > 6)
            marginTop = getVerticalRatio(135);
        else
            marginTop = getVerticalRatio(117);

        // Example with 5 letters, tile w and gap g: total width is 5w + 5g + g, and the row is
        // centered in row1 with one gap of offset.
        float totalTileWidth = (boardWord.length() * tileWidth) + (getHorizontalRatio(3) * boardWord.length()) + getHorizontalRatio(3);
        float startPosX = root.getLeft() + (boardWidth - totalTileWidth) / 2 + getHorizontalRatio(3);
        float startPosY = root.getTop() + marginTop;

        for (int i = 0; i < boardWord.length(); i++) {
            boardLetter[i].getLocationOnScreen(originalPos);

            // The first tile goes to the start, and each later one goes one tile plus one gap to
            // the right of the previous target.
            if (i == 0)
                xDest = startPosX;
            else
                xDest = startPosX + tileWidth + getHorizontalRatio(3);
            yDest = startPosY;
            startPosX = xDest;

            AnimationSet mShuffleTranslateAnimation = new AnimationSet(true);
            mShuffleTranslateAnimation.setFillAfter(true);
            mShuffleTranslateAnimation.setDuration(500);
            // Scaling to 0.5 around the tile's top-left corner brings 60-unit grid tiles near the
            // 32-unit row size.
            ScaleAnimation scale = new ScaleAnimation(1, 0.5f, 1, 0.5f, ScaleAnimation.ABSOLUTE, 0, ScaleAnimation.ABSOLUTE, 0);
            mShuffleTranslateAnimation.addAnimation(scale);
            final TranslateAnimation mShuffle = new TranslateAnimation(0, xDest - originalPos[0],
                    0, yDest - originalPos[1]);
            mShuffleTranslateAnimation.addAnimation(mShuffle);
            boardLetter[i].startAnimation(mShuffleTranslateAnimation);
        }
        // The 500 ms delay matches the animation length, so the rebuild replaces the tiles as they
        // arrive.
        final Handler lh = new Handler();
        lh.postDelayed(new Runnable() {
            @Override
            public void run() {
                clear.performClick();
            }
        }, 500);
    }

    /**
     * Grows the row tiles by 1.9 while moving them into grid cells, then after 500 ms clear
     * rebuilds the board with dynamicGrid.
     */
    private void AnimGridLayout() {
        int N = wordLength, eachRowCount = 0;

        int totalCols = 0;

        // Column counts follow dynamicGrid: 2 up to 4 letters, otherwise 3.
        if (N <= 4) {
            totalCols = 2;
        } else if (N <= 9) {
            totalCols = 3;
        } else if (N <= 15) {
            totalCols = 3;
        }
        RelativeLayout root = (RelativeLayout) findViewById(R.id.row1);
        int boardWidth = root.getWidth();
        float tileWidth = getHorizontalRatio(60);
        float tileHeight = getHorizontalRatio(60);
        int marginTop;
        // Two-letter words use their own top offset, and words above 6 letters have a separate
        // value for screens exactly 1280 px tall.
        if (wordLength == 2)
            marginTop = getVerticalRatio(20);
        else if (wordLength > 6) {
            if (DEVICE_SCREEN_HEIGHT == 1280)
                marginTop = getVerticalRatio(184);
            else
                marginTop = getVerticalRatio(194);
        } else
            marginTop = getVerticalRatio(137);

        // Grid width is the columns times tile plus gap, plus one extra gap, centered within row1.
        float totalTileWidth = (totalCols * tileWidth) + (getHorizontalRatio(3) * totalCols) + getHorizontalRatio(3);
        float startPosX = (boardWidth - totalTileWidth) / 2;
        float startPosY = root.getTop() + marginTop;

        yDest = startPosY;
        for (int i = 0; i < wordLength; i++) {
            boardLetter[i].getLocationOnScreen(originalPos);

            // When a row fills, the next tile starts a new row at the left. Example with 3
            // columns: indexes 0 to 2 share the first row and index 3 starts the next.
            if (eachRowCount == totalCols) {
                eachRowCount = 1;
                xDest = startPosX;
                // Each new row target is one tile height plus 2 units above the previous row.
                yDest = yDest - (getHorizontalRatio(2) + tileHeight);
            } else {
                eachRowCount++;
                if (eachRowCount == 1)
                    xDest = startPosX;
                else
                    xDest = xDest + tileWidth + getHorizontalRatio(2);
            }

            AnimationSet mShuffleTranslateAnimation = new AnimationSet(true);
            mShuffleTranslateAnimation.setFillAfter(true);
            mShuffleTranslateAnimation.setDuration(500);
            // Scaling by 1.9 brings 32-unit row tiles near the 60-unit grid size.
            ScaleAnimation scale = new ScaleAnimation(1, 1.9f, 1, 1.9f, ScaleAnimation.ABSOLUTE, 0, ScaleAnimation.ABSOLUTE, 0);
            mShuffleTranslateAnimation.addAnimation(scale);
            final TranslateAnimation mShuffle = new TranslateAnimation(0, xDest - originalPos[0],
                    0, yDest - originalPos[1]);
            mShuffleTranslateAnimation.addAnimation(mShuffle);
            boardLetter[i].startAnimation(mShuffleTranslateAnimation);
        }
        final Handler lh = new Handler();
        lh.postDelayed(new Runnable() {
            @Override
            public void run() {
                clear.performClick();
            }
        }, 500);

    }

    /**
     * Chronometer that keeps elapsed time across stop and start, so a paused game resumes its
     * clock.
     */
    class MyChronometer extends Chronometer {

        /**
         * True between start and stop; stop only records time while this is true.
         */
        public boolean isRunning = false;

        /**
         * Milliseconds counted up to the last stop.
         */
        public long msElapsed;

        public MyChronometer(Context context) {
            super(context);
        }

        public void start() {
            super.start();
            // The base is moved back by the time already counted. Example: stopped at 30 s sets
            // msElapsed to 30000, and a restart sets the base 30 s in the past, so the display
            // continues from 0:30.
            this.setBase(SystemClock.elapsedRealtime() - msElapsed);
            isRunning = true;
        }

        public void stop() {
            super.stop();
            // A second stop without a start leaves msElapsed unchanged.
            if (isRunning) {
                msElapsed = (int) (SystemClock.elapsedRealtime() - this.getBase());
            }
            isRunning = false;
        }
    }

    /**
     * Serves the six tutorial pages shown from the drawer's tutorial item.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Fragment getItem(int pos) {
            try {
                Fragment fragment = null;
                switch (pos) {
                    case 0:
                        fragment = TutorialPage1.newInstance();
                        break;
                    case 1:
                        fragment = TutorialPage2.newInstance();
                        break;
                    case 2:
                        fragment = TutorialPage3.newInstance();
                        break;
                    case 3:
                        fragment = TutorialPage4.newInstance();
                        break;
                    case 4:
                        fragment = TutorialPage5.newInstance();
                        break;
                    // Position 5 and any out-of-range position both return the sixth page.
                    case 5:
                    default:
                        fragment = TutorialPage6.newInstance();
                        break;
                }
                return fragment;
            } catch (Exception e) {
                Intent gotoMain = new Intent(getApplicationContext(),
                        MainActivity.class);
                startActivity(gotoMain);
                return null;
            }
        }
    }
}
