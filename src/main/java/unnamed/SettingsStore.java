/*
 * Wraps a file-backed DataStore named by fileName and offers blocking update and read calls. The
 * constructor builds a lazily initialized delegate with migrations and a coroutine scope on the IO
 * dispatcher. It then makes the delegate create the store once, under the delegate's lock.
 * updateSettings and loadEntry each run a suspend action through runBlocking, so the calling
 * thread waits until the store finishes.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class SettingsStore {
    /**
     * Property metadata for the dataStore delegate; the constructor reads index 0.
     */
    public static final PropertyInfo[] dataStoreProperties;
    public final String fileName;
    /**
     * Per-thread slot that starts empty; each thread sees its own value.
     */
    public final ThreadLocal transactionHolder;
    public final DataStoreWrapper dataStore;

    static {
        PropertyRef dataStoreProperty = new PropertyRef(CallableRef.NO_RECEIVER, SettingsStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        ReflectionSupport.factory.getClass();
        dataStoreProperties = new PropertyInfo[]{dataStoreProperty};
    }

    public SettingsStore(Context appContext, String fileName) {
        // getClass() on a null appContext throws NullPointerException, so this acts as a null
        // check.
        appContext.getClass();
        this.fileName = fileName;
        this.transactionHolder = new ThreadLocal();
        DataStoreInitializer pathFn = new DataStoreInitializer(this, (byte) 0);
        ListenerAdapter2 pathFn2 = new ListenerAdapter2(pathFn, (byte) 5);
        DataStoreInitializer migrations = new DataStoreInitializer(this, (byte) 1);
        DefaultDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        IoDispatcher scopeContext = IoDispatcher.INSTANCE;
        ScopeJob serializer = new ScopeJob();
        scopeContext.getClass();
        // The scope joins the IO dispatcher with a fresh job, so the store's coroutines run on IO
        // threads.
        ScopeHolder scope = FormatUtils.newCoroutineScope(ContextUtils.plus(scopeContext, serializer));
        ImageDrawable iterator = new ImageDrawable(fileName, pathFn2, migrations, scope);
        PropertyInfo property = dataStoreProperties[0];
        property.getClass();
        DataStoreWrapper dataStore = (DataStoreWrapper) iterator.instance;
        // The backing store is created once, guarded by the delegate's lock.
        if (dataStore == null) {
            synchronized (iterator.lock) {
                // The field is read again inside the lock, so if another thread has already set
                // it, that instance is reused and migrations are not invoked a second time.
                if (iterator.instance == null) {
                    Context applicationContext = appContext.getApplicationContext();
                    applicationContext.getClass();
                    List migrations2 = (List) migrations.invoke(applicationContext);
                    DataStoreFactory produceFile = new DataStoreFactory((byte) 0, applicationContext, iterator);
                    Object initTasksList = FileStorage.sharedLock;
                    TypedCodecHandler serializer2 = TypedCodecHandler.INSTANCE;
                    FileProducer fileProducer = new FileProducer(produceFile, (byte) 2);
                    CorruptionPolicy corruptionHandler = CorruptionPolicy.INSTANCE;
                    // The file storage gets the codec, the corruption policy and a file producer
                    // that resolves the file through the application context.
                    FileStorage valueInit = new FileStorage(serializer2, corruptionHandler, fileProducer);
                    // The migrations list is wrapped as the store's single init task.
                    List initTasksList2 = CollectionAndFileUtils.listOf(new SuspendAction(migrations2, null, (byte) 3));
                    SuspendBody suspendBody = new SuspendBody(valueInit, initTasksList2, pathFn2, scope);
                    DataStoreWrapper innerStore = new DataStoreWrapper(suspendBody);
                    // The stored instance is a wrapper around the wrapper built from the suspend
                    // body.
                    iterator.instance = new DataStoreWrapper(innerStore);
                }
                dataStore = (DataStoreWrapper) iterator.instance;
                dataStore.getClass();
            }
        }
        this.dataStore = dataStore;
    }

    public final void updateSettings(ObjectInvoker invoker) {
        // Blocks until the update action completes; the returned snapshot is not used.
        PreferenceSnapshot preferences = (PreferenceSnapshot) BlockingCoroutines.runBlocking(new SuspendAction(this, invoker, null, (byte) 6));
    }

    public final Object loadEntry(PreferenceKey key, Long timeoutMs) {
        key.getClass();
        // timeoutMs may be null. It is passed on with key to StoreReadAction, and the call blocks
        // until that action yields a value.
        return BlockingCoroutines.runBlocking(new StoreReadAction(this, key, timeoutMs, null, (byte) 0));
    }

}
