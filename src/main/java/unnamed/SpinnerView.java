/*
 * View that draws one text drawable across its whole area. The drawable is set up with white
 * centred text, a shadow and a width cap, which starts at the display width and is then tracked to
 * the measured width. setInvert changes the text colour.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

    public final class SpinnerView extends View implements Invertible {

		public final BaseDrawable drawable;

		public SpinnerView(Activity activity) {
	    super(activity);
		this.drawable = new BaseDrawable(true, true, true);

	    drawable.setAnimationProperties(0.35F, 300L, Interpolators2.EASE_OUT);
	    drawable.setTextColor(-1);
	    drawable.setTextSize(AndroidUtilities.dp(14.0F));
	    drawable.setShadow(AndroidUtilities.dp(1.4F), AndroidUtilities.dp(0.4F), 1275068416);
	    drawable.gravity = Gravity.CENTER_HORIZONTAL;
	    // Lets the drawable ask this view to redraw while it animates. verifyDrawable must accept
	    // it for that to happen.
	    drawable.setCallback(this);
	    // Until the first measure, width is capped at the screen width.
	    drawable.maxWidth = AndroidUtilities.displaySize.x;
	    }

		@Override
		public final void draw(Canvas canvas) {
		super.draw(canvas);

	    int width = getWidth();
	    int height = getHeight();

	    BaseDrawable drawable = this.drawable;
	    // Bounds are set on each draw, so a resize needs no separate hook.
	    drawable.setBounds(0, 0, width, height);
	    drawable.draw(canvas);
	    }

		@Override
		public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    // After each measure, text cannot be wider than this view.
	    drawable.maxWidth = getMeasuredWidth();
	    }

		@Override
		public void setInvert(float invert) {
	    // Text colour is a blend of white (-1) and black (-16777216), weighted by invert.
	    drawable.setTextColor(ColorUtils2.blend(invert, -1, -16777216));
	    }

		@Override
		public final boolean verifyDrawable(Drawable drawable) {
	    // Matching the owned drawable keeps its invalidations working.
	    return (drawable == this.drawable) || super.verifyDrawable(drawable);
	    }
    }
