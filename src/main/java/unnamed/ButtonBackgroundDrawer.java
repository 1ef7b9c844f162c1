/*
 * Holds drawing resources for a button background, all created once in the constructor: icons,
 * paints, bounds rectangles, edge drawables, a colour drawable and two 28dp frame animations from
 * one resource. After construction, animateTo is the only method that acts on them. It moves
 * ringAnimator to the selected pose at frame 20, or on through later frames up to 43 when leaving
 * it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

public final class ButtonBackgroundDrawer
{
	public final CodecArgs stateHelper = new CodecArgs((byte) 3);
	public final RectF outerBounds = new RectF();
	public final RectF innerBounds = new RectF();
	public final RectF shadowBounds = new RectF();
	public final RectF clipBounds = new RectF();
	public final Paint tintPaint = new Paint();
	public final Drawable primaryIcon;
	public final Drawable secondaryIcon;
	public final Drawable tertiaryIcon;
	public final Drawable highlightIcon;
	public final Drawable cornerIcon;
	public final Drawable bottomIcon;
	public final Drawable badgeIcon;
	public final DrawableView2 ringAnimator;
	public final DrawableView2 pulseAnimator;
	public final Paint fillPaint;
	public final Paint whitePaint;
	public final Drawable leftDrawable;
	public final Drawable rightDrawable;
	public final Paint rimPaint;
	public final ColorDrawable tintDrawable;

	public ButtonBackgroundDrawer(Context context)
	{
		this.primaryIcon = context.getDrawable(2131231943);
		this.secondaryIcon = context.getDrawable(2131231929);
		this.tertiaryIcon = context.getDrawable(2131231940);
		this.highlightIcon = context.getDrawable(2131231930);
		// The highlight icon gets a fixed MULTIPLY filter once, so its own colours are scaled by
		// that colour rather than replaced.
		this.highlightIcon.setColorFilter(
			new PorterDuffColorFilter(-53704, PorterDuff.Mode.MULTIPLY));
		this.cornerIcon = context.getDrawable(2131231935);
		this.bottomIcon = context.getDrawable(2131232113);
		this.badgeIcon = context.getDrawable(2131232359);
		this.ringAnimator = new DrawableView2(
			2131820697, AndroidUtilities.dp(28.0f), AndroidUtilities.dp(28.0f),
			true, null);
		// Same resource and size as ringAnimator, but parked on frame 20 and stopped, so it shows
		// the frame animateTo treats as the selected end.
		this.pulseAnimator = new DrawableView2(
			2131820697, AndroidUtilities.dp(28.0f), AndroidUtilities.dp(28.0f),
			true, null);
		this.pulseAnimator.setFrame(20, false, true);
		this.pulseAnimator.stop();
		this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.fillPaint.setColor(1442840575);
		this.whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.whitePaint.setColor(-1);
		final int alpha = ColorUtils2.withAlpha(-16777216, 102);
		this.leftDrawable = context.getDrawable(2131233128);
		this.rightDrawable = context.getDrawable(2131233127);
		final Paint rimPaint = new Paint();
		this.rimPaint = rimPaint;
		rimPaint.setColor(alpha);
		final int selected = -1;
		final int notSelected = -16777216;
		this.tintDrawable = new ColorDrawable(ColorUtils2.blend(0.1f, notSelected, selected));
	}

	/**
	 * Without animation the ring jumps straight to its end frame; with animation a target frame is
	 * set and playback started.
	 */
	public final void animateTo(boolean selected, boolean animated)
	{
		final DrawableView2 ring = this.ringAnimator;
		if (!animated)
		{
			final int frame = selected ? 20 : 0;
			ring.setFrame(frame, false, false);
			final int progress = selected ? 20 : 0;
			ring.setTargetFrame(progress);
			return;
		}
		final int target = 20;
		final int current = ring.currentFrame;
		if (selected)
		{
			// Beyond frame 20 the ring is on its leaving run, so it is rewound first: from frame
			// 30 it restarts at 0 and heads for 20, while from frame 10 it simply continues to 20.
			if (current > target)
			{
				ring.setFrame(0, false, false);
			}
			ring.setTargetFrame(target);
			ring.start();
		}
		else if (current != 0)
		{
			// Deselecting plays on to frame 43, for example from 20 to 43; a ring at 0, or already
			// at 43 or beyond, is left alone.
			int min = 43;
			if (current < min)
			{
				ring.setTargetFrame(43);
				ring.start();
			}
		}
	}

}
