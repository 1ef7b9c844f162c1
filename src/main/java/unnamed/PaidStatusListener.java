/*
 * Receives a status string and a Long, and only when the status is "paid" and the value is nonzero
 * posts a DeferredTask with that value, the account and the target id to the UI thread.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class PaidStatusListener implements BiResultCallback {
    public final int account;
    public final long targetId;

    public PaidStatusListener(int account, long targetId) {
        this.account = account;
        this.targetId = targetId;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        String str = (String) obj;
        Long l = (Long) obj2;
        if ("paid".equals(str) && l.longValue() != 0) {
            AndroidUtilities.runOnUIThread(new DeferredTask(l, this.account, this.targetId, (byte) 6));
        }
    }
}
