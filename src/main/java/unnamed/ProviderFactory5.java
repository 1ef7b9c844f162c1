/*
 * Provider that builds one of three objects depending on mode, drawing on a context holder and two
 * injected providers whose meaning changes with the mode. Mode 0 yields a ScheduledRunner over a
 * scheduled executor. Mode 1 yields a SignalCollector given the context, a collector config, an
 * executor and the shared default dispatcher. Any other mode yields a PackageData from application
 * info, package info and the context. Each get call asks the providers again and builds a new
 * object.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ProviderFactory5 implements Provider {
    public final byte mode;
    public final ContextHolder3 contextProvider;
    /**
     * In modes 0 and 1, these two providers supply an executor, a timer source or a collector
     * config instead of application and package info.
     */
    public final Provider applicationInfoProvider;
    public final Provider packageInfoProvider;

    public ProviderFactory5(final ContextHolder3 contextProvider, final Provider applicationInfoProvider, final Provider packageInfoProvider, final byte mode) {
        this.mode = mode;
        this.contextProvider = contextProvider;
        this.applicationInfoProvider = applicationInfoProvider;
        this.packageInfoProvider = packageInfoProvider;
    }

    /**
     * Convenience constructor that fixes mode 2, the PackageData path.
     */
    public ProviderFactory5(final Provider applicationInfoProvider, final Provider packageInfoProvider, final ContextHolder3 contextProvider) {
        this.mode = (byte)2;
        this.applicationInfoProvider = applicationInfoProvider;
        this.packageInfoProvider = packageInfoProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Reads all three inputs fresh on each call, so the result reflects whatever the providers
     * return at that moment.
     */
    public final PackageData createPackageData() {
        final ApplicationInfo applicationInfo = (ApplicationInfo)this.applicationInfoProvider.get();
        final PackageInfo packageInfo = (PackageInfo)this.packageInfoProvider.get();
        final Context context = this.contextProvider.getContext();
        return new PackageData(applicationInfo, packageInfo, context);
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0: {
                final Context context = this.contextProvider.getContext();
                final ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService)this.applicationInfoProvider.get();
                final TimerSource timerSource = (TimerSource)this.packageInfoProvider.get();
                return new ScheduledRunner(scheduledExecutorService);
            }
            case 1: {
                final Context context2 = this.contextProvider.getContext();
                final CollectorConfig collectorConfig = (CollectorConfig)this.applicationInfoProvider.get();
                final ScheduledExecutorService scheduledExecutorService2 = (ScheduledExecutorService)this.packageInfoProvider.get();
                final ClientFactory defaultDispatcher = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(defaultDispatcher);
                return new SignalCollector(context2, collectorConfig, scheduledExecutorService2, defaultDispatcher);
            }
            default: {
                return this.createPackageData();
            }
        }
    }

}
