package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;

/**
 * Mode 0 turns a CorruptionException into an empty replacement Preferences. Any other mode builds
 * the DataStoreBuilder list for a Context.
 */
public final class DataStoreInitializer implements ObjectInvoker {
    public final byte mode;
    public final SettingsStore store;

    public DataStoreInitializer(SettingsStore store, byte mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final Object invoke(Object object) {
        SettingsStore store = this.store;
        switch (mode) {
            case 0:
                CorruptionException corruptionException = (CorruptionException) object;
                // The message includes the process id, so logs from several processes sharing the
                // same file name can be told apart.
                Log.w(ReflectionBridge.getOrCreateKotlinClass(SettingsStore.class).getSimpleName(), "CorruptionException in "+ store.fileName +" DataStore running in process "+android.os.Process.myPid(), corruptionException);
                return new Preferences(true);
            default:
                Context context = (Context) object;
                String fileName = store.fileName;
                LinkedHashSet values =  DefaultSets.values;
                MultiCaseCoroutine multiCaseCoroutine = new MultiCaseCoroutine(values, null, (byte) 4);
                // The returned list always has exactly one builder, tied to this store's file
                // name.
                return CollectionAndFileUtils.listOf(new DataStoreBuilder(context, fileName, ExcludedSets.values, multiCaseCoroutine, new RetryPolicy(3, null)));
        }
    }
}
