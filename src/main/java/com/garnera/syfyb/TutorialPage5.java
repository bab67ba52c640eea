/*
 * Builds the fifth tutorial screen as a Fragment. It inflates tutorial_page_5 and sizes a header
 * block and a square image box. It then styles a three-line caption and sizes the dot row used on
 * every page. All dimensions go through TutorialPage6.getHorizontalRatio and the text size through
 * TutorialPage6.getTextRatio, and nothing is kept on the instance between calls.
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

public class TutorialPage5 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false hands attaching to the Fragment framework, while container still gives the root
		// the parent's layout params type.
		View v = inflater.inflate(R.layout.tutorial_page_5, container, false);
		LinearLayout llFragFifth = (LinearLayout) v.findViewById(R.id.llFragFifth);
		TextView tvFragFifthImg = (TextView) v.findViewById(R.id.tvFragFifthImg);
		TextView tvFragFifthTxt = (TextView) v.findViewById(R.id.tvFragFifthTxt);
		
		// The header's height comes from 150 and its width is left to the XML.
		llFragFifth.getLayoutParams().height = TutorialPage6.getHorizontalRatio(150);
		// The same input of 350 on both sides matches the first page's image box, and these params
		// need no relayout because the view is not yet laid out.
		tvFragFifthImg.getLayoutParams().width = TutorialPage6.getHorizontalRatio(350);
		tvFragFifthImg.getLayoutParams().height = TutorialPage6.getHorizontalRatio(350);
		
		// The newlines force three lines, the last holding a single word.
		tvFragFifthTxt.setText("Get VOCAB+ points when you learn\nnew word meanings. You'll learn so\nmuch.");
		// setTextSize(float) reads scaled pixels, so the helper's result is scaled again by the
		// user's font setting.
		tvFragFifthTxt.setTextSize(TutorialPage6.getTextRatio(24));
		tvFragFifthTxt.setTextColor(Color.parseColor("#868686"));
		// Top padding comes from 200. setPadding zeroes the other three sides and overrides the
		// XML values.
		tvFragFifthTxt.setPadding(0, TutorialPage6.getHorizontalRatio(200), 0, 0);
		
		// Four spacers sit between five dots, each sized from 30, so the row stays evenly spaced
		// on any screen the helper scales for.
		LinearLayout llFragFifthDots = (LinearLayout) v.findViewById(R.id.llFragFifthDots);
		llFragFifthDots.getLayoutParams().height = TutorialPage6.getHorizontalRatio(100);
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
	 * Creates the page with no arguments. Any added constructor must keep the public no-arg one
	 * that the framework uses for recreation.
	 */
	public static TutorialPage5 newInstance() {
		TutorialPage5 f = new TutorialPage5();
		return f;
	}
}
