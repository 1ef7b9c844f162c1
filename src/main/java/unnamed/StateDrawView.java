/*
 * Paints through an optional painter only while inactive. setState stores the flag and invalidates
 * the view, so the next draw reflects the change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class StateDrawView extends View {

    public StatePainter painter;
    public boolean active;

    public StateDrawView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!active && this.painter != null) {
            this.painter.draw(canvas, this);
        }
    }

    public void setState(boolean active) {
        this.active = active;
        invalidate();
    }
}
