/*
 * Base class for the screen tests. host resets shared state before each test and starts the stub
 * server once; the server is kept in a static field for all later tests in the run. The static
 * helpers start activities from recorded intents, find dashboard rows and board tiles, and tap
 * them, idling the main looper so posted work runs between steps.
 */
package com.garnera.syfyb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/** Starts the app as Android does and drives its screens; the stub server stands for the app's servers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /**
     * Static and started only once, so every later test reuses the running server.
     */
    static StubServer server;

    @Before
    public void host() throws IOException {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
        if (server == null) {
            server = StubServer.start();
        }
        // Resets the SpeedWords data, skipClicked and the unlocked achievements, so one test's
        // progress can't leak into the next.
        new SpeedWords().clearData();
        GameBoard.skipClicked = null;
        Games.Achievements.unlocked.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on background threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 300 rounds of 50 ms, about 15 s, then returns without failing, leaving the
        // caller's assertions to report a timeout.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // One more idle so tasks posted by the last background step also run.
        idle();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the activity that from started last, checking it is of the given class. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails the test with both class names when the screen started a different activity.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** The launcher activity, its 2 s timer and the dashboard it opens. */
    static MainActivity dashboard() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = follow(splash, MainActivity.class);
        idle();
        return main;
    }

    static View row(MainActivity main, int length) {
        ListView list = main.findViewById(R.id.levelList);
        // Scrolls so the row is laid out. Rows start at length 3, and getChildAt counts only
        // visible children, so the index is shifted by the first visible position; for example,
        // length 7 with position 2 first visible gives child 2.
        list.setSelection(length - 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(length - 3 - list.getFirstVisiblePosition());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Opens a round from its dashboard row. */
    static GameBoard round(MainActivity main, int length) {
        row(main, length).findViewById(R.id.startButton).performClick();
        return follow(main, GameBoard.class);
    }

    /** The letter tiles on the board, in board order. */
    static List<TextView> tiles(GameBoard board) {
        List<TextView> tiles = new ArrayList<>();
        // Only children of row1's rows that have click listeners count as tiles; other children
        // are skipped.
        ViewGroup rows = board.findViewById(R.id.row1);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView tile = (TextView) row.getChildAt(i);
                if (tile.hasOnClickListeners()) {
                    tiles.add(tile);
                }
            }
        }
        return tiles;
    }

    /** Taps the tiles that spell the word. */
    static void type(GameBoard board, String word) {
        List<TextView> tiles = tiles(board);
        for (char letter : word.toCharArray()) {
            for (TextView tile : tiles) {
                // Each letter takes the first unused tile showing it. Removing that tile stops a
                // repeated letter from tapping the same tile twice, and the break right after
                // keeps the loop off the changed list.
                if (tile.getText().charAt(0) == letter) {
                    tiles.remove(tile);
                    tile.performClick();
                    idle();
                    break;
                }
            }
        }
    }

    /** The drawable resource a view shows as its background. */
    static int background(View view) {
        // Works only for backgrounds created from a resource id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
