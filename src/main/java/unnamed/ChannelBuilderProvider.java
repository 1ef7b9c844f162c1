/*
 * Builds Android channels by wrapping a delegate: createChannel pairs the delegate's built result
 * with appContext in an AndroidChannel, and getProvider returns that same delegate. On class load,
 * a static block checks that OkHttpProvider can be cast to ChannelProviderBase and built through
 * its no-argument constructor, logging a warning and stopping at the first failure.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class ChannelBuilderProvider extends ChannelBuilderBase {
    public Context appContext;
    public final ChannelBuilderDelegate channelProvider;

    static {
        loadProvider: {
            Class<? extends ChannelProviderBase> providerClass;
            try {
                providerClass = OkHttpProvider.class.asSubclass(ChannelProviderBase.class);
            } catch (ClassCastException e) {
                Log.w("AndroidChannelBuilder", "Couldn't cast OkHttpChannelProvider to ManagedChannelProvider", e);
                break loadProvider;
            }

            ChannelProviderBase provider;
            try {
                provider = providerClass.getConstructor().newInstance();
            } catch (Exception e) {
                Log.w("AndroidChannelBuilder", "Failed to construct OkHttpChannelProvider", e);
                break loadProvider;
            }

            provider.getClass();
        }
    }

    public ChannelBuilderProvider(ChannelBuilderDelegate channelProvider) {
        this.channelProvider = channelProvider;
    }

    @Override
    public final Result createChannel() {
        // appContext is read at call time and starts out null, so it must be set before this runs.
        return new AndroidChannel(this.channelProvider.build(), this.appContext);
    }

    @Override
    public final AbstractFactory getProvider() {
        return this.channelProvider;
    }
}
