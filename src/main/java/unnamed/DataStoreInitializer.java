/*
 * Packs several small callbacks into one class, picked by constructor and a byte selector. The
 * one-argument invoke serves a SettingsStore: mode 0 logs the CorruptionException and returns a
 * new Preferences built with true, and any other mode returns a list holding one DataStoreBuilder
 * for the store's file name. The no-argument invoke serves a SuspendBody: variant 0 returns the
 * coordinator of the holder's connection value, and any other variant opens a new
 * FileStoreConnection after registering the file's canonical path in a shared set, refusing a path
 * already in it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DataStoreInitializer extends BaseLambda implements ObjectInvoker, NoArgFunction {
    public final byte mode;
    public final SettingsStore store;
    public final byte variant;
    public final SuspendBody holder;

    /**
     * Used with the one-argument invoke only; variant and holder stay at 0 and null.
     */
    public DataStoreInitializer(SettingsStore store, byte mode) {
        super(1);
        this.mode = mode;
        this.store = store;
        this.variant = 0;
        this.holder = null;
    }

    /**
     * Used with the no-argument invoke only; mode and store stay at 0 and null.
     */
    public DataStoreInitializer(SuspendBody datastoreHolder, byte variant) {
        super(0);
        this.variant = variant;
        this.holder = datastoreHolder;
        this.mode = 0;
        this.store = null;
    }

    @Override
    public final Object invoke(Object object) {
        SettingsStore store = this.store;
        switch (mode) {
            case 0:
                CorruptionException corruptionException = (CorruptionException) object;
                Log.w(ReflectionBridge.getOrCreateKotlinClass(SettingsStore.class).getSimpleName(), "CorruptionException in "+ store.fileName +" DataStore running in process "+android.os.Process.myPid(), corruptionException);
                return new Preferences(true);
            default:
                Context context = (Context) object;
                String fileName = store.fileName;
                LinkedHashSet values =  DefaultSets.values;
                MultiCaseCoroutine multiCaseCoroutine = new MultiCaseCoroutine(values, null, (byte) 4);
                return CollectionAndFileUtils.listOf(new DataStoreBuilder(context, fileName, ExcludedSets.values, multiCaseCoroutine, new RetryPolicy(3, null)));
        }
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.variant) {
                case 0:
                    return ((FileStoreConnection) this.holder.connection.getValue()).coordinator;
                default:
                    final FileStoreConfig storage = this.holder.storage;
                    // Canonicalising first makes different spellings of one file, such as relative
                    // paths or links, map to the same key in activeFiles.
                    final File canonicalFile = ((File) storage.fileProducer.invoke()).getCanonicalFile();
                    // The contains check and the add run under one lock, so two threads opening
                    // the same path cannot both pass the check.
                    synchronized (FileStoreConfig.activeFilesLock) {
                        String path = canonicalFile.getAbsolutePath();
                        Set set = FileStoreConfig.activeFiles;
                        if (set.contains(path)) {
                            throw new IllegalStateException("There are multiple DataStores active for the same file: " + path + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
                        }
                        set.add(path);
                    }
                    return new FileStoreConnection(canonicalFile, storage.serializer, (ProcessCoordinator) storage.coordinatorProducer.invoke(canonicalFile), new FileReleaseAction(canonicalFile, (byte) 0));
            }
        } catch (Throwable e) {
            // Checked exceptions, such as an IOException from getCanonicalFile, leave unchanged
            // and unwrapped even though invoke declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
