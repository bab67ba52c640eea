/*
 * Checks the secondary screens: the settings toggles and where back leads from them, the puzzle on
 * the tutorial's last page, the exit screen, and the leaderboard rows. Each test clicks views and
 * then reads stored preferences, view backgrounds or the next intent the activity started.
 */
package com.garnera.syfyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class ScreensTest extends AppTest {

    @Test
    public void settingsTogglesSoundAndNotifications() {
        Settings settings = start(Settings.class, new Intent());
        SharedPreferences prefs = settings.getSharedPreferences("MyPrefsFile", 0);
        // Each toggle flips its preference between "ON" and "OFF" and swaps the switch drawable to
        // match.
        settings.findViewById(R.id.Settins_on_off).performClick();
        assertEquals("OFF", prefs.getString("share_on_off", ""));
        assertEquals(R.drawable.settingsoff, background(settings.findViewById(R.id.Settins_on_off)));
        settings.findViewById(R.id.Settins_on_off_notification).performClick();
        assertEquals("OFF", prefs.getString("Noti_on_off", ""));
        settings.findViewById(R.id.Settins_on_off).performClick();
        assertEquals("ON", prefs.getString("share_on_off", ""));
        assertEquals(R.drawable.settingson, background(settings.findViewById(R.id.Settins_on_off)));
    }

    @Test
    public void settingsOpenedFromTheRoundLeadBackToIt() {
        GameBoard board = round(dashboard(), 6);
        board.findViewById(R.id.tView_settings).performClick();
        Settings settings = follow(board, Settings.class);
        settings.findViewById(R.id.Settins_on_off).performClick();
        settings.onBackPressed();
        // Back from settings returns to the round it came from with the same word length, and the
        // round's sound flag reflects the toggle made in settings.
        GameBoard again = follow(settings, GameBoard.class);
        assertEquals(6, again.getIntent().getIntExtra("wordLength", 0));
        assertTrue(!again.sound);
    }

    @Test
    public void tutorialReadyPuzzleLeadsToTheDashboard() {
        MainActivity main = dashboard();
        main.findViewById(R.id.tView_tutorial).performClick();
        ViewPager pager = main.findViewById(R.id.myviewpager);
        // Page 5 is the last of the six tutorial pages, the one holding the READY tiles.
        pager.setCurrentItem(5);
        idle();
        ViewGroup grid = main.findViewById(R.id.readyGrid);
        assertEquals(5, grid.getChildCount());
        // For each letter of READY the first tile showing it is clicked, and the break stops one
        // letter from clicking two tiles.
        for (char letter : "READY".toCharArray()) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView tile = (TextView) grid.getChildAt(i);
                if (tile.getText().charAt(0) == letter) {
                    tile.performClick();
                    idle();
                    break;
                }
            }
        }
        follow(main, MainActivity.class);
        // The close button also leaves the tutorial for the dashboard.
        main.findViewById(R.id.closeBtn).performClick();
        follow(main, MainActivity.class);
    }

    @Test
    public void exitScreenLeavesForHomeOnAnyTouch() {
        ExitActivity exit = start(ExitActivity.class, new Intent());
        // Any touch, here a single down event at 10,10, sends the home intent and finishes the
        // screen.
        exit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void leaderboardRowsSubmitTheCountedScoresAndOpenTheBoard() {
        MainActivity main = dashboard();
        DBManager db = new DBManager(main);
        // The totals row adds every played word over all lengths and both dictionaries: 2 + 1 + 2
        // = 5. The 7-letter row counts 1 US and 2 UK words, giving 3.
        db.addToDB("cat,dog", 3, 10, 2);
        db.addToDB_TWL("abandon", 7, 10, 1);
        db.addToDB("ability,absence", 7, 10, 2);
        main.findViewById(R.id.tView_fav).performClick();
        Leaderboard board = follow(main, Leaderboard.class);
        board.findViewById(R.id.linear_2).performClick();
        // A second click on the same row starts nothing more, as the null check after the first
        // intent shows.
        board.findViewById(R.id.linear_2).performClick();
        idle();
        Intent shown = shadowOf(board).getNextStartedActivity();
        assertEquals(board.getString(R.string.leaderboard_most_words_solved), shown.getStringExtra("leaderboard"));
        assertEquals(5L, shown.getLongExtra("score", 0));
        assertNull(shadowOf(board).getNextStartedActivity());
        board.findViewById(R.id.linear_3).performClick();
        idle();
        shown = shadowOf(board).getNextStartedActivity();
        assertEquals(board.getString(R.string.leaderboard_most_7_letter_words_solved), shown.getStringExtra("leaderboard"));
        assertEquals(3L, shown.getLongExtra("score", 0));
    }
}
