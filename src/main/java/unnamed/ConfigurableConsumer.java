/*
 * Consumer that carries a captured payload, an enabled flag and a mode byte, and applies one of
 * three view updates to each value passed to accept. Modes 0 and 1 treat the payload as a list of
 * photo ids and the argument as a list child, and mark checkbox cells with a spoiler or
 * high-quality state. Any other mode treats the payload as a holder of a bulletin and the argument
 * as a float offset.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.MediaController;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;

public final class ConfigurableConsumer implements ResultConsumer
{
    public final byte mode;
    public final Object payload;
    public final boolean enabled;
    

    public ConfigurableConsumer(final Object payload, final boolean enabled, byte mode) {
        this.mode = mode;
        this.payload = payload;
        this.enabled = enabled;
    }

    @Override
    public final void accept( Object switchPurchaseCell)
    {
        boolean z = this.enabled;
        Object switchPurchaseCell2 = this.payload;
        boolean z2 = false;

        switch (mode) {
            case 0: {
                final ArrayList list = (ArrayList) switchPurchaseCell2;
                final View view = (View) switchPurchaseCell;
                boolean flag = ChatAttachAlertPhotoLayout.featureFlag;
                if (!(view instanceof CheckBoxCell)) {
                    return;
                }
                CheckBoxCell cell = (CheckBoxCell) view;
                MediaController.PhotoEntry photoEntry = cell.getPhotoEntry();
                // The flag turns on only when the cell has a photo entry, its id is in the
                // captured list and enabled is true; otherwise false is passed, which clears a
                // state set earlier.
                if (photoEntry != null && list.contains(photoEntry.id) && z) {
                    z2 = true;
                }
                cell.setHasSpoiler(z2);
                return;
            }
            case 1: {
                final ArrayList list = (ArrayList) switchPurchaseCell2;
                final View view = (View) switchPurchaseCell;
                boolean flag = ChatAttachAlertPhotoLayout.featureFlag;
                if (!(view instanceof CheckBoxCell)) {
                    return;
                }
                CheckBoxCell cell = (CheckBoxCell) view;
                MediaController.PhotoEntry photoEntry = cell.getPhotoEntry();
                if (photoEntry != null && list.contains(photoEntry.id) && z) {
                    z2 = true;
                }
                cell.setHighQuality(z2);
                return;
            }
            default: {
                BulletinHolder holder = (BulletinHolder) switchPurchaseCell2;
                final Float n = (Float) switchPurchaseCell;
                final Bulletin bulletin = (Bulletin) holder.bulletin;
                final RowLayout rowLayout = bulletin.rowLayout;
                if (rowLayout != null) {
                    // When enabled is set the layout is left as is; otherwise its offset becomes
                    // the anchor height minus the value, so height 120 and value 40.5 give 79.5.
                    if (z) {
                        return;
                    }
                    rowLayout.setOffset(bulletin.anchor.getHeight() - n);
                }
            }
        }
    }
}
