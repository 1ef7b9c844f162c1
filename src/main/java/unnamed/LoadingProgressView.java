/*
 * Draws a thin, rounded, anti-aliased line along the bottom edge whose length is progress times
 * the view width, and can animate progress with a spring. The spring only exists while the view is
 * attached: it is built over progressProperty on attach, and cancelled and dropped on detach.
 * While there is no spring, animated updates set the value directly. The animated path targets 100
 * times the progress, matching the scale of 100 set on progressProperty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class LoadingProgressView extends View implements ColorKeyProvider {

    public final Paint paint;
    public final RenderHost renderHost;
    public float progress;
    public final ScaledPropertyAdapter progressProperty;
    public SpringAnimation spring;

    public LoadingProgressView(Context context, RenderHost renderHost) {
        super(context);
        ActionDispatcher getter = new ActionDispatcher((byte) 12);
        ActionDispatcher setter = new ActionDispatcher((byte) 13);
        ScaledPropertyAdapter adapter = new ScaledPropertyAdapter(getter, setter);
        adapter.scale = 100.0f;
        this.progressProperty = adapter;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        this.paint = paint;
        this.renderHost = renderHost;
        paint.setColor(Theme.getColor(Theme.progressLineColorKey, renderHost));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) AndroidUtilities.dp(2.0f));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing is drawn while progress is zero or negative.
        if (this.progress > 0.0f) {
            // The line sits half a stroke above the bottom so the stroke is not cut off at the
            // edge. For example, a height of 100 and a 4px stroke give y = 98.
            float height = ((float) getHeight()) - (this.paint.getStrokeWidth() / 2.0f);
            canvas.drawLine(0.0f, height, ((float) getWidth()) * this.progress, height, this.paint);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        SpringAnimation spring = new SpringAnimation(this, this.progressProperty);
        SpringForce params = new SpringForce();
        // A damping ratio of 1 is critical damping, so the line settles on its target without
        // overshooting.
        params.setStiffness(400.0f);
        params.setDampingRatio(1.0f);
        spring.setSpring(params);
        this.spring = spring;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Assumes a matching attach created the spring; the field is cleared so later animated
        // calls take the direct path.
        this.spring.cancel();
        this.spring = null;
    }

    public void setLoadProgress(float f) {
        this.progress = f;
        invalidate();
    }

    public void setLoadProgressAnimated(float f) {
        if (this.spring == null) {
            setLoadProgress(f);
            return;
        }
        // The spring runs in scaled units, so a progress of 0.4 gives a final position of 40.
        this.spring.getSpring().setFinalPosition(100.0f * f);
        this.spring.start();
    }

    @Override
    public final void updateColors() {
        // Failures while updating the color are logged instead of thrown, so a theme refresh
        // cannot break the caller.
        try {
            this.paint.setColor(Theme.getColor(Theme.progressLineColorKey, this.renderHost));
            invalidate();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
