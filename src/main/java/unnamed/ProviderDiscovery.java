/*
 * Finds media route provider services through the PackageManager and keeps the routes list in step
 * with them. syncRoutes queries services for the MediaRouteProviderService action, and on API 30
 * and above also for MediaRoute2ProviderService. It then creates or restarts a RouteProvider for
 * each service found and moves every match to the front of the list, so that whatever remains
 * behind the cursor can be torn down. The Object fields are cast back to concrete types by the
 * methods that use them. Nothing is scanned unless discovering is true.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class ProviderDiscovery {

  /**
   * syncRoutes casts context to Context, but post casts it to Executor, so each method only works
   * with instances from the constructor that stores that type.
   */
  public final Object context;
  public final Object router;
  public final Object callback;
  public final Object handler;
  public final Serializable routes;
  public Object packageManager;
  public Object updater;
  public boolean discovering;

  /**
   * Stores the executor in context, which post needs, and puts the byte array chosen for the
   * running SDK level, or null, into handler.
   */
  public ProviderDiscovery(AssetManager assetManager, Executor provider,
                           RouterCallbacks router, String version, File path) {
    context = provider;
    this.router = router;
    callback = version;
    routes = path;
    byte[] rawSigs = null;
    int sdk = Build.VERSION.SDK_INT;
    // Pick the byte array that matches the running SDK level; other levels get none.
    if (sdk >= 24 && sdk <= 34) {
      // Neighbouring levels share one array: 24 and 25, 28 to 30, and 31 to 34.
      switch (sdk) {
        case 24:
        case 25: rawSigs = SdkKeys.keyNougat; break;
        case 26: rawSigs = SdkKeys.keyOreo; break;
        case 27: rawSigs = SdkKeys.keyOreoMr1; break;
        case 28:
        case 29:
        case 30: rawSigs = SdkKeys.keyPie; break;
        case 31:
        case 32:
        case 33:
        case 34: rawSigs = SdkKeys.keyS; break;
        default: break;
      }
    }
    handler = rawSigs;
    discovering = false;
  }

  /**
   * openFd cannot open a compressed asset and throws FileNotFoundException for it. That case is
   * reported to the router when the message says so. Every FileNotFoundException returns null, so
   * callers must check for null. Other IOExceptions propagate.
   */
  public final FileInputStream openAssetStream(AssetManager assetManager, String assetName) throws IOException {
    try {
      AssetFileDescriptor afd = assetManager.openFd(assetName);
      return afd.createInputStream();
    } catch (FileNotFoundException e) {
      String msg = e.getMessage();
      if (msg != null && msg.contains("compressed")) {
        ((RouterCallbacks) router).reportCompressed();
      }
      return null;
    }
  }

  /**
   * Runs a PostTask on the Executor held in context, so the event is handled off the caller's
   * thread.
   */
  public final void post(int event, Serializable payload) {
    ((Executor) context).execute(new PostTask(this, event, payload, (byte) 1));
  }

  public final void syncRoutes() {
    RouterHost host = (RouterHost) router;
    PackageManager pm = (PackageManager) packageManager;
    ArrayList<RouteProvider> providers = (ArrayList<RouteProvider>) routes;

    // With discovering false the method does nothing, so no provider is added or removed.
    boolean discover = discovering;

    if (discover) {
      // Dynamic services are collected first so that each static entry can be compared against
      // them.
      ArrayList<ServiceInfo> dynamicServices = new ArrayList<>();
      if (Build.VERSION.SDK_INT >= 30) {
        Intent dynIntent = new Intent("android.media.MediaRoute2ProviderService");
        List<ResolveInfo> dynList = pm.queryIntentServices(dynIntent, 0);
        for (ResolveInfo ri : dynList) dynamicServices.add(ri.serviceInfo);
      }
      Intent intent = new Intent("android.media.MediaRouteProviderService");
      List<ResolveInfo> resolveInfos = pm.queryIntentServices(intent, 0);
      // Providers at indices below activeEnd have been matched in this scan. Everything from
      // activeEnd onward is a candidate for removal.
      int activeEnd = 0;
      for (ResolveInfo ri : resolveInfos) {
        ServiceInfo si = ri.serviceInfo;
        if (si == null) continue;
        // Services that are also published as MediaRoute2 providers are skipped here.
        boolean skipStatic = RouteFeatures.instance != null && RouteFeatures.get().supportsDynamic();
        if (skipStatic && !dynamicServices.isEmpty()) {
          boolean isDynOverride = false;
          for (ServiceInfo dynSvc : dynamicServices) {
            if (si.packageName.equals(dynSvc.packageName) && si.name.equals(dynSvc.name)) {
              isDynOverride = true;
              break;
            }
          }
          if (isDynOverride) continue;
        }
        String targetPkg = si.packageName;
        String targetCls = si.name;
        int existingIdx = -1;
        // Linear search by package and class name. It costs one pass over providers per resolved
        // service.
        for (int j = 0, n = providers.size(); j < n; j++) {
          ComponentName cn = providers.get(j).componentName;
          if (cn.getPackageName().equals(targetPkg) && cn.getClassName().equals(targetCls)) {
            existingIdx = j;
            break;
          }
        }
        // A new provider is started at once, inserted at activeEnd so it counts as matched, and
        // handed to the host.
        if (existingIdx < 0) {
          RouteProvider rp = new RouteProvider((Context)context,
                  new ComponentName(si.packageName, si.name));
          rp.deleteCallback = new DeleteCallback(this, rp);
          if (!rp.started) {
            rp.started = true;
            rp.update();
          }
          providers.add(activeEnd++, rp);
          host.addProvider(rp, false);
        } else if (existingIdx >= activeEnd) {
          RouteProvider rp = providers.get(existingIdx);
          if (!rp.started) {
            rp.started = true;
            rp.update();
          }
          // A started provider with no descriptor yet is prepared and refreshed only if it has a
          // connection or pending work.
          if (rp.descriptor == null && rp.started) {
            if (rp.connection != null || !rp.pending.isEmpty()) {
              rp.prepare();
              rp.refresh();
            }
          }
          Collections.swap(providers, existingIdx, activeEnd++);
        }
      }
      // Providers past activeEnd were not found in this scan and are removed.
      if (activeEnd < providers.size()) {
        // Walking backwards keeps the indices not yet visited stable while entries are removed.
        for (int j = providers.size() - 1; j >= activeEnd; j--) {
          RouteProvider rp = providers.get(j);
          // Only providers that have a host connection need their session, binding and connection
          // torn down before removal.
          ProviderConnection conn = host.getConnection(rp);
          if (conn != null) {
            RouteFeatures.clearState();
            rp.session = null;
            rp.bind(null);
            host.detach(conn, null);
            host.events.dispatch(514, conn);
            host.connections.remove(conn);
          }
          providers.remove(rp);
          rp.deleteCallback = null;
          // Stops the provider if it is still running, mirroring the start in the adding branch.
          if (rp.started) {
            rp.started = false;
            rp.update();
          }
        }
      }
    }
  }

  /**
   * Creates the list syncRoutes expects and fetches the PackageManager. discovering starts false,
   * so syncRoutes stays idle until it is set.
   */
  public ProviderDiscovery(Context ctx, RouterHost rt) {
    routes = new ArrayList<>();
    callback = new CallbackAdapter(this, (byte) 13);
    updater = new RouteUpdater(this, (byte) 16);
    context = ctx;
    router = rt;
    handler = new Handler();
    packageManager = ctx.getPackageManager();
  }
}
