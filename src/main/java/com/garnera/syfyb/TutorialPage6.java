/*
 * Builds a tutorial screen with a five-tile letter puzzle and a close button that opens
 * MainActivity. onCreateView sizes views through the two ratio helpers, sets the target and
 * jumbled words, then calls grid() to fill readyGrid with tiles. Each tile's listener toggles its
 * highlight, adds or removes its letter in selectedLetters, and posts a check. Once as many
 * letters are picked as the target has, a match opens MainActivity and a mismatch clears the
 * selection and rebuilds the tiles.
 */
package com.garnera.syfyb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

public class TutorialPage6 extends Fragment{
	//Reference screen width used to scale sizes:
		public static int DEVICE_SCREEN_WIDTH = 240;
		/**
		 * Scales a size given against a 320-wide layout to DEVICE_SCREEN_WIDTH, truncating to an
		 * int; 60 becomes 45 at width 240, and 1 becomes 0.75, truncated to 0, then raised to 1 so
		 * a view never collapses.
		 */
		public static int getHorizontalRatio (int pt) 
		{
			int ptm =(int) (pt/320.0*DEVICE_SCREEN_WIDTH);
			if (ptm==0)
				ptm=1;
			return ptm;
		}
		/**
		 * Same scaling kept as a float, so 30 gives 22.5; it is zero only when pt is 0, and that
		 * case returns 1.
		 */
		public static float getTextRatio (int pt) 
		{
			float ptm = (float) (pt/320.0*DEVICE_SCREEN_WIDTH);
			if (ptm==0)
				ptm=1;
			return ptm;
		}
		LinearLayout readyGrid;
		View space;
		View midSpace;
		static String ready;
		static String jumbled_string;
		/**
		 * Letters of the tapped tiles in tap order, compared with ready by the posted check.
		 */
		private String selectedLetters ="";
		static TextView tv;
		static TextView ok;
		Typeface VarelaRound;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.tutorial_page_6, container, false);
					
			//CLOSE BUTTON:
			ImageView closeBtn = (ImageView) v.findViewById(R.id.closeBtn);
			closeBtn.getLayoutParams().width=getHorizontalRatio(60);
			closeBtn.getLayoutParams().height=getHorizontalRatio(60);
			
			//GRID:
			space = v.findViewById(R.id.space);
			midSpace = v.findViewById(R.id.midSpace);
			space.getLayoutParams().height=getHorizontalRatio(200);
			midSpace.getLayoutParams().height=getHorizontalRatio(200);
			//---TYPEFACE---//
			VarelaRound = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/VarelaRound-Regular.ttf");
			RelativeLayout.LayoutParams text = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			text.setMargins(getHorizontalRatio(75), getHorizontalRatio(200), 0, getHorizontalRatio(160));
			readyGrid = (LinearLayout) v.findViewById(R.id.readyGrid);
			RelativeLayout.LayoutParams grid = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			grid.setMargins(getHorizontalRatio(110), 0, 0, getHorizontalRatio(15));
			// Both words must be set before grid(), which reads jumbled_string by index.
			ready = "READY";
			jumbled_string = "RADEY";
			grid();
			
			tv = (TextView) v.findViewById(R.id.tvFragLast);
			tv.setText("Play at your own pace and solve\nall the levels!");
			tv.setTypeface(VarelaRound);
			tv.setTextSize(getTextRatio(30));
			tv.setTextColor(Color.parseColor("#868686"));
			
			ok = (TextView) v.findViewById(R.id.OK);
			ok.setPadding(getHorizontalRatio(15),0,getHorizontalRatio(25),0);
			ok.setTypeface(VarelaRound);
			ok.setTextSize(getTextRatio(32));
			ok.setTextColor(Color.parseColor("#868686"));
            closeBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
						Intent gotoMain = new Intent(getActivity(), MainActivity.class);
						startActivity(gotoMain);
					
				}
			});
    	    return v;
		}
		@Override
	    public void onAttach(Activity activity) {
	        super.onAttach(getActivity());
	    }
		private void grid() {
			// Always builds five tiles, so jumbled_string needs at least five characters or charAt
			// throws.
			for (int i = 0; i<=4; i++) {
                
                final TextView row1TextView = new TextView(getActivity().getApplicationContext());
                //sets the height for the cube
                row1TextView.setHeight(getHorizontalRatio(75));
                //sets the width for the cube
                row1TextView.setWidth(getHorizontalRatio(75));
                //sets the alphabet to the char at the index i
                row1TextView.setText(String.valueOf(jumbled_string.charAt(i)));
                //sets the gravity to 'center' of the container when the character is displayed
                row1TextView.setGravity(Gravity.CENTER);
                row1TextView.setTypeface(VarelaRound);
                row1TextView.setTextColor(Color.WHITE);
                row1TextView.setTextSize(getTextRatio(32));
                row1TextView.setBackgroundResource(R.drawable.rounded);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(getHorizontalRatio(2), 0, 0,0);
                row1TextView.setLayoutParams(lp);
                readyGrid.addView(row1TextView);
                //sets every cube with an onClickListener
                row1TextView.setOnClickListener(new View.OnClickListener() {				
						// Each tile's listener keeps its own flag; true means the tile is not
						// selected yet.
						private boolean stateChanged = true;
						
						@Override
						public void onClick(View view) {
							if(stateChanged){
								row1TextView.setBackgroundResource(R.drawable.rounded_selected);
								stateChanged = false;
								selectedLetters = selectedLetters.concat(row1TextView.getText().toString());
							}
							else
							{
								row1TextView.setBackgroundResource(R.drawable.rounded);
								stateChanged = true;
								// replaceFirst takes the letter as a regex and removes its
								// earliest occurrence; with selection "RAD", untapping A leaves
								// "RD".
								selectedLetters= selectedLetters.replaceFirst(row1TextView.getText().toString(), "");
							}
							
							// A zero delay still runs the check after this click handler returns,
							// as a separate message on the current thread's looper.
							Handler h = new Handler();
							//checks the selected word once all letters are picked
							h.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(selectedLetters.length()==ready.length())
									{
										// Order matters: picking tiles in their shown order gives
										// "RADEY", which fails against "READY".
										if(Arrays.equals(selectedLetters.toCharArray(), ready.toCharArray())){
											Intent gotoMain = new Intent(getActivity(), MainActivity.class);
											startActivity(gotoMain);

										}
										else{
											// The selection is cleared before rebuilding so the
											// new, unselected tiles start from an empty word.
											selectedLetters = "";
											//Removes earlier cubes and redraws them when an incorrect word is answered
											readyGrid.removeAllViews();
											// removeAllViews above is needed, or grid() would add
											// a second set of five tiles beside the old ones.
											grid();
										}
									}
								}

							}, 0);
						}
					});
            }
        
    
			
		}
		/**
		 * Creates the fragment with no arguments; all setup happens in onCreateView.
		 */
		public static TutorialPage6 newInstance() {
			TutorialPage6 f = new TutorialPage6();
	        return f;
		}
}
