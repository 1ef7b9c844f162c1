/*
 * Holds the application context and a set of providers, each wrapped with Memoizer.of, and builds
 * a ComponentStorage and a StorageComponents from them when constructed. The constructor throws
 * NullPointerException for a null application context or for any null source, before anything is
 * wrapped. Static fields hold a lock object, an initializer reference, a volatile instance slot
 * that starts null, and a default provider wrapping ProxySelectorSupplier.INSTANCE.
 * ensureInitialized works only on static state, checking initRef and SharedState before installing
 * an error handler.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

public final class SharedComponents {
    public static final Object LOCK;
    public static final AtomicReference initRef;
    public static volatile SharedComponents instance;
    public static final Provider defaultInit;
    public final Context appContext;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fallbackProvider;
    public final ComponentCache cache;
    public final ComponentStorage storage;
    public final StorageComponents uploader;

    public SharedComponents(final Context context, final Provider firstSource, final Provider secondSource, final ComponentFactory factory, final Provider fourthSource, final ComponentFactory fallbackFactory) {
        super();
        this.cache = new ComponentCache();
        // The context argument itself must be non-null, since getApplicationContext is called on
        // it before any check.
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            throw new NullPointerException();
        }
        if (firstSource == null) {
            throw new NullPointerException();
        }
        if (secondSource == null) {
            throw new NullPointerException();
        }
        if (factory == null) {
            throw new NullPointerException();
        }
        if (fourthSource == null) {
            throw new NullPointerException();
        }
        if (fallbackFactory == null) {
            throw new NullPointerException();
        }
        final Provider first = Memoizer.of(firstSource);
        final Provider second = Memoizer.of(secondSource);
        // The third provider is built from the factory through ComponentFactoryProvider with code
        // 1, while fallbackFactory is wrapped directly as a provider.
        final Provider third = Memoizer.of(new ComponentFactoryProvider(factory, (byte)1));
        final Provider fourth = Memoizer.of(fourthSource);
        final Provider fallback = Memoizer.of(fallbackFactory);
        this.appContext = applicationContext;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
        // storage takes the first, fourth and second providers in that order; uploader below takes
        // the first, third and second. Both receive the application context, not the context that
        // was passed in.
        this.storage = new ComponentStorage(this.appContext, this.firstProvider, this.fourthProvider, this.secondProvider);
        this.fallbackProvider = fallback;
        this.uploader = new StorageComponents(this.appContext, this.firstProvider, this.thirdProvider, this.secondProvider);
    }

    public static void ensureInitialized() {
        SharedState.init();
        // A handler is installed only while initRef is empty and no error handler exists yet, so
        // an existing handler is never replaced here.
        if (SharedComponents.initRef.get() == null && SharedState.errorHandler == null) {
            SharedState.errorHandler = new ErrorBase((byte)8);
        }
    }

    public final ScheduledExecutorWrapper getComponent() {
        // Casts whatever the first provider yields, which must be a ScheduledExecutorWrapper.
        return (ScheduledExecutorWrapper) this.firstProvider.get();
    }

    static {
        LOCK = new Object();
        initRef = new AtomicReference();
        SharedComponents.instance = null;
        defaultInit = Memoizer.of(ProxySelectorSupplier.INSTANCE);
    }
}
