/*
 * Draws a 13dp-tall background strip whose top or bottom corners are rounded, by filling a path
 * with a paint colored from the theme's background key. onMeasure fixes the height and rebuilds
 * the path through setTop, so the path always matches the measured size. updateColors refreshes
 * the paint color and redraws.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

// Background strip rounded at its top or bottom edge
public final class RoundedPathView
extends View
implements ColorKeyProvider
{
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Path path = new Path();
	public boolean top;

	@Override
	public void addColorKeys(HashSet accumulator) {}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Relayout reruns onMeasure, which rebuilds the path for the new size and density.
		requestLayout();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawPath(path, paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(13.0f), View.MeasureSpec.EXACTLY));
		// The path depends on the measured width and height, so it is rebuilt after every measure.
		setTop(this.top);
	}

	public void setTop(boolean top)
	{
		Path path = this.path;
		path.rewind();
		this.top = top;

		if (top)
		{
			final float radius = AndroidUtilities.dp(14.0f);
			RectF rect = AndroidUtilities.tempRect;
			// The rectangle is twice the view height and starts 4dp down, so only its two
			// 14dp-rounded top corners fall inside the strip. With a 13dp height it spans 4dp to
			// 30dp.
			rect.set(0, AndroidUtilities.dp(4.0f), getMeasuredWidth(), AndroidUtilities.dp(4.0f) + (getMeasuredHeight() << 1));
			path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		}
		else
		{
			final float radius = AndroidUtilities.dp(8.0f);
			RectF rect = AndroidUtilities.tempRect;
			// Mirror case: the rectangle ends 4dp above the bottom edge, so with a 13dp height it
			// spans -30dp to 9dp. Only its 8dp-rounded bottom corners show.
			rect.set(0, (-getMeasuredHeight() << 1) - AndroidUtilities.dp(4.0f), getMeasuredWidth(), getMeasuredHeight() - AndroidUtilities.dp(4.0f));
			path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		}
	}

	@Override
	public void updateColors()
	{
		try
		{
			paint.setColor(Theme.getColor(null, Theme.backgroundKey, false));
			invalidate();
		}
		catch (Exception error)
		{
			// Theme lookup failures are logged rather than thrown; the old color stays.
			Logger2.logError(error);
		}
	}

	public RoundedPathView(Context context)
	{
		super(context);
	}
}
