/*
 * Places the view's scale and rotation pivot at the horizontal center of its bottom edge and
 * recomputes it on every measure pass.
 */
package unnamed;

import android.content.Context;

import org.telegram.tgnet.TLRPC;

public final class BottomPivotDocumentView extends DocumentView2 {
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure so the measured size is current; for example, a 200 by
        // 100 view gets pivot (100, 100).
        this.setPivotX(this.getMeasuredWidth() / 2.0F);
        this.setPivotY(this.getMeasuredHeight());
    }
    public BottomPivotDocumentView(Context context, int resourceId, TLRPC.Document document, RenderHost renderHost) {
        super(context, resourceId, document, renderHost);
    }
}
