/*
 * Shows the exit screen and then sends the user to the home screen. onCreate sizes the image and
 * both messages through BaseActivity's scaling helpers, and init records the analytics page. A
 * back press or any touch on the screen launches the home screen and finishes this activity.
 */
package com.garnera.syfyb;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnera.constants.Constants;

public class ExitActivity extends BaseActivity{
	ImageView exitImage;
	TextView exitMsg1;
	TextView exitMsg2;
	RelativeLayout imageLayout;
	public static int DEVICE_SCREEN_WIDTH;

	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.exit_page);
		imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
		exitMsg1 = (TextView) findViewById(R.id.exitMsg1);
		exitMsg1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(20));
		exitImage = (ImageView) findViewById(R.id.imageView);
		// Both dimensions go through the horizontal ratio, so the image scales with screen width
		// only.
		exitImage.getLayoutParams().width=getHorizontalRatio(180);
		exitImage.getLayoutParams().height=getHorizontalRatio(150);
		
		exitMsg2 = (TextView) findViewById(R.id.exitMsg2);
		exitMsg2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(20));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageLayout.getLayoutParams();
		// setMargins takes raw pixels, so these 20-pixel gaps do not scale with screen size the
		// way the sizes above do.
		params.setMargins(0, 20, 0, 20);
		imageLayout.setLayoutParams(params);
		
	}
	
	
	  /**
	   * The app moves to the background because the home screen is launched instead of returning
	   * to the previous activity.
	   */
	  public void onBackPressed() {
		  Intent intent = new Intent(Intent.ACTION_MAIN);
	        intent.addCategory(Intent.CATEGORY_HOME);
	        startActivity(intent);
	  		finish();
	    }
	  
	  @Override
		void init() {
			setGooglePageAnalytics(Constants.Page.EXIT_SCREEN.name());
			super.init();
		}
	  
	  public boolean onTouchEvent(MotionEvent event) {
		  // The isFinishing check stops a second touch, made while this activity is closing, from
		  // launching home again.
		  if (!isFinishing())
			  onBackPressed();
			return super.onTouchEvent(event);
		}
}
