/*
 * Supplies session settings that are read from the application's manifest meta-data, which is
 * fetched once in the constructor. Each getter returns null when its key is absent, so callers can
 * tell an unset value from a set one. Refreshing does no work and returns Unit at once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class FirebaseSessionsMetadata implements SessionSettingsSource {

    public final Bundle metadata;

    public FirebaseSessionsMetadata(Context context) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the app declares no meta-data, an empty Bundle is used instead, so the getters
            // never see a null bundle.
            metadata = app.metaData == null ? Bundle.EMPTY : app.metaData;
        } catch (Throwable e) {
            // Any failure, including a package lookup error, propagates unchanged out of the
            // constructor.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Object refreshSettings(ContinuationHandle continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Boolean sessionEnabled() {
        return !metadata.containsKey("firebase_sessions_enabled") ? null : metadata.getBoolean("firebase_sessions_enabled");
    }

    @Override
    public final DurationValue sessionRestartTimeout() {
        if (!metadata.containsKey("firebase_sessions_sessions_restart_timeout")) {
            return null;
        } else {
            // The value is read as a whole number of seconds; for example, 1800 becomes a
            // 30-minute duration.
            long duration1 = DurationKt.toDuration(metadata.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS);
            return new DurationValue(duration1);
        }
    }

    @Override
    public final Double samplingRate() {
        return !metadata.containsKey("firebase_sessions_sampling_rate") ? null : metadata.getDouble("firebase_sessions_sampling_rate");
    }

    // Rethrows the original exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
