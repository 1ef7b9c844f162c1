/*
 * Stand-in for the cast remote media client (the player on a cast receiver device). No receiver
 * can be reached from here, so the client is never connected and has no media status; each request
 * ends failed with API_NOT_CONNECTED. Listeners are not kept, as no status arrives.
 */
package unnamed;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class MediaPlayer2 {
    public void addListener(QueueListener listener) {
    }

    public boolean isConnected() {
        return false;
    }

    public MediaStatus getStatus() {
        return null;
    }

    /** A request result that has already failed because no receiver is connected. */
    public static BasePendingResult createFailedResult() {
        PlayResult result = new PlayResult(null);
        result.forceFailureUnlessReady(new Status(CommonStatusCodes.API_NOT_CONNECTED));
        return result;
    }

    /** Sends the request to the receiver; with none connected it fails at once. */
    public static void enqueue(BasePendingResult request) {
        request.forceFailureUnlessReady(new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }
}
