/*
 * Runs Splashscreen as on a real launch and checks what it sets up before the dashboard. That
 * means both tries loaded, the run counter, the stats file for the stored dictionary, and the
 * timed hand-over to MainActivity with its seven level rows.
 */
package com.garnera.syfyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.garnera.dictionary.Dictionary;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void splashLoadsTriesCountsRunsAndOpensTheDashboard() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        assertTrue(Dictionary.find_sow("colour"));
        assertTrue(Dictionary.find_twl("color"));
        assertEquals(1, splash.getSharedPreferences("MyPrefsFile", 0).getInt("numRun", 0));
        assertTrue(splash.getFileStreamPath("STATUS.json").exists());
        // The dashboard is started only after the splash delay, so the looper is advanced two
        // seconds before the test looks for the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        ListView list = main.findViewById(R.id.levelList);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("0 of 300 words", text(row(main, 3), R.id.textWords));
    }

    @Test
    public void laterStartWritesTheStatsOfTheStoredDictionary() {
        Splashscreen first = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // A value read back from the preferences file is a new string, not the literal.
        first.getSharedPreferences("MyPrefsFile", 0).edit().putString("dictionary", new String("US")).commit();
        // A second launch with US stored must write the US stats file as well.
        Robolectric.buildActivity(Splashscreen.class).setup();
        assertTrue(first.getFileStreamPath("STATUS_TWL.json").exists());
    }
}
