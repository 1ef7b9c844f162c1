package unnamed;

import android.os.Build;
import android.os.IBinder;

import java.util.UUID;

/**
 * Shared defaults of the bundled media library: the nil UUID that a session without a scheme
 * reports, and the size up to which one binder reply is filled before the rest is sent in a
 * further round.
 */
public final class DefaultIds {
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);

    public static final int maxIpcSize = Build.VERSION.SDK_INT >= 30 ? IBinder.getSuggestedMaxIpcSizeBytes() : 65536;
}
