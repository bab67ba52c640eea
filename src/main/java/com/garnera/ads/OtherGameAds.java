/*
 * Builds a panel of cards that promote other games. Each card shows an icon, a title and a short
 * description, and opens the game's store URL when tapped. addView inflates the panel hidden and
 * then takes one of two paths: it rebuilds cards from entries cached in default SharedPreferences
 * and icon files in the app's external files folder, or, when the last refresh is a day old or
 * more, it starts RequestTask. RequestTask posts the app's details to the server, caches every
 * game returned and starts one LoadImage per distinct image URL; each LoadImage downloads and
 * saves its icon, then adds a card. The ratio helpers scale sizes from a 320 by 480 design grid to
 * the real screen.
 */
package com.garnera.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnera.constants.Constants;
import com.garnera.syfyb.HttpJsonClient;
import com.garnera.syfyb.MainActivity;
import com.garnera.syfyb.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherGameAds {

    /**
     * Holds the same object as mainActivity; this typed reference is used for inflating, the
     * Context one for everything else.
     */
    private MainActivity mMainActivity = null;
    Context mainActivity;
    RelativeLayout rl_main;
    /**
     * These statics form the request body; PACKAGE_NAME and versionName are filled in by addView,
     * so RequestTask and LoadImage must only run after it.
     */
    public static String actionValue = "allgames";
    public static String PACKAGE_NAME, versionName;
    public static String platform = "AP";
    String url_half = "http://ads.example/in-house.php";
    /**
     * Filled in server order by RequestTask; LoadImage reads both lists through the shared counter
     * i.
     */
    ArrayList<String> gamesTitle = new ArrayList<String>();
    ArrayList<String> gamesText = new ArrayList<String>();
    /**
     * Maps each image URL to its store URL in insertion order; a repeated image URL keeps a single
     * key, so its size can be smaller than the number of games.
     */
    LinkedHashMap<String, String> hashmapForImgGPUrl = new LinkedHashMap<String, String>();
    HashMap<String, String> hashmapForTitleText = new HashMap<String, String>();
    TextView tView;
    String key, value;
    /**
     * hSize is the number of distinct image URLs; i serves as the cache loop index in addView and
     * as the card counter in LoadImage.
     */
    int hSize;
    int i = 0;
    View rowView;

    LinearLayout lLBoth;

    public OtherGameAds(MainActivity baseObj) {
        mMainActivity = baseObj;
        mainActivity = baseObj;
    }

    /**
     * Returns the panel at once; on the network path it stays GONE until the first LoadImage
     * finishes, and stays hidden if none does. Call on the UI thread, since it builds views and
     * starts AsyncTasks.
     */
    public View addView() {


        rowView = View.inflate(mMainActivity, R.layout.other_game_ads, null);
        rowView.setVisibility(View.GONE);

        lLBoth = (LinearLayout) rowView.findViewById(R.id.ll_for_both);
        rl_main = (RelativeLayout) rowView.findViewById(R.id.rl_main);
        tView = (TextView) rowView.findViewById(R.id.textView_games_title);
        tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(10));
        tView.setPadding(20, 10, 5, 0);

        // Must be set before RequestTask runs, because its request body reads these statics.
        PACKAGE_NAME = mainActivity.getPackageName();
        versionName = Constants.APP_VERSION_NAME;

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        // A missing timestamp reads as 0, so the first run always refreshes from the server.
        long lastUpdateTime = preferences.getLong("lastUpdateTime", 0);

        // Refresh from the server at most once a day, otherwise use the cached entries
        if ((System.currentTimeMillis() - lastUpdateTime >= DateUtils.DAY_IN_MILLIS)) {
            new RequestTask().execute(url_half);
        } else {
            // This is -1 when nothing was ever stored, which makes the loop run zero times while
            // the panel is still made visible, empty.
            int dataSize = preferences.getInt("hmapsize", -1);

            for (i = 0; i < dataSize; i++) {
                String gTitle = preferences.getString("title" + i, "");
                String gDesc = preferences.getString("desc" + i, "");
                // Only the file name is cached; the bitmap is read back from the folder LoadImage
                // wrote it to, which works because both derive the name by the same rule.
                String gImage = preferences.getString("gamesImage" + i, "");
                String gpURL = preferences.getString("gPlayURL" + i, "");
                //Display Image

                String root = android.os.Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/Android/data/" + mainActivity.getPackageName() + "/files");
                File f = new File(myDir, gImage);
                Bitmap bit = null;
                // A name that resolves outside myDir, such as one containing "..", leaves bit null
                // and the card shows no icon; a missing file throws FileNotFoundException, an
                // IOException, with the same result.
                if (isInsideDir(myDir, f)) {
                    try (FileInputStream in = new FileInputStream(f)) {
                        bit = BitmapFactory.decodeStream(in);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }


                lLBoth.setPadding(2, 5, 2, 10);
                LinearLayout.LayoutParams lLayoutParam4Card = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout lLayout4Card = new LinearLayout(mainActivity);
                lLayoutParam4Card.setMargins(13, 0, 3, 3);
                lLayout4Card.setLayoutParams(lLayoutParam4Card);
                lLayout4Card.setBackgroundResource(R.drawable.shadow_border);
                lLBoth.addView(lLayout4Card);

                // Runs once and builds one card: a left pane of weight 1 for the icon and a
                // vertical right pane of weight 2 for the text, so the icon pane takes a third of
                // the card width.
                for (int z = 0; z < 1; z++) {
                    LinearLayout lLayout1 = new LinearLayout(mainActivity);
                    LinearLayout lLayout2 = new LinearLayout(mainActivity);

                    LinearLayout.LayoutParams lLayoutParam1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    lLayoutParam1.weight = 1;
                    lLayout1.setLayoutParams(lLayoutParam1);

                    LinearLayout.LayoutParams lLayoutParam2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    lLayoutParam2.weight = 2;
                    lLayout2.setLayoutParams(lLayoutParam2);

                    lLayout4Card.addView(lLayout1);
                    lLayout4Card.addView(lLayout2);


                    lLayout1.setGravity(Gravity.CENTER);
                    lLayout2.setGravity(Gravity.CENTER);
                    lLayout2.setOrientation(LinearLayout.VERTICAL);

                    ImageView iv = new ImageView(mainActivity);
                    LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(
                            getHorizontalRatio(50), getHorizontalRatio(50));
                    iv.setLayoutParams(imageParam);
                    lLayout1.addView(iv);
                    // gpURL is this iteration's local, so each card opens its own store link.
                    lLayout4Card.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(gpURL));
                            mainActivity.startActivity(intent);
                        }
                    });
                    iv.setImageBitmap(bit);

                    for (int k = 0; k < 1; k++) {
                        TextView tv1 = new TextView(mainActivity);
                        TextView tv2 = new TextView(mainActivity);

                        // The two text views split the right pane's height 1 to 3, so the title
                        // gets a quarter and the four-line description the rest.
                        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(getHorizontalRatio(125), 0);
                        tvParam.weight = 1;
                        tv1.setLayoutParams(tvParam);

                        LinearLayout.LayoutParams tvParam2 = new LinearLayout.LayoutParams(getHorizontalRatio(125), 0);
                        tvParam2.weight = 3;
                        tv2.setLayoutParams(tvParam2);

                        tv1.setText(gTitle);
                        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(8));
                        tv1.setPadding(10, 0, 10, 0);
                        tv1.setTextColor(Color.parseColor("#404040"));

                        tv2.setText(gDesc);
                        tv2.setPadding(10, 0, 10, 0);
                        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(7));
                        tv2.setSingleLine(false);
                        tv2.setEllipsize(TextUtils.TruncateAt.END);
                        tv2.setLines(4);
                        tv2.setTextColor(Color.parseColor("#afafaf"));

                        lLayout2.addView(tv1);
                        lLayout2.addView(tv2);
                    }


                }

            }
            rowView.setVisibility(View.VISIBLE);
        }

        return rowView;


    }

    /**
     * Fetches the game list off the UI thread and handles the reply on the UI thread in
     * onPostExecute.
     */
    private class RequestTask extends AsyncTask<String, String, String> {

        /**
         * Written by doInBackground and read by onPostExecute; AsyncTask runs the two in that
         * order, so the field is set before it is read.
         */
        JSONObject takeJsonObj;

        @Override
        protected String doInBackground(String... uri) {

            String half_url = uri[0];

            // If a put fails, the exception is printed and the request still goes out with the
            // fields set so far.
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("action", actionValue);
                jObj.put("pckg_nme", PACKAGE_NAME);
                jObj.put("pltfrm", platform);
                jObj.put("ver", versionName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The reply travels through the field rather than the String result, which is always
            // null.
            takeJsonObj = HttpJsonClient.getJsonPostResponseFor(false, half_url, jObj);
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {

                // Any exception here, such as a missing "games" array or a missing field, ends
                // processing silently; entries already committed stay in preferences and no image
                // tasks start.
                JSONArray gamesArray = takeJsonObj.getJSONArray("games");

                for (int i = 0; i < gamesArray.length(); i++) {
                    JSONObject obj = gamesArray.getJSONObject(i);
                    String title = obj.getString("title");
                    String text = obj.getString("text");
                    String image = obj.getString("image_url");
                    final String gPlayURL = obj.getString("url");

                    gamesTitle.add(title);
                    gamesText.add(text);
                    hashmapForImgGPUrl.put(image, gPlayURL);

                    hashmapForTitleText.put(title, text);

                    String lastOne = "";
                    if (image.contains("%20")) {
                        String[] parts = image.split("%20");
                        lastOne = parts[parts.length - 1];
                    } else {
                        String[] parts = image.split("/");
                        lastOne = parts[parts.length - 1];
                    }


                    hSize = hashmapForImgGPUrl.size();

                    //Store data in sharedPreferences
                    SharedPreferences app_pref = PreferenceManager.getDefaultSharedPreferences(mainActivity);
                    SharedPreferences.Editor editor = app_pref.edit();

                    editor.putString("title" + i, title);
                    editor.putString("desc" + i, text);
                    editor.putString("gamesImage" + i, lastOne);
                    editor.putString("gPlayURL" + i, gPlayURL);
                    // The timestamp is written only once at least one game is parsed, so an empty
                    // list leaves the next addView retrying the server.
                    editor.putLong("lastUpdateTime", System.currentTimeMillis());
                    // Committed after every game, so if parsing stops midway the stored count
                    // reflects the entries seen so far, counted by distinct image URL.
                    editor.putInt("hmapsize", hSize);
                    editor.commit();
                }

                // Download each game's image and add its card
                Set keys = hashmapForImgGPUrl.keySet();
                // Starts one LoadImage per distinct image URL; the tasks run independently and
                // each adds its card when it finishes. This i is a local iterator and does not
                // touch the field counter.
                for (Iterator i = keys.iterator(); i.hasNext(); ) {
                    key = (String) i.next();
                    value = hashmapForImgGPUrl.get(key);

                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(key, value);
                }


            } catch (Exception e) {

            }

        }

    }

    /**
     * Downloads one icon, saves it for the cache path and adds its card; args are the image URL,
     * then the store URL.
     */
    private class LoadImage extends AsyncTask<String, String, Bitmap> {
        Bitmap bitmap;

        String gPlayURL;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... args) {

            gPlayURL = args[1];

            //find the root directory
            String root = android.os.Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/Android/data/" + PACKAGE_NAME + "/files");
            // Creates the folder on the first download; FileOutputStream throws if the folder does
            // not exist.
            myDir.mkdirs();

            File file;

            if (args[0].contains("%20")) {
                String[] parts = args[0].split("%20");
                String lastOne = parts[parts.length - 1];

                file = new File(myDir, lastOne);
            } else {
                String[] parts = args[0].split("/");
                String lastOne = parts[parts.length - 1];

                file = new File(myDir, lastOne);
            }

            try {

                String imageUrl = args[0];
                // If the download or decode fails, the exception is printed and bitmap can stay
                // null, so onPostExecute builds the card without an icon.
                bitmap = BitmapFactory.decodeStream((InputStream) new URL(imageUrl).getContent());

                // Saves as JPEG at quality 85 under the derived name, whatever the source format;
                // a name that resolves outside myDir is not written.
                if (isInsideDir(myDir, file)) {
                    OutputStream fOut = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
                    fOut.flush();
                    fOut.close();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap image) {

            // Runs on the UI thread after the download and builds the same card layout as the
            // cached path in addView.
            lLBoth.setPadding(2, 5, 2, 10);
            LinearLayout.LayoutParams lLayoutParam4Card = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout lLayout4Card = new LinearLayout(mainActivity);
            lLayoutParam4Card.setMargins(13, 0, 3, 3);
            lLayout4Card.setLayoutParams(lLayoutParam4Card);
            lLayout4Card.setBackgroundResource(R.drawable.shadow_border);
            lLBoth.addView(lLayout4Card);

            for (int k = 0; k < 1; k++) {
                LinearLayout lLayout1 = new LinearLayout(mainActivity);
                LinearLayout lLayout2 = new LinearLayout(mainActivity);

                LinearLayout.LayoutParams lLayoutParam1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lLayoutParam1.weight = 1;
                lLayout1.setLayoutParams(lLayoutParam1);

                LinearLayout.LayoutParams lLayoutParam2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lLayoutParam2.weight = 2;
                lLayout2.setLayoutParams(lLayoutParam2);

                lLayout4Card.addView(lLayout1);
                lLayout4Card.addView(lLayout2);

                lLayout1.setGravity(Gravity.CENTER);
                lLayout2.setGravity(Gravity.CENTER);
                lLayout2.setOrientation(LinearLayout.VERTICAL);

                ImageView iv = new ImageView(mainActivity);
                LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(
                        getHorizontalRatio(50), getHorizontalRatio(50));
                iv.setLayoutParams(imageParam);
                lLayout1.addView(iv);
                lLayout4Card.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // gPlayURL is this task's own field, set from args[1], so the link matches
                        // the icon this task downloaded.
                        intent.setData(Uri.parse(gPlayURL));
                        mainActivity.startActivity(intent);
                    }
                });

                if (image != null) {

                    iv.setImageBitmap(image);
                }

                for (int a = 0; a < 1; a++) {
                    TextView tv1 = new TextView(mainActivity);
                    TextView tv2 = new TextView(mainActivity);

                    LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(getHorizontalRatio(125), 0);
                    tvParam.weight = 1;
                    tv1.setLayoutParams(tvParam);

                    LinearLayout.LayoutParams tvParam2 = new LinearLayout.LayoutParams(getHorizontalRatio(125), 0);
                    tvParam2.weight = 3;
                    tv2.setLayoutParams(tvParam2);

                    // Title and text come from the field counter i, not from the task's arguments,
                    // so cards are filled in the order the tasks finish.
                    tv1.setText(gamesTitle.get(i));//gamesTitle is ArrayList
                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(8));
                    tv1.setPadding(10, 0, 10, 0);
                    tv1.setTextColor(Color.parseColor("#404040"));

                    tv2.setText(gamesText.get(i));
                    tv2.setPadding(10, 0, 10, 0);
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(7));
                    tv2.setSingleLine(false);
                    tv2.setEllipsize(TextUtils.TruncateAt.END);
                    tv2.setLines(4);
                    tv2.setTextColor(Color.parseColor("#afafaf"));

                    lLayout2.addView(tv1);
                    lLayout2.addView(tv2);
                }

                // Advances the shared counter and wraps it at hSize; with 3 images it goes 0, 1,
                // 2, 0.
                i++;
                if (i == hSize) {
                    i = 0;
                }
            }
            // The first card to finish reveals the panel.
            rowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links; the trailing separator
     * keeps a sibling such as files2 from matching files. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File f) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return f.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Scales pt from a 480-pixel-high design to the screen height, truncating, with a floor of 1:
     * pt 10 on a 1920-pixel-high screen gives 10/480*1920 = 40.
     */
    public int getVerticalRatio(int pt) {
        DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        int ptm = (int) ((double) pt / (double) 480 * height);
        if (ptm == 0) {
            ptm = 1;
        }
        return ptm;
    }

    /**
     * Scales the same way against a 320-pixel-wide design: pt 50 on a 1080-pixel-wide screen gives
     * 168.75, truncated to 168, so icons are 168 by 168 pixels.
     */
    public int getHorizontalRatio(int pt) {
        DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        int ptm = (int) ((double) pt / (double) 320 * width);
        if (ptm == 0) {
            ptm = 1;
        }
        return ptm;
    }

    /**
     * Keeps the fraction, because text sizes are set in pixels: pt 10 at width 1080 gives 33.75
     * px; only an exact 0 is raised to 1.
     */
    public float getTextRatio(int pt) {
        DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        float ptm = (float) ((double) pt / (double) 320 * width);
        if (ptm == 0) {
            ptm = 1;
        }
        return ptm;
    }

}
