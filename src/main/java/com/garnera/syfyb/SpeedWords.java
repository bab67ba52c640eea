/*
 * Runs the rounds of a jumbled-word game for one word length at a time. word_picker loads the
 * words of that length and the words already played through DBManager, keeps a level of up to ten
 * words, and returns one of them with its letters shuffled. user_word then checks the player's
 * answer and records it. State passes between calls through the static pending, done and
 * current-answer fields and through this instance's level lists, so word_picker must run before
 * user_word, and clearData resets that state so the next word_picker reloads from the database.
 * Most database methods open their own DBManager, choose the UK or the TWL tables from the
 * "dictionary" preference, and close the helper before returning.
 */
package com.garnera.syfyb;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnera.dictionary.Dictionary;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeedWords {

    /**
     * Name of the SharedPreferences file read for the "dictionary" setting and, in put_stats_twl,
     * for the "twl_loaded" flag.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * getFromDataBase appends to this list on every call, and only clearData empties it, so
     * indexes 0 and 1 hold the lists from the first fetch since the last clearData.
     */
    ArrayList<ArrayList<String>> sendToRandomize = new ArrayList<>();
    /**
     * Static, so every instance shares it; it is rebuilt from the database only when it is found
     * empty.
     */
    static ArrayList<String> word_pending = new ArrayList<String>(); //words of this length still to be played
    static ArrayList<String> word_done = new ArrayList<String>(); //words of this length already played
    /**
     * Raw comma-separated text as fetched, kept statically between calls.
     */
    static String getWords;
    /**
     * The unshuffled word the player must find; choose_random sets it, user_word compares against
     * it, and it is reset to "" when no word is chosen.
     */
    static String jumbled_word;
    static String getWordsPlayed;
    /**
     * Last result of choose_random: the shuffled letters, or "FIN".
     */
    String randomized = "";
    char[] cArray;
    String sendToActivity = null;
    ArrayList<String> returnToActivity = new ArrayList<>();
    /**
     * Static count of solved plus skipped words in the current level, computed as done + skipped.
     */
    static int position_of_word_in_a_level = 0;
    ArrayList<ArrayList<String>> getFromDataBaseList = new ArrayList<>();
    /**
     * Words of the current level still open; stored in the database as one comma-joined row per
     * length.
     */
    ArrayList<String> tenWords = new ArrayList<>(10);
    ArrayList<String> tenWordsDone = new ArrayList<String>(10);
    /**
     * Set true once word_picker has served a word from an in-memory level, which makes later calls
     * also drop the skipped word; choose_random sets it back to false when it returns "FIN".
     */
    Boolean level_end = false;

    /**
     * Returns four strings in this order: the played words of this length as list text, the
     * shuffled letters (or "FIN"), the unshuffled answer, and the level position. skipped is the
     * word the player just passed over.
     */
    public ArrayList<String> word_picker(Context context,int length, String skipped) {
        // A failure in createDataBase is ignored, so openDataBase runs on whatever database
        // already exists; the same open-then-close sequence repeats in the database methods below.
        DBManager dataBaseHelper = new DBManager(context);
        try {
            dataBaseHelper.createDataBase(context);
        } catch (IOException e) { }
        dataBaseHelper.openDataBase();
        dataBaseHelper.getWritableDatabase();

        // "UK", which is also the default when the preference is unset, selects the plain
        // DBManager calls and "US" selects the TWL calls; any other value runs neither branch.
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        returnToActivity.clear();

        getFromDataBaseList = getFromDataBase(context,length); //get all the words & the words played from DB
        // An empty played row splits into [""], which user_word clears before it adds the first
        // word.
        word_done = getFromDataBaseList.get(1); //Words completed to send to activity
        returnToActivity.add(word_done.toString());

        String bufferLevelSkipped = null, bufferLevelPlayed = null,bufferLevel = null;
        ArrayList<String> tenWordsSkipped = new ArrayList<>();

        // Skipped and played rows are comma-separated, and "".split(",") yields one empty element,
        // so an empty row gives a list of size 1, never 0.
        if ((prefs.getString("dictionary", "UK")).equals("UK")){
            bufferLevelSkipped = dataBaseHelper.getActualSkippedWordsFromLevel(length);
            tenWordsSkipped = new ArrayList<>(Arrays.asList(bufferLevelSkipped.split(",")));
            tenWordsDone.clear();
            bufferLevelPlayed = dataBaseHelper.getWordsPlayedFromLevel(length);
            tenWordsDone = new ArrayList<>(Arrays.asList(bufferLevelPlayed.split(",")));
        }else if ((prefs.getString("dictionary", "UK")).equals("US")){
            bufferLevelSkipped = dataBaseHelper.getActualSkippedWordsFromLevelTWL(length);
            tenWordsSkipped = new ArrayList<>(Arrays.asList(bufferLevelSkipped.split(",")));
            tenWordsDone.clear();
            bufferLevelPlayed = dataBaseHelper.getWordsPlayedFromLevelTWL(length);
            tenWordsDone = new ArrayList<>(Arrays.asList(bufferLevelPlayed.split(",")));
        }

        // The level goes on only while neither list holds exactly ten words; reaching ten solved
        // or ten skipped words takes the else branch, which ends it.
        if (tenWordsDone.size() != 10 && tenWordsSkipped.size() != 10) {
            // Drops the single "" element produced by an empty row, so the position below counts 0
            // for it instead of 1.
            if("".equals(bufferLevelPlayed))
                tenWordsDone.clear();
            if("".equals(bufferLevelSkipped))
                tenWordsSkipped.clear();

            try {
                // Empty pending means nothing has been loaded since startup or since clearData, so
                // the level is rebuilt from the database; otherwise the in-memory level is reused.
                if (word_pending.isEmpty()) {
                    word_pending.addAll(getFromDataBaseList.get(0)); //words of this length from the database
                    // word_pending now refers to the very list stored at index 0 of
                    // getFromDataBaseList, so removals from it change that list as well.
                    word_pending = getFromDataBaseList.get(0);
                    if (!word_done.isEmpty()) {
                        // Pending becomes all words of the length minus the played ones, for
                        // example [cat, dog, pig] minus [dog] gives [cat, pig].
                        word_pending.removeAll(word_done);
                    }
                    if ((prefs.getString("dictionary", "UK")).equals("UK")){
                        // If neither dictionary branch runs, bufferLevel stays null and the split
                        // below throws; the catch then reports "FIN".
                        bufferLevel = dataBaseHelper.getWordsFromLevel(length);
                    }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                        bufferLevel = dataBaseHelper.getWordsFromLevelTWL(length);
                    }
                    tenWords = new ArrayList<>(Arrays.asList(bufferLevel.split(",")));
                    // Keeps only the words of the saved level that are neither solved nor skipped.
                    tenWords.removeAll(tenWordsDone);
                    tenWords.removeAll(tenWordsSkipped);
                    // Simplifies to done + skipped; with 3 solved and 2 skipped, 10 - (10 - 5) =
                    // 5.
                    position_of_word_in_a_level = 10 - (10 - (tenWordsDone.size() + tenWordsSkipped.size()));

                    // An empty list prints "[]", and so does a list holding only "", so both cases
                    // count as having no saved level and start a new one.
                    if(tenWords.toString().replace("[", "").replace("]", "").isEmpty()){
                        tenWords.clear();
                        Random r_ten = new Random();
                        // If word_pending is empty, containsAll is true at once and no draw
                        // happens, which avoids nextInt(0); with four pending words the loop stops
                        // once all four are held.
                        for (int i = 0; i <= 9 && !tenWords.containsAll(word_pending); i++) {
                            // Draws until ten distinct words are held, or every word still
                            // pending when fewer than ten are left.
                            String ten_words = word_pending.get(r_ten.nextInt(word_pending.size()));
                            if (tenWords.contains(ten_words) || tenWords.size() == 10)
                                i--;
                            else
                                tenWords.add(ten_words);
                        }
                    }
                    //Write the words of the level
                    if ((prefs.getString("dictionary", "UK")).equals("UK")){
                        // Saves the level without spaces, so [cat, dog] is stored as "cat,dog",
                        // the form getWordsFromLevel returns next time.
                        dataBaseHelper.addWordsToLevel(length, (tenWords.toString().replace("[", "").replace("]", "").replace(" ", "")));
                    }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                        dataBaseHelper.addWordsToLevelTWL(length, (tenWords.toString().replace("[", "").replace("]", "").replace(" ", "")));
                    }
                    randomized = choose_random(tenWords,skipped);
                } else {
                    // tenWords still holds the level from earlier calls, minus words user_word
                    // removed; it is filtered again with the fresh database lists.
                    tenWords.removeAll(tenWordsDone);
                    tenWords.removeAll(tenWordsSkipped);

                    // No open words left in the level marks level_end, and choose_random on the
                    // empty list below then returns "FIN".
                    if(tenWords.toString().replace("[", "").replace("]", "").isEmpty())
                        level_end = true;
                    int i;
                    // First in-memory call after the level was set up: marks it so that later
                    // calls take the else branch.
                    if (level_end == false) {
                        level_end = true;
                        if (tenWords.isEmpty()) {
                            word_pending.removeAll(word_done);
                            Random r_ten = new Random();
                            for (i = 0; i <= 9; i++) {
                                String ten_words = word_pending.get(r_ten.nextInt(word_pending.size()));
                                tenWords.add(ten_words);
                            }
                            //Write the words of the level
                            if ((prefs.getString("dictionary", "UK")).equals("UK")){
                                dataBaseHelper.addWordsToLevel(length, (tenWords.toString().replace("[", "").replace("]", "").replace(" ", "")));
                            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                                dataBaseHelper.addWordsToLevelTWL(length, (tenWords.toString().replace("[", "").replace("]", "").replace(" ", "")));
                            }
                        } else {
                            tenWords.removeAll(tenWordsDone);
                            tenWords.removeAll(tenWordsSkipped);
                        }
                    } else {
                        tenWords.removeAll(tenWordsDone);
                        tenWords.removeAll(tenWordsSkipped);
                        // Drops the word just skipped so this call cannot offer it again.
                        tenWords.remove(skipped);
                    }
                    randomized = choose_random(tenWords,skipped);
                }
            }catch (Exception e){
                e.printStackTrace();
                jumbled_word = "";
                randomized = "FIN";
            }
        } else {
            // Level complete: both lists are cleared, so choose_random sees an empty list and
            // returns "FIN", and the position below becomes 0.
            tenWordsDone.clear();
            tenWordsSkipped.clear();
            try {
                randomized = choose_random(tenWordsDone,skipped);
            } catch (JSONException | InterruptedException | IOException e) {
                e.printStackTrace();
            }
        }

        // Recomputed after the branches so it reflects any lists cleared above.
        position_of_word_in_a_level = 10 - (10 - (tenWordsDone.size() + tenWordsSkipped.size()));
        // The order of these adds is the order callers read: index 1 letters, 2 answer, 3
        // position.
        returnToActivity.add(randomized);
        returnToActivity.add(jumbled_word);
        returnToActivity.add(String.valueOf(position_of_word_in_a_level));
        dataBaseHelper.close();
        return returnToActivity;
    }

    /**
     * Deletes the stored row for this length in the active dictionary's tables; in-memory lists
     * and static fields are left as they are.
     */
    public void restartLevel(Context context,int length)throws IOException{
        DBManager dataBaseHelper = new DBManager(context);
        try {
            dataBaseHelper.createDataBase(context);
        } catch (IOException e) { }
        dataBaseHelper.openDataBase();
        dataBaseHelper.getWritableDatabase();

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        if ((prefs.getString("dictionary", "UK")).equals("UK")){
            dataBaseHelper.deleteRow(length);
        }else if ((prefs.getString("dictionary", "UK")).equals("US")){
            dataBaseHelper.deleteRowTWL(length);
        }
        dataBaseHelper.close();
    }
    /**
     * Picks a random word from words, stores it as jumbled_word and returns its letters shuffled;
     * returns "FIN" and clears level_end when nothing can be picked.
     */
    public String choose_random(ArrayList<String> words,String skipped) throws JSONException, InterruptedException, IOException {
        jumbled_word = "";
        Random rand = new Random();
        int index = 0;
        // Joins the list with brackets, commas and spaces removed: [cat, dog] gives "catdog" and
        // [""] gives "", so a list of only empty strings counts as having no letters.
        String word_to_send = words.toString().replace("[", "").replace("]", "").replace(",", "").replace(" ", "");

        // A word is picked only from a non-empty list, and only when that list has letters or
        // skipped == "" holds.
        if (((!word_to_send.isEmpty() && word_to_send != "") || skipped == "") && !words.isEmpty()){
            index = rand.nextInt(words.size());
            jumbled_word = words.get(index);
            cArray = jumbled_word.toCharArray();
            List<Character> word_to_show = new ArrayList<Character>();

            for (char ch : cArray) {
                word_to_show.add(ch);
            }
            // Shuffling can leave the original order; "cat" may come back as "tca" or as "cat",
            // joined without separators.
            Collections.shuffle(word_to_show);
            sendToActivity = word_to_show.toString().replace("[", "").replace("]", "").replace(",", "").replace(" ", "");
        }
        else{
            // "FIN" tells the caller the level has nothing left, and level_end goes back to false
            // so the next level starts on a fresh first call.
            sendToActivity = "FIN";
            level_end = false;
        }

        return sendToActivity;
    }

    /**
     * Returns true and records the word when the input equals the current answer or, failing that,
     * is a word of the active dictionary; otherwise it returns false and changes nothing. time
     * adds to the length total, level_time to the level total, and user_word_position is stored
     * with the level row.
     */
    public boolean user_word(String user_word,Context context,int time, int level_time, int user_word_position) throws IOException,JSONException {
        boolean return_bln = false;
        char[] cArray = jumbled_word.toCharArray();
        char[] cUser = user_word.toCharArray();
        // Exact, case-sensitive comparison of characters; "CAT" against "cat" fails here and falls
        // through to the dictionary check.
        if (Arrays.equals(cArray, cUser)) {
            word_pending.remove(jumbled_word);
            tenWords.remove(jumbled_word);
            // Removes the "" left by splitting an empty played row, so the saved text does not
            // start with an empty entry such as ",cat".
            if(word_done.contains(""))
                word_done.clear();
            word_done.add(user_word);
            // Saves the whole played list for this length, for example [dog, cat] as "dog,cat",
            // keyed by the answer's length.
            writeToDB(context,(word_done.toString().replace("[", "").replace("]", "").replace(" ", "")),jumbled_word.length(),time);
            // Keeps each word at most once in the level's solved list.
            if(!tenWordsDone.contains(user_word))
                tenWordsDone.add(user_word);
            writeToLevelDB(context,(tenWordsDone.toString().replace("[", "").replace("]", "").replace(" ", "")),jumbled_word.length(),level_time,user_word_position);
            return_bln = true;
        }
        else if(valid_word(user_word,context)){
            word_pending.remove(user_word);
            tenWords.remove(jumbled_word);
            ArrayList<String> replacedLevelWords = new ArrayList<>();
            replacedLevelWords.addAll(tenWords);
            replacedLevelWords.add(user_word);
            // With tenWords [cat, dog], answer "cat" and input "act", cat is removed, leaving
            // [dog], and the level row becomes "dog,act".
            updateWordsLevel(context,user_word.length(),(replacedLevelWords.toString().replace("[", "").replace("]", "").replace(" ", "")));
            tenWords.clear();
            tenWords.addAll(replacedLevelWords);
            if(word_done.contains(""))
                word_done.clear();
            word_done.add(user_word);
            // The length stored is still that of jumbled_word, not of the typed word.
            writeToDB(context,(word_done.toString().replace("[", "").replace("]", "").replace(" ", "")),jumbled_word.length(),time);
            if(!tenWordsDone.contains(user_word))
                tenWordsDone.add(user_word);
            writeToLevelDB(context,(tenWordsDone.toString().replace("[", "").replace("]", "").replace(" ", "")),jumbled_word.length(),level_time,user_word_position);
            return_bln = true;
        }
        else
            return_bln = false;
        return return_bln;
    }

    /**
     * Looks the word up with find_sow for UK and find_twl for US; any other setting gives false.
     */
    private boolean valid_word(String user_word,Context context) {
        Boolean result = false;

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        if ((prefs.getString("dictionary", "UK")).equals("UK")){
            result = Dictionary.find_sow(user_word);
        }else if ((prefs.getString("dictionary", "UK")).equals("US")){
            result = Dictionary.find_twl(user_word);
        }
        return result;
    }

    /**
     * Overwrites the stored level row for this length with the given comma-joined words, through
     * the same calls word_picker uses.
     */
    private void updateWordsLevel(Context context,int length, String updatedLevelWords){
        DBManager dataBaseHelper = new DBManager(context);
        try {
            dataBaseHelper.createDataBase(context);
        } catch (IOException e) { }
        dataBaseHelper.openDataBase();
        dataBaseHelper.getWritableDatabase();

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        if ((prefs.getString("dictionary", "UK")).equals("UK")){
            dataBaseHelper.addWordsToLevel(length, updatedLevelWords);
        }else if ((prefs.getString("dictionary", "UK")).equals("US")){
            dataBaseHelper.addWordsToLevelTWL(length, updatedLevelWords);
        }
        dataBaseHelper.close();
    }

    private void writeToDB(Context context,String doneWord,int length,int time) throws IOException,JSONException{
        DBManager dataBaseHelper = new DBManager(context);
        try{
            dataBaseHelper.createDataBase(context);
        }catch (IOException e){}
        int totalWds = 0;
        // Counts comma-separated entries, so "cat,dog,pig" gives 3, while null or "" gives 0
        // rather than the 1 a split would give.
        if (doneWord != null && !doneWord.isEmpty()){
            String[] wordsPlayed = doneWord.split(",");
            totalWds = wordsPlayed.length;
        }
        dataBaseHelper.openDataBase();

        dataBaseHelper.getWritableDatabase();

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        if ((prefs.getString("dictionary", "UK")).equals("UK")){
            long game_time = dataBaseHelper.getTimeFromDataBase(length);
            // Adds this round's time to the stored total for the length, for example 120 + 15 =
            // 135.
            game_time = game_time + time;
            dataBaseHelper.addToDB(doneWord, length, game_time,totalWds);
            // Runs after addToDB so the stats file reflects the row just written.
            put_stats(context);
        }else if ((prefs.getString("dictionary", "UK")).equals("US")){
            long game_time = dataBaseHelper.getTimeFromDataBaseTWL(length);
            game_time = game_time + time;
            dataBaseHelper.addToDB_TWL(doneWord, length, game_time,totalWds);
            put_stats_twl(context);
        }
        dataBaseHelper.close();
    }

    /**
     * Stores the level's solved words with the level time total (stored total plus time) and the
     * word position, in the active dictionary's tables.
     */
    private void writeToLevelDB(Context context, String doneWord, int length, int time,int word_position) throws IOException{
        DBManager dataBaseHelper = new DBManager(context);
        try{
            dataBaseHelper.createDataBase(context);
        }catch (IOException e){}
        dataBaseHelper.openDataBase();
        dataBaseHelper.getWritableDatabase();

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        if ((prefs.getString("dictionary", "UK")).equals("UK")){
            long game_total_time = dataBaseHelper.getTimeFromLevel(length);
            game_total_time = game_total_time + time;
            dataBaseHelper.addWordsPlayedToLevel(length, doneWord,game_total_time,word_position);
        }else if ((prefs.getString("dictionary", "UK")).equals("US")){
            long game_total_time = dataBaseHelper.getTimeFromLevelTWL(length);
            game_total_time = game_total_time + time;
            dataBaseHelper.addWordsPlayedToLevelTWL(length, doneWord,game_total_time,word_position);
        }
        dataBaseHelper.close();
    }

    /**
     * Builds one JSON object per word length from 3 to 9 from the UK tables and writes
     * {"status":[...]} to the private file STATUS.json, replacing earlier content.
     */
    public void put_stats(Context context)throws JSONException, IOException{
        int[] wordCount = new int[2];
        JSONObject status = new JSONObject();
        JSONObject status_3 = new JSONObject();
        JSONObject status_4 = new JSONObject();
        JSONObject status_5 = new JSONObject();
        JSONObject status_6 = new JSONObject();
        JSONObject status_7 = new JSONObject();
        JSONObject status_8 = new JSONObject();
        JSONObject status_9 = new JSONObject();

        Collection<JSONObject> items = new ArrayList<JSONObject>();
        DBManager dataBaseHelper = new DBManager(context);
        try{
            dataBaseHelper.createDataBase(context);
        }catch (IOException e){}

        dataBaseHelper.openDataBase();
        dataBaseHelper.getWritableDatabase();

        // The cases have no break until case 9, so pass i writes length i's counts into status_i
        // and every later object; later passes overwrite those, so each status_k ends with the
        // values of pass k, for example status_5 is written on passes 3, 4 and 5.
        for (int i = 3; i <= 9; ++i) {
            // Index 0 is stored as TotalWords and index 1 as Completed.
            wordCount = dataBaseHelper.numberOfWords(i);
            switch (i) {
                case 3:
                    status_3.put("WordLength", i);
                    status_3.put("TotalWords", wordCount[0]);
                    status_3.put("Completed", wordCount[1]);
                    // TimeTaken and Counter are read for the case's own length, so they come out
                    // the same on every pass that reaches the case.
                    status_3.put("TimeTaken",dataBaseHelper.getTimeFromDataBase(3));
                    status_3.put("Counter",dataBaseHelper.readCountFromVOCAB(3));
                case 4:
                    status_4.put("WordLength", i);
                    status_4.put("TotalWords", wordCount[0]);
                    status_4.put("Completed", wordCount[1]);
                    status_4.put("TimeTaken",dataBaseHelper.getTimeFromDataBase(4));
                    status_4.put("Counter",dataBaseHelper.readCountFromVOCAB(4));
                case 5:
                    status_5.put("WordLength", i);
                    status_5.put("TotalWords", wordCount[0]);
                    status_5.put("Completed", wordCount[1]);
                    status_5.put("TimeTaken",dataBaseHelper.getTimeFromDataBase(5));
                    status_5.put("Counter",dataBaseHelper.readCountFromVOCAB(5));
                case 6:
                    status_6.put("WordLength", i);
                    status_6.put("TotalWords", wordCount[0]);
                    status_6.put("Completed", wordCount[1]);
                    status_6.put("TimeTaken",dataBaseHelper.getTimeFromDataBase(6));
                    status_6.put("Counter",dataBaseHelper.readCountFromVOCAB(6));
                case 7:
                    status_7.put("WordLength", i);
                    status_7.put("TotalWords", wordCount[0]);
                    status_7.put("Completed", wordCount[1]);
                    status_7.put("TimeTaken",dataBaseHelper.getTimeFromDataBase(7));
                    status_7.put("Counter",dataBaseHelper.readCountFromVOCAB(7));
                case 8:
                    status_8.put("WordLength", i);
                    status_8.put("TotalWords", wordCount[0]);
                    status_8.put("Completed", wordCount[1]);
                    status_8.put("TimeTaken",dataBaseHelper.getTimeFromDataBase(8));
                    status_8.put("Counter",dataBaseHelper.readCountFromVOCAB(8));
                case 9:
                    status_9.put("WordLength", i);
                    status_9.put("TotalWords", wordCount[0]);
                    status_9.put("Completed", wordCount[1]);
                    status_9.put("TimeTaken",dataBaseHelper.getTimeFromDataBase(9));
                    status_9.put("Counter",dataBaseHelper.readCountFromVOCAB(9));
                    break;
                default:
                    break;
            }
        }

        items.add(status_3);
        items.add(status_4);
        items.add(status_5);
        items.add(status_6);
        items.add(status_7);
        items.add(status_8);
        items.add(status_9);

        // The array keeps the order of items, so lengths run from 3 to 9.
        status.put("status", new JSONArray(items));

        FileOutputStream outJSON;
        try {
            // A write failure is only printed; the database helper is closed afterwards either
            // way.
            outJSON = context.openFileOutput("STATUS.json", Context.MODE_PRIVATE);
            outJSON.write(status.toString().getBytes());
            outJSON.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dataBaseHelper.close();
    }

    /**
     * Splits the stored word row and played row for this length into lists and appends them to
     * sendToRandomize at indexes 0 and 1 on its first use after clearData.
     */
    public ArrayList<ArrayList<String>> getFromDataBase(Context context,int length){
        ArrayList<String> allWordsList = new ArrayList<>();
        ArrayList<String> playedWordsList = new ArrayList<>();
        DBManager dataBaseHelper = new DBManager(context);
        String arrWords[] = null;
        try{
            try{
                dataBaseHelper.createDataBase(context);
            }catch (IOException e){}
            dataBaseHelper.openDataBase();
            dataBaseHelper.getWritableDatabase();

            //SPF read the active dictionary
            SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            if ((prefs.getString("dictionary", "UK")).equals("UK")){
                getWords = dataBaseHelper.fetchData(length);
                getWordsPlayed = dataBaseHelper.fetchDataPlayed(length);
            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                getWords = dataBaseHelper.fetchDataTWL(length);
                getWordsPlayed = dataBaseHelper.fetchDataPlayedTWL(length);
            }
            // "cat,dog" gives [cat, dog], and an empty row gives [""].
            List<String> temp = Arrays.asList(getWords.split(","));
            for (int i =0; i<temp.size(); i++){
                allWordsList.add(temp.get(i));
            }
            arrWords = getWordsPlayed.split(",");
            for (int i =0; i<arrWords.length; i++){
                playedWordsList.add(arrWords[i]);
            }

            sendToRandomize.add(allWordsList);
            sendToRandomize.add(playedWordsList);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }
        return sendToRandomize;
    }

    /**
     * Resets the shared state so the next word_picker finds word_pending empty and rebuilds from
     * the database; the static fields are shared, so this affects every instance.
     */
    public void clearData(){
        getWords = "";
        getWordsPlayed = "";
        randomized = "";
        jumbled_word = "";
        cArray = null;
        sendToActivity = null;
        word_pending.clear();
        word_done.clear();
        tenWords.clear();
        tenWordsDone.clear();
        sendToRandomize.clear();
        returnToActivity.clear();
        getFromDataBaseList.clear();
        position_of_word_in_a_level = 0;
    }

    /**
     * Returns the stored count for this length, or 0 when the lookup fails or the dictionary is
     * neither UK nor US.
     */
    public int readVOCAB(Context context,int length){
        DBManager dataBaseHelper = new DBManager(context);
        int word_count = 0;
        try{
            try{
                dataBaseHelper.createDataBase(context);
            }catch (IOException e){}
            dataBaseHelper.openDataBase();
            dataBaseHelper.getWritableDatabase();

            //SPF read the active dictionary
            SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            if ((prefs.getString("dictionary", "UK")).equals("UK")){
                word_count = dataBaseHelper.readCountFromVOCAB(length);
            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                word_count = dataBaseHelper.readCountFromVOCAB_TWL(length);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }
        return word_count;
    }

    /**
     * Returns the stored text for this length, or "" on failure or an unknown dictionary.
     */
    public String fetchDataVOCAB(Context context,int length){
        DBManager dataBaseHelper = new DBManager(context);
        String words = "";
        try{
            try{
                dataBaseHelper.createDataBase(context);
            }catch (IOException e){}
            dataBaseHelper.openDataBase();
            dataBaseHelper.getWritableDatabase();

            //SPF read the active dictionary
            SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            if ((prefs.getString("dictionary", "UK")).equals("UK")){
                words = dataBaseHelper.fetchDataVOCAB(length);
            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                words = dataBaseHelper.fetchDataVOCAB_TWL(length);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }
        return words;
    }

    /**
     * Stores the constructed words and their count for this length; failures are only printed.
     */
    public void writeVOCAB(Context context,int length,String constructedWords,int count){
        DBManager dataBaseHelper = new DBManager(context);
        try{
            try{
                dataBaseHelper.createDataBase(context);
            }catch (IOException e){}
            dataBaseHelper.openDataBase();
            dataBaseHelper.getWritableDatabase();

            //SPF read the active dictionary
            SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            if ((prefs.getString("dictionary", "UK")).equals("UK")){
                dataBaseHelper.addToVOCAB(length,constructedWords,count);
            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                dataBaseHelper.addToVOCAB_TWL(length,constructedWords,count);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }

    }

    /**
     * Clears the in-memory level lists and the stored level row; the position resets only when the
     * dictionary is UK or US.
     */
    public void clearLevelData(int length,Context context,String from){
        tenWords.clear();
        tenWordsDone.clear();
        DBManager dataBaseHelper = new DBManager(context);
        try{
            try{
                dataBaseHelper.createDataBase(context);
            }catch (IOException e){}
            dataBaseHelper.openDataBase();
            dataBaseHelper.getWritableDatabase();

            //SPF read the active dictionary
            SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            if ((prefs.getString("dictionary", "UK")).equals("UK")){
                dataBaseHelper.clearLEVEL(length);
                position_of_word_in_a_level = 0;
            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                dataBaseHelper.clearLEVEL_TWL(length);
                position_of_word_in_a_level = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }
    }

    /**
     * Stores the skipped word, its actual form and its position in the level row; word_picker
     * later reads the skipped list from this row and ends the level once it holds ten words.
     */
    public void writeToLevelSkippedWords(Context context,int length,String skippedWord,String actualSkippedWord,int skippedWordsPosition){
        DBManager dataBaseHelper = new DBManager(context);
        try{
            try{
                dataBaseHelper.createDataBase(context);
            }catch (IOException e){}
            dataBaseHelper.openDataBase();
            dataBaseHelper.getWritableDatabase();

            //SPF read the active dictionary
            SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            if ((prefs.getString("dictionary", "UK")).equals("UK")){
                dataBaseHelper.addSkippedWordsToLevel(length,skippedWord,actualSkippedWord,skippedWordsPosition);
            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                dataBaseHelper.addSkippedWordsToLevelTWL(length,skippedWord,actualSkippedWord,skippedWordsPosition);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }
    }

    /**
     * Returns the stored layout text for this length, or "" on failure or an unknown dictionary.
     */
    public String checkLayout(Context context, int length){
        DBManager dataBaseHelper = new DBManager(context);
        String layout = "";
        try{
            try{
                dataBaseHelper.createDataBase(context);
            }catch (IOException e){}
            dataBaseHelper.openDataBase();
            dataBaseHelper.getWritableDatabase();

            //SPF read the active dictionary
            SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            if ((prefs.getString("dictionary", "UK")).equals("UK")){
                layout =  dataBaseHelper.getLayoutDetails(length);
            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                layout = dataBaseHelper.getLayoutDetailsTWL(length);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }
        return layout;
    }

    /**
     * Stores the layout text for this length in the active dictionary's table.
     */
    public void addLayout(Context context, int length, String layout){
        DBManager dataBaseHelper = new DBManager(context);
        try{
            try{
                dataBaseHelper.createDataBase(context);
            }catch (IOException e){}
            dataBaseHelper.openDataBase();
            dataBaseHelper.getWritableDatabase();

            //SPF read the active dictionary
            SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            if ((prefs.getString("dictionary", "UK")).equals("UK")){
                dataBaseHelper.addLayoutDetails(length, layout);
            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                dataBaseHelper.addLayoutDetailsTWL(length, layout);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }
    }

    /**
     * Runs createDataBase on a fresh helper and closes it, with no dictionary lookup and no
     * openDataBase call.
     */
    public void closeDB(Context context){
        DBManager dataBaseHelper = new DBManager(context);
        try{
            dataBaseHelper.createDataBase(context);
        }catch (IOException e){}
        catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }
    }

    /**
     * Returns the stored found positions, turning null or the text "null" into "" so the result is
     * never null.
     */
    public String getFoundPositions(Context context,int length){
        DBManager dataBaseHelper = new DBManager(context);
        String foundPositions = "";
        try{
            try{
                dataBaseHelper.createDataBase(context);
            }catch (IOException e){}
            dataBaseHelper.openDataBase();
            dataBaseHelper.getWritableDatabase();

            SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            if ((prefs.getString("dictionary", "UK")).equals("UK")) {
                foundPositions = dataBaseHelper.getFoundPositions(length);
            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                foundPositions = dataBaseHelper.getFoundPositionsTWL(length);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }
        // A stored null can come back as the four-letter text "null", so that text is treated as
        // empty too.
        if(foundPositions == null || foundPositions.equals(null)|| foundPositions.equals("null")|| foundPositions.isEmpty())
            foundPositions = "";

        return foundPositions;
    }

    /**
     * Returns the stored skipped positions, with null or "null" turned into "" as in
     * getFoundPositions.
     */
    public String getSkippedPositions(Context context,int length){
        DBManager dataBaseHelper = new DBManager(context);
        String skippedPositions = "";
        try{
            try{
                dataBaseHelper.createDataBase(context);
            }catch (IOException e){}
            dataBaseHelper.openDataBase();
            dataBaseHelper.getWritableDatabase();

            SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

            if ((prefs.getString("dictionary", "UK")).equals("UK")) {
                skippedPositions = dataBaseHelper.getSkippedPositions(length);
            }else if ((prefs.getString("dictionary", "UK")).equals("US")){
                skippedPositions = dataBaseHelper.getSkippedPositionsTWL(length);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dataBaseHelper.close();
        }
        if(skippedPositions == null || skippedPositions.equals(null)|| skippedPositions.equals("null")|| skippedPositions.isEmpty())
            skippedPositions = "";

        return skippedPositions;
    }

    /**
     * TWL form of put_stats: the same per-length objects, read from the TWL tables and written to
     * STATUS_TWL.json.
     */
    public void put_stats_twl(Context context)throws JSONException, IOException{
        int[] wordCount = new int[2];
        JSONObject status = new JSONObject();
        JSONObject status_3 = new JSONObject();
        JSONObject status_4 = new JSONObject();
        JSONObject status_5 = new JSONObject();
        JSONObject status_6 = new JSONObject();
        JSONObject status_7 = new JSONObject();
        JSONObject status_8 = new JSONObject();
        JSONObject status_9 = new JSONObject();
        Collection<JSONObject> items = new ArrayList<JSONObject>();
        DBManager dataBaseHelper = new DBManager(context);
        try{
            dataBaseHelper.createDataBase(context);
        }catch (IOException e){}

        dataBaseHelper.openDataBase();
        dataBaseHelper.getWritableDatabase();
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Loads the TWL data from JSON while the "twl_loaded" flag is false; nothing here sets
        // that flag.
        if (!prefs.getBoolean("twl_loaded", false)) {
            dataBaseHelper.putDataFromJsonTWL(context);
        }
        // The same fall-through as in put_stats applies; case 9 is the last case, so it needs no
        // break.
        for (int i = 3; i <= 9; ++i) {
            wordCount = dataBaseHelper.numberOfWordsTWL(i);
            switch (i) {
                case 3:
                    status_3.put("WordLength", i);
                    status_3.put("TotalWords", wordCount[0]);
                    status_3.put("Completed", wordCount[1]);
                    status_3.put("TimeTaken",dataBaseHelper.getTimeFromDataBaseTWL(3));
                    status_3.put("Counter",dataBaseHelper.readCountFromVOCAB_TWL(3));
                case 4:
                    status_4.put("WordLength", i);
                    status_4.put("TotalWords", wordCount[0]);
                    status_4.put("Completed", wordCount[1]);
                    status_4.put("TimeTaken",dataBaseHelper.getTimeFromDataBaseTWL(4));
                    status_4.put("Counter",dataBaseHelper.readCountFromVOCAB_TWL(4));
                case 5:
                    status_5.put("WordLength", i);
                    status_5.put("TotalWords", wordCount[0]);
                    status_5.put("Completed", wordCount[1]);
                    status_5.put("TimeTaken",dataBaseHelper.getTimeFromDataBaseTWL(5));
                    status_5.put("Counter",dataBaseHelper.readCountFromVOCAB_TWL(5));
                case 6:
                    status_6.put("WordLength", i);
                    status_6.put("TotalWords", wordCount[0]);
                    status_6.put("Completed", wordCount[1]);
                    status_6.put("TimeTaken",dataBaseHelper.getTimeFromDataBaseTWL(6));
                    status_6.put("Counter",dataBaseHelper.readCountFromVOCAB_TWL(6));
                case 7:
                    status_7.put("WordLength", i);
                    status_7.put("TotalWords", wordCount[0]);
                    status_7.put("Completed", wordCount[1]);
                    status_7.put("TimeTaken",dataBaseHelper.getTimeFromDataBaseTWL(7));
                    status_7.put("Counter",dataBaseHelper.readCountFromVOCAB_TWL(7));
                case 8:
                    status_8.put("WordLength", i);
                    status_8.put("TotalWords", wordCount[0]);
                    status_8.put("Completed", wordCount[1]);
                    status_8.put("TimeTaken",dataBaseHelper.getTimeFromDataBaseTWL(8));
                    status_8.put("Counter",dataBaseHelper.readCountFromVOCAB_TWL(8));
                case 9:
                    status_9.put("WordLength", i);
                    status_9.put("TotalWords", wordCount[0]);
                    status_9.put("Completed", wordCount[1]);
                    status_9.put("TimeTaken",dataBaseHelper.getTimeFromDataBaseTWL(9));
                    status_9.put("Counter",dataBaseHelper.readCountFromVOCAB_TWL(9));
            }
        }

        items.add(status_3);
        items.add(status_4);
        items.add(status_5);
        items.add(status_6);
        items.add(status_7);
        items.add(status_8);
        items.add(status_9);
        status.put("status", new JSONArray(items));
        FileOutputStream outJSON;
        try {
            outJSON = context.openFileOutput("STATUS_TWL.json", Context.MODE_PRIVATE);
            outJSON.write(status.toString().getBytes());
            outJSON.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dataBaseHelper.close();
    }
}
