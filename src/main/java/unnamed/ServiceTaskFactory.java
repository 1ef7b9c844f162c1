/*
 * Provider whose get() builds one of ten kinds of object from an Android Context and the value of
 * a second Provider, with the branch chosen by the sourceType byte fixed at construction. Each
 * branch casts supplier.get() to the type it needs, so the supplier must be paired with the
 * matching byte or the cast fails. Case 6 and the default branch also check the shared default
 * dispatcher before using it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.nio.charset.Charset;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ServiceTaskFactory implements Provider {

    public final byte sourceType;
    public final ContextHolder3 contextProvider;
    public final Provider supplier;

    public ServiceTaskFactory(ContextHolder3 contextHolder3, Provider provider, byte b) {
        this.sourceType = b;
        this.contextProvider = contextHolder3;
        this.supplier = provider;
    }

    /**
     * Sets the same three fields as the other constructor, with the arguments in a different
     * order.
     */
    public ServiceTaskFactory(Provider provider, ContextHolder3 contextHolder3, byte b) {
        this.sourceType = b;
        this.supplier = provider;
        this.contextProvider = contextHolder3;
    }

    @Override
    public final Object get() {
        byte sourceType = this.sourceType;
        Provider supplier = this.supplier;
        ContextHolder3 contextProvider = this.contextProvider;

        // Any byte outside 0 to 8, negative values included, falls into the default branch.
        return switch (sourceType) {
            case 0 -> {
                Context context = contextProvider.getContext();
                ApplicationInfo info = (ApplicationInfo) supplier.get();
                PackageInfo packageInfo = null;
                try {
                    if (false) {
                        throw (PackageManager.NameNotFoundException) null;
                    }
                    // A package that is not found leaves packageInfo null, so case 0 can yield
                    // null.
                    packageInfo = PackageWrappers.forContext(context).lookupPackage(0, info.packageName);
                } catch (PackageManager.NameNotFoundException unused) {
                }
                yield packageInfo;
            }
            case 1 -> createSdkConstantsTask();
            case 2 -> new NativeSignalSource(contextProvider.getContext(), (d7g) supplier.get());
            case 3 -> new ContextSignalListener(contextProvider.getContext(), (ReportFactory) supplier.get());
            case 4 -> new AppAttributionCallback(contextProvider.getContext(), (AdConfig) supplier.get());
            case 5 -> createIntentTask();
            case 6 -> {
                AdConfig config = (AdConfig) supplier.get();
                ExecutorHandle executor = ExecutorPools.defaultDispatcher;
                // The shared executor must pass this check before the task is built; the default
                // branch does the same.
                DependencyChecks.checkProvided(executor);
                Context context = contextProvider.getContext();
                yield new DelayedTaskFactory(config, executor, context, (byte) 2);
            }
            case 7 -> {
                ScheduledExecutorService service = (ScheduledExecutorService) supplier.get();
                contextProvider.getContext();
                yield new ScheduledTaskSource(service, (byte) 6);
            }
            case 8 -> new FeatureLogger(contextProvider.getContext(), (FeatureConfig) supplier.get());
            default -> {
                Context context = contextProvider.getContext();
                PactEventSink sink = (PactEventSink) supplier.get();
                ExecutorHandle executor = ExecutorPools.defaultDispatcher;
                DependencyChecks.checkProvided(executor);
                yield new EventSinkTask(context, sink, executor);
            }
        };
    }

    /**
     * Gets a LoaderFactory for the context, the current SDK version and the supplied request
     * config, then creates the remote getSdkConstants task with the default converter passed as
     * both converter arguments.
     */
    public final SdkConstantsTask createSdkConstantsTask() {
        Context context = contextProvider.getContext();
        SdkRequestConfig requestConfig = (SdkRequestConfig) supplier.get();
        n4l services = n4l.A;
        services.p.getLoaderFactory(context, SdkVersionInfo.current(), requestConfig);
        Charset charset = Encodings.UTF_8;
        LoaderFactory loaderFactory = services.p.getLoaderFactory(context, SdkVersionInfo.current(), requestConfig);
        PayloadConverter converter = Encodings.defaultPrinter;
        RemoteTask task = loaderFactory.createTask("google.afma.sdkConstants.getSdkConstants", converter, converter);
        return new SdkConstantsTask(context, task, SdkVersionInfo.current());
    }

    /**
     * Wraps the context and the supplied Intent under tag 3.
     */
    public final SessionResult2 createIntentTask() {
        Context context = contextProvider.getContext();
        Intent intent = (Intent) supplier.get();
        return new SessionResult2(context, intent, (byte) 3);
    }
}
