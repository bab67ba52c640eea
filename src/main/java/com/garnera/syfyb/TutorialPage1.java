/*
 * Builds the first tutorial screen as a support-library Fragment: it inflates tutorial_page_1,
 * then overrides sizes and paddings from the XML with values passed through
 * TutorialPage6.getHorizontalRatio, and sets the text size through TutorialPage6.getTextRatio.
 * Because every tutorial page calls the same two helpers, their results decide how all pages
 * scale. newInstance creates the page without arguments, and the returned view is left for the
 * host to attach.
 */
package com.garnera.syfyb;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TutorialPage1 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the Fragment framework adds the returned view to container
		// itself. Passing container still gives the root view layout params of the parent's type.
		View v = inflater.inflate(R.layout.tutorial_page_1, container, false);
		// Each findViewById here returns null if tutorial_page_1 lacks that id, and the next use
		// then throws NullPointerException, so these ids must stay in step with the layout.
		RelativeLayout rlFragFirstImg = (RelativeLayout) v.findViewById(R.id.rlFragFirstImg);
		TextView tvFragFirstImg = (TextView) v.findViewById(R.id.tvFragFirstImg);
		TextView tvFragFirstTxt = (TextView) v.findViewById(R.id.tvFragFirstTxt);
		
		// Top padding comes from 150 and bottom padding from 125. Left and right are set to 0,
		// which replaces any horizontal padding the XML gave.
		rlFragFirstImg.setPadding(0, TutorialPage6.getHorizontalRatio(150), 0, TutorialPage6.getHorizontalRatio(125));
		// Writing straight into the layout params needs no requestLayout only because the view has
		// not been laid out yet; a later change would need a relayout. The same input of 350 gives
		// width and height the same value.
		tvFragFirstImg.getLayoutParams().width = TutorialPage6.getHorizontalRatio(350);
		tvFragFirstImg.getLayoutParams().height = TutorialPage6.getHorizontalRatio(350);
		
		tvFragFirstTxt.setText("A fun way to exercise your grey\nmatter. Swipe to see how to play.");
		// setTextSize(float) reads its argument as scaled pixels, so the helper's result is scaled
		// again by the user's font-size setting.
		tvFragFirstTxt.setTextSize(TutorialPage6.getTextRatio(24));
		// Six hex digits give an opaque colour. parseColor throws IllegalArgumentException on a
		// malformed string.
		tvFragFirstTxt.setTextColor(Color.parseColor("#868686"));
		// Only the bottom side gets padding, from 250, leaving room below the text. The other
		// three sides are zeroed.
		tvFragFirstTxt.setPadding(0, 0, 0, TutorialPage6.getHorizontalRatio(250));
		
		// The row holds five dot views, with a spacer view after each of the first four. Every one
		// of them is sized from the input 30, so dots and gaps come out equal.
		LinearLayout llFragFirstDots = (LinearLayout) v.findViewById(R.id.llFragFirstDots);
		llFragFirstDots.getLayoutParams().height = TutorialPage6.getHorizontalRatio(100);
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
	 * Creates the page with no argument Bundle. The framework rebuilds Fragments through the
	 * implicit public no-arg constructor, so any added constructor must keep one.
	 */
	public static TutorialPage1 newInstance() {
		TutorialPage1 f = new TutorialPage1();
		return f;
	}
}
