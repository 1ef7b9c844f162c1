/*
 * Produces a measured version of a click URL as a future. Only URLs containing a configured marker
 * string change, and only while settings are not restricted. Those URLs get a random query
 * parameter. Without a touch event they also get a click-type parameter and complete at once. With
 * a touch event, the measurement client is registered first and ClickUrlTransform runs on the
 * background executor. getClickUrl wraps buildClickUrl so that any failure reaches
 * ClickUrlFallback on the lightweight executor.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

public final class ClickUrlResolver {
    public ErrorReporter5 signalSource;
    public ErrorReporter5 fallbackSignalSource;
    public final Context context;
    public final AdConsentStore settings;
    public final MeasurementHolder measurementManager;
    /**
     * getClickUrl reads its event at call time, and a null event takes the no-touch path in
     * buildClickUrl.
     */
    public final MotionEventHolder touchSource;
    public final ExecutorDispatcher lightweightExecutor;
    public final ExecutorDispatcher backgroundExecutor;
    public final ScheduledExecutorService scheduler;

    public ClickUrlResolver(Context context,
                            AdConsentStore settings,
                            final MeasurementHolder measurementManager,
                            MotionEventHolder touchSource,
                            ExecutorDispatcher lightweightExecutor,
                            ExecutorDispatcher backgroundExecutor,
                            ScheduledExecutorService scheduler) {
        this.context = context;
        this.settings = settings;
        this.measurementManager = measurementManager;
        this.touchSource = touchSource;
        this.lightweightExecutor = lightweightExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduler = scheduler;
    }

    /**
     * True only for non-empty URLs containing the configured marker string, the same test that
     * buildClickUrl applies.
     */
    public static boolean isMeasurableUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        ConfigHolder4 configs = ConfigHolder4.INSTANCE;
        FlagKey flagKey = ConfigKeys.MEASURABLE_URL_FLAG;
        ConfigAccessor accessor = configs.accessor;
        Object flag = accessor.get(flagKey);
        return url.contains((CharSequence) flag);
    }

    public final AsyncResult getClickUrl(
            final String url,
            final Random random) {
        // An empty or null URL comes back unchanged as an already-completed future.
        if (TextUtils.isEmpty(url)) {
            return FutureUtils.immediateFuture(url);
        }
        AsyncResult inputFuture = buildClickUrl(url, touchSource.event, random);
        ClickUrlFallback fallback = new ClickUrlFallback(this, url, (byte) 1);
        return FutureUtils.catching(inputFuture, Throwable.class, fallback, lightweightExecutor);
    }

    public final AsyncResult buildClickUrl(
            final String url,
            final MotionEvent motionEvent,
            final Random random) {
        try {
            FlagKey flagKey1 = ConfigKeys.MEASURABLE_URL_FLAG;
            ConfigHolder4 configs1 = ConfigHolder4.INSTANCE;
            ConfigAccessor accessor = configs1.accessor;
            Object flag1 = accessor.get(flagKey1);
            // Non-measurable URLs, and any URL while settings are restricted, are returned as
            // given.
            if (!url.contains((CharSequence) flag1) || this.settings.isRestricted()) {
                return FutureUtils.immediateFuture(url);
            }

            Uri parsedUri = Uri.parse(url);
            Uri.Builder uriBuilder = parsedUri.buildUpon();
            // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so the parameter value is never
            // negative.
            long measurementId = (long) random.nextInt(Integer.MAX_VALUE);

            ConfigHolder4 configs = ConfigHolder4.INSTANCE;
            ConfigAccessor accessor2 = configs.accessor;

            FlagKey flagKey = ConfigKeys.RANDOM_PARAM_NAME;
            String paramName = (String) accessor2.get(flagKey);
            String paramValue = String.valueOf(measurementId);
            uriBuilder.appendQueryParameter(paramName, paramValue);
            // Without a touch event the measurement client is skipped, and the URL completes now
            // with click type 11 next to the random parameter.
            if (motionEvent == null) {
                ConfigHolder4 configs3 = ConfigHolder4.INSTANCE;
                ConfigAccessor accessor3 = configs3.accessor;
                FlagKey flagKey3 = ConfigKeys.CLICK_TYPE_PARAM_NAME;
                String paramRandomName = (String) accessor3.get(flagKey3);
                uriBuilder.appendQueryParameter(paramRandomName, "11");
                return FutureUtils.immediateFuture(uriBuilder.toString());
            }
            MeasurementHolder measurementManager1 = this.measurementManager;
            AsyncResult asyncResult;

            try {
                // The client is stored on measurementManager even when null. A null client or any
                // exception becomes a failed future, which the catching stage below handles.
                MeasurementClient manager = MeasurementClient.from(measurementManager1.context);
                measurementManager1.manager = manager;
                if (manager == null) {
                    asyncResult = FutureUtils.immediateFailedFuture(new IllegalStateException("MeasurementManagerFutures is null"));
                } else {
                    asyncResult = manager.register();
                }
            } catch (Exception e) {
                asyncResult = FutureUtils.immediateFailedFuture(e);
            }

            // After registration completes, ClickUrlTransform receives the builder, original URL
            // and event; failures from any earlier stage go to ClickUrlRecovery with the same
            // builder.
            AsyncResult asyncFuture = FutureUtils.transformAsync(FutureAdapters.wrap(asyncResult), new ClickUrlTransform(this, uriBuilder, url, motionEvent), backgroundExecutor);
            ClickUrlRecovery fallback = new ClickUrlRecovery(this, uriBuilder, (byte) 2);
            return FutureUtils.catching(asyncFuture, Throwable.class, fallback, lightweightExecutor);
        } catch (Exception e) {
            return FutureUtils.immediateFailedFuture(e);
        }
    }

}
