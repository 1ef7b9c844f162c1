package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The container of a profile's gift collections, which a gift collection's share sheet gives its
 * haptic feedback on once the collection is shared.
 */
public class HapticView extends FrameLayout {

    public HapticView(Context context) {
        super(context);
    }
}
