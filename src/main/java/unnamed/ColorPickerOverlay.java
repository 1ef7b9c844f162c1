/*
 * Draws the animated hand-over from a color button inside a start group to a color-selector view
 * (`clipView`), driven by `ctx.progress` running toward 1. Paints, progress, anchor mode,
 * smoothing and the groups all live in the shared `ClipParams` object, which other code updates
 * before each redraw. `onDraw` first draws a rounded sheet whose bounds blend from the start group
 * to `clipView`. Then, while progress is below 1 and the source view is visible, it draws a
 * gradient ring, a marker and an optional dot. Their center, size and color move from the source
 * view toward the first child of `clipView`. Changing `translationY` also redraws
 * `state.invalidateTarget`, so that view stays in step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class ColorPickerOverlay extends FrameLayout {

  public final ClipParams state;
  public final ColorMapper colorMapper;

  public float lastCenterX;
  public float lastCenterY;

  public ColorPickerOverlay(ClipParams s, Context context, ColorMapper colorMapper) {
    super(context);
    state = s;
    this.colorMapper = colorMapper;
    // `ViewGroup` skips `onDraw` by default, so drawing must be switched on here for the overlay
    // to render.
    setWillNotDraw(false);
    // The ring paint is configured once here and reused on every frame; only its alpha and shader
    // change in `onDraw`.
    Paint ringPaint = state.ringPaint;
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(AndroidUtilities.dp(2f));
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    ClipParams ctx = state;
    ScaledPoint point = ctx.scaledPoint;
    Paint fillPaint = ctx.fillPaint;
    Paint ringPaint = ctx.ringPaint;
    Paint dotPaint = ctx.dotPaint;

    // Draw the rounded background, moving from the start group towards the selector
    ViewGroup startGroup = ChatController.resolveGroup(ctx);
    // This shared temp rect is reused later for the ring bounds, so its sheet value must be drawn
    // before that overwrite.
    RectF sheetRect = AndroidUtilities.tempRect;
    sheetRect.set(
      AndroidUtilities.interpolate(ctx.progress, startGroup.getLeft(), ctx.clipView.getLeft()),
      AndroidUtilities.interpolate(ctx.progress, startGroup.getTop(), ctx.clipView.getTop()),
      AndroidUtilities.interpolate(ctx.progress, startGroup.getRight(), ctx.clipView.getRight()),
      AndroidUtilities.interpolate(ctx.progress, startGroup.getBottom(), ctx.clipView.getBottom())
    );
    // The corner radius moves from 32dp at the start group toward 24dp at the selector.
    float pt = AndroidUtilities.interpolate(ctx.progress,
      AndroidUtilities.dp(32f), AndroidUtilities.dp(24f)
    );
    canvas.drawRoundRect(sheetRect, pt, pt, ctx.backgroundPaint);

    // With no children there is nothing to animate, but the sheet has already been drawn.
    if (startGroup.getChildCount() < 1) return;

    // At full progress the ring's alpha would be zero and the selector has taken over, so only the
    // sheet is drawn.
    if (ctx.progress == 1f) return;

    canvas.save();
    // Later positions are in start-group coordinates, which is why the `clipView` coordinates
    // below subtract this group's left and top.
    canvas.translate(startGroup.getLeft(), startGroup.getTop());

    View animView = startGroup.getChildAt(0);
    if (startGroup instanceof ColorClickable) {
      animView = ((ColorClickable) startGroup).getColorClickableView();
    }
    // The `restore` is required before returning early to balance the `save` above.
    if (animView.getAlpha() == 0) {
      canvas.restore();
      return;
    }

    canvas.scale(animView.getScaleX(), animView.getScaleY(), animView.getPivotX(), animView.getPivotY());

    float progressInverted = 1f - ctx.progress;
    // The ring fades as progress rises, for example view alpha 1 and progress 0.25 give 0.75 × 255
    // = 191.
    ringPaint.setAlpha((int) (animView.getAlpha() * progressInverted * 255f));

    int canvasWidth = animView.getWidth() - animView.getPaddingLeft() - animView.getPaddingRight();
    int canvasHeight = animView.getHeight() - animView.getPaddingTop() - animView.getPaddingBottom();
    // This takes the center of the padded content, for example x 10, padding 4/4 and width 40 give
    // a content width of 32 and a center of 10 + 4 + 16 = 30.
    float centerX = animView.getX() + animView.getPaddingLeft() + canvasWidth / 2f;
    float centerY = animView.getY() + animView.getPaddingTop() + canvasHeight / 2f;
    int colorTarget = point.color;

    // Mode 0 aims at the left group, mode 2 at the right group, and any other value except -1 aims
    // at the start group's own first child, since `parent` stays null.
    if (ctx.anchorMode != -1) {
      ViewGroup parent;
      if (ctx.anchorMode == 0) {
        parent = ctx.leftGroup;
      } else if (ctx.anchorMode == 2) {
        parent = ctx.rightGroup;
      } else {
        parent = null;
      }
      View firstChild = (parent == null ? startGroup : parent).getChildAt(0);
      if (parent instanceof ColorClickable) {
        firstChild = ((ColorClickable) parent).getColorClickableView();
      }
      float xTarget = firstChild.getX() + firstChild.getPaddingLeft();
      xTarget += (firstChild.getWidth() - firstChild.getPaddingLeft() - firstChild.getPaddingRight()) / 2f;
      centerX = AndroidUtilities.blend(centerX, xTarget, ctx.smoothing);

      float yTarget = firstChild.getY() + firstChild.getPaddingTop();
      yTarget += (firstChild.getHeight() - firstChild.getPaddingTop() - firstChild.getPaddingBottom()) / 2f;
      centerY = AndroidUtilities.blend(centerY, yTarget, ctx.smoothing);
    }

    ColorSelectorLayout clipView = ctx.clipView;
    // A second blend, by progress, pulls the center and color toward the selector's first child
    // and `colorAt(0)`.
    if (clipView != null && clipView.getChildCount() > 0) {
      View child = clipView.getChildAt(0);

      float childX = clipView.getX() - startGroup.getLeft() + child.getX();
      centerX = AndroidUtilities.blend(centerX, childX + child.getWidth() / 2f, ctx.progress);

      float childY = clipView.getY() - startGroup.getTop() + child.getY();
      centerY = AndroidUtilities.blend(centerY, childY + child.getHeight() / 2f, ctx.progress);

      colorTarget = ColorMixing.interpolateColor(ctx.progress, colorTarget, colorMapper.colorAt(0));
    }

    // A `SweepGradient`'s center is fixed when it is built, so the shader is rebuilt only when the
    // center moves; the `lastCenter` fields cache it.
    if (centerX != lastCenterX || centerY != lastCenterY) {
      lastCenterX = centerX;
      lastCenterY = centerY;
      int[] data = {-1356981, -1146130, -10452764, -16711681, -7352832, -256, -23296, -1356981};
      SweepGradient gradient = new SweepGradient(centerX, centerY, data, null);
      ringPaint.setShader(gradient);
    }

    // The radius is half the smaller content side, inset by 0.5dp, for example 32×32 gives 16px −
    // dp(0.5).
    float ringSize = Math.min(canvasWidth, canvasHeight) / 2f - AndroidUtilities.dp(.5f);
    if (clipView != null && clipView.getChildCount() > 0) {
      View child = clipView.getChildAt(0);
      float val = Math.min(
        child.getWidth() - child.getPaddingLeft() - child.getPaddingRight(),
        child.getHeight() - child.getPaddingTop() - child.getPaddingBottom()
      ) / 2f - AndroidUtilities.dp(2f);
      ringSize = AndroidUtilities.blend(ringSize, val, ctx.progress);
    }

    sheetRect.set(centerX - ringSize, centerY - ringSize, centerX + ringSize, centerY + ringSize);
    canvas.drawArc(sheetRect, 0, 360, false, ringPaint);

    fillPaint.setColor(colorTarget);
    // `setColor` has just replaced the alpha with `colorTarget`'s own, so this scales that alpha
    // by the view's alpha.
    fillPaint.setAlpha((int) (animView.getAlpha() * fillPaint.getAlpha()));

    dotPaint.setColor(colorTarget);
    dotPaint.setAlpha((int) (animView.getAlpha() * 255f));

    // The marker sits 3dp inside the ring; when the selected index isn't 0 it grows toward 2dp
    // outside the ring as progress rises.
    float ringDotSize = ringSize - AndroidUtilities.dp(3f);
    if (clipView != null && clipView.getSelectedColorIndex() != 0) {
      ringDotSize = AndroidUtilities.blend(ringDotSize, ringSize + AndroidUtilities.dp(2f), ctx.progress);
    }
    ContainerView.drawMarker(centerX, centerY, ringDotSize, fillPaint.getColor(), canvas);

    // The extra dot is drawn only for selected index 0, fading in with progress.
    if (clipView != null && clipView.getSelectedColorIndex() == 0) {
      float alpha = dotPaint.getAlpha() * ctx.progress;
      dotPaint.setAlpha((int) alpha);
      canvas.drawCircle(
        centerX, centerY,
        ResourceUtils2.computeLinearValue(1f, ctx.progress,
          dotPaint.getStrokeWidth() + AndroidUtilities.dp(3f),
          ringSize
        ),
        dotPaint
      );
    }

    // This `restore` pairs with the `save` after the early returns above.
    canvas.restore();
  }

  @Override
  public final void setTranslationY(float translationY) {
    super.setTranslationY(translationY);
    View view = state.invalidateTarget;
    if (view != null) {
      view.invalidate();
    }
  }
}
