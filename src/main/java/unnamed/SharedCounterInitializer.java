/*
 * Lazily creates one of a DataStore's two backing files, chosen by kind. Kind 0 loads the native
 * counter library and prepares the counter file. It then opens that file read/write (creating it
 * if needed), truncates it and maps a shared counter over it. Any other kind prepares and returns
 * the data file itself. Any throwable is rethrown as is, checked ones included.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

public final class SharedCounterInitializer extends ArityFunction implements NoArgFunction {
    public final byte kind;
    public final DataStoreFiles store;

    public SharedCounterInitializer(DataStoreFiles dataStoreFiles, byte b) {
        super(0);
        this.kind = b;
        this.store = dataStoreFiles;
    }

    @Override
    public final Object invoke() {
        try {
            byte b = this.kind;
            DataStoreFiles dataStoreFiles = this.store;
            switch (b) {
                case 0: {
                    // The native library must be loaded before any NativeSharedCounter call below.
                    System.loadLibrary("datastore_shared_counter");
                    String name = dataStoreFiles.counterFileName;
                    // The name is appended to the directory path with no separator added, so it
                    // must carry its own leading separator.
                    File file = new File(dataStoreFiles.directory.getAbsolutePath() + name);
                    DataStoreFiles.prepareFile(file);
                    ParcelFileDescriptor parcelFileDescriptorOpen = null;
                    SharedCounter sharedCounter;
                    try {
                        parcelFileDescriptorOpen = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
                        int fd = parcelFileDescriptorOpen.getFd();
                        NativeSharedCounter nativeSharedCounter = SharedCounter.nativeCounter;
                        // A nonzero result from truncation and a negative handle from creation
                        // both mean failure and become IOExceptions.
                        if (nativeSharedCounter.nativeTruncateFile(fd) != 0) {
                            throw new IOException("Failed to truncate counter file");
                        }
                        long jNativeCreateSharedCounter = nativeSharedCounter.nativeCreateSharedCounter(fd);
                        if (jNativeCreateSharedCounter < 0L) {
                            throw new IOException("Failed to mmap counter file");
                        }
                        sharedCounter = new SharedCounter(jNativeCreateSharedCounter);
                    } catch (Throwable th) {
                        if (parcelFileDescriptorOpen != null) {
                            parcelFileDescriptorOpen.close();
                        }
                        throw th;
                    }
                    parcelFileDescriptorOpen.close();
                    return sharedCounter;
                }
                default: {
                    String name2 = dataStoreFiles.dataFileName;
                    File file2 = new File(dataStoreFiles.directory.getAbsolutePath() + name2);
                    DataStoreFiles.prepareFile(file2);
                    return file2;
                }
            }
        } catch (Throwable th2) {
            // Lets checked exceptions such as IOException leave invoke unwrapped, even though it
            // declares none.
            throw rethrow(th2);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
