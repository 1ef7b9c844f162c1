/*
 * ThemedView subclass that adds nothing and passes its context and RenderHost upward.
 */
package unnamed;

import android.content.Context;

public final class ThemedContainer extends ThemedView {

    public ThemedContainer(Context context, RenderHost renderHost) {
        super(context, renderHost);
    }
}
