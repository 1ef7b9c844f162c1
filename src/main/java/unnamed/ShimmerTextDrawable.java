/*
 * Page block that draws a single text layout with a moving shimmer gradient clipped to the glyphs.
 * Each draw path draws the text into an offscreen layer, then paints a gradient rectangle over it
 * with SRC_IN so only text pixels keep it. The same RTL offset from computeLeftOffset is used for
 * drawing, touch handling, positioning and span lookup so they stay aligned. Each frame
 * invalidates the host view, so the animation keeps running while the block is on screen.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ShimmerTextDrawable extends BaseBlock {
  public final SpannedTextBlock textDrawable;
  /**
   * A single-element array built once so getDrawables and applyToSpannable share it and no
   * allocation happens per call.
   */
  public final SpannedTextBlock[] drawables;
  
  public final Matrix gradientMatrix = new Matrix();
  public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  
  /**
   * Cache key for gradient: the theme color used when gradient was last built.
   */
  public int gradientColor;
  public LinearGradient gradient;
  
  public ShimmerTextDrawable(InstantPageLayout owner, Rect bounds, int width, SpannableStringBuilder text) {
    super(owner, bounds, width);
    textDrawable = new SpannedTextBlock(owner, text, this.width);
    drawables = new SpannedTextBlock[] { textDrawable };
  }
  
  @Override
  public final int getContentHeight() {
    // Height is the text layout's height plus the top and bottom insets from bounds.
    return bounds.top + textDrawable.layout.getHeight() + bounds.bottom;
  }
  
  @Override
  public final int getContentWidth() {
    return bounds.left + textDrawable.getLastLineWidth() + bounds.right;
  }
  
  @Override
  public final int getMaxWidth() {
    return bounds.left + textDrawable.getWidth() + bounds.right;
  }
  
  @Override
  public final TextLayoutBlock[] getDrawables() {
    return drawables;
  }
  
  @Override
  public final void startAnimation() {
    textDrawable.attachView(hostView);
  }
  
  @Override
  public final void stopAnimation() {
    textDrawable.detachView(hostView);
  }
  
  @Override
  public final boolean drawWithColorFilter(Canvas canvas, ColorFilter filter) {
    return false;
  }
  
  @Override
  public final void drawSingleLine(Canvas canvas) {
    final int textLeftOffset = textDrawable.leftOffset;
    final InstantPageLayout owner = this.owner;
  
    // An offscreen layer is needed because SRC_IN must blend with the text just drawn, not with
    // whatever is already on the canvas.
    canvas.saveLayerAlpha(0, 0, owner.contentWidth, getContentHeight(), 0xFF, Canvas.ALL_SAVE_FLAG);
  
    int blockOffset = computeLeftOffset();
    if (blockOffset != 0) {
      // In RTL the child's x is updated too, so its hit testing matches the translated drawing.
      textDrawable.x = blockOffset + bounds.left - textLeftOffset;
      
      canvas.save();
      canvas.translate(blockOffset, 0);
    }
  
    textDrawable.drawChild(canvas, textDrawable.hostView);
  
    // Animated emoji are drawn only for selectable text, shifted back by the layout's left offset.
    if (owner.isTextSelectable()) {
      canvas.save();
      canvas.translate(-textLeftOffset, 0);
      AndroidUtilities.drawAnimatedEmojis(canvas, textDrawable.layout, textDrawable.emojiHolder, 0, textDrawable.emojiDrawables, 0, 0, 0, 1);
      canvas.restore();
    }
    
    if (blockOffset != 0)
      canvas.restore();
  
    updateGradient();
    gradientMatrix.reset();
    // The shift cycles every 2000 ms. With t % 2000 = 500 and width 400 it moves 0.25 * 400 = 100
    // px, and REPEAT tiling wraps the gradient around.
    gradientMatrix.postTranslate((System.currentTimeMillis() % 2000) / 2000f * width, 0);
    gradient.setLocalMatrix(gradientMatrix);
    canvas.drawRect(0, 0, owner.contentWidth, getContentHeight(), gradientPaint);
    
    // Closes the layer from saveLayerAlpha, compositing the shimmered text onto the canvas.
    canvas.restore();
    
    // Requesting another frame each draw is what keeps the shimmer moving.
    if (hostView != null) {
      hostView.invalidate();
    }
  }
  
  @Override
  public final void drawWithOffset(Canvas canvas, int start, float progress) {
    final int textLeftOffset = textDrawable.leftOffset;
    final InstantPageLayout owner = this.owner;
  
    canvas.saveLayerAlpha(0, 0, owner.contentWidth, getContentHeight(), 0xFF, Canvas.ALL_SAVE_FLAG);
  
    int blockOffset = computeLeftOffset();
    if (blockOffset != 0)
      textDrawable.x = blockOffset + bounds.left - textLeftOffset;
  
    canvas.save();
    // This path always translates, folding the layout's left offset into the same step.
    canvas.translate(blockOffset - textLeftOffset, 0);
    
    final TextPaint textPaint = owner.textPaint;
    final int oldColor = textPaint.getColor();
    // owner.textPaint is shared with other blocks, so its color is swapped only for this draw and
    // restored after it.
    textPaint.setColor(Color.WHITE);
    textPaint.linkColor = Theme.getColor(owner.isChannelPost() ? Theme.key_channelLinkColor : Theme.key_linkColor, owner.resourcesProvider);
    PageState2.drawLayout(
            canvas,
            textDrawable.layout,
            start,
            progress,
            new CallbackHost(this, hostView, (byte) 3)
    );
    
    canvas.restore();
  
    textPaint.setColor(oldColor);
    
    updateGradient();
    gradientMatrix.reset();
    gradientMatrix.postTranslate((System.currentTimeMillis() % 2000) / 2000f * width, 0);
    gradient.setLocalMatrix(gradientMatrix);
    canvas.drawRect(0, 0, owner.contentWidth, getContentHeight(), gradientPaint);
    
    canvas.restore();
    
    final View hostView = this.hostView;
    if (hostView != null) {
      hostView.invalidate();
    }
  }
  
  public final int computeLeftOffset() {
    final InstantPageLayout owner = this.owner;
    // Left-to-right layouts need no shift.
    if (!owner.isRtl())
      return 0;
    
    // Right-aligns the text inside the content area. For example, contentWidth 1000, paddingRight
    // 20, dp(14) = 28, insets 16 and 16, and text width 400 give 1000 + 20 - 28 - 16 - 16 - 400 =
    // 560.
    return owner.contentWidth + owner.paddingRight - AndroidUtilities.dp(14) - bounds.right - bounds.left - textDrawable.getWidth();
  }
  
  public final void updateGradient() {
    final InstantPageLayout owner = this.owner;
    int color = Theme.getColor(owner.isChannelPost() ? Theme.key_channelShimmerColor : Theme.key_shimmerColor, owner.resourcesProvider);
    // The shader is rebuilt only on first use or when the theme color changes, not on every frame.
    if (gradient != null && gradientColor == color) {
      return;
    }
    
    gradientColor = color;
    
    // Stops at 0, 0.5 and 1 use 0.7, 0.25 and 0.7 alpha weights, so a dimmer band sits in the
    // middle of each repeat.
    gradient = new LinearGradient(
            0, 0, width, 0,
            new int[] { Theme.multAlpha(0.7F, color), Theme.multAlpha(0.25f, color), Theme.multAlpha(0.7f, color) },
            new float[] { 0, 0.5f, 1 },
            Shader.TileMode.REPEAT
    );
    
    gradientPaint.setShader(gradient);
    // SRC_IN keeps the gradient only where the layer already has text pixels.
    gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
  }
  
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    final int blockOffset = computeLeftOffset();
    final SpannedTextBlock textDrawable = this.textDrawable;
    
    if (blockOffset == 0)
      return textDrawable.onTouchEvent(event);
    
    // The event is shifted into the text's frame and then shifted back, so the caller's event
    // keeps its original coordinates.
    event.offsetLocation(-blockOffset, 0);
    boolean result = textDrawable.onTouchEvent(event);
    event.offsetLocation(blockOffset, 0);
    
    return result;
  }
  
  @Override
  public final void setPosition(int x, int y, int width) {
    super.setPosition(x, y, width);
  
    final int blockOffset = computeLeftOffset();
    if (blockOffset != 0) {
      // Keeps the child's x equal to the shifted draw position in RTL, matching drawSingleLine.
      textDrawable.x = x + blockOffset - textDrawable.leftOffset;
    }
  }
  
  @Override
  public final Layout getLayout() {
    return textDrawable.layout;
  }
  
  @Override
  public final void applyToSpannable(SpannableStringBuilder text) {
    BaseBlock.applyTextBlocks(text, textDrawable, drawables);
  }
  
  @Override
  public final boolean updateSpanPosition(CharacterStyle span, int line, SpanPosition spanPosition) {
    final SpannedTextBlock textDrawable = this.textDrawable;
    // Returns false when the span does not lie in this block's text, leaving spanPosition
    // unreliable.
    if (!textDrawable.getSpanBounds(span, spanPosition))
      return false;
  
    // x uses the same RTL shift and left-offset correction as drawing, and y is offset by the top
    // inset.
    spanPosition.x = bounds.left + computeLeftOffset() - textDrawable.leftOffset;
    spanPosition.y = line + bounds.top;
    
    return true;
  }
}
