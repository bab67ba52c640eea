/*
 * Wraps one SQLite file whose tables come only from the copied asset, so createDataBase must run
 * before the first open; onCreate and onUpgrade add nothing. Every table is keyed by word length.
 * Each public method picks the UK table or its _twl twin and hands the work to a few private
 * helpers: text and number read one column of the row for a length, put updates that row or
 * inserts it, and append grows a comma list in the level table. The TWL word pool stays empty
 * until putDataFromJsonTWL fills it.
 */
package com.garnera.syfyb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnera.constants.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The word store. The prebuilt database in assets (schema and UK word pools) is copied on first
 * use; the US pools come from twl.json. Each table has a UK form and a TWL form (suffix _twl):
 * words (the pools), progress (words solved per length, cumulative time), level (the round in
 * play, its tile layout and the first-word achievement) and vocab (vocab points). Lists are kept
 * comma-joined as SpeedWords hands them over; every getter answers "" or 0 where nothing is stored.
 */
public class DBManager extends SQLiteOpenHelper {

	/**
	 * Names both the file in the app's database directory and the asset it is copied from.
	 */
	private static final String DB_NAME = "syfyb.db";
	/**
	 * Appended to a table name to reach the TWL twin; the UK methods pass no suffix to the shared
	 * private helpers.
	 */
	private static final String TWL = "_twl";

	public DBManager(Context context) {
		// SQLiteOpenHelper compares Constants.DATABASE_VERSION with the version stored in the
		// file. Because onUpgrade is empty, changing the constant alters no table.
		super(context, DB_NAME, null, Constants.DATABASE_VERSION);
	}

