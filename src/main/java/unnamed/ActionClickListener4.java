/*
 * Routes one click to the stored callback and to the ItemOptions owner, with the action byte fixed
 * at construction deciding the order, the null handling and whether the owner is dismissed.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ItemOptions;

public final class ActionClickListener4 implements View.OnClickListener {
    public final byte action;
    public final ItemOptions owner;
    public final Runnable callback;

    public ActionClickListener4(ItemOptions dialogBuilder, Runnable runnable, byte b) {
        this.action = b;
        this.owner = dialogBuilder;
        this.callback = runnable;
    }

    @Override
    public final void onClick(View view) {
        ItemOptions dialogBuilder = this.owner;
        Runnable runnable = this.callback;
        // Cases 0 and 3 run the callback unconditionally, so they need a non-null callback, while
        // case 4 and the default case tolerate null; all of these dismiss afterwards only when
        // dismissOnClick is set.
        switch (this.action) {
            case 0:
                runnable.run();
                if (dialogBuilder.dismissOnClick) {
                    dialogBuilder.dismiss();
                    return;
                }
                return;
            case 1:
                // Case 1 does nothing at all when the callback is null; otherwise sortDirection is
                // negated in place, so each click alternates its sign, for example 1 becomes -1
                // and then 1 again.
                if (runnable != null) {
                    // flip the direction and animate with the new value
                    AndroidUtilities.animateToggle(dialogBuilder.sortDirection = -dialogBuilder.sortDirection, view, null);
                    StatsCollector.INSTANCE.flush();
                    runnable.run();
                    return;
                }
                return;
            case 2:
                // Case 2 dismisses first and runs the callback second, the reverse of the other
                // cases, and ignores dismissOnClick.
                dialogBuilder.dismiss();
                runnable.run();
                return;
            case 3:
                runnable.run();
                if (dialogBuilder.dismissOnClick) {
                    dialogBuilder.dismiss();
                    return;
                }
                return;
            case 4:
                if (runnable != null) {
                    runnable.run();
                }
                if (dialogBuilder.dismissOnClick) {
                    dialogBuilder.dismiss();
                    return;
                }
                return;
            default:
                if (runnable != null) {
                    runnable.run();
                }
                if (dialogBuilder.dismissOnClick) {
                    dialogBuilder.dismiss();
                    return;
                }
                return;
        }
    }
}
