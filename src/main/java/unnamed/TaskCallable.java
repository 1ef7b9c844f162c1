/*
 * Callable whose type byte chooses one of fifteen branches that act on an untyped payload, which
 * each branch casts to the type it expects. Most branches build a signal object from bundles,
 * crash markers, lists, network state or encoded source values. Others run a ThrowingRunnable,
 * open a Uri or wrap a derived future. A payload that does not match its type fails with
 * ClassCastException inside call.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaskCallable
  implements Callable
{
  public final byte type;
  public final Object payload;

  public TaskCallable(ClientTaskHolder paramHolder, ContentRequest paramContentRequest, String paramString)
  {
    type = 7;
    payload = paramHolder;
  }

  public TaskCallable(Object paramObject, byte paramByte)
  {
    type = paramByte;
    payload = paramObject;
  }

  @Override
  public final Object call()
    throws WrappedException5
  {
    byte type = this.type;
    Object payload = this.payload;
    switch (type)
    {
    case 0:
    {
      DataResolverTask task = (DataResolverTask) payload;
      FlagValue flag = AdFlags.bundleSourceFlag;
      // The source is read from the shared config store at call time, so the current flag value
      // decides which bundle BundleLoader loads.
      String source = (String) AppConfig2.INSTANCE.store.get(flag);
      Bundle bundle = BundleLoader.load(task.context, source);
      return new BundleSignal(bundle, (byte) 3);
    }
    case 1:
    {
      Context context = ((DataResolverTask) payload).context;
      // Both markers are read from the same context, the first for init_without_write and the
      // second for crash_without_write.
      return new FailedResult(ErrorReportingSetup.readMarker(context, "init_without_write"), ErrorReportingSetup.readMarker(context, "crash_without_write"));
    }
    case 2:
      return ((SignalProvider) payload).provide();
    case 3:
    {
      Context context = ((DataResolverTask) payload).context;
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
      String networkOperator = telephonyManager.getNetworkOperator();
      int phoneType = telephonyManager.getPhoneType();
      Clock clock = Clock.instance;
      AdConfig adConfig = clock.adConfig;
      // Without ACCESS_NETWORK_STATE the connectivity service is never queried. With the
      // permission but no active network, networkType is -1. detailedState stays -1 unless an
      // active network supplies its DetailedState ordinal.
      boolean hasNetworkState = AdConfig.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE");
      int detailedState = -1;
      int networkType;
      boolean metered;
      if (hasNetworkState)
      {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null)
        {
          networkType = activeNetworkInfo.getType();
          detailedState = activeNetworkInfo.getDetailedState().ordinal();
        }
        else
        {
          networkType = -1;
        }
        metered = connectivityManager.isActiveNetworkMetered();
      }
      else
      {
        // -2 marks a missing network state permission
        metered = false;
        networkType = -2;
      }
      return new NetworkSignal(networkType, clock.deviceState.queryConnection(context), phoneType, detailedState, networkOperator, metered);
    }
    case 4:
    {
      ListSignalSource source = (ListSignalSource) payload;
      return new ListSignal((ArrayList) source.items, (byte) 2);
    }
    case 5:
      ((ThrowingRunnable) payload).execute();
      // Runs only for its side effect; the callable yields null.
      return null;
    case 6:
    {
      ContextSource source = (ContextSource) payload;
      return new LogContext(source.value);
    }
    case 7:
    {
      ServiceEngine engine = ((ClientTaskHolder) payload).engine;
      engine.ensureInitialized();
      WorkScheduler scheduler = engine.scheduler;
      ServiceEngine.checkComponent(scheduler);
      scheduler.checkOnWorkerThread();
      // Reached only after initialization and the worker-thread check return; every path through
      // this branch ends in an exception, so type 7 never yields a value.
      throw new IllegalStateException("Unexpected call on client side");
    }
    case 8:
    {
      AppSignalSource source = (AppSignalSource) payload;
      // Types 8, 9, 11, 13 and the default all pass their source's value through the same shared
      // SignalEncoder.
      return SignalEncoder.shared.encode(source.value);
    }
    case 9:
    {
      DeviceSignalSource source = (DeviceSignalSource) payload;
      return SignalEncoder.shared.encode(source.value);
    }
    case 10:
    {
      SafeHandler handler = AdConfig.handler;
      AdConfig adConfig = Clock.instance.adConfig;
      // The result is whatever AdConfig.openUri returns for the payload cast to Uri.
      return AdConfig.openUri((Uri) payload);
    }
    case 11:
    {
      LocationSignalSource source = (LocationSignalSource) payload;
      return SignalEncoder.shared.encode(source.value);
    }
    case 12:
    {
      BundleTask task = (BundleTask) payload;
      String key = task.settings.key;
      // Returns at once with a ContextFactory around a future derived from the task's future and
      // tagged with the settings key; nothing here waits on that future.
      ChainedFuture future = ChainedFuture.transform(task.future, new TaggedHolder(key, (byte) 18));
      return new ContextFactory(future);
    }
    case 13:
    {
      SdkSignalSource source = (SdkSignalSource) payload;
      return SignalEncoder.shared.encode(source.value);
    }
    default:
    {
      SessionSignalSource source = (SessionSignalSource) payload;
      return SignalEncoder.shared.encode(source.value);
    }
    }
  }
}
