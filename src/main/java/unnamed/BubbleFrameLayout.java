package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class BubbleFrameLayout extends FrameLayout {

    public boolean filled;
    public boolean topRounded;
    public boolean bottomRounded;
    public final BubbleHost host;

    public BubbleFrameLayout(BubbleHost host, View view, boolean z) {
        super(host.getContext());
        this.host = host;
        setWillNotDraw(false);
        if (!z) {
            setPadding(AndroidUtilities.dp(12.66f), AndroidUtilities.dp(9.33f), AndroidUtilities.dp(12.66f), AndroidUtilities.dp(9.33f));
        }
        addView(view, LayoutHelper.createFrame(-1.0f, -1));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!this.topRounded && !this.bottomRounded) {
            if (this.filled) {
                canvas.drawRect(this.host.inset, this.host.inset, ((float) getWidth()) + this.host.inset, ((float) getHeight()) + this.host.inset, this.host.fillPaint);
            }
            canvas.drawRect(this.host.inset, this.host.inset, ((float) getWidth()) - this.host.inset, ((float) getHeight()) + this.host.inset, this.host.strokePaint);
        } else {
            float M = AndroidUtilities.dp(10.0f);
            float[] fArr = this.host.radii;
            float inset = this.host.inset;
            Path path = this.host.path;
            float f2 = this.topRounded ? M : 0.0f;
            fArr[1] = f2;
            fArr[0] = f2;
            float f3 = this.topRounded ? M : 0.0f;
            fArr[3] = f3;
            fArr[2] = f3;
            float f4 = this.bottomRounded ? M : 0.0f;
            fArr[5] = f4;
            fArr[4] = f4;
            float f = this.bottomRounded ? M : 0.0f;
            fArr[7] = f;
            fArr[6] = f;
            path.rewind();
            RectF rect = AndroidUtilities.tempRect;
            float width = ((float) getWidth()) - inset;
            float height = getHeight();
            rect.set(inset, inset, width, (this.bottomRounded ? -1.0f : 1.0f) * inset + height);
            path.addRoundRect(rect, this.host.radii, Path.Direction.CW);
            if (this.filled) {
                canvas.drawPath(path, this.host.fillPaint);
            }
            canvas.drawPath(path, this.host.strokePaint);
        }
        super.onDraw(canvas);
    }

    public void setFilled(boolean z) {
        this.filled = z;
    }
}
