/*
 * OffsetLayoutBase subclass that passes every constructor argument straight to its parent and maps
 * each offset to itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import org.telegram.ui.ProfileActivity;

public final class ProfileLayoutOffset extends OffsetLayoutBase {
    @Override
    public final int mapOffset(int i) {
        RectF rect = ProfileActivity.tempRect;
        return i;
    }

    public ProfileLayoutOffset(Context context, int i, int i2, boolean flag, RenderHost resourceProvider) {
        super(context, i, i2, flag, resourceProvider);
    }
}
