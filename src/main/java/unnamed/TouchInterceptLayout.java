/*
 * A layout that has the action sheet update its editor before every intercept decision and then
 * leaves the decision to the base layout.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public final class TouchInterceptLayout extends BaseLayout {
    public final ActionSheet actionSheet;

    public TouchInterceptLayout(ActionSheet actionSheet, RenderHost hostView, Context context) {
        super(context, hostView);
        this.actionSheet = actionSheet;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        KindedEditText kindedEditText = this.editor;
        this.actionSheet.updateEditor(kindedEditText, true);
        return super.onInterceptTouchEvent(motionEvent);
    }
}
