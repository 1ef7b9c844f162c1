/*
 * Frame layout whose children draw only while visible is true. setVisible acts only on a change:
 * it redraws, tells renderer and asks listener to invalidate its render.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class RenderFrameLayout extends FrameLayout {
    public ArrayList items;
    public long lastUpdateTime;
    public StoryQualityFragment renderer;
    public final RenderContainer listener;
    public boolean visible;

    public RenderFrameLayout(RenderContainer listener, Context context) {
        super(context);
        this.listener = listener;
    }

    public final void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            invalidate();
            // renderer must be assigned before visibility first changes, or this call throws
            // NullPointerException.
            renderer.setIsVisible(visible);
            listener.invalidateRender();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (!visible) {
            return;
        }
        super.dispatchDraw(canvas);
    }
}
