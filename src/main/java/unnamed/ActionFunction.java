/*
 * Applies one of three actions chosen by the kind byte, with the type of target depending on kind.
 * Kind 0 pairs a non-null map entry with an EntryOwner in a new EntryWrapper. Kind 1 logs a failed
 * flag commit with the fetcher's cache key and returns null. Every other kind writes a FlagState's
 * primary and secondary data through the store's StorageClient, each write under its own static
 * lock, while disk writes are briefly allowed on the calling thread.
 */
package unnamed;

import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import com.google.common.base.Function;

import java.io.IOException;
import java.util.Map;

public final class ActionFunction implements Function {
    public final byte kind;
    public final Object target;

    public ActionFunction(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                // Calling getClass on the entry and the owner makes a null argument fail with
                // NullPointerException before any wrapper is built.
                entry.getClass();
                EntryOwner entryOwner = (EntryOwner) this.target;
                entryOwner.getClass();
                return new EntryWrapper(entry, entryOwner);
            case 1:
                Throwable th2 = (Throwable) obj;
                ConfigFetcher configFetcher = (ConfigFetcher) this.target;
                Log.w("FlagStore", "Failed to commit to updated flags for " + configFetcher.cacheKey, th2);
                return null;
            default:
                FlagState flagState = (FlagState) obj;
                FlagStore flagStore = (FlagStore) this.target;
                FlagWriteRequest flagWriteRequest = new FlagWriteRequest();
                StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                // The builder starts from the current policy and only adds permitDiskWrites, so
                // the other checks stay active during the writes.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskWrites().build());
                try {
                    synchronized (FlagStore.primaryLock) {
                        StorageClient storageClient = (StorageClient) flagStore.storage.get();
                        Uri uri = flagStore.primaryUri;
                        Storage storage = new Storage(flagState.primaryData());
                        storage.writeRequests = new FlagWriteRequest[]{flagWriteRequest};
                        storageClient.write(uri, storage);
                        // The cached copy is set only after the write returns; an IOException
                        // skips this and leaves the old cache in place.
                        flagStore.cachedPrimaryData = flagState.primaryData();
                    }
                    synchronized (FlagStore.secondaryLock) {
                        StorageClient storageClient2 = (StorageClient) flagStore.storage.get();
                        Uri uri2 = flagStore.secondaryUri;
                        Storage storage2 = new Storage(flagState.secondaryData());
                        storage2.writeRequests = new FlagWriteRequest[]{flagWriteRequest};
                        storageClient2.write(uri2, storage2);
                        flagState.secondaryData();
                    }
                    return null;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
        }
    }
}
