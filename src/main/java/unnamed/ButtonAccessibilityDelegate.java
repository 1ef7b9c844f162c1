/*
 * Accessibility delegate whose mode byte picks what it adds to a node. The only constructor sets
 * mode 1, so the default branch runs and offers a click action.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ButtonAccessibilityDelegate extends View.AccessibilityDelegate {
    public final byte mode;

    public ButtonAccessibilityDelegate() {
        this.mode = (byte) 1;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Mode 0 reports the host as an ImageButton that accepts both click and long
                // click.
                info.setClassName("android.widget.ImageButton");
                info.setClickable(true);
                info.setLongClickable(true);
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (host.isEnabled()) {
                    // Offered only while the host is enabled.
                    info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
                    return;
                }
                return;
        }
    }
}
