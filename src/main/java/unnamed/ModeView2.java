/*
 * A BadgeTextView whose behavior is picked by a fixed mode byte: the six-flag constructor always
 * sets mode 5, the other takes the given mode. Each override switches on mode and defers to the
 * superclass for modes it does not handle. Modes 0 and 2 report as Button to accessibility, 1
 * pivots on its right edge after measuring, 3 skips invalidation while Pending reports the view, 4
 * draws shifted right, and 5 sizes itself to its drawable and derives its baseline from it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.telegram.messenger.AndroidUtilities;

public final class ModeView2 extends BadgeTextView {

	public final byte mode;

	public ModeView2(Context context, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4, boolean paramBoolean5) {

		super(context, paramBoolean1, paramBoolean2, paramBoolean3, paramBoolean4, paramBoolean5);

		this.mode = (byte) 5;
	}

	public ModeView2(Context context, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, byte mode) {
		super(context, paramBoolean1, paramBoolean2, paramBoolean3);
		this.mode = mode;
	}

	@Override
	public final CharSequence getAccessibilityClassName() {
		switch (this.mode) {		
		case 0:
			return Button.class.getName();
		case 2:
			return Button.class.getName();
		default:
			return super.getAccessibilityClassName();
		}
	}

	@Override
	public final int getBaseline() {
		switch(this.mode) {
		case 5:
			// Centers the drawable vertically and adds the font's ascent, which is negative; for
			// height 40, drawable height 20 and ascent -12 the baseline is 10 + 12 = 22.
			return Math.round((getHeight() - getDrawable().height) / 2.0F) - getPaint()
				.getFontMetricsInt().ascent;
		default:
			return super.getBaseline();
		}
	}

	@Override
	public final void invalidate() {
		switch(this.mode) {
		case 3: if (!Pending.isPending(this)) super.invalidate(); return; 
		default: super.invalidate(); return;
		}
	}

	@Override
	public final void invalidate(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {

		switch(this.mode) {	
		case 3: if (!Pending.isPending(this)) super.invalidate(paramInt1, paramInt2, paramInt3, paramInt4); return; 
		default: super.invalidate(paramInt1, paramInt2, paramInt3, paramInt4); return;
		}

	}

	@Override
	public final void onDraw(Canvas paramCanvas) {
		switch(this.mode) {	
		case 4: {
			paramCanvas.save();
			// save and restore keep the translation from reaching later drawing on the same
			// canvas.
			paramCanvas.translate(AndroidUtilities.dp(17.0F), 0.0F);
			super.onDraw(paramCanvas);
			paramCanvas.restore();
			return;
		}
		default:
			super.onDraw(paramCanvas);
			return;
		}

	}

	@Override
	public final void onMeasure(int paramInt1, int paramInt2) {
		switch(this.mode) {
		case 1: {
			super.onMeasure(paramInt1, paramInt2);
			// Pivot at the measured width anchors scaling and rotation on the right edge.
			setPivotX(getMeasuredWidth());
			return;
		}
		case 5: {
			// Measures with the display width as an AT_MOST limit, then replaces the width with
			// the drawable's width, rounded up and resolved against the parent's width spec.
			super.onMeasure(View.MeasureSpec.makeMeasureSpec(AndroidUtilities.displaySize.x, -2147483648), paramInt2);
			setMeasuredDimension(View.resolveSize((int)Math.ceil(getDrawable().getCurrentWidth()), paramInt1), getMeasuredHeight());
			return;
		}
		default:
			super.onMeasure(paramInt1, paramInt2);
			return;
		}

	}
}
