/*
 * Draws a full-width band that fades one colour from mostly opaque at the top to transparent at
 * the bottom, with its height given by offsetTop plus offsetBottom.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

public final class FadeGradientView extends View {
    public int color;
    public LinearGradient gradient;
    public float offsetBottom;
    public float offsetTop;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();

    public FadeGradientView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.gradient != null) {
            // The gradient is built over a unit height, so scaling y by the band height stretches
            // it over the drawn rectangle; offsets 10 and 30, for example, spread it over 40
            // pixels.
            this.matrix.setScale(1.0f, this.offsetTop + this.offsetBottom);
            this.gradient.setLocalMatrix(this.matrix);
        }
        canvas.drawRect(0.0f, 0.0f, getMeasuredWidth(), this.offsetTop + this.offsetBottom, this.paint);
    }

    public void setColor(int i) {
        // The gradient is rebuilt when the colour changes or none exists yet.
        if (this.color != i || this.gradient == null) {
            this.color = i;
            int alpha = Color.alpha(i);
            // The stops keep 232, 192, 144 and 0 parts in 255 of the colour's own alpha and are
            // spaced evenly because no positions are given. For alpha 128 they become 116, 96, 72
            // and 0.
            int topColor = ColorUtils2.withAlpha(i, (alpha * 232) / 255);
            int middleColor = ColorUtils2.withAlpha(i, (alpha * 192) / 255);
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, 1.0f, new int[]{topColor, middleColor, ColorUtils2.withAlpha(i, (alpha * 144) / 255), ColorUtils2.withAlpha(i, 0)}, (float[]) null, Shader.TileMode.CLAMP);
            this.gradient = linearGradient;
            this.paint.setShader(linearGradient);
            // The shared matrix keeps its last scale, so the new gradient already matches the
            // current band height before the next draw.
            this.gradient.setLocalMatrix(this.matrix);
            invalidate();
        }
    }
}
