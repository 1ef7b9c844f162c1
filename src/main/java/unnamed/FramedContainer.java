/*
 * A frame layout stacking two children that fill it: a plain View painted with the theme
 * background color, and a content view on top aligned to the top edge (gravity 48). The container
 * itself also gets a theme-colored shadow background.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class FramedContainer extends FrameLayout {
    public final View background;
    public final ContentView content;

    public FramedContainer(Context context, RenderHost resourceProvider2) {
        super(context);
        this.background = new View(context);
        addView(this.background, LayoutHelper.createFrame(-1, -1));
        ThemeUtils3.setBackgroundColor(Theme.backgroundColorKey, resourceProvider2, this.background);
        this.content = new ContentView(context, resourceProvider2);
        addView(this.content, LayoutHelper.createFrame(-1, -1.0f, 48, 0.0f, 0.0f, 0.0f, 0.0f));
        ThemeUtils.setShadowBackground(this, getContext(), 2131231357, Theme.shadowColorKey);
    }

    /**
     * Forwards the callback straight to the content view; nothing is stored in the container.
     */
    public void setCallBack(ContentCallback contentCallback) {
        this.content.setCallback(contentCallback);
    }
}
