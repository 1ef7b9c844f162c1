/*
 * Listens to a dynamic animation and does one of two things, chosen by the constructor used. With
 * an ActionSheet (type 0), it uses the animated value to set panel progress and dim alpha and to
 * cross-fade and slide two title views. With a SheetController (type 1), it swaps the collapsed
 * and expanded flags once the value passes half of its range.
 */
package unnamed;

import androidx.dynamicanimation.animation.DynamicAnimation;

import android.view.KeyEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class AlphaSlideAnimation implements DynamicAnimation.OnAnimationUpdateListener {

	public final byte type;
	public final KeyEvent.Callback target;
	public final float from;
	public final float to;
	public final boolean reverse;

	public AlphaSlideAnimation(ActionSheet sheet, float f, float f2, boolean z) {
	this.type = 0;
	this.target = sheet;
	this.from = f;
	this.to = f2;
	this.reverse = z;
	}

	public AlphaSlideAnimation(SheetController controller, boolean z, float f, float f2) {
	this.type = 1;
	this.target = controller;
	this.reverse = z;
	this.from = f;
	this.to = f2;
	}

	@Override
	public final void onAnimationUpdate(DynamicAnimation animation, float f, float f2) {
	byte type = this.type;
	float to = this.to;
	float from = this.from;
	boolean reverse = this.reverse;
	KeyEvent.Callback target = this.target;
	switch (type) {
	case 0:
	ActionSheet sheet = (ActionSheet) target;
	View outView;
	View inView;
	outView = sheet.firstTitleView;
	inView = sheet.secondTitleView;
	// The animated value is scaled by 1/500 into a progress fraction, so a value of 250 gives 0.5.
	float f3 = f / 500.0F;
	NumericProperty property = sheet.progressProperty;
	ChatPanel panel = sheet.currentPanel;
	float f4 = f3;
	property.getClass();
	property.setFloatBoxed(panel, f4);
	sheet.dimView.setAlpha(AndroidUtilities.lerp(from, to, f3));
	int i = 0;
	sheet.updatePanel(sheet.currentPanel, i);
	sheet.updatePanel(sheet.nextPanel, i);
	// Progress is inverted unless the next panel is a PhotoPreviewList and the run is not
	// reversed, so 0.3 becomes 0.7.
	if (!(sheet.nextPanel instanceof PhotoPreviewList) || reverse) {
	f3 = 1.0F - f3;
	}
	// Clamps to the range 0 to 1, so overshoot cannot push alpha out of bounds.
	float progress = Utilities.clamp(f3, 1.0F, 0.0F);
	inView.setAlpha(progress);
	float inverse = 1.0F - progress;
	outView.setAlpha(inverse);
	// The outgoing title moves up to 16dp left as progress rises, and the incoming one closes a
	// 16dp gap from the right.
	float shift = AndroidUtilities.dp(16.0F);
	outView.setTranslationX(-shift * progress);
	float shift2 = AndroidUtilities.dp(16.0F);
	inView.setTranslationX(inverse * shift2);
	return;
	default:
	SheetController controller = (SheetController) target;
	// Forward with to 100: at value 50, if expanded, the flags flip to collapsed. Because the
	// current flag must be set, each crossing applies only once.
	if (reverse ? f <= from / 2.0F && controller.collapsed : f >= to / 2.0F && controller.expanded) {
	controller.collapsed = !reverse;
	controller.expanded = reverse;
	}
	return;
	}
	}
}
