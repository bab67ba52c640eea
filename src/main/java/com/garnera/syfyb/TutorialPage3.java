/*
 * Builds the third tutorial screen as a Fragment. After inflating tutorial_page_3, it sizes an
 * image and a header block. It then lays out a sentence split across two text views, with a small
 * button-like TextView sized between them. Every size and padding passes through
 * TutorialPage6.getHorizontalRatio, and every text size through TutorialPage6.getTextRatio, before
 * the shared dot row is sized and the view is returned for the host to attach.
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

public class TutorialPage3 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false leaves attaching to the Fragment framework, while container still supplies the
		// root's layout params.
		View v = inflater.inflate(R.layout.tutorial_page_3, container, false);
		// All five lookups below need these ids in tutorial_page_3; a missing one yields null, and
		// the first method call on it throws NullPointerException.
		TextView tvFragThirdImg = (TextView) v.findViewById(R.id.tvFragThirdImg);
		TextView tvFragThirdTxt1 = (TextView) v.findViewById(R.id.tvFragThirdTxt1);
		TextView tvFragThirdTxt2 = (TextView) v.findViewById(R.id.tvFragThirdTxt2);
		TextView tvFragThirdBtn = (TextView) v.findViewById(R.id.tvFragThirdBtn);
		LinearLayout llFragThird = (LinearLayout) v.findViewById(R.id.llFragThird);
		
		// The inputs 450 and 300 give a box wider than it is tall. The header block below
		// overrides only its height, from 200.
		tvFragThirdImg.getLayoutParams().width = TutorialPage6.getHorizontalRatio(450);
		tvFragThirdImg.getLayoutParams().height = TutorialPage6.getHorizontalRatio(300);
		llFragThird.getLayoutParams().height = TutorialPage6.getHorizontalRatio(200);
		
		LinearLayout llFragThirdTxtImg = (LinearLayout) v.findViewById(R.id.llFragThirdTxtImg);
		// The top padding, from 150, is set on the container that holds both text pieces and the
		// button, so the whole group moves together. The other sides are zeroed.
		llFragThirdTxtImg.setPadding(0, TutorialPage6.getHorizontalRatio(150), 0, 0);
		// The trailing space keeps a gap between this text and the button view that follows it.
		tvFragThirdTxt1.setText("As soon as you click on ");
		tvFragThirdTxt1.setTextSize(TutorialPage6.getTextRatio(24));
		tvFragThirdTxt1.setTextColor(Color.parseColor("#868686"));
		
		// This TextView gets fixed width and height, from 125 and 35, but no text or colour here,
		// so its look comes from the layout.
		tvFragThirdBtn.getLayoutParams().width = TutorialPage6.getHorizontalRatio(125);
		tvFragThirdBtn.getLayoutParams().height = TutorialPage6.getHorizontalRatio(35);
		
		
		// This text continues the sentence begun before the button, and the newline forces its
		// break point.
		tvFragThirdTxt2.setText("you'll get a jumbled word. Use all\ntiles to find the word!");
		tvFragThirdTxt2.setTextSize(TutorialPage6.getTextRatio(24));
		tvFragThirdTxt2.setTextColor(Color.parseColor("#868686"));
		// Setting all four sides to 0 clears any padding the XML gave this view.
		tvFragThirdTxt2.setPadding(0, 0, 0, 0);
		
		
		// The dot row's height comes from 100, and each of the five dots and four spacers from 30,
		// so they all match.
		LinearLayout llFragThirdDots = (LinearLayout) v.findViewById(R.id.llFragThirdDots);
		llFragThirdDots.getLayoutParams().height = TutorialPage6.getHorizontalRatio(100);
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
	 * Plain factory with no argument Bundle. The framework needs the default public constructor to
	 * recreate the Fragment.
	 */
	public static TutorialPage3 newInstance() {
		TutorialPage3 f = new TutorialPage3();
		return f;
	}
}
