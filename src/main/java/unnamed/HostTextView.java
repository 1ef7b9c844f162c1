/*
 * Text view that, when refreshTheme is called, first detaches itself from its parent and then
 * hands itself back to its owner's view pool for reuse.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public final class HostTextView extends TextView implements Detachable {

    public final AnimatedTextLayout owner;

    public HostTextView(AnimatedTextLayout owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void refreshTheme() {
        AndroidUtilities.removeFromParent(this);
        this.owner.viewPool.recycle(this);
    }
}
