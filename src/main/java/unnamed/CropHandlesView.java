/*
 * Draws a fixed-height strip with two circular 60dp slots beside a centred background drawable.
 * The left slot shows leftReceiver's image. The right slot shows previewView, drawn live through a
 * circular clip and scaled and shifted using cropHolder's position and its crop area. Both image
 * receivers follow the view's attach and detach, and draw invalidates the view on every pass, so
 * it keeps redrawing while shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.ImageReceiver;
import org.telegram.ui.Components.Crop.CropAreaView;
import org.telegram.ui.PhotoViewer;

public final class CropHandlesView extends View {
	public Path clipPath;
	public Drawable background;

	public ImageReceiver leftReceiver;
	public ImageReceiver rightReceiver;

	public View previewView;
	public CropHolder cropHolder;


	public CropHandlesView (Context context) {
		super(context);
	}

	@Override
	public final void onAttachedToWindow () {
		super.onAttachedToWindow();
		// Both receivers must be assigned before attachment; a null one throws here.
		leftReceiver.onAttachedToWindow();
		rightReceiver.onAttachedToWindow();
	}

	@Override
	public final void onDetachedFromWindow () {
		super.onDetachedFromWindow();
		leftReceiver.onDetachedFromWindow();
		rightReceiver.onDetachedFromWindow();
	}

	@Override
	public final void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		// A 30dp round radius on a 60dp image makes each slot a circle.
		int size = ScreenUtils.dp(30);
		leftReceiver.setRoundRadius(size);
		rightReceiver.setRoundRadius(size);
		size = ScreenUtils.dp(86);
		// Width follows the parent's spec while height is forced to exactly 86dp.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
	}

	@Override
	public final void draw (Canvas canvas) {
		// Example with width 300px and dp(n)=n: cx 150, cy 56, slot centres 104 and 196, and the
		// left image spans 74 to 134 across and 26 to 86 down.
		int cx = getMeasuredWidth() >> 1;
		int cy = getMeasuredHeight() - ScreenUtils.dp(30);

		final int leftCenterX;
		int rightCenterX;
		final int leftImageX;
		final int imageY;

		rightCenterX = cx;
		leftCenterX = rightCenterX - ScreenUtils.dp(46);
		rightCenterX += ScreenUtils.dp(46);
		final ImageReceiver lr = leftReceiver;
		leftImageX = leftCenterX - ScreenUtils.dp(30);
		imageY = cy - ScreenUtils.dp(30);
		final int imageWidth = ScreenUtils.dp(60);
		final int imageHeight = ScreenUtils.dp(60);
		lr.setImageCoords(leftImageX, imageY, imageWidth, imageHeight);

		rightReceiver.setImageCoords(rightCenterX - ScreenUtils.dp(30), cy - ScreenUtils.dp(30), ScreenUtils.dp(60), ScreenUtils.dp(60));

		Drawable drawable = background;
		drawable.setBounds(AnimationMath.centeredLeft(2, cx, drawable), AnimationMath.centeredTop(2, cy, drawable), AnimationMath.centeredRight(2, cx, drawable), AnimationMath.centeredBottom(2, cy, drawable));
		drawable.draw(canvas);

		final Path path = clipPath;
		// Rebuilt on each pass so the clip follows the right slot's current centre.
		path.reset();
		path.addCircle(rightCenterX, cy, ScreenUtils.dp(30), Path.Direction.CW);

		// Only the left receiver is drawn here; the right slot is filled by the preview below.
		leftReceiver.draw(canvas, null);

		View view = previewView;
		if (view != null) {
			// cropHolder must be set whenever previewView is non-null.
			CropHolder cropView = cropHolder;
			int top = cropView.getTop();
			// scaleX, despite its name, ends up as the vertical shift (negated top minus area.c),
			// and offsetX is the horizontal one (negated left minus area.b).
			float scaleX = (0 - top);
			int left = cropView.getLeft();
			float scaleY = (0 - left);
			float size1 = ScreenUtils.dp(60f);
			CropHolder cropView1 = cropHolder;
			CropAreaView area = cropView1.cropView.a;
			// The scale maps area.a onto the 60dp slot width.
			float scale = size1 / area.a;
			float areaTop = cropView1.cropView.a.c;
			scaleX -= areaTop;
			float offsetX = scaleY - area.b;
			canvas.save();
			canvas.clipPath(path);
			// The canvas is scaled before translating, so both translations are in scaled units,
			// which is why the slot corner is divided by scale.
			canvas.scale(scale, scale, 0f, 0f);
			canvas.translate(offsetX, scaleX);
			canvas.translate((rightCenterX - ScreenUtils.dp(30)) / scale, (cy - ScreenUtils.dp(30)) / scale);

			// The PhotoViewer flag is raised only for the duration of this draw and reset before
			// the canvas is restored.
			PhotoViewer.getInstance().x4 = true;
			view.draw(canvas);
			PhotoViewer.getInstance().x4 = false;
			canvas.restore();
		}
		super.draw(canvas);
		if (previewView != null) {
			previewView.invalidate();
		}
		// Invalidating unconditionally schedules another draw, keeping the preview live.
		invalidate();
	}
}
