/*
 * Turns a finished task into a callback value, with mode choosing how the result is read.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationResultListener implements OnCompleteListener {
    public final byte mode;
    public final ResultConsumer callback;

    public LocationResultListener(ResultConsumer callback, byte mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        // Mode 0 passes the Location on success and stays silent when the task failed.
        switch (mode) {
            case 0:
                Exception ex = task.getException();
                if (ex == null) {
                    this.callback.accept((Location)task.getResult());
                }

                return;
            default:
                // Other modes report an integer: 0 on success, 1 for status code 6, 2 for status
                // code 8502, and nothing for any other ApiException status.
                try {
                    ((Task<?>) task).getResult(ApiException.class);
                    this.callback.accept(0);
                } catch (ApiException e) {
                    switch (e.getStatusCode()) {
                        case 6:
                            this.callback.accept(1);
                            break;
                        case 8502:
                            this.callback.accept(2);
                    }
                }
        }
    }
}
