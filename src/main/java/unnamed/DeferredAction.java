/*
 * Runnable whose kind picks one of two steps. Kind 0 deactivates the fragment's option and posts a
 * kind 1 copy to the UI thread, and kind 1 shows a DialogFragment for the option's value.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;

public final class DeferredAction implements Runnable {
    public final byte kind;
    public final Context context;
    public final OptionsFragment owner;

    public DeferredAction(OptionsFragment owner, Context context, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OptionsFragment fragment = this.owner;
                fragment.option.setActive(false);
                Context context = this.context;
                AndroidUtilities.runOnUIThread(new DeferredAction(fragment, context, (byte) 1));
                return;
            default:
                Context context2 = this.context;
                // The dialog is shown only if the context is still usable when this posted step
                // runs; otherwise nothing happens.
                if (AndroidUtilities.isContextUsable(context2)) {
                    new DialogFragment(43, this.owner.option.value, context2).show();
                    return;
                }
                return;
        }
    }
}
