/*
 * Image view that paints its picture with a circular hole cut out: each draw clips away a 14dp
 * circle centred at (54dp, 53dp), lets the parent draw, then restores the canvas.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.BackupImageView;

public final class CutoutCircleView extends BackupImageView {
    public final Path cutoutPath = new Path();

    public CutoutCircleView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        Path path = this.cutoutPath;
        // rewind empties the reused path, so each frame holds exactly one circle instead of adding
        // another on every draw.
        path.rewind();
        path.addCircle(AndroidUtilities.dp(54.0f), AndroidUtilities.dp(53.0f), AndroidUtilities.dp(14.0f), Path.Direction.CW);
        // DIFFERENCE keeps everything outside the circle, so the circle area stays transparent.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        super.onDraw(canvas);
        canvas.restore();
    }
}
