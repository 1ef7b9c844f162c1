/*
 * FrameLayout that clips its children to a rounded rectangle rebuilt on every measure. The
 * rectangle covers the measured size but extends past one edge by the owner's cornerRadius: upward
 * when isReversed, downward otherwise. Only the corners on the opposite edge therefore show
 * rounding. The radius is cornerRadius minus 3dp; for example 12dp gives a 9dp rounding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class RoundedClipLayout extends FrameLayout {

    public final ClipOwner owner;
    public final Path clipPath = new Path();

    public RoundedClipLayout(ClipOwner owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(this.clipPath);
        // Children draw inside the clip, and the surrounding save and restore keep the clip from
        // affecting later drawing.
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        Path path = this.clipPath;
        path.reset();

        RectF rect;

        ClipOwner owner = this.owner;
        if (owner.isReversed) {
            // The shared temporary rect from AndroidUtilities is reused; addRoundRect copies its
            // bounds into the path right away.
            rect = AndroidUtilities.tempRect;
            rect.set(0.0f, (-owner.cornerRadius), (float)getMeasuredWidth(), (float)getMeasuredHeight());
        } else {
            rect = AndroidUtilities.tempRect;
            rect.set(0.0f, 0.0f, (float)getMeasuredWidth(), (float)(getMeasuredHeight() + owner.cornerRadius));
        }

        float rx = (owner.cornerRadius - AndroidUtilities.dp(3.0f));

        path.addRoundRect(rect, rx, rx, Path.Direction.CW);
    }
}