	public void createDataBase(Context context) throws IOException {
		File dbFile = context.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, so saved progress survives later launches.
		if (dbFile.exists())
			return;
		// On a fresh install, the directory that getDatabasePath points into may not exist yet.
		dbFile.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(dbFile)) {
			// Reads the whole asset into memory and writes it in one go; try-with-resources closes
			// both streams even when the copy fails.
			out.write(readAll(in));
		}
	}

	public void openDataBase() {
		// Opens the connection that the helper caches; every later getWritableDatabase call reuses
		// it.
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private static String[] args(int length) {
		return new String[] { String.valueOf(length) };
	}

	private String text(String table, String column, int length) {
		try (Cursor c = getWritableDatabase().query(table, new String[] { column }, "length=?", args(length), null, null, null)) {
			// Returns "" for a missing row, a NULL value and an empty value alike, so callers only
			// need isEmpty. If several rows share a length, the first one is used.
			if (c.moveToFirst() && !c.isNull(0) && !c.getString(0).isEmpty())
				return c.getString(0);
		}
		return "";
	}

	private long number(String table, String column, int length) {
		try (Cursor c = getWritableDatabase().query(table, new String[] { column }, "length=?", args(length), null, null, null)) {
			// A length with no row gives 0.
			return c.moveToFirst() ? c.getLong(0) : 0;
		}
	}

	private void put(String table, int length, ContentValues values) {
		// The length goes into the values as well, so an insert creates the row under the right
		// key.
		values.put("length", length);
		SQLiteDatabase db = getWritableDatabase();
		// Updates first and inserts only when no row matched, which keeps one row per length.
		// Columns not in values keep their stored data on update.
		if (db.update(table, values, "length=?", args(length)) == 0)
			db.insert(table, null, values);
	}

	private String append(String table, String column, int length, String value) {
		// Always reads from "level" plus the suffix, so it serves only the level table. For
		// example, stored "3,5" with value 8 gives "3,5,8", and nothing stored gives "8".
		String old = text("level" + table, column, length);
		return old.isEmpty() ? value : old + "," + value;
	}

	/**
	 * Adds the count column over both dictionaries' progress tables, so the totals cover UK and US
	 * play together.
	 */
	private long sumOfCounts(String where, String[] args) {
		SQLiteDatabase db = getWritableDatabase();
		long total = 0;
		for (String table : new String[] { "progress", "progress" + TWL }) {
			// SQLite's total() gives 0.0 rather than NULL when no row matches, so getLong always
			// reads a number. Both queries share the same where clause and args.
			try (Cursor c = db.rawQuery("SELECT total(count) FROM " + table + where, args)) {
				c.moveToFirst();
				total += c.getLong(0);
			}
		}
		return total;
	}

	// ---- word pools
	private String words(String t, int length) {
		// group_concat joins the pool into one comma list in the order SQLite returns the rows. An
		// empty pool yields NULL, which becomes "".
		try (Cursor c = getWritableDatabase().rawQuery("SELECT group_concat(word, ',') FROM words" + t + " WHERE length=?", args(length))) {
			return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
		}
	}

	private int[] numberOfWords(String t, int length) {
		try (Cursor c = getWritableDatabase().rawQuery("SELECT count(*) FROM words" + t + " WHERE length=?", args(length))) {
			c.moveToFirst();
			// Pairs the pool size with the solved count from progress. For example, {120, 37}
			// means 120 words, of which 37 are recorded; a length never played gives 0 as its
			// second value.
			return new int[] { c.getInt(0), (int) number("progress" + t, "count", length) };
		}
	}

	public String fetchData(int length) { return words("", length); }
	public String fetchDataTWL(int length) { return words(TWL, length); }
	public int[] numberOfWords(int length) { return numberOfWords("", length); }
	public int[] numberOfWordsTWL(int length) { return numberOfWords(TWL, length); }

	public void putDataFromJsonTWL(Context context) {
		try (InputStream in = context.getAssets().open("twl.json")) {
			// Each key is a length written as a string, and its value is one comma list; key "3"
			// fills the rows stored under length 3.
			JSONObject pools = new JSONObject(new String(readAll(in), "UTF-8"));
			SQLiteDatabase db = getWritableDatabase();
			// One transaction covers the delete and all the inserts. A JSON failure part way rolls
			// back to the old pool instead of leaving it half filled, and the inserts are not
			// committed one by one.
			db.beginTransaction();
			try {
				// Clearing first makes a second run replace the pool rather than duplicate every
				// word.
				db.delete("words" + TWL, null, null);
				for (Iterator<String> it = pools.keys(); it.hasNext();) {
					String length = it.next();
					for (String word : pools.getString(length).split(",")) {
						ContentValues values = new ContentValues();
						values.put("length", Integer.parseInt(length));
						values.put("word", word);
						db.insert("words" + TWL, null, values);
					}
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			// The flag is set only after the words are committed. When reading or parsing fails,
			// the exception skips this line and the flag stays unset.
			context.getSharedPreferences(SpeedWords.MY_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("twl_loaded", true).commit();
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Loops until read reports no more bytes, copying only the n bytes each read filled.
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	// ---- progress per length
	private void addToDB(String t, String words, int length, long time, int count) {
		ContentValues values = new ContentValues();
		// played, time and count are replaced, not added to, so callers pass the new totals.
		values.put("played", words);
		values.put("time", time);
		values.put("count", count);
		put("progress" + t, length, values);
	}

	public void addToDB(String words, int length, long time, int count) { addToDB("", words, length, time, count); }
	public void addToDB_TWL(String words, int length, long time, int count) { addToDB(TWL, words, length, time, count); }
	public String fetchDataPlayed(int length) { return text("progress", "played", length); }
	public String fetchDataPlayedTWL(int length) { return text("progress" + TWL, "played", length); }
	public long getTimeFromDataBase(int length) { return number("progress", "time", length); }
	public long getTimeFromDataBaseTWL(int length) { return number("progress" + TWL, "time", length); }
	public int fetchCountDataPlayed(int length) { return (int) number("progress", "count", length); }
	public int fetchCountDataPlayedTWL(int length) { return (int) number("progress" + TWL, "count", length); }
	public void deleteRow(int length) { getWritableDatabase().delete("progress", "length=?", args(length)); }
	public void deleteRowTWL(int length) { getWritableDatabase().delete("progress" + TWL, "length=?", args(length)); }

	// ---- the round in play per length
	private void addWordsToLevel(String t, int length, String words) {
		ContentValues values = new ContentValues();
		values.put("words", words);
		put("level" + t, length, values);
	}

	private void addWordsPlayedToLevel(String t, int length, String words, long time, int position) {
		ContentValues values = new ContentValues();
		values.put("played", words);
		values.put("time", time);
		// found_positions grows by one position on each call, while played and time are
		// overwritten.
		values.put("found_positions", append(t, "found_positions", length, String.valueOf(position)));
		put("level" + t, length, values);
	}

	private void addSkippedWordsToLevel(String t, int length, String shownLetters, String actualWord, int position) {
		ContentValues values = new ContentValues();
		// Each call appends once to all three lists, so the n-th entry of each belongs to the same
		// skip.
		values.put("skipped", append(t, "skipped", length, shownLetters));
		values.put("actual_skipped", append(t, "actual_skipped", length, actualWord));
		values.put("skipped_positions", append(t, "skipped_positions", length, String.valueOf(position)));
		put("level" + t, length, values);
	}

	/**
	 * Blanks the round's lists and time but leaves layout and first_done untouched, so the tile
	 * layout and the achievement outlive a new round.
	 */
	private void clearLEVEL(String t, int length) {
		ContentValues values = new ContentValues();
		for (String column : new String[] { "words", "played", "found_positions", "skipped", "actual_skipped", "skipped_positions" })
			values.put(column, "");
		values.put("time", 0);
		put("level" + t, length, values);
	}

	private void addLayoutDetails(String t, int length, String layout) {
		ContentValues values = new ContentValues();
		values.put("layout", layout);
		put("level" + t, length, values);
	}

	public void addWordsToLevel(int length, String words) { addWordsToLevel("", length, words); }
	public void addWordsToLevelTWL(int length, String words) { addWordsToLevel(TWL, length, words); }
	public String getWordsFromLevel(int length) { return text("level", "words", length); }
	public String getWordsFromLevelTWL(int length) { return text("level" + TWL, "words", length); }
	public void addWordsPlayedToLevel(int length, String words, long time, int position) { addWordsPlayedToLevel("", length, words, time, position); }
	public void addWordsPlayedToLevelTWL(int length, String words, long time, int position) { addWordsPlayedToLevel(TWL, length, words, time, position); }
	public String getWordsPlayedFromLevel(int length) { return text("level", "played", length); }
	public String getWordsPlayedFromLevelTWL(int length) { return text("level" + TWL, "played", length); }
	public long getTimeFromLevel(int length) { return number("level", "time", length); }
	public long getTimeFromLevelTWL(int length) { return number("level" + TWL, "time", length); }
	public String getFoundPositions(int length) { return text("level", "found_positions", length); }
	public String getFoundPositionsTWL(int length) { return text("level" + TWL, "found_positions", length); }
	public void addSkippedWordsToLevel(int length, String shownLetters, String actualWord, int position) { addSkippedWordsToLevel("", length, shownLetters, actualWord, position); }
	public void addSkippedWordsToLevelTWL(int length, String shownLetters, String actualWord, int position) { addSkippedWordsToLevel(TWL, length, shownLetters, actualWord, position); }
	public String getSkippedWordsFromLevel(int length) { return text("level", "skipped", length); }
	public String getSkippedWordsFromLevelTWL(int length) { return text("level" + TWL, "skipped", length); }
	public String getActualSkippedWordsFromLevel(int length) { return text("level", "actual_skipped", length); }
	public String getActualSkippedWordsFromLevelTWL(int length) { return text("level" + TWL, "actual_skipped", length); }
	public String getSkippedPositions(int length) { return text("level", "skipped_positions", length); }
	public String getSkippedPositionsTWL(int length) { return text("level" + TWL, "skipped_positions", length); }
	public void clearLEVEL(int length) { clearLEVEL("", length); }
	public void clearLEVEL_TWL(int length) { clearLEVEL(TWL, length); }

	// ---- tile layout per length
	public void addLayoutDetails(int length, String layout) { addLayoutDetails("", length, layout); }
	public void addLayoutDetailsTWL(int length, String layout) { addLayoutDetails(TWL, length, layout); }
	public String getLayoutDetails(int length) { return text("level", "layout", length); }
	public String getLayoutDetailsTWL(int length) { return text("level" + TWL, "layout", length); }

	// ---- vocab points per length
	private void addToVOCAB(String t, int length, String words, int count) {
		ContentValues values = new ContentValues();
		values.put("words", words);
		values.put("count", count);
		put("vocab" + t, length, values);
	}

	public void addToVOCAB(int length, String words, int count) { addToVOCAB("", length, words, count); }
	public void addToVOCAB_TWL(int length, String words, int count) { addToVOCAB(TWL, length, words, count); }
	public String fetchDataVOCAB(int length) { return text("vocab", "words", length); }
	public String fetchDataVOCAB_TWL(int length) { return text("vocab" + TWL, "words", length); }
	public int readCountFromVOCAB(int length) { return (int) number("vocab", "count", length); }
	public int readCountFromVOCAB_TWL(int length) { return (int) number("vocab" + TWL, "count", length); }

	// ---- achievements (one per length, whichever dictionary solved it) and leaderboard scores
	public boolean checkFirstWordCompleted(int length) { return number("level", "first_done", length) == 1; }

	/**
	 * Writes only first_done, and always to the UK level table. An existing row keeps its round
	 * data; a row inserted here has nothing else set.
	 */
	public void updateFirstWordCompleted(int length) {
		ContentValues values = new ContentValues();
		values.put("first_done", 1);
		put("level", length, values);
	}

	/**
	 * Sums the solved counts over every length and both dictionaries.
	 */
	public int getMostWordCompleted() { return (int) sumOfCounts("", null); }
	/**
	 * For example, 10 solved at length 7 in UK and 4 in US give 14.
	 */
	public int getMost7WordCompleted() { return (int) sumOfCounts(" WHERE length=?", args(7)); }
}
