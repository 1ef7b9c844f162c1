package unnamed;

import java.io.File;
import java.util.Set;

/**
 * Runs one of two bodies chosen by variant: 0 reads the coordinator from the holder's connection,
 * any other value opens a new file connection.
 */
public final class DataStoreInitializer extends BaseLambda implements NoArgFunction {
    public final byte variant;
    public final SuspendBody holder;

    public DataStoreInitializer(SuspendBody datastoreHolder, byte variant) {
        super(0);
        this.variant = variant;
        this.holder = datastoreHolder;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.variant) {
                case 0:
                    return ((FileStoreConnection) this.holder.connection.getValue()).coordinator;
                default:
                    final FileStoreConfig storage = this.holder.storage;
                    // Canonicalising first makes different spellings of one file map to the same
                    // registry key.
                    final File canonicalFile = ((File) storage.fileProducer.invoke()).getCanonicalFile();
                    // The check and the add share one lock, so two concurrent opens cannot both
                    // register the same path.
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
            // Checked exceptions such as IOException from getCanonicalFile pass through unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
