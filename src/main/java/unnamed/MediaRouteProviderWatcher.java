/*
 * The class has two unrelated roles, one per constructor, and they share untyped fields. The first
 * constructor sets it up to track installed media route provider services. While scanning is true,
 * updateRoutes queries the package manager and orders the routes list by the services found. It
 * creates and starts hosts for new services, restarts existing ones that are idle, and removes
 * hosts whose service is gone. The second constructor reuses the same fields for an executor, an
 * event sink, an id string, a file and data chosen by API level, and openAssetFd and postMessage
 * use that setup. The casts in each method require the matching constructor to have been used.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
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
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class MediaRouteProviderWatcher {
    /**
     * An ArrayList of RouteHost2 under the first constructor, the File under the second.
     */
    public final Serializable routes;
    public final Object listener;
    public Object scanTask;
    public final Object context;
    public final Object provider;
    public final Object handler;
    public Object packageManager;
    /**
     * updateRoutes returns at once while this is false, and neither constructor sets it to true.
     */
    public boolean scanning;

    public MediaRouteProviderWatcher(Context context, ChatController3 providerManager) {
        super();
        this.routes = new ArrayList<RouteHost2>();
        this.listener = new MultiPurposeReceiver(this, (byte) 13);
        this.scanTask = new FlingRunnable(this, (byte) 14);
        this.context = context;
        this.provider = providerManager;
        this.handler = new Handler();
        this.packageManager = context.getPackageManager();
    }

    public MediaRouteProviderWatcher(AssetManager assetManager, Executor executor, EventSink budgetProvider, String collectionId, File viewPool) {
        super();
        this.scanning = false;
        // Under this constructor, context holds the Executor used by postMessage, and provider
        // holds the EventSink used by openAssetFd.
        this.context = executor;
        this.provider = budgetProvider;
        this.listener = collectionId;
        this.routes = viewPool;
        int value = Build.VERSION.SDK_INT;
        // pick the data matching the running API level, none outside 24..34
        if (value < 24 || value > 34) {
            this.handler = null;
        } else {
            // For example, SDK 29 falls in the 28 to 30 case and gets FOR_API_28. Every value from
            // 24 to 34 has a case, so the default arm is never taken here.
            this.handler = switch (value) {
                default -> null;
                case 24, 25 -> ProfileVersions.FOR_API_24;
                case 26 -> ProfileVersions.FOR_API_26;
                case 27 -> ProfileVersions.FOR_API_27;
                case 28, 29, 30 -> ProfileVersions.FOR_API_28;
                case 31, 32, 33, 34 -> ProfileVersions.FOR_API_31;
            };
        }
    }

    public final FileInputStream openAssetFd(AssetManager assetManager, String fileName) throws IOException {
        try {
            // openFd works only on assets stored uncompressed. When it fails with a message
            // mentioning "compressed", the event sink's onClose is called.
            return assetManager.openFd(fileName).createInputStream();
        } catch (FileNotFoundException error) {
            String message = error.getMessage();
            if (message != null && message.contains("compressed")) {
                ((EventSink) provider).onClose();
            }
            // Every FileNotFoundException, whether compressed or not, yields null instead of an
            // exception, so callers must check for null.
            return null;
        }
    }

    /**
     * The work is handed to the executor stored in context, so this returns before the MessageTask
     * runs.
     */
    public final void postMessage(int messageType, Serializable extras) {
        ((Executor) context).execute(new MessageTask(this, messageType, extras, (byte) 1));
    }

    public final void updateRoutes() {
        ChatController3 chatProviderManager = (ChatController3) this.provider;
        PackageManager manager = (PackageManager) this.packageManager;
        ArrayList<RouteHost2> hosts = (ArrayList<RouteHost2>) this.routes;
        if (!scanning) {
            return;
        }
        ArrayList<ServiceInfo> migratedServices = new ArrayList<>();
        // On API 30 and above, services declared for the newer provider action are gathered, so
        // the same component found under the old action can be skipped.
        if (Build.VERSION.SDK_INT >= 30) {
            Intent legacyIntent = new Intent("android.media.MediaRoute2ProviderService");
            for (ResolveInfo info : manager.queryIntentServices(legacyIntent, 0)) {
                migratedServices.add(info.serviceInfo);
            }
        }
        // Hosts before this index match services already seen in this scan, in scan order. Hosts
        // from this index on are not yet matched.
        int lastSeenIndex = 0;
        for (ResolveInfo resolveInfo : manager.queryIntentServices(new Intent("android.media.MediaRouteProviderService"), 0)) {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null) {
                continue;
            }
            // Skipping happens only when the ObserverGroup instance exists, route-2 is enabled and
            // at least one newer service was found. Otherwise every old-action service is
            // processed.
            if (ObserverGroup.instance == null ? false : ObserverGroup.get().isRoute2Enabled() && !migratedServices.isEmpty()) {
                boolean alreadyMigrated = false;
                Iterator<ServiceInfo> it = migratedServices.iterator();
                while (it.hasNext()) {
                    ServiceInfo migratedService = it.next();
                    if (serviceInfo.packageName.equals(migratedService.packageName) && serviceInfo.name.equals(migratedService.name)) {
                        alreadyMigrated = true;
                        break;
                    }
                }
                if (alreadyMigrated) {
                    continue;
                }
            }
            String packageName = serviceInfo.packageName;
            String className = serviceInfo.name;
            int foundIndex = -1;
            int index = 0;
            int hostCount = hosts.size();
            // Linear search for a host whose component has the same package and class name.
            while (true) {
                if (index >= hostCount) {
                    break;
                }
                ComponentName componentName = ((RouteHost2) hosts.get(index)).componentName;
                if (componentName.getPackageName().equals(packageName) && componentName.getClassName().equals(className)) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            // A new service gets a host that is started, inserted at lastSeenIndex and registered
            // with the provider manager. For example, with lastSeenIndex 2 it goes to index 2, and
            // lastSeenIndex becomes 3.
            if (foundIndex < 0) {
                RouteHost2 newHost = new RouteHost2((Context) context, new ComponentName(serviceInfo.packageName, serviceInfo.name));
                newHost.controllerCallback = new HostCallback(this, newHost);
                if (!newHost.started) {
                    newHost.started = true;
                    newHost.updateBinding();
                }
                int insertionIndex = lastSeenIndex + 1;
                hosts.add(lastSeenIndex, newHost);
                chatProviderManager.addProvider(newHost, false);
                lastSeenIndex = insertionIndex;
            } else if (foundIndex >= lastSeenIndex) {
                RouteHost2 existingHost = (RouteHost2) hosts.get(foundIndex);
                if (!existingHost.started) {
                    existingHost.started = true;
                    existingHost.updateBinding();
                }
                // A started host with no connection that still has a discovery request or
                // controllers is rebound by unbinding and then binding.
                if (existingHost.connection == null && existingHost.started && ((DiscoveryRequest) existingHost.discoveryRequest != null || !existingHost.controllers.isEmpty())) {
                    existingHost.unbind();
                    existingHost.bind();
                }
                int swapIndex = lastSeenIndex + 1;
                // For example, a host found at 5 with lastSeenIndex 1 trades places with the host
                // at 1, and lastSeenIndex becomes 2.
                Collections.swap(hosts, foundIndex, lastSeenIndex);
                lastSeenIndex = swapIndex;
            }
        }
        // hosts past lastSeenIndex are no longer installed
        if (lastSeenIndex < hosts.size()) {
            // Walking from the end removes stale hosts without shifting the indices still to be
            // visited.
            for (int index = hosts.size() - 1; index >= lastSeenIndex; index--) {
                RouteHost2 staleHost = (RouteHost2) hosts.get(index);
                ItemEvent itemEvent = chatProviderManager.findProvider(staleHost);
                // A host known to the manager is detached first. Its listener is cleared, its
                // discovery request dropped and its descriptor set to null. Event 514 is posted
                // with the item, and the entry is removed from providers.
                if (itemEvent != null) {
                    staleHost.getClass();
                    ObserverGroup.checkMainThread();
                    staleHost.descriptorListener = null;
                    staleHost.setDiscoveryRequest(null);
                    chatProviderManager.updateProviderDescriptor(itemEvent, null);
                    chatProviderManager.callbackHandler.post(514, itemEvent);
                    chatProviderManager.providers.remove(itemEvent);
                }
                hosts.remove(staleHost);
                staleHost.controllerCallback = null;
                // Clearing started and calling updateBinding stops the host, the reverse of how
                // new hosts are started.
                if (staleHost.started) {
                    staleHost.started = false;
                    staleHost.updateBinding();
                }
            }
        }
    }
}
