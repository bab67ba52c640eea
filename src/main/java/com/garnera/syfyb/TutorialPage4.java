/*
 * Builds the fourth tutorial screen as a Fragment. It inflates tutorial_page_4 and resizes the
 * header block and image box. It then styles a three-line caption and sizes the shared dot row.
 * Every dimension goes through TutorialPage6.getHorizontalRatio and the text size through
 * TutorialPage6.getTextRatio, so changing those helpers resizes this page in step with the others.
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

public class TutorialPage4 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The container supplies the root's layout params, and false leaves attaching to the
		// Fragment framework.
		View v = inflater.inflate(R.layout.tutorial_page_4, container, false);
		LinearLayout llFragFourth = (LinearLayout) v.findViewById(R.id.llFragFourth);
		TextView tvFragFourthImg = (TextView) v.findViewById(R.id.tvFragFourthImg);
		TextView tvFragFourthTxt = (TextView) v.findViewById(R.id.tvFragFourthTxt);
		
		// Only the height is set, from 175, so the block's width still comes from the XML.
		llFragFourth.getLayoutParams().height = TutorialPage6.getHorizontalRatio(175);
		// The same inputs as the second page, 600 by 350, so both image boxes scale to equal
		// sizes.
		tvFragFourthImg.getLayoutParams().width = TutorialPage6.getHorizontalRatio(600);
		tvFragFourthImg.getLayoutParams().height = TutorialPage6.getHorizontalRatio(350);
		
		// Two embedded newlines split the caption into exactly three lines, whatever the view's
		// width.
		tvFragFourthTxt.setText("Each round has 10 words for you\nto solve. Tap on words found to\nsee word meanings!");
		tvFragFourthTxt.setTextSize(TutorialPage6.getTextRatio(24));
		tvFragFourthTxt.setTextColor(Color.parseColor("#868686"));
		// setPadding overwrites all four sides, so only the top keeps space, from 125.
		tvFragFourthTxt.setPadding(0, TutorialPage6.getHorizontalRatio(125), 0, 0);
		
		// Each dot and spacer is set from the same input 30, with the row's height from 100. Any
		// id missing from tutorial_page_4 makes findViewById return null, and the assignment after
		// it throws NullPointerException.
		LinearLayout llFragFourthDots = (LinearLayout) v.findViewById(R.id.llFragFourthDots);
		llFragFourthDots.getLayoutParams().height = TutorialPage6.getHorizontalRatio(100);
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
	 * Takes no arguments. The framework recreates Fragments through the implicit public no-arg
	 * constructor, not through this method.
	 */
	public static TutorialPage4 newInstance() {
		TutorialPage4 f = new TutorialPage4();
		return f;
	}

}
