/*
 * Builds a radial gradient from theme colours for types 0, 1 and 3, and applies it or a flat
 * colour to a Paint. The constructor reads the colours once through createGradient. applyToPaint
 * uses the shader only when PerformanceFlags.isEnabled(512) is true and otherwise a blend of the
 * stored colours. Any other type gets Theme.gradientFallbackColor.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import org.telegram.ui.ActionBar.Theme;

public final class RadialGradientHolder {
  public final int type;
  public RadialGradient gradient;
  public int startColor;
  public int endColor;
  public int midColor;
  public final Matrix matrix = new Matrix();
  public float originX;
  public float originY;
  public float extentX;
  public float extentY;
  public float cachedWidth = -1f;
  public float cachedHeight = -1f;

  public final int keyStartPrimary = Theme.gradientStartColor0;
  public final int keyEndPrimary = Theme.gradientEndColor0;
  public final int keyStartSecondary = Theme.gradientStartColor1;
  public final int keyEndSecondary = Theme.gradientEndColor1;
  public final int keyStartTertiary = Theme.gradientStartColor3;
  public final int keyEndTertiary = Theme.gradientEndColor3;
  public final int keyMidTertiary = Theme.gradientMidColor3;

  public RadialGradientHolder(int type) {
    this.type = type;
    createGradient();
  }

  public final void createGradient() {
    // Any other type leaves gradient null and the colours 0; applyToPaint never reads them for
    // such types.
    if (type == 0) {
      startColor = Theme.getColor(null, this.keyStartPrimary, false);
      endColor = Theme.getColor(null, this.keyEndPrimary, false);
      // The gradient is centred at 200,200 with radius 200, and CLAMP keeps the end colour beyond
      // that radius.
      gradient = new RadialGradient(200f, 200f, 200f, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
    } else if (type == 1) {
      startColor = Theme.getColor(null, this.keyStartSecondary, false);
      endColor = Theme.getColor(null, this.keyEndSecondary, false);
      gradient = new RadialGradient(200f, 200f, 200f, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
    } else if (type == 3) {
      startColor = Theme.getColor(null, this.keyStartTertiary, false);
      midColor = Theme.getColor(null, this.keyMidTertiary, false);
      endColor = Theme.getColor(null, this.keyEndTertiary, false);
      // Type 3 places the middle colour at 60% of the radius.
      gradient = new RadialGradient(200f, 200f, 200f, new int[]{startColor, midColor, endColor}, new float[]{0.0f, 0.6f, 1.0f}, Shader.TileMode.CLAMP);
    }
  }

  public final void applyToPaint(Paint fillPaint) {
    if (this.type == 0 || this.type == 1 || this.type == 3) {
      if (!PerformanceFlags.isEnabled(512)) {
        // The shader is cleared so that the flat colour shows instead of a shader left by an
        // earlier call.
        fillPaint.setShader(null);
        int color1 = startColor;
        int color2 = endColor;

        if (this.type == 3) {
          // Start and end are blended first, then that result is blended with the middle colour.
          int blendedColor = ColorUtils2.blend(0.5f, color1, color2);
          blendedColor = ColorUtils2.blend(0.5f, blendedColor, midColor);
          fillPaint.setColor(blendedColor);
        } else {
          fillPaint.setColor(ColorUtils2.blend(0.5f, color1, color2));
        }
      } else {
        fillPaint.setShader(gradient);
      }
    } else {
      fillPaint.setShader(null);
      fillPaint.setColor(Theme.getColor(null, Theme.gradientFallbackColor, false));
    }
  }
}
