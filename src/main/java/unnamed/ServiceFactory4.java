/*
 * A Provider that builds a new ServiceImpl on every get(), picking one of two ServiceImpl
 * constructors by which constructor built the factory.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceFactory4 implements Provider {

  public final byte variant;
  public final Provider contextProvider;
  public final SettingsProvider settingsProvider;
  public final ContextHolder2 dependencyProvider;

  /**
   * Argument order settings-then-holder selects variant 0; the overload below with
   * holder-then-settings selects variant 1.
   */
  public ServiceFactory4(
          Provider contextProvider,
          SettingsProvider settingsProvider,
          ContextHolder2 providerHolder) {
      this.variant = 0;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.dependencyProvider = providerHolder;
  }

    public ServiceFactory4(Provider contextProvider, ContextHolder2 providerHolder, SettingsProvider settingsProvider) {
        this.variant = 1;
        this.contextProvider = contextProvider;
        this.dependencyProvider = providerHolder;
        this.settingsProvider = settingsProvider;
    }

    @Override
  public final Object get() {
      switch (this.variant) {
          case 0:
              {
                  Context context = (Context) contextProvider.get();
                  ClientSettings settings = settingsProvider.get();
                  // The holder's value is cast to a different type per variant, so it must match
                  // the constructor used.
                  ServiceDependency dependency = (ServiceDependency) dependencyProvider.value;
                  ClientFactory dispatcher = ExecutorPools.defaultDispatcher;
                  // The shared default dispatcher goes through WireReader.checkNotNullReturn
                  // before it is passed on.
                  WireReader.checkNotNullReturn(dispatcher);
                  return new ServiceImpl(context, settings, dependency, dispatcher);
              }
          // Any variant other than 0 takes this path, with the holder value as ServiceOptions.
          default:
              return new ServiceImpl(
                      (Context) contextProvider.get(),
                      (ServiceOptions) dependencyProvider.value,
                      settingsProvider.get());
      }
  }
}
