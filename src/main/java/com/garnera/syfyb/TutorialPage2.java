/*
 * Builds the second tutorial screen as a Fragment. It inflates tutorial_page_2 and resizes a
 * header block and an image box. It then styles one text view and sizes the shared row of dots and
 * spacers, all through the TutorialPage6 ratio helpers. Nothing is stored on the instance, so each
 * call to onCreateView rebuilds the view from the layout and the fixed inputs.
 */
package com.garnera.syfyb;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TutorialPage2 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The container is passed only so the root gets matching layout params; the framework
		// attaches the view itself, hence false.
		View v = inflater.inflate(R.layout.tutorial_page_2, container, false);
		LinearLayout llFragSecond = (LinearLayout) v.findViewById(R.id.llFragSecond);
		TextView tvFragSecondImg = (TextView) v.findViewById(R.id.tvFragSecondImg);
		TextView tvFragSecondTxt = (TextView) v.findViewById(R.id.tvFragSecondTxt);
		
		// Only the height is overridden, from 200, and the width keeps whatever the XML declares.
		llFragSecond.getLayoutParams().height = TutorialPage6.getHorizontalRatio(200);
		// The inputs 600 and 350 make this box wider than it is tall. Each value is written into
		// the params before the first layout, so no relayout call is needed.
		tvFragSecondImg.getLayoutParams().width = TutorialPage6.getHorizontalRatio(600);
		tvFragSecondImg.getLayoutParams().height = TutorialPage6.getHorizontalRatio(350);
		
		// The embedded newline fixes where the sentence breaks instead of leaving it to the view's
		// width.
		tvFragSecondTxt.setText("Select a level. For example level 5\nwill have only five letter words.");
		tvFragSecondTxt.setTextSize(TutorialPage6.getTextRatio(24));
		tvFragSecondTxt.setTextColor(Color.parseColor("#868686"));
		// setPadding replaces all four sides, so only the top gets space, from 175, and any XML
		// left, right or bottom padding is lost.
		tvFragSecondTxt.setPadding(0, TutorialPage6.getHorizontalRatio(175), 0, 0);
		
		
		// Five dots and four spacers all use the input 30, which keeps every dot and gap the same
		// size after scaling.
		LinearLayout llFragSecondDots = (LinearLayout) v.findViewById(R.id.llFragSecondDots);
		llFragSecondDots.getLayoutParams().height = TutorialPage6.getHorizontalRatio(100);
		View dot1 = v.findViewById(R.id.dot1);
		dot1.getLayoutParams().width = TutorialPage6.getHorizontalRatio(30);
		dot1.getLayoutParams().height = TutorialPage6.getHorizontalRatio(30);
		View space1 = v.findViewById(R.id.space1);
		space1.getLayoutParams().width = TutorialPage6.getHorizontalRatio(30);
		space1.getLayoutParams().height = TutorialPage6.getHorizontalRatio(30);
		
		View dot2 = v.findViewById(R.id.dot2);
		dot2.getLayoutParams().width = TutorialPage6.getHorizontalRatio(30);
		dot2.getLayoutParams().height = TutorialPage6.getHorizontalRatio(30);
		View space2 = v.findViewById(R.id.space2);
		space2.getLayoutParams().width = TutorialPage6.getHorizontalRatio(30);
		space2.getLayoutParams().height = TutorialPage6.getHorizontalRatio(30);
		
		View dot3 = v.findViewById(R.id.dot3);
		dot3.getLayoutParams().width = TutorialPage6.getHorizontalRatio(30);
		dot3.getLayoutParams().height = TutorialPage6.getHorizontalRatio(30);
		View space3 = v.findViewById(R.id.space3);
		space3.getLayoutParams().width = TutorialPage6.getHorizontalRatio(30);
		space3.getLayoutParams().height = TutorialPage6.getHorizontalRatio(30);
		
		View dot4 = v.findViewById(R.id.dot4);
		dot4.getLayoutParams().width = TutorialPage6.getHorizontalRatio(30);
		dot4.getLayoutParams().height = TutorialPage6.getHorizontalRatio(30);
		View space4 = v.findViewById(R.id.space4);
		space4.getLayoutParams().width = TutorialPage6.getHorizontalRatio(30);
		space4.getLayoutParams().height = TutorialPage6.getHorizontalRatio(30);
		
		View dot5 = v.findViewById(R.id.dot5);
		dot5.getLayoutParams().width = TutorialPage6.getHorizontalRatio(30);
		dot5.getLayoutParams().height = TutorialPage6.getHorizontalRatio(30);
		return v;
	}
	
	
	/**
	 * Factory with no arguments. Recreation after a configuration change relies on the default
	 * public constructor, not on this method.
	 */
	public static TutorialPage2 newInstance() {
		TutorialPage2 f = new TutorialPage2();
		return f;
	}
}
