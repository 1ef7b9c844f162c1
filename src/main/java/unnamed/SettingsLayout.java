package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a settings screen's list sits in. kind tells which screen made it (3: a list screen
 * of DevSettingsFragment); resourcesProvider is the screen's colour source, null for the theme's.
 */
public class SettingsLayout extends FrameLayout {

    public final RenderHost resourcesProvider;
    public final byte kind;

    public SettingsLayout(Context context, RenderHost resourcesProvider, byte kind) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        this.kind = kind;
    }
}
