/*
 * Tracks start-up of an ads SDK and a per-adapter status map. The map is seeded with an entry for
 * the MobileAds class. initialize does its setup once: it prepares signals, loads modules,
 * attaches a listener to the completion sink, schedules a timeout task, and chains a task onto the
 * future from getInitializationFuture. When initialization is skipped, disabled or the client
 * version is below the configured minimum, it instead marks itself finished and completes the sink
 * with false. getInitializationFuture completes at once when settings already hold a non-empty
 * value; otherwise it returns a sink that is handed to a settings listener.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MobileAdsInitializer {
   public final Executor executor;
   public final Context context;
   public final SettingsHolder settings;
   public final SdkVersionInfo versionInfo;
   public final ClientFactory listenerExecutor;
   public final ScheduledExecutorService scheduler;
   public final WeakReference contextRef;
   public final SignalsHolder signals;
   public final DataStore statsReporter;
   public final ModuleLoader moduleLoader;
   public final long startTime;
   public final ResultSink initFuture;
   public final ConcurrentHashMap<String, AdsSplashInfo> adapterStatuses;
   public boolean initStarted;
   public boolean initDone;
   public boolean warmupDone;
   public boolean enabled;

   public MobileAdsInitializer(Executor executor, Context context, WeakReference contextWeakReference, ClientFactory clientFactory, SettingsHolder settingsHolder, ScheduledExecutorService executorService, SignalsHolder signalsHolder, SdkVersionInfo sdkVersionInfo, ModuleLoader moduleLoaderHolder, DataStore dataStore) {
      this.initStarted = false;
      this.initDone = false;
      this.warmupDone = false;
      this.initFuture = new ResultSink();
      this.adapterStatuses = new ConcurrentHashMap();
      this.enabled = true;
      this.settings = settingsHolder;
      this.context = context;
      this.contextRef = contextWeakReference;
      this.listenerExecutor = clientFactory;
      this.scheduler = executorService;
      this.executor = executor;
      this.signals = signalsHolder;
      this.versionInfo = sdkVersionInfo;
      this.moduleLoader = moduleLoaderHolder;
      this.statsReporter = dataStore;
      // Dereferences Clock.instance, so construction throws a NullPointerException if it is unset.
      Clock.instance.getClass();
      this.startTime = SystemClock.elapsedRealtime();
      // Seed entry: state 0, empty description, not yet initialized.
      this.putAdapterStatus("com.google.android.gms.ads.MobileAds", 0, "", false);
   }

   /**
    * Returns fresh copies of the entries, so callers cannot alter the map. Iteration order is not
    * defined, and the map may change during the loop.
    */
   public final ArrayList getAdapterStatuses() {
      ArrayList statuses = new ArrayList();
      ConcurrentHashMap hashMap = this.adapterStatuses;
      Iterator statuskey = hashMap.keySet().iterator();

      while (statuskey.hasNext()) {
         String status = (String) statuskey.next();
         AdsSplashInfo adsSplashInfo = (AdsSplashInfo) hashMap.get(status);
         boolean isChecked = adsSplashInfo.initialized;
         int n = adsSplashInfo.state;
         String s = adsSplashInfo.description;
         statuses.add(new AdsSplashInfo(status, n, s, isChecked));
      }

      return statuses;
   }

   public final void initialize() {
      // All three must hold: the skip flag is false, the client version is at least the configured
      // minimum, and the instance is enabled. Otherwise the else branch records failure.
      if (!(Boolean) FlagProvider.skipInitialization.get() && this.versionInfo.clientVersion >= (Integer) AppConfig2.INSTANCE.store.get(ConfigKeys.MIN_CLIENT_VERSION) && this.enabled) {
         // The check outside the lock skips locking once started. The repeat inside the lock stops
         // a second thread from running setup twice.
         if (!this.initStarted) {
            synchronized (this) {
               if (this.initStarted) {
                  return;
               }

               this.signals.prepare();
               this.moduleLoader.load();
               this.initFuture
                  .addListener(new TimeoutOrInitTask(this, (byte) 1), this.listenerExecutor);
               this.initStarted = true;
               ExecutableFuture ad = this.getInitializationFuture();
               // The timeout delay is read from config in seconds.
               this.scheduler
                  .schedule(new TimeoutOrInitTask(this, (byte) 0), (Long) AppConfig2.INSTANCE.store.get(ConfigKeys.INIT_TIMEOUT_SECONDS), TimeUnit.SECONDS);
               ad.addListener(
                     new DispatchTask(ad, new LocationResultTask(this, (byte) 14), (byte) 0),
                     this.listenerExecutor
               );
            }
         }

      } else {
         // Records MobileAds with initialized=true and completes the sink with false, so anyone
         // waiting on it sees a finished, negative result.
         if (!this.initStarted) {
            this.putAdapterStatus("com.google.android.gms.ads.MobileAds", 0, "", true);
            this.initFuture.set(false);
            this.initStarted = true;
            this.initDone = true;
         }

      }
   }

   /**
    * A non-empty config value gives a future that is already complete. With an empty one, a new
    * sink is registered on the settings listeners and returned unfinished.
    */
   public final synchronized ExecutableFuture getInitializationFuture() {
      final String id = Clock.instance.appState.getSettings().getAppSettings().configValue;
      if (!TextUtils.isEmpty(id)) {
         return FutureUtils.immediateFuture(id);
      } else {
         final ResultSink f = new ResultSink();
         Clock.instance.appState.getSettings().listeners.add(new SinkListener(this, f, false, (byte) 10));
         return f;
      }
   }

   /**
    * Replaces any earlier entry with the same name, so the last call wins.
    */
   public final void putAdapterStatus(String adaptername, final int state, final String v, boolean initialized) {
      AdsSplashInfo info = new AdsSplashInfo(adaptername, state, v, initialized);
      this.adapterStatuses.put(adaptername, info);
   }
}
