package unnamed;

import android.os.IInterface;

/**
 * Binder listener told when an operation begins, pauses, stops and finishes, and given a response's
 * info.
 */
public interface RemoteEventListener extends IInterface {
    void onEvent(ResponseInfoParcel responseInfo);

    void stop();

    void finish();

    void pause();

    void begin();
}
