/*
 * A Provider that builds a new client object on each get(), chosen by the action byte. Every
 * branch casts dependency.value to the options type it needs, so a value of any other type throws
 * ClassCastException. Most branches take a Context from the wrapped provider, but action 1 expects
 * a ClientDelegate from it and action 0 a ConsentUpdater.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ProviderFactory2 implements Provider {
    public final Provider provider;
    public final ContextHolder2 dependency;
    public final byte action;

    public ProviderFactory2(final Provider provider, final ContextHolder2 dependency, final byte action) {
        this.action = action;
        this.provider = provider;
        this.dependency = dependency;
    }

    /**
     * The two-argument form fixes action at 0, so get() builds a DispatchHolder.
     */
    public ProviderFactory2(final ContextHolder2 dependency, final Provider provider) {
        this.action = 0;
        this.dependency = dependency;
        this.provider = provider;
    }

    @Override
    public final Object get()
    {
        final byte type = this.action;
        ContextHolder2 dependency = this.dependency;
        Provider provider = this.provider;
        switch (type) {
            // Any action outside 0 to 5 lands here and builds a ContextClient of kind 2 from
            // ChannelOptions.
            default: {
                Context context = (Context) provider.get();
                Object dependencyValue = dependency.value;
                ChannelOptions arg = (ChannelOptions)dependencyValue;
                byte kind = (byte) 2;
                ContextClient result = new ContextClient(kind, context, arg);

                return result;
            }
            // Actions 5 and 3 and the default all build a ContextClient; they differ only in kind
            // (1, 0 and 2) and in options type.
            case 5: {
                Context context = (Context) provider.get();
                Object dependencyValue = dependency.value;
                SessionOptions arg = (SessionOptions)dependencyValue;
                byte kind = (byte) 1;
                ContextClient result = new ContextClient(kind, context, arg);

                return result;
            }
            case 4: {
                Context context = (Context) provider.get();
                Object dependencyValue = dependency.value;
                ClientConfig arg = (ClientConfig)dependencyValue;

                ConfigClient result = new ConfigClient(context, arg);
                return result;
            }
            case 3: {
                Context context = (Context) provider.get();
                Object dependencyValue = dependency.value;
                ServiceOptions arg = (ServiceOptions)dependencyValue;
                byte kind = (byte) 0;
                ContextClient result = new ContextClient(kind, context, arg);

                return result;
            }
            case 2: {
                Context context = (Context) provider.get();
                Object dependencyValue = dependency.value;
                ServiceOptions arg = (ServiceOptions)dependencyValue;
                // Only action 2 also takes the shared DefaultExecutors.instance, which is passed
                // through Checks.checkNotNull before the client is built.
                ExecutorConfig dispatchers = DefaultExecutors.instance;
                Checks.checkNotNull(dispatchers);
                OptionsClient result = new OptionsClient(context, arg, dispatchers, (byte) 0);

                return result;
            }
            case 1: {
                ClientDelegate delegate = (ClientDelegate) provider.get();
                Object dependencyValue = dependency.value;
                FeatureSettings arg = (FeatureSettings)dependencyValue;
                DelegatingClient result = new DelegatingClient(delegate, arg);

                return result;
            }
            case 0: {
                // The roles are swapped here: the owner comes from dependency.value and the
                // consent updater from the provider.
                Callback2 owner = (Callback2) dependency.value;
                Object consentManager = provider.get();
                ConsentUpdater consent = (ConsentUpdater) consentManager;

                DispatchHolder result = new DispatchHolder(owner, consent, (byte) 14);
                return result;
            }
        }
    }
}
