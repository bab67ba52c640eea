/*
 * Modal, non-cancelable dialog with a spinning icon: show starts the rotation and dismiss clears
 * it. The icon is sized from Constants.DEVICE_SCREEN_WIDTH, which must already be set.
 */
package com.garnera.syfyb;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.garnera.constants.Constants;

public class LoadingDialog extends Dialog {

	private ImageView iv;

	public LoadingDialog(Activity context) {
		super(context, R.style.TransparentProgressDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading);
		setCancelable(false);
		iv = (ImageView) findViewById(R.id.ivLoadingIcon);
		iv.getLayoutParams().width=getHorizontalRatio(60);
		iv.getLayoutParams().height=getHorizontalRatio(60);

	}

	public void dismiss() {
		super.dismiss();
		if (iv != null) {
			iv.setAnimation(null);
		}
	}

	public void show() {
		super.show();
		// Rotates 360*4-8 = 1432 degrees around the icon's centre every 5000 ms; the linear
		// interpolator keeps the speed even, and the animation repeats until dismiss.
		RotateAnimation anim = new RotateAnimation(0.0f, 360.0f * 4 - 8,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(5000);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		iv.setAnimation(anim);
		iv.startAnimation(anim);
	}
	
	public int getHorizontalRatio(int pt) {
		// Scales from a 320-wide design, so 60 on a 720-pixel screen gives 135. A result of 0 is
		// raised to 1, so an unset width makes every size 1 pixel.
		int ptm = (int) ((((double) pt / 320.0) * Constants.DEVICE_SCREEN_WIDTH));
		if (ptm == 0) {
			ptm = 1;
		}
		return ptm;
	}
}
