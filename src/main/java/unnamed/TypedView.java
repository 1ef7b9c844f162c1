/*
 * A FocusedField that passes every constructor argument through unchanged and reports layout type
 * 25.
 */
package unnamed;

import android.content.Context;

public final class TypedView extends FocusedField
{
    public TypedView(Context context, KeyboardAwareLayout keyboardAwareLayout, String str, boolean z, int i, RenderHost renderHost) {
        super(context, keyboardAwareLayout, str, z, i, renderHost);


    }

    @Override
    public final int getLayoutType() {
        return 25;
    }
}
