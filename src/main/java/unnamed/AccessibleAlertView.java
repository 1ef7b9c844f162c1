/*
 * An ActionBarMenu whose accessibility node takes its text from a label view held by another
 * object. The mode byte chosen at construction decides how target is cast when the node is built:
 * 0 reads a ChatAttachAlertPhotoLayout's labelView, 1 a PhotoPreviewList's titleView, 2 a
 * LabeledPanel's labelView, and any other value a ThemeEditorFragment's headerView.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;

public final class AccessibleAlertView extends ActionBarMenu {
    public final byte mode;
    public final Object target;

    /**
     * The owner is stored as target and read back with a cast, so its real type must match the
     * mode passed here, or onInitializeAccessibilityNodeInfo throws ClassCastException.
     */
    public AccessibleAlertView(FrameLayout owner, Context context, TagClickListener listener, RenderHost renderHost, byte mode) {
        super(context, listener, 0, 0, false, renderHost);
        this.mode = mode;
        this.target = owner;
    }

    /**
     * Mode is fixed at 3, which goes to the default branch and reads the presenter's headerView.
     */
    public AccessibleAlertView(ThemeEditorFragment presenter, Context context, TagClickListener swipeListener) {
        super(context, swipeListener, 0);
        this.mode = 3;
        this.target = presenter;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo host) {
        byte mode = this.mode;
        Object target = this.target;

        // Each branch calls super first so the base node fields are filled, then replaces only the
        // text.
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(host);
                host.setText(((ChatAttachAlertPhotoLayout) target).labelView.getText());
                return;
            case 1:
                super.onInitializeAccessibilityNodeInfo(host);
                host.setText(((PhotoPreviewList) target).titleView.getText());
                return;
            case 2:
                super.onInitializeAccessibilityNodeInfo(host);
                host.setText(((LabeledPanel) target).labelView.getText());
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(host);
                host.setText(((ThemeEditorFragment) target).headerView.getText());
                return;
        }
    }
}
