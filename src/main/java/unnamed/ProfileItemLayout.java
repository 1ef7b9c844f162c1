/*
 * ValueCell subclass that passes every constructor argument straight to its superclass and returns
 * the requested size unchanged from resolveSize.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import org.telegram.ui.ProfileActivity;

public final class ProfileItemLayout extends ValueCell
{
    @Override
    public final int resolveSize(int size)
    {
        RectF unusedRect = ProfileActivity.tempRect;
        return size;
    }

    public ProfileItemLayout(Context ctx, int size, int insets, boolean inverted, RenderHost renderHost)
    {
        super(ctx, size, insets, inverted, renderHost);
    }
}
