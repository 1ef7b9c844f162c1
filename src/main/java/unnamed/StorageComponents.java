/*
 * Holds a Context and three Providers for a storage component, together with shared mutable state:
 * a volatile int starting at 0, a listener list, a lock object and a volatile cached
 * StorageDelegate starting as null.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;

public final class StorageComponents
{
    public final Context context;
    public final Provider dataSource;
    public final Provider cacheSource;
    public final Provider fallbackSource;
    public volatile int state;
    /**
     * CopyOnWriteArrayList lets listeners be iterated while others are added or removed, without
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners;
    public final Object lock;
    public volatile StorageDelegate cachedDelegate;
    
    public StorageComponents(final Context context, final Provider dataSource, final Provider cacheSource, final Provider fallbackSource) {
        this.state = 0;
        this.listeners = new CopyOnWriteArrayList();
        this.lock = new Object();
        this.cachedDelegate = null;
        this.context = context;
        this.dataSource = dataSource;
        this.cacheSource = cacheSource;
        this.fallbackSource = fallbackSource;
    }
}
