/*
 * Snapshots the background, background color and four paddings of an ActionBarPopupWindowLayout at
 * construction. The int values are copied, so later changes to the layout do not show up here; the
 * Drawables are references to the objects the layout returned.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.telegram.ui.ActionBar.ActionBarPopupWindow;

public final class PopupLayoutState {
    public final Drawable background;
    public final Drawable backgroundDrawable;
    public final int backgroundColor;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public final ActionBarPopupWindow.ActionBarPopupWindowLayout layout;

    public PopupLayoutState(ActionBarPopupWindow.ActionBarPopupWindowLayout layout) {
        this.layout = layout;
        this.background = layout.getBackground();
        this.backgroundDrawable = layout.getBackgroundDrawable();
        this.backgroundColor = layout.getBackgroundColor();
        this.paddingLeft = layout.getPaddingLeft();
        this.paddingTop = layout.getPaddingTop();
        this.paddingRight = layout.getPaddingRight();
        this.paddingBottom = layout.getPaddingBottom();
    }
}
