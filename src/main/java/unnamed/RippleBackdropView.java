/*
 * FrameLayout that paints layered gradient drawables under a slow rotation. It fades between four
 * groups by alpha and can grow a circular reveal from a point. In each group, one layer goes on
 * the view canvas and two on the shared RenderState surfaces; the reveal also paints two
 * quarter-size reveal surfaces that onLayout rebuilds. The constructor, startPulse and startReveal
 * create animators with update listeners, and onDraw reads the resulting alpha, radius and
 * drawState.rotation values. pulseState orders the phases, and onDetachedFromWindow cancels the
 * animators.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class RippleBackdropView extends FrameLayout {
	/**
	 * Read once in the constructor; when false, animators are still built but never started.
	 */
	public final boolean animationsEnabled;
	/**
	 * Group alphas run 0..255; onDraw skips a group at 0, and groupFourAlpha at 255 skips groups
	 * one to three.
	 */
	public int groupOneAlpha = 0;
	public int groupTwoAlpha = 0;
	public short groupThreeAlpha = 0;
	public int groupFourAlpha = 0;
	/**
	 * Radius of the reveal circle in view pixels; the reveal surfaces use a quarter of it.
	 */
	public float revealRadius = 0;
	public boolean revealing = false;
	/**
	 * Reused for every frame through rewind instead of being allocated in onDraw.
	 */
	public final Path revealPath = new Path();
	public int revealX = 0;
	public int revealY = 0;
	/**
	 * resumeAnimations acts only while this is true, and clears it.
	 */
	public boolean paused = false;
	// While set, onDraw draws nothing
	public volatile boolean drawingDisabled = false;

	public final Drawable layerOneStart;
	public final Drawable layerTwoStart;
	public final AnimatedDrawable layerOneEnd;
	public final AnimatedDrawable layerTwoEnd;
	public final Drawable layerThreeStart;
	public final Drawable layerThreeEnd;
	public final AnimatedDrawable layerFourStart;
	public final AnimatedDrawable layerFourEnd;
	public final Drawable layerFiveStart;
	public final Drawable layerFiveEnd;
	public final AnimatedDrawable layerSixStart;
	public final AnimatedDrawable layerSixEnd;
	public final AnimatedDrawable revealLayerSeven;
	public final AnimatedDrawable revealLayerEight;
	public final AnimatorSet rotationSet;

	/**
	 * 0 in a new object, 1 after the constructor's pulse setup; startReveal sets 2 and ignores
	 * calls in state 2 or 3.
	 */
	public int pulseState;

	public ValueAnimator pulseAnimator;
	public ValueAnimator secondaryAnimator;

	public final RenderState drawState;
	public AnimatorSet pulseSet;

	public RippleBackdropView(Activity context, boolean placeholders, RenderState drawState) {
		super(context);
		this.drawState = drawState;
		animationsEnabled = PerformanceFlags.isEnabled(512);
		// With placeholders set, layerOneStart, layerTwoStart, layerThreeStart, layerThreeEnd,
		// layerFiveStart and layerFiveEnd become PlaceholderDrawable; the other layers are always
		// AnimatedDrawable.
		layerOneStart = placeholders ? new PlaceholderDrawable() : new AnimatedDrawable(-4958504, -8304404, -14637865, -12612630, false, true);
		layerTwoStart = placeholders ? new PlaceholderDrawable() : new AnimatedDrawable(-12224791, -12879119, -16207709, -15226140, false, true);
		layerOneEnd = new AnimatedDrawable(-16275028, -16270749, -5649306, -10833593, false, true);
		layerTwoEnd = new AnimatedDrawable(-1545896, -1613425, -2387892, -2198984, false, true);
		layerThreeStart = placeholders ? new PlaceholderDrawable() : new AnimatedDrawable(-5818672, -9819171, -15755831, -14124319, false, true);
		layerThreeEnd = placeholders ? new PlaceholderDrawable() : new AnimatedDrawable(-13803306, -13866273, -16738923, -16608823, false, true);
		layerFourStart = new AnimatedDrawable(-16741490, -16673972, -7357129, -13525721, false, true);
		layerFourEnd = new AnimatedDrawable(-1949911, -1691537, -3705322, -2663914, false, true);
		layerFiveStart = placeholders ? new PlaceholderDrawable() : new AnimatedDrawable(-2726657, -7186179, -13778695, -11034113, false, true);
		layerFiveEnd = placeholders ? new PlaceholderDrawable() : new AnimatedDrawable(-11170817, -10507265, -16458548, -14105857, false, true);
		layerSixStart = new AnimatedDrawable(-16723243, -16129415, -3674272, -9578153, false, true);
		layerSixEnd = new AnimatedDrawable(-34714, -32091, -85931, -29103, false, true);
		// The two reveal layers reuse the colours of layerSixStart and layerFourStart.
		revealLayerSeven = new AnimatedDrawable(-16723243, -16129415, -3674272, -9578153, false, true);
		revealLayerEight = new AnimatedDrawable(-16741490, -16673972, -7357129, -13525721, false, true);
		// Layers drawn onto the offscreen surfaces get fixed 80×80 bounds; full-size and reveal
		// layers are sized in onLayout instead.
		layerThreeStart.setBounds(0, 0, 80, 80);
		layerThreeEnd.setBounds(0, 0, 80, 80);
		layerFourStart.setBounds(0, 0, 80, 80);
		layerFourEnd.setBounds(0, 0, 80, 80);
		layerFiveStart.setBounds(0, 0, 80, 80);
		layerFiveEnd.setBounds(0, 0, 80, 80);
		layerSixStart.setBounds(0, 0, 80, 80);
		layerSixEnd.setBounds(0, 0, 80, 80);
		// A FrameLayout skips onDraw by default, so this line is needed for any drawing to happen.
		setWillNotDraw(false);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		rotationSet = new AnimatorSet();
		final ValueAnimator rotationAnimator = ValueAnimator.ofInt(0, 360);
		rotationAnimator.addUpdateListener(new RippleUpdateListener(this, drawState, (byte) 1));
		rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    	rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
		rotationSet.setInterpolator(new LinearInterpolator());
		rotationSet.playTogether(rotationAnimator);
    	// Set on the AnimatorSet, this applies to the child, giving one full 0 to 360 turn every
    	// 12 s.
    	rotationSet.setDuration(12_000L);
		if (animationsEnabled) {
			rotationSet.start();
		}
		// pulseState is always 0 here, so this always runs: groupTwoAlpha starts at 255 and the
		// animator sweeps 255, 0, 255 over each 12 s cycle.
		if (pulseState != 1) {
			pulseState = 1;
			groupTwoAlpha = 255;
			pulseAnimator = ValueAnimator.ofInt(255, 0, 255);
			pulseAnimator.addUpdateListener(new ValueAnimatorUpdateHandler(this, (byte) 3));
			pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
			pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
			pulseAnimator.setInterpolator(new LinearInterpolator());
			pulseAnimator.setDuration(12_000L);
			if (animationsEnabled) {
				pulseAnimator.start();
			}
		}
	}

	public final void resumeAnimations() {
		if (paused) {
			paused = false;
			final AnimatorSet set = rotationSet;
			if (set.isPaused()) {
				set.resume();
			}
			if (pulseSet != null && pulseSet.isPaused()) {
				pulseSet.resume();
			}
		}
	}

	public final void startReveal(final int x, final int y, final boolean animate) {
		switch (pulseState) {
			case 2:
			case 3: {
				return;
			}
			default: {
				pulseState = 2;
				// The startup pulse is detached and cancelled so its listener stops firing once
				// the reveal begins.
				if (pulseAnimator != null) {
					pulseAnimator.removeAllUpdateListeners();
					pulseAnimator.cancel();
					pulseAnimator = null;
				}
				revealX = x;
				revealY = y;
				final Point display = AndroidUtilities.displaySize;
				final int targetX = display.x;
				// The vertical target adds status and navigation bar heights to displaySize.y.
				final int targetY = display.y + AndroidUtilities.statusBarHeight + AndroidUtilities.navigationBarHeight;
				// Radius reaching the farthest screen corner from the touch point
				final double maxXY = Math
					.sqrt(((targetX - x) * (targetX - x)) + ((targetY - y) * (targetY - y)));
				final double maxX0Y = Math.sqrt((x * x) + ((targetY - y) * (targetY - y)));
				final double max00Y = Math.sqrt((x * x) + (y * y));
				final double maxXY0 = Math.sqrt(((targetX - x) * (targetX - x)) + (y * y));
				// Example: a point at (100, 200) with targets 1000×2000 gives corner distances of
				// about 224, 922, 1803 and 2012, so the radius grows to about 2012.
				final double fillR = Math.max(Math.max(Math.max(maxXY, maxX0Y), max00Y), maxXY0);
				revealing = true;
				// Marks the reveal on the shared drawState as well as on this view.
				drawState.revealActive = true;
				final ValueAnimator ranimator = ValueAnimator.ofFloat(0, (float) fillR);
				ranimator.addUpdateListener(new ValueAnimatorUpdateHandler(this, (byte) 1));
				ranimator.addListener(new ChipAddAnimatorListener(this, (byte) 25));
				// With animate false the duration is 0, so the radius jumps to fillR while the
				// listeners still fire.
				ranimator.setDuration(animate ? 400L : 0L);
				ranimator.start();
				return;
			}
		}
	}

	/**
	 * A non-null pulseSet means the pulse is already running, so a second call does nothing.
	 */
	public final void startPulse() {
		if (pulseSet != null) {
			return;
		}
		if (pulseAnimator != null) {
			pulseAnimator.removeAllUpdateListeners();
			pulseAnimator.cancel();
			pulseAnimator = null;
		}
		groupThreeAlpha = 255;
		pulseSet = new AnimatorSet();
		// Over 24 s each of the four linear segments lasts 6 s: this one rises for 6 s, holds 12 s
		// and falls for 6 s.
		final ValueAnimator t2animator = ValueAnimator.ofInt(0, 255, 255, 255, 0);
		t2animator.addUpdateListener(new ValueAnimatorUpdateHandler(this, (byte) 4));
		t2animator.setRepeatCount(ValueAnimator.INFINITE);
    	t2animator.setRepeatMode(ValueAnimator.RESTART);
		// This one stays at 0 for 6 s, rises from 6 to 12 s, falls from 12 to 18 s, then stays at
		// 0.
		final ValueAnimator t1animator = ValueAnimator.ofInt(0, 0, 255, 0, 0);
		t1animator.addUpdateListener(new ValueAnimatorUpdateHandler(this, (byte) 5));
		t1animator.setRepeatCount(ValueAnimator.INFINITE);
    	t1animator.setRepeatMode(ValueAnimator.RESTART);
		pulseSet.playTogether(t1animator, t2animator);
		pulseSet.setInterpolator(new LinearInterpolator());
		pulseSet.setDuration(24_000L);
		if (animationsEnabled) {
			pulseSet.start();
		} else {
			groupTwoAlpha = 0;
			groupOneAlpha = 0;
		}
		invalidate();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (rotationSet != null) {
			rotationSet.cancel();
		}
		if (pulseSet != null) {
			pulseSet.cancel();
		}
		if (pulseAnimator != null) {
			pulseAnimator.cancel();
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Full-size layers span the view, while the two reveal layers cover a quarter of each side
		// to match the reveal surfaces.
		layerOneEnd.setBounds(0, 0, getWidth(), getHeight());
		layerTwoEnd.setBounds(0, 0, getWidth(), getHeight());
		layerTwoStart.setBounds(0, 0, getWidth(), getHeight());
		layerOneStart.setBounds(0, 0, getWidth(), getHeight());
		revealLayerSeven.setBounds(0, 0, getWidth() / 4, getHeight() / 4);
		revealLayerEight.setBounds(0, 0, getWidth() / 4, getHeight() / 4);
		final int width = getWidth();
		final int height = getHeight();
		drawState.width = width;
		drawState.height = height;
		// New quarter-size reveal surfaces are built on every layout, and the secondary one paints
		// at alpha 180 (about 70%).
		drawState.primaryRevealSurface = new CodecArgs(width / 4, height / 4);
		drawState.secondaryRevealSurface = new CodecArgs(width / 4, height / 4);
		((Paint) drawState.secondaryRevealSurface.paint).setAlpha(180);
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		if (drawingDisabled) {
			return;
		}
		final float cx = (float) getWidth() / 2;
		final float cy = (float) getHeight() / 2;
		canvas.save();
		final float mx = cy;
		final float my = cx;
		// Scales by half-diagonal over the smaller half-side so the rotated layers still cover the
		// corners; for 1080×1920 that is about 1101.5 / 540 ≈ 2.04.
		final float size = (float) Math.sqrt((mx * mx) + (my * my)) / Math.min(cy, cx);
		canvas.scale(size, size, cx, cy);
		canvas.rotate(drawState.rotation, cx, cy);
		((Canvas) drawState.primarySurface.canvas).drawColor(0, PorterDuff.Mode.CLEAR);
		((Canvas) drawState.secondarySurface.canvas).drawColor(0, PorterDuff.Mode.CLEAR);
		// Groups draw in the order three, two, one, four, each over the ones before it.
		if (groupThreeAlpha != 0 && groupFourAlpha != 255) {
			layerOneEnd.setAlpha(groupThreeAlpha);
			layerSixStart.setAlpha(groupThreeAlpha);
			layerFourStart.setAlpha(groupThreeAlpha);
			layerOneEnd.draw(canvas);
			layerSixStart.draw((Canvas) drawState.primarySurface.canvas);
			layerFourStart.draw((Canvas) drawState.secondarySurface.canvas);
		}
		if (groupTwoAlpha != 0 && groupFourAlpha != 255) {
			layerTwoStart.setAlpha(groupTwoAlpha);
			layerThreeEnd.setAlpha(groupTwoAlpha);
			layerFiveEnd.setAlpha(groupTwoAlpha);
			layerTwoStart.draw(canvas);
			layerThreeEnd.draw((Canvas) drawState.secondarySurface.canvas);
			layerFiveEnd.draw((Canvas) drawState.primarySurface.canvas);
		}
		if (groupOneAlpha != 0 && groupFourAlpha != 255) {
			layerOneStart.setAlpha(groupOneAlpha);
			layerThreeStart.setAlpha(groupOneAlpha);
			layerFiveStart.setAlpha(groupOneAlpha);
			layerOneStart.draw(canvas);
			layerThreeStart.draw((Canvas) drawState.secondarySurface.canvas);
			layerFiveStart.draw((Canvas) drawState.primarySurface.canvas);
		}
		if (groupFourAlpha != 0) {
			layerTwoEnd.setAlpha(groupFourAlpha);
			layerFourEnd.setAlpha(groupFourAlpha);
			layerSixEnd.setAlpha(groupFourAlpha);
			layerTwoEnd.draw(canvas);
			layerFourEnd.draw((Canvas) drawState.secondarySurface.canvas);
			layerSixEnd.draw((Canvas) drawState.primarySurface.canvas);
		}
		// Restoring here removes the scale and rotation, so the reveal circle uses plain view
		// coordinates.
		canvas.restore();
		if (revealing) {
			revealPath.rewind();
			revealPath.addCircle(revealX, revealY, revealRadius, Path.Direction.CW);
			canvas.clipPath(revealPath);
			// Inside the clip, layerOneEnd is drawn at full alpha, scaled 1.12 about the centre.
			canvas.scale(1.12f, 1.12f, cx, cy);
			layerOneEnd.setAlpha(255);
			layerOneEnd.draw(canvas);
			// The reveal surfaces are quarter size
			revealPath.rewind();
			revealPath.addCircle(revealX / 4f, revealY / 4f, revealRadius / 4f, Path.Direction.CW);
			((Canvas) drawState.primaryRevealSurface.canvas).drawColor(0, PorterDuff.Mode.CLEAR);
			((Canvas) drawState.primaryRevealSurface.canvas).save();
			((Canvas) drawState.primaryRevealSurface.canvas).clipPath(revealPath);
			revealLayerSeven.setAlpha(255);
			revealLayerSeven.draw((Canvas) drawState.primaryRevealSurface.canvas);
			((Canvas) drawState.primaryRevealSurface.canvas).restore();
			((Canvas) drawState.secondaryRevealSurface.canvas).drawColor(0, PorterDuff.Mode.CLEAR);
			((Canvas) drawState.secondaryRevealSurface.canvas).save();
			((Canvas) drawState.secondaryRevealSurface.canvas).clipPath(revealPath);
			revealLayerEight.setAlpha(255);
			revealLayerEight.draw((Canvas) drawState.secondaryRevealSurface.canvas);
			((Canvas) drawState.secondaryRevealSurface.canvas).restore();
		}
		super.onDraw(canvas);
	}
}
