/*
 * Subclass of OwnerState that passes every scanning argument unchanged to the parent constructor
 * and adds only a final reference to its owning ChatController.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;

import org.telegram.messenger.ImageLoader;

public final class PointerOverlay extends OwnerState {
    public final ChatController owner;

    public PointerOverlay(ChatController owner, Context context, PointF resultPoint, ArrayList resultPoints, ImageLoader barccodeImageScanningParams, boolean disableAutofocus, TextureViewHolder deviceSetup) {
        super(context, resultPoint, resultPoints, barccodeImageScanningParams, disableAutofocus, deviceSetup);
        this.owner = owner;
    }
}
