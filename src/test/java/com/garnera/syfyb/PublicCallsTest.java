/*
 * Calls the dictionary tries and the JSON HTTP client directly rather than through screens.
 * dashboard() is run first where the tries must already be loaded. The HTTP tests talk to the test
 * server, whose recorded pins are read from server.pins. The last test runs two posting threads
 * side by side to show that answers are not mixed between them.
 */
package com.garnera.syfyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.garnera.dictionary.Dictionary;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;

public class PublicCallsTest extends AppTest {

    @Test
    public void triesFindTheirOwnDictionaryWords() {
        dashboard();
        // Lookups ignore case, as "Colour" shows, and accept only whole words, so the prefix
        // "colo" is not found.
        assertTrue(Dictionary.find_sow("Colour"));
        assertFalse(Dictionary.find_sow("colourx"));
        assertFalse(Dictionary.find_sow("colo"));
        // Each trie holds its own spelling: the US one knows "color" but not "colour".
        assertTrue(Dictionary.find_twl("color"));
        assertFalse(Dictionary.find_twl("colour"));
    }

    @Test
    public void trieLoadedFromAFileReplacesTheUsOne() throws Exception {
        MainActivity main = dashboard();
        byte[] trie;
        try (InputStream in = main.getResources().openRawResource(R.raw.sow)) {
            trie = in.readAllBytes();
        }
        try (FileOutputStream out = main.openFileOutput("trie.bin", 0)) {
            out.write(trie);
        }
        // Loading the UK trie bytes into the US slot makes find_twl answer from them, so "colour"
        // is now found.
        Dictionary.loadtriefromInputstream("trie.bin", 184490, main);
        assertTrue(Dictionary.find_twl("colour"));
        // A missing file, and then a file cut to its first 4000 bytes, both leave find_twl without
        // "colour", so neither keeps the trie loaded before.
        Dictionary.loadtriefromInputstream("missing.bin", 1100, main);
        assertFalse(Dictionary.find_twl("colour"));
        try (FileOutputStream out = main.openFileOutput("short.bin", 0)) {
            out.write(trie, 0, 4000);
        }
        Dictionary.loadtriefromInputstream("short.bin", 1100, main);
        assertFalse(Dictionary.find_twl("colour"));
    }

    @Test
    public void edgeHelpersDecodeBytesLettersAndMasks() {
        // Four bytes are read big-endian from the offset: 0,0,1,2 from index 1 gives 1*256 + 2 =
        // 258, and four 0xFF bytes give -1.
        assertEquals(258, Dictionary.byteArrayToInt(new byte[] { 9, 0, 0, 1, 2 }, 1));
        assertEquals(-1, Dictionary.byteArrayToInt(new byte[] { -1, -1, -1, -1 }, 0));
        // Letter codes count from 1 for A, code 0 prints as a dot, and the 0x20 bit adds a star
        // after the letter.
        assertEquals(".", Dictionary.letterToString(0));
        assertEquals("C", Dictionary.letterToString(3));
        assertEquals("C*", Dictionary.letterToString(3 | 0x20));
        // In a mask, bit n stands for letter code n, so bits 1, 3 and 26 give "ACZ".
        assertEquals("ACZ", Dictionary.maskToString((1 << 1) | (1 << 3) | (1 << 26)));
    }

    @Test
    public void httpClientPostsJsonAndReadsAnswers() throws Exception {
        JSONObject answer = HttpJsonClient.getJsonPostResponseFor(false, Serverlink.URLS.SERVER_URL,
                new JSONObject().put("action", "devicepin_insert").put("pin", "pin-1"));
        assertEquals("0", answer.getString("err"));
        assertTrue(server.pins.contains("pin-1"));
        // A pin holding +, &, =, % and a non-ASCII letter must reach the server unchanged, so the
        // body encoding has to keep these characters.
        HttpJsonClient.getJsonPostResponseFor(false, Serverlink.URLS.SERVER_URL,
                new JSONObject().put("action", "devicepin_insert").put("pin", "a+b&c=d%ü"));
        assertTrue(server.pins.contains("a+b&c=d%ü"));
        // An unknown path yields null rather than throwing; getStringResponseFor does the same for
        // a missing image.
        assertNull(HttpJsonClient.getJsonPostResponseFor(false, "http://www.app.example/missing", new JSONObject()));
        assertNotNull(HttpJsonClient.getStringResponseFor("http://ads.example/img/game1.png"));
        assertNull(HttpJsonClient.getStringResponseFor("http://ads.example/img/none.png"));
        // compress gzips the text and Base64-encodes it, so decoding and then gunzipping restores
        // the original JSON.
        String packed = HttpJsonClient.compress("{\"word\":\"cat\"}");
        byte[] unpacked = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(packed, Base64.DEFAULT))).readAllBytes();
        assertEquals("{\"word\":\"cat\"}", new String(unpacked));
    }

    @Test
    public void concurrentPostsEachGetTheirOwnAnswer() throws Exception {
        // Each thread posts 300 times to its own endpoint. Any answer carrying the other
        // endpoint's content, such as a meaning on the pin thread or no meaning on the word
        // thread, means responses crossed between threads.
        ExecutorService threads = Executors.newFixedThreadPool(2);
        Future<Boolean> meanings = threads.submit(() -> {
            for (int i = 0; i < 300; i++) {
                JSONObject answer = HttpJsonClient.getJsonPostResponseFor(false, "http://www.wordgame.example/engine/dictionary_search.php",
                        new JSONObject().put("word", "cat"));
                if (answer == null || !answer.getJSONObject("meaning").has("cat"))
                    return false;
            }
            return true;
        });
        Future<Boolean> pins = threads.submit(() -> {
            for (int i = 0; i < 300; i++) {
                JSONObject answer = HttpJsonClient.getJsonPostResponseFor(false, Serverlink.URLS.SERVER_URL,
                        new JSONObject().put("action", "devicepin_insert").put("pin", "pin-" + i));
                if (answer == null || answer.has("meaning"))
                    return false;
            }
            return true;
        });
        assertTrue(meanings.get());
        assertTrue(pins.get());
        threads.shutdown();
    }
}
