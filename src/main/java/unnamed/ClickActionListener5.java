/*
 * Forwards a click to one of two TextFormatter actions, passing the stored Context. Mode 0 calls
 * onFirstAction and any other mode calls onSecondAction. The clicked view itself is not used.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ClickActionListener5 implements View.OnClickListener {
    public final byte mode;
    public final TextFormatter owner;
    public final Context context;

    public ClickActionListener5(TextFormatter owner, Context context, byte discriminator) {
        this.mode = discriminator;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (this.mode == 0) {
            this.owner.onFirstAction(this.context);
        } else {
            this.owner.onSecondAction(this.context);
        }
    }
}
