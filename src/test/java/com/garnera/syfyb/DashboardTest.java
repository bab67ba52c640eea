/*
 * Drives the level dashboard through the shared test base. dashboard() yields a running
 * MainActivity. Tests seed the database with DBManager, write the stats file with
 * SpeedWords.put_stats, then start a fresh MainActivity so its rows are built from that file.
 * Clicks on rows, the flag, the drawer and back are checked through the activity or dialog they
 * open, the intent extras they pass, and the preferences and database rows they leave behind.
 */
package com.garnera.syfyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DashboardTest extends AppTest {

    @Test
    public void rowsShowTheFiguresOfTheStatsFile() throws Exception {
        MainActivity main = dashboard();
        DBManager db = new DBManager(main);
        // Three of 300 length-3 words marked played gives 3 / 300 = 1%, which the row shows as
        // "1%" and "3 of 300 words".
        db.addToDB("cat,dog,sun", 3, 125, 3);
        // One vocab entry for length 3 is what the row's count field shows as "1".
        db.addToVOCAB(3, "cat", 1);
        new SpeedWords().put_stats(main);
        // The rows are read when the activity starts, so a second instance is needed to see the
        // new stats.
        MainActivity again = start(MainActivity.class, new Intent());
        View row = row(again, 3);
        assertEquals("3", text(row, R.id.ivImage));
        assertEquals("1%", text(row, R.id.textPercentage));
        assertEquals("3 of 300 words", text(row, R.id.textWords));
        assertEquals("3m", text(row, R.id.timeImage).trim());
        assertEquals("1", text(row, R.id.count));
    }

    @Test
    public void startButtonOpensTheRoundWithItsLengthAndTotal() {
        MainActivity main = dashboard();
        row(main, 5).findViewById(R.id.startButton).performClick();
        Intent round = shadowOf(main).getNextStartedActivity();
        assertEquals(GameBoard.class.getName(), round.getComponent().getClassName());
        assertEquals(5, round.getIntExtra("wordLength", 0));
        assertEquals(300, round.getIntExtra("totalWords", 0));
    }

    @Test
    public void finishedRowAsksToPlayAgainAndResetsTheLength() throws Exception {
        MainActivity main = dashboard();
        // Recording every length-4 word as played, 300 of 300, makes the row a finished one, and
        // that switches the start button to the play-again dialog.
        new DBManager(main).addToDB(new DBManager(main).fetchData(4), 4, 600, 300);
        new SpeedWords().put_stats(main);
        main = start(MainActivity.class, new Intent());
        assertEquals("100% AWESOME", text(row(main, 4), R.id.textPercentage));
        row(main, 4).findViewById(R.id.startButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to play again?", shadowOf(dialog).getMessage().toString());
        // The negative answer only closes the dialog: nothing is reset and no round starts, so the
        // next click has to raise the dialog again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        row(main, 4).findViewById(R.id.startButton).performClick();
        // The first argument is read before the assignment, so this compares the answered dialog
        // with the new one, and the variable then holds the new dialog for the positive click.
        assertNotSame(dialog, dialog = ShadowAlertDialog.getLatestAlertDialog());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive answer clears the played words of length 4, and then the round opens with
        // the same length and total.
        assertEquals(0, new DBManager(main).fetchCountDataPlayed(4));
        Intent round = shadowOf(main).getNextStartedActivity();
        assertEquals(4, round.getIntExtra("wordLength", 0));
        assertEquals(300, round.getIntExtra("totalWords", 0));
    }

    @Test
    public void flagSwitchesBetweenTheDictionaries() {
        MainActivity main = dashboard();
        // One click selects US, stores it in the preferences, writes the US stats file and shows
        // US rows with no progress.
        main.findViewById(R.id.flgBtn).performClick();
        assertEquals("US", main.getSharedPreferences("MyPrefsFile", 0).getString("dictionary", ""));
        assertTrue(main.getFileStreamPath("STATUS_TWL.json").exists());
        assertEquals(R.drawable.flag_usa, background(main.findViewById(R.id.flgBtn)));
        assertEquals("0 of 300 words", text(row(main, 9), R.id.textWords));
        GameBoard board = round(main, 3);
        String answer = SpeedWords.jumbled_word;
        // Commas around both the list and the answer make only whole entries match, so a dealt
        // "cat" is not satisfied by "cats" in the list.
        assertTrue(("," + new DBManager(board).fetchDataTWL(3) + ",").contains("," + answer + ","));
        type(board, answer);
        assertEquals(answer, new DBManager(board).fetchDataPlayedTWL(3));
        // Played words are kept per dictionary, so a US round leaves the UK played list for length
        // 3 empty.
        assertEquals("", new DBManager(board).fetchDataPlayed(3));
        main.findViewById(R.id.flgBtn).performClick();
        assertEquals("UK", main.getSharedPreferences("MyPrefsFile", 0).getString("dictionary", ""));
    }

    @Test
    public void vocabInfoShowsItsDialog() {
        MainActivity main = dashboard();
        row(main, 3).findViewById(R.id.imageView2).performClick();
        assertEquals(main.getString(R.string.VocabInfo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void drawerOpensSettingsLeaderboardAndTutorial() {
        MainActivity main = dashboard();
        main.findViewById(R.id.menuBtn).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.drawer_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.Fav_viewLayout).getVisibility());
        main.findViewById(R.id.tView_settings).performClick();
        Settings settings = follow(main, Settings.class);
        settings.onBackPressed();
        main = follow(settings, MainActivity.class);
        main.findViewById(R.id.tView_fav).performClick();
        follow(main, Leaderboard.class);
        main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.tView_tutorial).performClick();
        idle();
        ViewPager pager = main.findViewById(R.id.myviewpager);
        // After idle() the tutorial pager must report six pages and have laid out at least one
        // page view.
        assertEquals(6, pager.getAdapter().getCount());
        assertTrue(((ViewGroup) pager).getChildCount() > 0);
    }

    @Test
    public void backOpensTheExitScreen() {
        MainActivity main = dashboard();
        main.onBackPressed();
        follow(main, ExitActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void otherGamesComeFromTheAdServerThenFromTheDaysCache() throws Exception {
        MainActivity main = dashboard();
        ViewGroup games = main.findViewById(R.id.ll_for_both);
        // The other-games list fills asynchronously, so the test polls until both entries are in
        // before asserting.
        waitFor(() -> games.getChildCount() == 2);
        assertEquals(2, games.getChildCount());
        // The second dashboard is checked without waiting, so its two entries must be in place as
        // soon as it has started, unlike the first, which had to wait.
        MainActivity again = start(MainActivity.class, new Intent());
        ViewGroup cached = again.findViewById(R.id.ll_for_both);
        assertEquals(2, cached.getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_main).getVisibility());
    }
}
