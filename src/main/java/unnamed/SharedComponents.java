package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedComponents {
    public static final Object LOCK;
    public static final AtomicReference initRef;
    public static volatile SharedComponents instance;
    public static final Provider3 defaultInit;
    public final Context appContext;
    public final Provider3 firstProvider;
    public final Provider3 secondProvider;
    public final Provider3 thirdProvider;
    public final Provider3 fourthProvider;
    public final Provider3 fallbackProvider;
    public final ComponentCache cache;
    public final ComponentStorage storage;
    public final StorageComponents uploader;

    public SharedComponents(final Context context, final Provider3 firstSource, final Provider3 secondSource, final ComponentFactory factory, final Provider3 fourthSource, final ComponentFactory fallbackFactory) {
        super();
        this.cache = new ComponentCache();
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
        final Provider3 first = Memoizer.of(firstSource);
        final Provider3 second = Memoizer.of(secondSource);
        final Provider3 third = Memoizer.of(new ComponentFactoryProvider(factory, (byte)1));
        final Provider3 fourth = Memoizer.of(fourthSource);
        final Provider3 fallback = Memoizer.of(fallbackFactory);
        this.appContext = applicationContext;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
        this.storage = new ComponentStorage(this.appContext, this.firstProvider, this.fourthProvider, this.secondProvider);
        this.fallbackProvider = fallback;
        this.uploader = new StorageComponents(this.appContext, this.firstProvider, this.thirdProvider, this.secondProvider);
    }

    public static void ensureInitialized() {
        SharedState.init();
        if (SharedComponents.initRef.get() == null && SharedState.errorHandler == null) {
            SharedState.errorHandler = new ErrorBase((byte)8);
        }
    }

    public final ScheduledExecutorWrapper getComponent() {
        return (ScheduledExecutorWrapper) this.firstProvider.get();
    }

    static {
        LOCK = new Object();
        initRef = new AtomicReference();
        SharedComponents.instance = null;
        defaultInit = Memoizer.of(ProxySelectorSupplier.INSTANCE);
    }
}
