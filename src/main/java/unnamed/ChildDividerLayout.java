/*
 * Runs a list view in one of two modes chosen by kind, tied to a FileUploader whose n field
 * selects the active mode. Drawing in mode 0 reacts when n is 2 and in the other mode when n is 1.
 * Touch handling in mode 0 passes events on only while n is 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class ChildDividerLayout extends RecyclerListView {

    public final FileUploader uploader;
    public final byte kind;
    public final Paint paint;

    public ChildDividerLayout(FileUploader fileUploader, Context context, RenderHost renderHost, byte kind) {
        super(context, renderHost);
        this.kind = kind;
        this.uploader = fileUploader;
        this.paint = new Paint();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Fields are copied to locals once, and both branches end in the normal child drawing, so
        // the list renders whatever n is.
        byte kind = this.kind;
        Paint paint = this.paint;
        FileUploader fileUploader = this.uploader;
        // Starts near Integer.MAX_VALUE so any child's Y replaces it; the loop leaves the smallest
        // child Y, e.g. children at 40 and 10 give 10.
        float minY = 2.1474836E9f;
        switch (kind) {
            case 0:
                if (fileUploader.n == 2 && getChildCount() > 0) {
                    for (int index = 0; index < getChildCount(); index++) {
                        if (getChildAt(index).getY() < minY) {
                            minY = getChildAt(index).getY();
                        }
                    }
                    paint.setColor(Theme.getColor(null, Theme.key_divider, false));
                }
                super.dispatchDraw(canvas);
                return;
            default:
                if (fileUploader.n == 1 && getChildCount() > 0) {
                    for (int index = 0; index < getChildCount(); index++) {
                        if (getChildAt(index).getY() < minY) {
                            minY = getChildAt(index).getY();
                        }
                    }
                    paint.setColor(Theme.getColor(null, Theme.key_divider, false));
                }
                super.dispatchDraw(canvas);
                return;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        byte kind = this.kind;
        FileUploader fileUploader = this.uploader;
        switch (kind) {
            case 0:
                // In mode 0 any nonzero n makes the list ignore touches by returning false; the
                // other mode always delegates.
                if (fileUploader.n != 0) {
                    return false;
                }
                return super.onTouchEvent(motionEvent);
            default:
                return super.onTouchEvent(motionEvent);
        }
    }
}
