/*
 * Forwards two callbacks to an owner whose type depends on the construction byte. With type 1,
 * onUpdate redraws a PreviewFragment's list; with type 0, onDisplaySizeChanged redraws a
 * ThemeEditorFragment's preview. Any other pairing of type and callback does nothing.
 */
package unnamed;

import android.graphics.Point;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;

public final class ViewInvalidatingListener2
extends QuestsController2 {
    public final byte type;
    public final NotificationCenter.NotificationCenterDelegate owner;

    public ViewInvalidatingListener2(NotificationCenter.NotificationCenterDelegate observer, byte type) {
        this.type = type;
        this.owner = observer;
    }

    @Override
    public final void onUpdate() {
        switch (this.type) {
            default: {
                return;
            }
            case 1: 
        }
        ((PreviewFragment)this.owner).listView.invalidate();
    }

    @Override
    public final void onDisplaySizeChanged(int width, int height) {
        switch (this.type) {
            default: {
                return;
            }
            case 0: 
        }
        // redraw only when the new size has the display's orientation
        Point point = AndroidUtilities.displaySize;
        // Square counts as portrait, and the width parameter is reused to hold the same flag for
        // the reported size. For example, a 1080x2400 display and a 2400x1080 size give 1 and 0,
        // so nothing is redrawn.
        int portrait = point.x <= point.y ? 1 : 0;
        width = width <= height ? 1 : 0;
        if (portrait != width) return;
        ((ThemeEditorFragment)this.owner).previewView.invalidate();
    }
}
