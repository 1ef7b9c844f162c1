/*
 * ActionCell whose full height is always 50dp in pixels; the stored type byte selects between
 * branches that return the same value.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;

public final class HeightAwareView extends ActionCell {
    public final byte type;

    public HeightAwareView(Context context, byte type) {
        super(context);
        this.type = type;
    }

    @Override
    public final int getFullHeight() {
        switch (this.type) {
            case 0:
                return AndroidUtilities.dp(50.0f);
            default:
                return AndroidUtilities.dp(50.0f);
        }
    }

}
