/*
 * Applies a theme change to the delegate it was built for, with type choosing how. Type 0 treats
 * it as a ChatOwner that recolours itself and informs its themeTarget. Any other type treats it as
 * a PhotoViewer whose menu bar, themed panel and themeTarget are updated. The delegate must be of
 * the class its type expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.ContextThemeWrapper;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.PhotoViewer;

public final class ThemeUpdater extends ThemeChangeListener {

    public final byte type;
    public final NotificationCenter.NotificationCenterDelegate target;


    public ThemeUpdater(NotificationCenter.NotificationCenterDelegate target, ContextThemeWrapper wrapper, byte type) {
        super(wrapper);
        this.type = type;
        this.target = target;
    }


    @Override
    public final void applyTheme(boolean updateElevation) {
        switch (type) {
            case 0: {
                ChatOwner owner = (ChatOwner)this.target;
                owner.updateColors();

                ThemeTarget listener = owner.themeTarget;
                if (listener != null) {
                    listener.onThemeChanged(MediaPlaybackUtils.isDarkTheme());
                }

                break;
            }

            default: {
                PhotoViewer viewer = (PhotoViewer) this.target;

                // Each part is null-checked and skipped when absent, and updateElevation picks
                // between the two selector colours.
                if (viewer.menuBar != null) {
                    viewer.menuBar.updateTheme(updateElevation);
                    viewer.menuBar.setSelectorColor(updateElevation ? 259241196 : 268435455);
                }

                if (viewer.themedPanel != null) {
                    viewer.themedPanel.setDarkTheme(MediaPlaybackUtils.isDarkTheme() || viewer.darkOverride);
                }

                if (viewer.themeTarget != null) {
                    viewer.themeTarget.onThemeChanged(MediaPlaybackUtils.isDarkTheme());
                }

                break;
            }
        }
    }
}
