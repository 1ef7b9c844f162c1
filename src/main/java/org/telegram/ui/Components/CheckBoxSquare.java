/*
 * Draws a themed square box centred in the view and sized to its shorter side. Unchecked, it
 * strokes a rounded outline in the border colour; checked, it fills the box in the check colour
 * and strokes a white tick over it. setChecked stores the state and invalidates, so onDraw
 * rebuilds the geometry from the current size on each pass.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

import unnamed.RenderHost;

/**
 * A square check box: an outlined box, filled with a tick when checked.
 */
public class CheckBoxSquare extends View {

    /**
     * Passed to both Theme.getColor calls, so the box takes its colours from this provider.
     */
    public final RenderHost resourcesProvider;
    public boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path tick = new Path();

    public CheckBoxSquare(RenderHost resourcesProvider, Context context, boolean isAlert) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public void setChecked(boolean value, boolean animated) {
        checked = value;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Leaves 1dp on each side for the stroke; for example, a 48x48 px view at density 2 gives
        // side 44, with left and top both 2.
        float side = Math.min(getWidth(), getHeight()) - 2 * density;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        rect.set(left, top, left + side, top + side);
        paint.setStrokeWidth(2 * density);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Theme.getColor(Theme.keyCheckbox, resourcesProvider));
            canvas.drawRoundRect(rect, 2 * density, 2 * density, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xffffffff);
            tick.reset();
            // The tick's points are fractions of side, so the mark scales with the box.
            tick.moveTo(left + side * 0.22f, top + side * 0.52f);
            tick.lineTo(left + side * 0.42f, top + side * 0.72f);
            tick.lineTo(left + side * 0.78f, top + side * 0.32f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Theme.getColor(Theme.keyCheckboxBorder, resourcesProvider));
            // The stroke is centred on the edge, so insetting by half its 2dp width keeps the
            // outline inside the area the filled state covers.
            rect.inset(density, density);
            canvas.drawRoundRect(rect, 2 * density, 2 * density, paint);
        }
    }
}
