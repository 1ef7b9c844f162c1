package unnamed;

import java.io.Closeable;

public interface ManagedCloseable extends Closeable, androidx.lifecycle.LifecycleObserver, Disposable2 {
    /**
     * This narrows Closeable.close by declaring no IOException. It is tagged to run on ON_DESTROY.
     */
    @Override // java.io.Closeable, java.lang.AutoCloseable
    @LifecycleHook(LifecycleEvent.ON_DESTROY)
    void close();
}
