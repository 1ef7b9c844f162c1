/*
 * Opens a BalanceSheet when a view is clicked. It keeps the context, RenderHost options and a type
 * byte that the click handler switches on.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class DialogClickListener7 implements View.OnClickListener {
    public final Context context;
    public final RenderHost options;
    public final byte type;

    public DialogClickListener7(Context context, RenderHost options, byte type) {
        this.type = type;
        this.context = context;
        this.options = options;
    }

    @Override
    public final void onClick(View view) {
        // Every case, including default, builds a new BalanceSheet from the stored context and
        // options and shows it, so a click gives the same result whatever the type byte holds.
        switch (this.type) {
            case 0:
                new BalanceSheet(context, options).show();
                break;
            case 1:
                new BalanceSheet(context, options).show();
                break;
            case 2:
                new BalanceSheet(context, options).show();
                break;
            default:
                new BalanceSheet(context, options).show();
                break;
        }
    }
}
