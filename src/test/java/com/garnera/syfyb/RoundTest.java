/*
 * Plays rounds on GameBoard. round() opens the board for a word length, SpeedWords.jumbled_word
 * holds the answer currently dealt, and type() enters letters through the tiles. Tests read the
 * sectional bar's box backgrounds, the tile views, the text fields and the played words kept by
 * DBManager. These show how right, wrong, skipped and hinted words move a round on and how it ends
 * in Gameover.
 */
package com.garnera.syfyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnera.dictionary.Dictionary;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class RoundTest extends AppTest {

    @Test
    public void rightWordTurnsItsBoxGreenAndDealsTheNext() {
        GameBoard board = round(dashboard(), 4);
        String answer = SpeedWords.jumbled_word;
        assertEquals(4, answer.length());
        type(board, answer);
        ViewGroup bar = board.findViewById(R.id.sectionalbar);
        assertEquals(R.drawable.box_green, background(bar.getChildAt(0)));
        assertNotEquals(answer, SpeedWords.jumbled_word);
        assertEquals(4, tiles(board).size());
        assertEquals(answer, new DBManager(board).fetchDataPlayed(4));
        assertTrue(text(board, R.id.doneWords).contains(answer));
    }

    @Test
    public void wrongWordResetsTheTiles() {
        GameBoard board = round(dashboard(), 3);
        String answer = SpeedWords.jumbled_word;
        String wrong = null;
        // Each candidate rearranges the three letters; for "cat" they are "tca", "act", "atc" and
        // "tac". The last one that is neither the answer nor a UK dictionary word is used.
        for (String w : new String[] { answer.substring(2) + answer.substring(0, 2), "" + answer.charAt(1) + answer.charAt(0) + answer.charAt(2),
                answer.substring(1) + answer.charAt(0), "" + answer.charAt(2) + answer.charAt(1) + answer.charAt(0) }) {
            if (!w.equals(answer) && !Dictionary.find_sow(w)) {
                wrong = w;
            }
        }
        type(board, wrong);
        // A wrong word keeps the same answer dealt, empties the typed text and returns every tile
        // to its plain background.
        assertEquals(answer, SpeedWords.jumbled_word);
        assertEquals("", text(board, R.id.gridText));
        for (TextView tile : tiles(board)) {
            assertEquals(R.drawable.rounded, background(tile));
        }
        assertEquals("", new DBManager(board).fetchDataPlayed(3));
    }

    @Test
    public void skippedWordTurnsRedAndIsNotDealtAgain() {
        GameBoard board = round(dashboard(), 5);
        Set<String> dealt = new HashSet<>();
        String skipped = SpeedWords.jumbled_word;
        board.findViewById(R.id.buttonSkip).performClick();
        ViewGroup bar = board.findViewById(R.id.sectionalbar);
        assertEquals(R.drawable.box_red, background(bar.getChildAt(0)));
        // The loop starts at 1 because the skip used up the first of the ten slots, so it answers
        // the other nine.
        for (int i = 1; i < 10; i++) {
            dealt.add(SpeedWords.jumbled_word);
            type(board, SpeedWords.jumbled_word);
        }
        assertFalse(dealt.contains(skipped));
        // Nine distinct words, none of them the skipped one, show that a skipped word is not dealt
        // again in the same round.
        assertEquals(9, dealt.size());
        Gameover summary = follow(board, Gameover.class);
        assertTrue(text(summary, R.id.timerView).endsWith("9 / 10"));
    }

    @Test
    public void lastThreeUnplayedWordsMakeAShortRound() {
        MainActivity main = dashboard();
        DBManager db = new DBManager(main);
        // All but the first three words of length 3 are recorded as played, so only those three
        // are left to deal.
        List<String> pool = new ArrayList<>(Arrays.asList(db.fetchData(3).split(",")));
        List<String> left = new ArrayList<>(pool.subList(0, 3));
        pool.removeAll(left);
        db.addToDB(String.join(",", pool), 3, 0, pool.size());
        GameBoard board = round(main, 3);
        for (int i = 0; i < 3; i++) {
            // remove returns false for a word outside the three or one dealt twice, so each must
            // come up exactly once.
            assertTrue(left.remove(SpeedWords.jumbled_word));
            type(board, SpeedWords.jumbled_word);
        }
        // Three answers end the round even though fewer than ten words were dealt.
        follow(board, Gameover.class);
    }

    @Test
    public void anotherDictionaryWordFromTheSameTilesCounts() {
        MainActivity main = dashboard();
        // Adding "act" makes it the word dealt. Typing its anagram "cat", also a dictionary word,
        // still counts and is stored as played instead of "act".
        new DBManager(main).addWordsToLevel(3, "act");
        GameBoard board = round(main, 3);
        assertEquals("act", SpeedWords.jumbled_word);
        type(board, "cat");
        ViewGroup bar = board.findViewById(R.id.sectionalbar);
        assertEquals(R.drawable.box_green, background(bar.getChildAt(0)));
        assertEquals("cat", new DBManager(board).getWordsPlayedFromLevel(3));
    }

    @Test
    public void hintShowsLeadingLettersUpToHalfTheWord() {
        GameBoard board = round(dashboard(), 7);
        String answer = SpeedWords.jumbled_word;
        for (int i = 1; i <= 3; i++) {
            board.findViewById(R.id.buttonHint).performClick();
            idle();
            assertEquals(answer.substring(0, i), text(board, R.id.gridText));
        }
        // For seven letters the hints stop at 3, half of 7 rounded down, so a fourth press leaves
        // the text unchanged.
        board.findViewById(R.id.buttonHint).performClick();
        assertEquals(answer.substring(0, 3), text(board, R.id.gridText));
        board.findViewById(R.id.buttonClr).performClick();
        assertEquals("", text(board, R.id.gridText));
    }

    @Test
    public void layoutAndBarAreRestoredWhenTheRoundIsReopened() {
        MainActivity main = dashboard();
        GameBoard board = round(main, 3);
        // The chosen tile layout is saved per word length, which is why reopening length 3 later
        // shows the grid again.
        board.findViewById(R.id.arngGrdLayout).performClick();
        assertEquals("GRID", new SpeedWords().checkLayout(board, 3));
        // Advances the main looper by half a second before typing, so anything the layout change
        // posted has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        type(board, SpeedWords.jumbled_word);
        board.findViewById(R.id.buttonSkip).performClick();
        board.onBackPressed();
        MainActivity back = follow(board, MainActivity.class);
        GameBoard again = round(back, 3);
        ViewGroup bar = again.findViewById(R.id.sectionalbar);
        assertEquals(R.drawable.box_green, background(bar.getChildAt(0)));
        assertEquals(R.drawable.box_red, background(bar.getChildAt(1)));
        assertEquals(R.drawable.grid_hover, background(again.findViewById(R.id.arrangeGrid)));
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.row1)).getChildCount());
    }

    @Test
    public void firstSixLetterWordUnlocksItsAchievementAndPlayGoesOn() {
        GameBoard board = round(dashboard(), 6);
        String answer = SpeedWords.jumbled_word;
        type(board, answer);
        idle();
        // After idle() the achievement appears in the recorded unlock set, and the board still
        // deals a new six-letter word.
        assertTrue(com.google.android.gms.games.Games.Achievements.unlocked.contains(board.getString(R.string.achievement_solved_first_6_letter_word)));
        assertNotEquals(answer, SpeedWords.jumbled_word);
        assertEquals(6, tiles(board).size());
    }
}
