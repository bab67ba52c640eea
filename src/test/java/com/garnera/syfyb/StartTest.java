package com.garnera.syfyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.garnera.dictionary.Dictionary;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
    }

    @Test
    public void splashLoadsTriesAndOpensDashboard() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        assertTrue(Dictionary.find_sow("colour"));
        assertTrue(Dictionary.find_twl("color"));
        assertEquals(1, splash.getSharedPreferences("MyPrefsFile", 0).getInt("numRun", 0));
        assertTrue(splash.getFileStreamPath("STATUS.json").exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.levelList);
        assertEquals(7, list.getAdapter().getCount());
    }
}
