package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.Theme;

/**
 * A frame layout drawn in the colours of the theme it is given (its resources provider). Rows built
 * on it read colours through getThemedColor and describe themselves to accessibility services
 * through getAccessibilityText.
 */
public class ThemedFrameLayout extends FrameLayout {
    public final RenderHost resourcesProvider;

    public ThemedFrameLayout(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public int getThemedColor(int key) {
        return Theme.getColor(key, this.resourcesProvider);
    }

    /**
     * The text read out for this row; null leaves the node's text unset.
     */
    public CharSequence getAccessibilityText() {
        return null;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        CharSequence text = getAccessibilityText();
        if (text != null) {
            info.setText(text);
        }
    }
}
