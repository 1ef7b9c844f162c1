/*
 * Routes each frame of a ValueAnimator to one of many views or screens, picking the action by a
 * byte code fixed at construction. The target is kept as a plain Object and cast inside the
 * matching case, so whoever creates the listener must pair the code with the right class. Most
 * cases copy the animated value into a field of the target and then invalidate it, lay it out or
 * refresh it. A few read the animated fraction instead, and one reads an integer value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.PasscodeActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.PhotoViewerReference;
import org.telegram.ui.ProfileActivity;

/**
 * <p>
 *     Applies an animator's progress to a target,
 *     chosen by the update type.
 * </p>
 */
public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * Selects the switch case in onAnimationUpdate; codes 0 to 28 have their own case, and every
	 * other value, negative ones included, falls to the default case.
	 */
	public final byte type;

	/**
	 * Receiver of each update; its class must match the one cast in the case for type, or the
	 * first frame throws ClassCastException.
	 */
	public final Object target;


	public AnimationUpdateDispatcher(Object target, byte type) {
		this.type = type;
		this.target = target;
	}


	/**
	 * Cases that cast getAnimatedValue to Float need a float animator, while case 14 needs an
	 * integer one.
	 */
	@Override
	public final void onAnimationUpdate(ValueAnimator anim) {
		switch (type) {
		case 0: {
			DrawableHolder holder = (DrawableHolder) target;
			float progress = (Float) anim.getAnimatedValue();
			Drawable drawable = holder.drawable;

			if (drawable != null) {
				// Fades from the holder's stored fraction up to full; the AndroidUtilities.lerp result is
				// scaled by 255 and truncated, so 0.7 becomes alpha 178.
				float value = AndroidUtilities.lerp(holder.fraction, 1f, progress);
				drawable.setAlpha((int) (value * 255F));

				holder.view.invalidate();
			}

			break;
		}
		case 1: {
			AnimatorEndAction a = (AnimatorEndAction) target;
			float progress = (Float) anim.getAnimatedValue();
			// The target wraps another object whose own target is the DrawableHolder, and the lerp
			// here runs the other way, from full back to the stored fraction.
			DrawableHolder holder = (DrawableHolder) a.target;
			Drawable drawable = holder.drawable;

			if (drawable != null) {
				float value = AndroidUtilities.lerp(1f, holder.fraction, progress);
				drawable.setAlpha((int) (value * 255F));

				holder.view.invalidate();
			}

			break;
		}
		case 2: {
			((ListRefresher) target).forceRefresh();
			break;
		}
		case 3: {
			BottomSheetWrapper wrapper = (BottomSheetWrapper) target;
			wrapper.binding.contentView.invalidate();
			break;
		}
		case 4: {
			((InvalidatableView) target).invalidate();
			break;
		}
		case 5: {
			ScaleView s = (ScaleView) target;
			// Clamped from below, so the scale never drops under 1 even if the animated value
			// does.
			s.scale = Math.max(1F, (Float) anim.getAnimatedValue());
			s.invalidate();
			break;
		}
		case 6: {
			ProgressView p = (ProgressView) target;
			p.progress = (Float) anim.getAnimatedValue();
			p.invalidate();

			break;
		}
		case 7: {
			IndicatorView view = (IndicatorView) target;
			view.progress = (Float) anim.getAnimatedValue();
			view.invalidate();

			break;
		}
		case 8: {
			PasscodeActivity p = (PasscodeActivity) target;
			float value = (Float) anim.getAnimatedValue();
			p.slideInView.setAlpha(value);

			// Slides the view into place as it fades in: the offset is 0.75 of dp(230) at value 0,
			// 0.375 of it at 0.5, and 0 at 1.
			value = (1f - value) * AndroidUtilities.dp(230) * 0.75f;
			p.slideInView.setTranslationY(value);
			// Asks the whole fragment view for a new layout, not just a redraw.
			p.fragmentView.requestLayout();

			break;
		}
		case 9: {
			SliderHolder holder = (SliderHolder) target;
			Slider slider = holder.slider;
			float value = (Float) anim.getAnimatedValue();
			slider.value = value;
			slider.setValue(value);

			break;
		}
		case 10: {
			LabelHolder h = (LabelHolder) target;
			float value = (Float) anim.getAnimatedValue();

			TextView[] labels = h.labels;
			labels[0].setAlpha(value);
			// Cross-fades two labels: labels[0] fades in while moving from dp(4) above its place
			// down to it, and labels[1] fades out while moving dp(4) down; at 0.5 both are at half
			// alpha and dp(2) away.
			labels[0].setTranslationY((1f - value) * -AndroidUtilities.dp(4));

			labels[1].setAlpha(1f - value);
			labels[1].setTranslationY(value * AndroidUtilities.dp(4));

			break;
		}
		case 11: {
			GestureView view = (GestureView) target;
			view.reset();
			break;
		}
		case 12: {
			ViewerHolder h = (ViewerHolder) target;
			PhotoViewer viewer = h.viewer;
			viewer.scrollContainer.animationProgress = (Float) anim.getAnimatedValue();
			viewer.scrollContainer.invalidate();

			break;
		}
		case 13: {
			ViewerHolder h = (ViewerHolder) target;
			PhotoViewer viewer = h.viewer;
			viewer.scrollContainer.animationProgress = (Float) anim.getAnimatedValue();
			viewer.scrollContainer.invalidate();

			break;
		}
		case 14: {
			// The integer value is used as the vertical scroll position, with x kept at 0.
			int p = (Integer) anim.getAnimatedValue();
			ViewerWrapper wrapper = (ViewerWrapper) target;

			PhotoViewer viewer = (PhotoViewer) wrapper.viewer;
			viewer.scrollContainer.scrollTo(0, p);

			break;
		}
		case 15: {
			PhotoViewerReference reference = (PhotoViewerReference) target;
			PhotoViewer r = reference.photoViewer;
			// Inverted, so an animator running from 0 to 1 drives transitionProgress from 1 down
			// to 0; updateTransition then applies it.
			r.transitionProgress = 1f - (Float) anim.getAnimatedValue();

			r.updateTransition();

			break;
		}
		case 16: {
			FadingView view = (FadingView) target;
			Float progress = (Float) anim.getAnimatedValue();
			view.setAlpha(progress);

			break;
		}
		case 17: {
			ProgressBarView view = (ProgressBarView) target;
			view.progress = (Float) anim.getAnimatedValue();
			view.update();

			break;
		}
		case 18: {
			ArcView view = (ArcView) target;
			view.progress = (Float) anim.getAnimatedValue();
			view.invalidate();

			break;
		}
		case 19: {
			ShimmerView view = (ShimmerView) target;
			view.progress = (Float) anim.getAnimatedValue();
			view.invalidate();

			break;
		}
		case 20: {
			BottomButtonView v = (BottomButtonView) target;
			v.progress = (Float) anim.getAnimatedValue();
			v.container.invalidate();

			View a = v.accessory;
			if (a != null) a.invalidate();
			break;
		}
		case 21: {
			ExpandableView view = (ExpandableView) target;
			view.progress = (Float) anim.getAnimatedValue();
			view.refresh();

			break;
		}
		case 22: {
			PulseView view = (PulseView) target;
			view.progress = (Float) anim.getAnimatedValue();
			view.invalidate();

			break;
		}
		case 23: {
			ListSelectorDialog dialog = (ExpandingListSelectorDialog) target;
			float f = (Float) anim.getAnimatedValue();
			dialog.progress = f;

			// Width grows from dp(52) at f 0 to the screen width minus dp(36) at f 1; the variable
			// part is truncated to int before dp(52) is added back.
			int size = AndroidUtilities.screenSize.x - AndroidUtilities.dp(36) - AndroidUtilities.dp(52);
			size = (int)(size * f);

			View container = dialog.container;
			ViewGroup.LayoutParams p = container.getLayoutParams();
			p.width = size + AndroidUtilities.dp(52);
			container.requestLayout();

			break;
		}
		case 24: {
			ProfileHolder h = (ProfileHolder) target;
			ProfileActivity a = h.profile;
			a.updateLayout();

			break;
		}
		case 25: {
			SpinnerHolder holder = (SpinnerHolder) target;
			holder.host.spinner.invalidate();

			break;
		}
		case 26: {
			FractionView view = (FractionView) target;
			// Reads the animated fraction, not the value: the raw fraction is stored on the view,
			// while applyFraction gets it mapped through AndroidUtilities.interpolate with the view's values.
			float fraction = anim.getAnimatedFraction();
			view.fraction = fraction;

			float[] values = view.values;
			view.applyFraction(true, AndroidUtilities.interpolate(fraction, values));

			break;
		}
		case 27: {
			ScaleAlphaView view = (ScaleAlphaView) target;

			float fraction = anim.getAnimatedFraction();
			float[] values = view.values;
			fraction = AndroidUtilities.interpolate(fraction, values);

			ProfileActivity a = view.profile;
			View v = a.swappedView;
			// The swapped view shrinks and fades by 1 minus the fraction while this view grows by
			// the fraction, so at 0.25 they sit at 0.75 and 0.25. The swapped view is left alone
			// when it is null or keepSwappedView is set.
			if (v != null && !a.keepSwappedView) {
				float f = 1f - fraction;
				v.setScaleX(f);
				v.setScaleY(f);
				v.setAlpha(f);
			}

			view.setScaleX(fraction);
			view.setScaleY(fraction);
			view.setAlpha(fraction);

			break;
		}
		case 28: {
			DividerHolder holder = (DividerHolder) target;
			DividerRenderer renderer = holder.renderer;
			float f = anim.getAnimatedFraction();
			// Moves the renderer's alpha from startAlpha toward 0 by the animated fraction; only
			// the field is set here, and nothing is redrawn.
			f = AndroidUtilities.lerp(holder.startAlpha, 0f, f);

			renderer.alpha = f;

			break;
		}
		// Every type code without its own case lands here, so the target must then be a
		// ProfileStateHolder.
		default: {
			ProfileStateHolder holder = (ProfileStateHolder) target;
			holder.progress = (Float) anim.getAnimatedValue();
			holder.apply();

			break;
		}
		}
	}
}
