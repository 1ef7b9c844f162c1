/*
 * A FrameLayout that paints a two-colour horizontal gradient over its full measured area, then has
 * its owner's progress drawn with the same shader, before drawing its own content. onMeasure
 * rebuilds the gradient only when the width changes. draw skips the gradient until a first measure
 * has created it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.FrameLayout;

public final class GradientFrameLayout extends FrameLayout {
    public LinearGradient gradient;
    public final Paint gradientPaint = new Paint();

    public final Matrix gradientMatrix = new Matrix();
    public final DocumentDownloadLayout owner;
    public int gradientWidth;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mSize = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a first measure at 720 px builds a shader spanning x 0 to 720 and stores 720.
        // Later measures at 720 reuse it, and a change to 1280 builds a new one.
        if (this.gradientWidth != mSize) {
            int[] colors = new int[]{0xFF69BF72, 0xFF53B3AD};
            // CLAMP repeats the end colours beyond the gradient's x range.
            this.gradient = new LinearGradient(0f, 0f, ((float) mSize), 0f, colors, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
            this.gradientWidth = mSize;
        }
    }

    public GradientFrameLayout(DocumentDownloadLayout owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void draw(Canvas canvas) {
        LinearGradient gradient = this.gradient;
        if (gradient != null) {
            Paint paint = this.gradientPaint;
            // Opaque white lets the shader draw at full alpha.
            paint.setColor(-1);
            paint.setShader(gradient);
            gradient.setLocalMatrix(this.gradientMatrix);
            canvas.drawRect(0f, 0f, ((float) this.getMeasuredWidth()), this.getMeasuredHeight(), paint);
            // The owner's progress gets the same shader and draws onto this canvas before the
            // children do.
            this.owner.progress.setBackgroundGradientDrawable(gradient);
            this.owner.progress.draw(canvas);
        }

        // Background and children are drawn after, on top of the gradient.
        super.draw(canvas);
    }
}
