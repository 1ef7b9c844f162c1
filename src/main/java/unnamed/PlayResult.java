package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result of a request to the remote player. Its callbacks run on the main looper; a
 * failed request's result is its status.
 */
public final class PlayResult extends BasePendingResult {
    public final MediaPlayer2 player;

    public PlayResult(MediaPlayer2 player) {
        super(Looper.getMainLooper());
        this.player = player;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
