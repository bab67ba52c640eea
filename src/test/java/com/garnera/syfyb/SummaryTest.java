/*
 * Covers the end of a round and the meanings page. playRound seeds level 3 with ten known words,
 * skips the first and answers the other nine to reach Gameover; tap clicks a found word through
 * its clickable span. Tests then check the summary texts, the vocab count, the meaning lookup with
 * and without a network, the buttons that leave the summary, and searches on DictionaryPage.
 */
package com.garnera.syfyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SummaryTest extends AppTest {
    static final String TEN = "cat,dog,sun,map,pen,cup,hat,box,leg,bed";

    /** Plays a round of the ten words above, skipping the first one dealt. */
    static Gameover playRound(StringBuilder skippedLetters) {
        MainActivity main = dashboard();
        new DBManager(main).addWordsToLevel(3, TEN);
        GameBoard board = round(main, 3);
        // The word shown before skipping is the one the summary must list as skipped, so it is
        // captured before the click deals the next word.
        skippedLetters.append(GameBoard.word_to_show);
        board.findViewById(R.id.buttonSkip).performClick();
        for (int i = 1; i < 10; i++) {
            type(board, SpeedWords.jumbled_word);
        }
        return follow(board, Gameover.class);
    }

    static void tap(Gameover summary, String word) {
        TextView found = summary.findViewById(R.id.rightTv);
        Spanned text = (Spanned) found.getText();
        // Finds the word's first character in the found-words text and clicks the clickable span
        // covering it, as a touch on that word would.
        int at = text.toString().indexOf(word);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(found);
    }

    @Test
    public void summaryListsFoundAndSkippedWordsTimeAndTotals() {
        StringBuilder skipped = new StringBuilder();
        Gameover summary = playRound(skipped);
        String found = text(summary, R.id.rightTv);
        // Nine answers out of ten give nine found words joined by ", " and a 9 / 10 total.
        assertEquals(9, found.split(", ").length);
        assertEquals(skipped.toString(), text(summary, R.id.wrongTv));
        assertTrue(text(summary, R.id.timerView).endsWith("9 / 10"));
        assertTrue(text(summary, R.id.info_Txt).contains("found\n9 of 300 three letter words"));
    }

    @Test
    public void tappingAFoundWordAddsVocabAndShowsItsMeanings() throws Exception {
        Gameover summary = playRound(new StringBuilder());
        String word = text(summary, R.id.rightTv).split(", ")[0];
        tap(summary, word);
        // Tapping a found word adds it to the vocab of its length, which readVOCAB then counts as
        // 1.
        assertEquals(1, new SpeedWords().readVOCAB(summary, 3));
        // The meaning lookup runs in the background, so the test polls until DictionaryPage has
        // been started.
        waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        DictionaryPage page = follow(summary, DictionaryPage.class);
        assertEquals("Definitions of the word \"" + word + "\"", text(page, R.id.word_tv));
        ViewGroup meanings = page.findViewById(R.id.meaning);
        assertTrue(meanings.getChildCount() > 0);
        assertTrue(((TextView) meanings.getChildAt(0)).getText().toString().startsWith("- "));
    }

    @Test
    public void withoutNetworkTheWarningDialogComes() {
        Gameover summary = playRound(new StringBuilder());
        ConnectivityManager cm = (ConnectivityManager) summary.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap shows the warning dialog instead of starting a lookup.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(summary, text(summary, R.id.rightTv).split(", ")[0]);
        assertEquals(summary.getString(R.string.mtr), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void playAgainAndHomeLeaveTheSummary() {
        Gameover summary = playRound(new StringBuilder());
        summary.findViewById(R.id.playTraingle).performClick();
        Intent again = shadowOf(summary).getNextStartedActivity();
        assertEquals(GameBoard.class.getName(), again.getComponent().getClassName());
        assertEquals(3, again.getIntExtra("wordLength", 0));
        // Play again clears the played words of level 3 before the new round starts.
        assertEquals("", new DBManager(summary).getWordsPlayedFromLevel(3));
        // A Gameover started with only a word length is enough to test the home bar.
        Gameover other = start(Gameover.class, new Intent().putExtra("wordLength", 3));
        other.findViewById(R.id.threeBar).performClick();
        follow(other, MainActivity.class);
    }

    @Test
    public void fullSetOfFiveLetterWordsUnlocksItsAchievement() {
        GameBoard board = round(dashboard(), 5);
        for (int i = 0; i < 10; i++) {
            type(board, SpeedWords.jumbled_word);
        }
        follow(board, Gameover.class);
        idle();
        assertTrue(Games.Achievements.unlocked.contains(board.getString(R.string.achievement_completed_full_set_5_letter_words)));
    }

    @Test
    public void meaningsPageSearchesAnotherWord() throws Exception {
        DictionaryPage page = start(DictionaryPage.class, new Intent().putExtra("word", "cat").putExtra("size", 1)
                .putExtra("mean0", "feline mammal").putExtra("wordLength", 3));
        // Meanings passed as extras, a size and then mean0 onward, are shown one per line after "-
        // ".
        assertEquals("- feline mammal", ((TextView) ((ViewGroup) page.findViewById(R.id.meaning)).getChildAt(0)).getText().toString());
        ((EditText) page.findViewById(R.id.wordForDict)).setText("ready");
        page.findViewById(R.id.buttonSrch).performClick();
        waitFor(() -> text(page, R.id.word_tv).contains("ready"));
        ViewGroup meanings = page.findViewById(R.id.meaning);
        assertTrue(((TextView) meanings.getChildAt(0)).getText().toString().length() > 5);
        ((EditText) page.findViewById(R.id.wordForDict)).setText("qzxv");
        page.findViewById(R.id.buttonSrch).performClick();
        waitFor(() -> text(page, R.id.word_tv).startsWith("Unable"));
        assertEquals("Unable to retrieve data. Please try later.", text(page, R.id.word_tv));
        // A failed search shows the error text and empties the same meaning list that held the
        // earlier results.
        assertEquals(0, meanings.getChildCount());
    }
}
