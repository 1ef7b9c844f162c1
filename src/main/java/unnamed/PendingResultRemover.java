/*
 * When a status arrives, removes its BasePendingResult from the owner view holder's pendingResults
 * map; the status itself is ignored.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;
import java.util.Objects;

public final class PendingResultRemover implements ResultCallback2 {
    public final BasePendingResult pendingResult;
    public final ViewHolder2 owner;

    public PendingResultRemover(ViewHolder2 viewHolder2, BasePendingResult basePendingResult) {
        this.pendingResult = basePendingResult;
        // The null check comes before the assignment, so a null owner fails at construction rather
        // than later in onResult.
        Objects.requireNonNull(viewHolder2);
        this.owner = viewHolder2;
    }

    @Override
    public final void onResult(Status status) {
        ((Map) this.owner.pendingResults).remove(this.pendingResult);
    }
}
