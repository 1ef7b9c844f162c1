/*
 * Keeps ten collaborators and, on each create call, assembles a service component from them.
 * create first writes the account, the saved state and a new profile into the shared RequestState.
 * It also writes the callbacks, but only when the session flag in the app config store is true. It
 * then builds a ClientConfig from the root SDK config, a new RequestState made from the shared
 * one, and handlers wrapping the timer, adapter and container. Finally it builds the component
 * from the config's builder and passes the result back into that component's create.
 */
package unnamed;

import android.os.Bundle;
import android.widget.FrameLayout;

public final class ServiceInjector extends ComponentFactory {

   public final SdkConfig root;
   public final RequestState request;
   public final SwitchableDelegate session;
   public final Store store;
   public final LazyExtractor factory;
   public final BaseTimer handler;
   public final FrameLayout container;
   public final ViewportState adapter;
   public final Settings config;
   public final Callbacks callbacks;


   public ServiceInjector(SdkConfig root, RequestState request, SwitchableDelegate session, Store store, LazyExtractor factory, BaseTimer handler, FrameLayout container, ViewportState adapter, Settings config, Callbacks callbacks) {
      this.root = root;
      this.request = request;
      this.session = session;
      this.store = store;
      this.factory = factory;
      this.handler = handler;
      this.container = container;
      this.adapter = adapter;
      this.config = config;
      this.callbacks = callbacks;
   }

   @Override
   public final NamedFuture create(AccountStore account, Bundle savedState, AdRequestParams params, SourceHandlerPair handlers) {
      RequestState request = this.request;
      // The same RequestState instance is written on every call, so a listener set by an earlier
      // call stays in place when the flag is later false.
      request.account = account;
      request.savedState = savedState;
      request.profile = new ProfileBuilder(handlers, params, this.config, false, (byte)9);
      ConfigFlag flag = ConfigKeys.SESSION_FLAG;
      if((Boolean)AppConfig2.INSTANCE.store.get(flag)) {
         request.listener = this.callbacks;
      }

      SdkConfig sdk = this.root.sdk;
      RequestState requestCopy = new RequestState(request);
      TimerResolver timerResolver = new TimerResolver(this.handler, this.adapter, (byte)28);
      MultiTypeHandler containerHandler = new MultiTypeHandler(this.container, (byte)7);
      Store store = this.store;
      WireReader.checkNotNullClass(store, Store.class);
      SwitchableDelegate session = this.session;
      WireReader.checkNotNullClass(session, SwitchableDelegate.class);
      DispatchHandler dispatchHandler = new DispatchHandler((byte)2);
      LazyExtractor factory = this.factory;
      WireReader.checkNotNullClass(factory, LazyExtractor.class);
      ServiceComponent component = (ServiceComponent)new ClientConfig(sdk, containerHandler, factory, new RefreshTask((byte)18), store, requestCopy, dispatchHandler, session, timerResolver, null, null).builder.get();
      return component.create(component.build());
   }
}
