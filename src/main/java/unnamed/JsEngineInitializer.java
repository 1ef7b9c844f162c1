/*
 * Creates a NativeJsEngine from the captured dependencies and starts its engine load in the
 * background. An EngineLoadTask is filled from the engine's fields plus a script string read from
 * app config, submitted, then transformed on the engine's executor. The resulting future is stored
 * on the engine before the engine is returned. The engine comes back at once, and readiness is
 * signalled only through engineFuture.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class JsEngineInitializer implements Callable {
    public final Context appContext;
    public final Executor executor;
    public final ContextFactory settings;
    public final SdkVersionInfo webViewFactory;
    public final MultiRoleHolder2 logger;
    public final BridgeHandle bridge;
    public final ResultListener jsModuleProvider;
    public final ReportFactory scheduler;
    public final DialogOwner storage;
    public final EngineConfig config;

    public JsEngineInitializer(Context appContext, Executor executor, ContextFactory settings, SdkVersionInfo webViewFactory, MultiRoleHolder2 logger, BridgeHandle bridge, ResultListener jsModuleProvider, ReportFactory scheduler, DialogOwner storage, EngineConfig config) {
        this.appContext = appContext;
        this.executor = executor;
        this.settings = settings;
        this.webViewFactory = webViewFactory;
        this.logger = logger;
        this.bridge = bridge;
        this.jsModuleProvider = jsModuleProvider;
        this.scheduler = scheduler;
        this.storage = storage;
        this.config = config;
    }

    @Override
    public Object call() {
        // The new engine is also the monitor, so code that synchronizes on the same engine cannot
        // run while engineFuture is being set up.
        NativeJsEngine lock = new NativeJsEngine(this);
        synchronized (lock) {
            FlagValue javascriptKey = ConfigKeys.JS_ENGINE_FLAG;
            String javascriptString = (String) AppConfig2.INSTANCE.store.get(javascriptKey);
            Context context = lock.context;
            ContextFactory settings = lock.contextFactory;
            SdkVersionInfo webViewFactory = lock.sdkVersionInfo;
            MultiRoleHolder2 logger = lock.holder;
            DialogOwner storage = lock.dialogOwner;
            EngineConfig jsConfig = lock.engineConfig;
            EngineLoadTask jsInitializer = new EngineLoadTask();
            jsInitializer.context = context;
            jsInitializer.contextFactory = settings;
            jsInitializer.sdkVersionInfo = webViewFactory;
            jsInitializer.holder = logger;
            jsInitializer.dialogOwner = storage;
            jsInitializer.engineConfig = jsConfig;
            jsInitializer.script = javascriptString;
            // The load is submitted to the immediate dispatcher, and the follow-up AsyncStep with
            // selector 2 runs on the engine's executor.
            FuturePublisher future = FutureUtils.submit(jsInitializer, ExecutorPools.immediateDispatcher);
            FuturePublisher executor = FutureUtils.transform(future, new AsyncStep(lock, (byte) 2), lock.executor);
            lock.engineFuture = executor;
            // Attaches a logging hook, labelled with the engine initialization step, to the final
            // future.
            FutureLogger.attach(executor, "NativeJavascriptExecutor.initializeEngine");
            return lock;
        }
    }
}
