/*
 * Text replacement span that draws a drawable inline, sized from font metrics, a fixed width or
 * the drawable's intrinsic size. getSize reports the width and copies any stored font metrics into
 * the line, while draw resolves a tint, positions the drawable by alignment, then applies offsets,
 * scale and rotation before drawing with combined alpha. The resolved tint is cached in tintColor,
 * so a new color filter is built only when it changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.Theme;

public class IconSpan extends ReplacementSpan {

	public boolean enabled = true;

	public Drawable drawable;

	public boolean useTint = true;
	public int color;
	public int tintColor;

	public int size;
	public int fixedWidth;

	public float offsetX;
	public float offsetY;
	public float rotation;

	public boolean useDefaultColor = true;
	public boolean useLinkColor = false;

	public int paddingDp = 0;

	public int themeKey;
	public float alpha = 1f;
	public float sizeScale = 1f;
	public float scaleX = 1f;
	public float scaleY = 1f;

	/**
	 * Vertical alignment mode: 2 centres on the drawable's bounds, 0 centres on size plus padding,
	 * and any other value aligns bottoms.
	 */
	public final byte alignment;

	public IconSpan(Drawable drawable) {
		this(0, drawable);
	}

  public IconSpan(int h_drawable) {
    this(h_drawable, 0);
  }

  public IconSpan(int h_drawable, int alignment) {
    this(alignment, ApplicationLoader.applicationContext.getDrawable(h_drawable).mutate());
  }

  /**
   * Bounds start at the intrinsic size, and setSize later replaces them with a square.
   */
  public IconSpan(int alignment, Drawable drawable) {
    this.drawable = drawable;
    if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    this.alignment = (byte) alignment;
  }

	public final void setThemeKey(int key) {
		themeKey = key;
		// A negative key makes draw fall back to the paint's color when no explicit color is set.
		useDefaultColor = themeKey < 0;
	}

	public boolean hasFontMetrics;
	public Paint.FontMetricsInt fontMetrics;

	public final void setFontMetrics(Paint.FontMetricsInt fontMetrics) {
		hasFontMetrics = true;
		this.fontMetrics = fontMetrics;
		if (this.fontMetrics != null) {
			// Height is the sum of both magnitudes, e.g. ascent -30 and descent 8 give 38, and a
			// zero sum falls back to 20dp.
			setSize(Math.abs(this.fontMetrics.descent) + Math.abs(this.fontMetrics.ascent));
			if (size == 0) setSize(AndroidUtilities.dp(20.0F));
		}
	}

	public final void setSize(int size) {
		this.size = size;
		// Needs a non-null drawable; the bounds become a size-by-size square.
		drawable.setBounds(0, 0, size, size);
	}

	public final void setVerticalOffset(float offset) {
		offsetX = 0;
		offsetY = offset;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		if (!enabled) return;

		int textColor;
    boolean fromPaintColor = false;
		// Tint precedence: explicit color first, then the link color for text paints, then the
		// paint color or the theme color.
		if (useTint) {
			textColor = color;
			if (textColor == 0) {
        if (useLinkColor && paint instanceof TextPaint) {
          textColor = ((TextPaint) paint).linkColor;
        } else {
          if (useDefaultColor) {
            textColor = paint.getColor();
            fromPaintColor = true;
          } else {
            textColor = Theme.getColor(null, themeKey, false);
          }
        }
      }
			if (tintColor != textColor) {
				tintColor = textColor;
				drawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
			}
		}

		canvas.save();
    Drawable drawable = this.drawable;
    // Default alignment puts the drawable's bottom bound on the line bottom.
    int translateY = bottom - (drawable != null ? drawable.getBounds().bottom : bottom);
    final byte alignment = this.alignment;
		if (alignment == 2) {
      translateY = top + (bottom - top) / 2 - (drawable != null ? drawable.getBounds().height() / 2 : 0);
		} else if (alignment == 0) {
      translateY = top + (bottom - top - (size == 0 ? drawable.getIntrinsicHeight() :size)) / 2 + AndroidUtilities.dp(paddingDp);
		}

    canvas.translate(x + offsetX, translateY + offsetY);
    Drawable drawable1 = this.drawable;
    if (drawable1 != null) {
      // Scaling pivots on the left edge at the vertical centre.
      if (scaleX != 1 || scaleY != 1)
        canvas.scale(scaleX, scaleY, 0, drawable1.getBounds().centerY());
      if (rotation != 0) canvas.rotate(rotation, this.drawable.getBounds().centerX(), this.drawable.getBounds().centerY());
		  if (useTint && fromPaintColor) {
        // When the tint comes from the paint color, paint alpha is divided by the tint's own
        // alpha, e.g. 128 over 255 with alpha 1 gives 128.
        this.drawable.setAlpha((int) ((float) paint.getAlpha() / Color.alpha(tintColor) * (alpha * 255f)));
		  } else {
			  this.drawable.setAlpha((int) (paint.getAlpha() * alpha));
		  }
      this.drawable.draw(canvas);
    }
		canvas.restore();
	}

	@Override
	public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// Without stored metrics, the width comes from fixedWidth, or from size or the intrinsic
		// width scaled by sizeScale and scaleX.
		if (!hasFontMetrics || fontMetrics == null) {
			if (fixedWidth != 0) {
				return (int) (fixedWidth * Math.abs(scaleX));
			} else {
				return (int) (Math.abs(sizeScale) * Math.abs(scaleX) * (size == 0 ? drawable.getIntrinsicWidth() : size));
			}
		} else {
			// Copying the stored metrics makes the line reserve the height given to
			// setFontMetrics.
			if (fm == null) fm = new Paint.FontMetricsInt();
			fm.ascent = fontMetrics.ascent;
			fm.descent = fontMetrics.descent;
			fm.top = fontMetrics.top;
			fm.bottom = fontMetrics.bottom;
			return (int) (Math.abs(sizeScale) * Math.abs(scaleX) * size);
		}
	}
}
