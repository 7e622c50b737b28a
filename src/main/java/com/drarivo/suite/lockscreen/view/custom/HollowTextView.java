/*
 * Text view that can draw its text as holes: hollow mode paints glyphs with the CLEAR transfer
 * mode and holds view alpha just below 1.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

public class HollowTextView extends ZMTextView {

	private boolean hollowMode;
	
	public HollowTextView(Context context) {
		super(context);
	}
	
	public HollowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HollowTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setHollowModeEnabled(boolean enabled){
		hollowMode = enabled;
		if(enabled){
			// Setting alpha below 1 draws the view through its own layer, so CLEAR erases only
			// inside it. On disable, 1.0 is restored only if alpha is still the forced 0.99.
			setAlpha(0.99f);
			getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}else{
			if(getAlpha() == 0.99f)
				setAlpha(1.0f);
			getPaint().setXfermode(null);
		}
		invalidate();
	}
	
	@Override
	public void setAlpha(float alpha) {
		if(hollowMode && alpha>=1.0f){
			alpha = 0.99f;
		}
		super.setAlpha(alpha);
	}

}
