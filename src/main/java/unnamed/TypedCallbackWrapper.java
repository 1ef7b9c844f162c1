/*
 * Forwards a batch result to the UI thread by posting a DispatchTask that carries the account,
 * message, list and stored items. kind selects the task's own type code: 0 becomes 1, 1 becomes 2,
 * and anything else becomes 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;

public final class TypedCallbackWrapper implements BatchCallback {
    public final byte kind;
    public final AccountInstance source;
    /**
     * Passed unchanged to each DispatchTask created by dispatch.
     */
    public final ArrayList items;

    public TypedCallbackWrapper(
            AccountInstance source,
            ArrayList items,
            byte kind) {
        this.kind = kind;
        this.source = source;
        this.items = items;
    }

    @Override
    public final void dispatch(Message2 message, List list) {
        // Each branch posts exactly one task and returns at once, so the work runs later on the UI
        // thread, not in the caller.
        switch (this.kind) {
            case 0:
                AndroidUtilities.runOnUIThread(new DispatchTask(this.source, message, list, this.items, (byte) 1));
                break;
            case 1:
                AndroidUtilities.runOnUIThread(new DispatchTask(this.source, message, list, this.items, (byte) 2));
                break;
            default:
                AndroidUtilities.runOnUIThread(new DispatchTask(this.source, message, list, this.items, (byte) 0));
                break;
        }
    }
}
