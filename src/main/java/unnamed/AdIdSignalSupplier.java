/*
 * Builds a SignalResponse from its input, with the branch chosen by kind. Kind 0 takes a
 * SignalRequest and, when config flags allow, asks the lifecycle object for the Context in
 * source.payload for a Result2. Any other kind returns the device's Settings.Secure android_id
 * instead. Both branches need source.payload to be a Context.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.util.Objects;

public final class AdIdSignalSupplier implements Transformer3 {
    public final byte kind;
    public final AvailabilityTask source;

    public AdIdSignalSupplier(AvailabilityTask source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object o) {
        switch(kind) {
            case 0:
                SignalRequest request = (SignalRequest) o;
                Result2 result2 = new Result2();
                // The lookup runs in only two cases: the source is disabled and the enabled flag
                // is set, or the source is enabled and the fallback flag is set. Otherwise the
                // empty Result2 above is returned.
                if (!source.enabled && (Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.AD_ID_SIGNAL_ENABLED)
                        || source.enabled && (Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.AD_ID_SIGNAL_FALLBACK)) {
                    try {
                        Context context = (Context) source.payload;
                        BaseLifecycle ai = LifecycleProvider.of(context);
                        // A null request or null id throws NullPointerException here, and the
                        // catch below does not handle it.
                        String requestId = Objects.requireNonNull(Objects.requireNonNull(request).id);
                        context = (Context) source.payload;
                        String packageName = context.getPackageName();
                        long timeout = (long) AppConfig2.INSTANCE.store.get(ConfigKeys.PAID_V1_TIMEOUT);
                        boolean checkOnly = source.checkOnly;
                        // Locking on the LifecycleProvider class serializes getInfo calls across
                        // all instances.
                        synchronized (LifecycleProvider.class) {
                            result2 = ai.getInfo(requestId, packageName, timeout, checkOnly);
                        }
                    } catch(IOException | IllegalArgumentException e) {
                        Clock.instance.logger.error("AdIdInfoSignalSource.getPaidV1", e);
                        // A failed lookup still produces a response, carrying an empty Result2.
                        result2 = new Result2();
                    }
                }
                return new SignalResponse(request, null, result2, (byte) 3);
            default:
                // The Throwable is not used after this cast, and any argument that is not a
                // Throwable fails the cast.
                Throwable throwable = (Throwable) o;
                AppUtils appUtils = AdSdkHolder.instance.appUtils;
                ContentResolver cr = ((Context) source.payload).getContentResolver();
                String androidId;
                // Without a resolver the response carries a null id instead of failing.
                if (cr == null)
                    androidId = null;
                else
                    androidId = Settings.Secure.getString(cr, "android_id");
                return new SignalResponse(null, androidId, new Result2(), (byte) 3);
        }
    }
}
