/*
 * Container view that clips its drawing to a rounded rectangle whose edges are interpolated by
 * clipParams.progress between a target view's bounds and this view's full bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class RoundedClipView extends ContainerView {
    public final Path clipPath;
    public final ClipParams source;

    public RoundedClipView(ClipParams clipParams, Context context) {
        super(context);
        this.clipPath = new Path();
        this.source = clipParams;
    }

    @Override
    public final void draw(Canvas canvas) {
        ClipParams clipParams = this.source;
        View targetView = ChatController.getTargetView(clipParams);
        RectF rectF = AndroidUtilities.tmpRect;
        // Target edges are shifted by this view's left and top to get local coordinates, while the
        // other endpoint spans 0,0 to width,height.
        rectF.set(AndroidUtilities.lerp(clipParams.progress, targetView.getLeft() - getLeft(), 0), AndroidUtilities.lerp(clipParams.progress, targetView.getTop() - getTop(), 0), AndroidUtilities.lerp(clipParams.progress, targetView.getRight() - getLeft(), getWidth()), AndroidUtilities.lerp(clipParams.progress, targetView.getBottom() - getTop(), getHeight()));
        Path path = this.clipPath;
        // rewind clears the reused path so shapes from earlier frames do not build up.
        path.rewind();
        path.addRoundRect(rectF, AndroidUtilities.dp(32.0F), AndroidUtilities.dp(32.0F), Path.Direction.CW);
        // save and restore keep the clip limited to this draw call, including the children drawn
        // by super.draw.
        canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }
}
