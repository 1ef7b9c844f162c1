/*
 * Packs many unrelated deferred actions into one Runnable. The byte `kind`, fixed at construction,
 * picks a branch of run(), and each branch casts `context` and `argument` to the types that branch
 * needs. The branches cover future completion callbacks, opening a popup menu, unregistering
 * listeners, stream and channel events, DNS resolution, subchannel shutdown and reconnect backoff,
 * load-balancer selection after name resolution, a bounded task-draining loop, loader result
 * delivery and small UI actions. Only the task-draining branch writes `argument` after
 * construction. The creator must pair each kind with operands of matching types, or run() fails
 * with ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.google.common.base.MoreObjects;

import io.grpc.Status;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.telegram.ui.Components.Bulletin;

/**
 * One object per posted action; the same instance may run again only in the kind 21 branch, which
 * hands itself back to a dispatcher.
 */
public final class DispatchRunnable7 implements Runnable {
    /**
     * Branch selector for run(): values 0 to 28 have explicit cases, and every other value falls
     * to the default branch.
     */
    public final byte kind;
    /**
     * Receiver of the action, usually the object whose fields the branch reads or updates; its
     * concrete type depends on `kind`.
     */
    public final Object context;
    /**
     * Payload of the action; left non-final because kind 21 replaces it with each task it drains
     * from the queue.
     */
    public Object argument;

    /**
     * Builds a kind 16 DNS resolution action; the listener is checked before it is stored, so a
     * null fails here rather than later on the resolver's executor.
     */
    public DispatchRunnable7(DnsResolver dnsResolver, ResolutionListener savedListener) {
        this.kind = 16;
        this.context = dnsResolver;
        Preconditions3.checkNotNull(savedListener, "savedListener");
        this.argument = savedListener;
    }

    @Override
    public final void run() {
        // Holds a failure reported directly by an InternalFuture in kind 0.
        Throwable th;
        switch (this.kind) {
            case 0:
                LicenseOverrideCallback callback = (LicenseOverrideCallback) this.context;
                ObservableFuture future = (ObservableFuture) this.argument;
                // An InternalFuture can report its failure without get(), which skips throwing and
                // unwrapping an ExecutionException.
                if ((future instanceof InternalFuture) && (th = ((InternalFuture) future).getFailure()) != null) {
                    callback.onFailure(th);
                    return;
                }
                Object result;
                // Waits for the already completed future without giving up on interrupts.
                try {
                    // Precondition: the future must already be complete; otherwise the
                    // IllegalStateException is caught below and reaches callback.onFailure.
                    if (!future.isDone()) {
                        throw new IllegalStateException(MessageFormatter.format("Future was expected to be done: %s", future));
                    }
                    boolean interrupted = false;
                    try {
                        // Because the future is done, get() returns at once; an interrupt only
                        // makes the loop retry, and the finally block restores the thread's
                        // interrupt flag so callers still see it.
                        while (true) {
                            try {
                                result = future.get();
                                break;
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException e2) {
                    // The ExecutionException wrapper is dropped so the callback receives the real
                    // cause.
                    callback.onFailure(e2.getCause());
                    return;
                } catch (Throwable th4) {
                    callback.onFailure(th4);
                    return;
                }
                Integer value = (Integer) result;
                int intValue = value;
                BillingEventLogger eventLogger = (BillingEventLogger) callback.eventLogger;
                // A positive count means a license tester set an override: for example a value of
                // 3 logs event 93 with the request type and passes the OverrideResult on, while 0
                // or a negative value runs the fallback instead.
                if (intValue > 0) {
                    byte requestType = callback.requestType;
                    OverrideResult overrideResult = OverrideResults.create(value, "Billing override value was set by a license tester.");
                    eventLogger.logEvent(93, requestType, overrideResult);
                    ((ResultConsumer) callback.resultConsumer).accept(overrideResult);
                    return;
                }
                ((Runnable) callback.fallback).run();
                return;
            // Opens the overflow popup after telling the menu's callback that its mode changed.
            case 1:
                OverflowMenuPopup popup = (OverflowMenuPopup) this.argument;
                ActionMenuController presenter = (ActionMenuController) this.context;
                ActionMenu actionMenu = presenter.menu;
                if (actionMenu != null) {
                    ActionMenuCallback menuCallback = actionMenu.callback;
                    if (menuCallback != null) {
                        menuCallback.onModeChange(actionMenu);
                    }
                }
                View view = (View) presenter.menuView;
                // The popup is handled only while the menu view is attached to a window, since a
                // null window token means there is nothing to anchor to.
                if (view != null && view.getWindowToken() != null) {
                    // A popup that is already showing is just recorded; a hidden one is shown and
                    // recorded only if it has an anchor view.
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path so the presenter no longer treats an open request as
                // pending.
                presenter.postedOpenRunnable = null;
                return;
            // Detaches the activity lifecycle callbacks from the Application in `argument`.
            case 2:
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((ActivityTracker) this.context);
                return;
            // Unregisters the network callback from the monitor's connectivity manager.
            case 3:
                ((NetworkMonitor) this.context).connectivityManager.unregisterNetworkCallback((NetworkChangeCallback) this.argument);
                return;
            // Creates the default visitor on first use and stores it in the holder, so later
            // buffers reuse the same visitor.
            case 4:
                VisitorHolder visitorHolder = ((BufferOwner) this.context).visitorHolder;
                BufferVisitor visitor = visitorHolder.visitor;
                if (visitor == null) {
                    visitor = new DefaultBufferVisitor();
                    visitorHolder.visitor = visitor;
                }
                visitor.visitBuffer((ChunkSink) this.argument);
                return;
            // Applies the loaded typeface to the target; when the target is null the typeface is
            // dropped.
            case 5:
                NotificationParams notificationParamsPrepareAndValidateKey = (NotificationParams) this.argument;
                Typeface typeface = (Typeface) this.context;
                FontTarget fontTarget = (FontTarget) notificationParamsPrepareAndValidateKey.target;
                if (fontTarget != null) {
                    fontTarget.applyTypeface(typeface);
                    return;
                }
                return;
            // Animates each pending item change, then empties the list and removes it from
            // pendingLists so the same batch is not run twice.
            case 6:
                Interpolators2 interpolators2 = (Interpolators2) this.context;
                ArrayList arrayList1 = (ArrayList) this.argument;
                int size = arrayList1.size();
                for (int i = 0; i < size; i++) {
                    interpolators2.animatePending((ItemChangeInfo) arrayList1.get(i));
                }
                arrayList1.clear();
                interpolators2.pendingLists.remove(arrayList1);
                return;
            // Pushes the source's current value to each observer, storing it on the observer
            // before dispatch so the observer holds what it was sent.
            case 7:
                ArrayList arrayList = (ArrayList) this.argument;
                int size2 = arrayList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    ValueObserver valueObserver = (ValueObserver) arrayList.get(i2);
                    valueObserver.value = ((ValueSource) this.context).current;
                    valueObserver.dispatch(valueObserver.tag, valueObserver.value);
                }
                return;
            // Writes the registry's saved state into the Bundle given as `argument`.
            case 8:
                SavedStateOwner savedStateOwner = (SavedStateOwner) this.context;
                Bundle outState = (Bundle) this.argument;
                savedStateOwner.registry.performSave(outState);
                return;
            // Passes the status code and description, not the Status object, to the call
            // listener's onClose.
            case 9:
                CallController callController = (CallController) this.context;
                Status state = (Status) this.argument;
                callController.listener.onClose(state.code, state.description);
                return;
            case 10:
                ((CallbackForwarder) this.context).target.deliver((DeliveredItem) this.argument);
                return;
            // Assertion only: fails if the owning channel's shutdown flag is not yet set.
            case 11:
                Preconditions3.checkState("Channel must have been shut down", ((ChannelCore) ((TransportListener) this.context).owner.channel).shutdown.get());
                return;
            // Kinds 12 and 13 forward headers and then message producers to the stream listener;
            // both read the listener field at run time.
            case 12:
                ((ClientStreamBase) this.context).listener.onHeaders((StreamHeaders) this.argument);
                return;
            case 13:
                ((ClientStreamBase) this.context).listener.onMessages((MessageProducer) this.argument);
                return;
            case 14:
                ((ListenerInterface) ((DeferredCallbackQueue) this.context).delegate).onEvent((TypedDelegate) this.argument);
                return;
            // Logs the work id under the tracker's tag before handing the entry to the scheduler.
            case 15:
                WorkLogger workLogger = WorkLogger.get();
                String str = PendingWorkTracker.TAG;
                WorkEntry workEntry = (WorkEntry) this.argument;
                workLogger.debug(str, StringUtil.concat("Scheduling work ", workEntry.id));
                ((PendingWorkTracker) this.context).scheduler.schedule(workEntry);
                return;
            // Resolves the host on the resolver's executor and reports exactly one outcome to the
            // listener: a proxy result, a resolution error, a resolved address list, or an I/O
            // error.
            case 16:
                ResolutionListener listener = (ResolutionListener) this.argument;
                DnsResolver dnsResolver = (DnsResolver) this.context;
                String str2 = dnsResolver.host;
                ExecutorHolder executorHolder = dnsResolver.executor;
                Logger logger = DnsResolver.logger;
                Level level = Level.FINER;
                // The level check avoids building the log string when FINER logging is off.
                if (logger.isLoggable(level)) {
                    logger.finer("Attempting DNS resolution of " + str2);
                }
                InternalResolution resolution = null;
                try {
                    InetSocketAddress address = InetSocketAddress.createUnresolved(str2, dnsResolver.port);
                    ProxiedAddress proxiedAddress = dnsResolver.proxyDetector.detect(address);
                    // When the proxy detector returns an address, the result is a single group
                    // holding that proxy and no DNS lookup is made.
                    AddressGroup proxyGroup = proxiedAddress != null ? new AddressGroup(proxiedAddress) : null;
                    AttributeMap attributes = AttributeMap.EMPTY;
                    if (proxyGroup != null) {
                        if (logger.isLoggable(level)) {
                            logger.finer("Using proxy address " + proxyGroup);
                        }
                        listener.onResult(new NameResolution(Collections.singletonList(proxyGroup), attributes, null));
                    } else {
                        // The resolution carries either an error Status or addresses plus an
                        // optional parsed config.
                        resolution = dnsResolver.resolveAddresses();
                        Status resolutionStatus = (Status) resolution.error;
                        if (resolutionStatus != null) {
                            listener.onError(resolutionStatus);
                        } else {
                            List list = (List) resolution.addresses;
                            // A missing address list is reported as an empty list, never as null.
                            if (list == null) {
                                list = Collections.emptyList();
                            }
                            ParsedConfig config = (ParsedConfig) resolution.config;
                            listener.onResult(new NameResolution(list, attributes, config));
                        }
                    }
                } catch (IOException e3) {
                    // Lookup I/O errors become UNAVAILABLE with the host name and cause
                    // attached.
                    listener.onError(Status.UNAVAILABLE.withDescription("Unable to resolve host " + str2).withCause(e3));
                } finally {
                    // Success needs a lookup that ran with no error: the proxy path and an
                    // IOException both leave `resolution` null, so both count as not succeeded.
                    boolean succeeded = resolution != null && ((Status) resolution.error) == null;
                    // Runs in finally so the follow-up task is queued whether the resolution
                    // succeeded, failed or threw.
                    executorHolder.execute(new DeferredToggle(this, succeeded, (byte) 1));
                }
                return;
            // Hides the bulletin and clears the owner's reference so it is not hidden again.
            case 17:
                ((Bulletin) this.argument).hide();
                ((BulletinOwner) this.context).currentBulletin = null;
                return;
            case 18:
                ((ContinuationHandle) this.argument).resume((ResultHolder) this.context);
                return;
            // Shuts the subchannel down with the Status in `argument`; a subchannel already in
            // SHUTDOWN is left untouched, so repeated calls do nothing.
            case 19:
                SubchannelCore subchannel = (SubchannelCore) this.context;
                ConnState currentState = subchannel.stateInfo.state;
                ConnState shutdownState = ConnState.SHUTDOWN;
                if (currentState != shutdownState) {
                    SubchannelCore subchannel2 = (SubchannelCore) this.context;
                    Status resolutionStatus2 = (Status) this.argument;
                    subchannel2.shutdownStatus = resolutionStatus2;
                    // Both transports are captured before their fields are cleared, so they can
                    // still be shut down after the state change.
                    TransportHandle activeTransport = subchannel2.activeTransport;
                    TransportHandle pendingTransport = subchannel.pendingTransport;
                    subchannel2.activeTransport = null;
                    subchannel2.pendingTransport = null;
                    subchannel2.setState(shutdownState);
                    ((SubchannelCore) this.context).addressCursor.reset();
                    // With no transports left, a kind 2 SubchannelTask is queued on the sync
                    // context.
                    if (((SubchannelCore) this.context).transports.isEmpty()) {
                        SubchannelCore subchannel3 = (SubchannelCore) this.context;
                        subchannel3.syncContext.execute(new SubchannelTask(subchannel3, (byte) 2));
                    }
                    SubchannelCore subchannel4 = (SubchannelCore) this.context;
                    // The timer cleanup below must run inside the sync context; this check
                    // enforces it.
                    subchannel4.syncContext.checkInContext();
                    Transition2 reconnectTask = subchannel4.reconnectTask;
                    // Cancelling a pending reconnect and dropping the backoff ensures no reconnect
                    // starts after shutdown.
                    if (reconnectTask != null) {
                        reconnectTask.cancel();
                        subchannel4.reconnectTask = null;
                        subchannel4.backoff = null;
                    }
                    Transition2 updateTask = ((SubchannelCore) this.context).shutdownDueToUpdateTask;
                    // A transport waiting to be shut down because of an address update is closed
                    // now with the same status.
                    if (updateTask != null) {
                        updateTask.cancel();
                        ((SubchannelCore) this.context).shutdownDueToUpdateTransport.shutdown((Status) this.argument);
                        SubchannelCore subchannel5 = (SubchannelCore) this.context;
                        subchannel5.shutdownDueToUpdateTask = null;
                        subchannel5.shutdownDueToUpdateTransport = null;
                    }
                    if (activeTransport != null) {
                        activeTransport.shutdown((Status) this.argument);
                    }
                    if (pendingTransport != null) {
                        pendingTransport.shutdown((Status) this.argument);
                        return;
                    }
                    return;
                }
                return;
            // Handles the end of one transport: `context` pairs the transport with its owning
            // subchannel, and nothing happens once the subchannel is SHUTDOWN.
            case 20:
                if (((SubchannelCore) ((TaggedHolder) this.context).secondary).stateInfo.state != ConnState.SHUTDOWN) {
                    SubchannelTransport activeTransport2 = ((SubchannelCore) ((TaggedHolder) this.context).secondary).activeTransport;
                    TaggedHolder taggedHolder = (TaggedHolder) this.context;
                    SubchannelTransport transport = (SubchannelTransport) taggedHolder.primary;
                    SubchannelCore owner = (SubchannelCore) taggedHolder.secondary;
                    // Losing the active transport returns the subchannel to IDLE with its address
                    // cursor rewound to the first address.
                    if (activeTransport2 == transport) {
                        owner.activeTransport = null;
                        ((SubchannelCore) ((TaggedHolder) this.context).secondary).addressCursor.reset();
                        ((SubchannelCore) ((TaggedHolder) this.context).secondary).setState(ConnState.IDLE);
                        return;
                    }
                    // A failed pending transport moves on to the next address; a transport that is
                    // neither active nor pending is ignored.
                    if (owner.pendingTransport == transport) {
                        boolean connecting = owner.stateInfo.state == ConnState.CONNECTING;
                        ConnState observedState = ((SubchannelCore) ((TaggedHolder) this.context).secondary).stateInfo.state;
                        // The subchannel must be CONNECTING while a pending transport exists; any
                        // other state fails this check.
                        Preconditions3.checkStateWithArg(observedState, "Expected state is CONNECTING, actual state is %s", connecting);
                        AddressCursor cursor = ((SubchannelCore) ((TaggedHolder) this.context).secondary).addressCursor;
                        AddressGroup currentGroup = (AddressGroup) cursor.groups.get(cursor.groupIndex);
                        // The cursor walks addresses within a group, then moves to the next group:
                        // with two addresses in the group, index 1 becomes 2, which is not less
                        // than 2, so groupIndex advances and addressIndex returns to 0.
                        int nextIndex = cursor.addressIndex + 1;
                        cursor.addressIndex = nextIndex;
                        if (nextIndex >= currentGroup.addresses.size()) {
                            cursor.groupIndex++;
                            cursor.addressIndex = 0;
                        }
                        AddressCursor cursor2 = ((SubchannelCore) ((TaggedHolder) this.context).secondary).addressCursor;
                        // Once every group has been tried, the pending transport is dropped, the
                        // cursor is rewound and the subchannel enters TRANSIENT_FAILURE.
                        if (cursor2.groupIndex >= cursor2.groups.size()) {
                            ((SubchannelCore) ((TaggedHolder) this.context).secondary).pendingTransport = null;
                            ((SubchannelCore) ((TaggedHolder) this.context).secondary).addressCursor.reset();
                            SubchannelCore failing = (SubchannelCore) ((TaggedHolder) this.context).secondary;
                            Status failureStatus = (Status) this.argument;
                            failing.syncContext.checkInContext();
                            // A failure state needs a non-OK status; an OK status here fails the
                            // check.
                            Preconditions3.checkArgument("The error status must not be OK", !failureStatus.isOk());
                            ConnState failureState = ConnState.TRANSIENT_FAILURE;
                            failing.setStateInfo(new StateInfo(failureState, failureStatus));
                            if (failing.backoff == null) {
                                failing.backoff = BackoffFactory.create();
                            }
                            // The wait counts from when the stopwatch started: a backoff of
                            // 1,000,000,000 ns with 300,000,000 ns already elapsed gives a delay
                            // of 700,000,000 ns.
                            long delay = failing.backoff.nextBackoffNanos() - failing.stopwatch.elapsedNanos();
                            failing.channelLogger.logFormat(2, "TRANSIENT_FAILURE ({0}). Will reconnect after {1} ns", SubchannelCore.describe(failureStatus), Long.valueOf(delay));
                            // At most one reconnect task may exist; the kind 0 SubchannelTask
                            // scheduled next retries the connection.
                            Preconditions3.checkState("previous reconnectTask is not done", failing.reconnectTask == null);
                            ExecutorHolder executorHolder2 = failing.syncContext;
                            failing.reconnectTask = executorHolder2.schedule(new SubchannelTask(failing, (byte) 0), delay, TimeUnit.NANOSECONDS, failing.scheduledExecutor);
                            return;
                        }
                        ((SubchannelCore) ((TaggedHolder) this.context).secondary).startNewTransport();
                        return;
                    }
                    return;
                }
                return;
            case 21:
                // Runs the task in `argument` and then keeps pulling more tasks from the limiter's
                // queue on this same thread.
                ParallelismLimiter limiter = (ParallelismLimiter) this.context;
                TaskDispatcher taskDispatcher = limiter.dispatcher;
                int i3 = 0;
                // Runs queued tasks; after 16 of them hands itself back to the dispatcher if it wants the thread.
                do {
                    try {
                        ((Runnable) this.argument).run();
                    } catch (Throwable th6) {
                        // A throwing task is passed to the handler and the loop goes on, so one
                        // failure does not stop the queue.
                        ExceptionHandlers.handleException(EmptyCoroutineContext.INSTANCE, th6);
                    }
                    Runnable runnableDrainQueue = limiter.drainQueue();
                    // An empty queue ends the loop and releases this worker.
                    if (runnableDrainQueue == null) {
                        return;
                    }
                    this.argument = runnableDrainQueue;
                } while (++i3 < 16 || !taskDispatcher.needsDispatch(limiter));
                taskDispatcher.dispatch(limiter, this);
                return;
            // Applies a name-resolution result: it chooses the service config, notifies any
            // resolution callback, and passes the addresses to the load balancer.
            case 22:
                ConfigKey configKey = SelectorConfig.KEY;
                ResolutionHandler handler = (ResolutionHandler) this.context;
                ChannelCore channel = handler.channel;
                // A result from a resolver the channel has since replaced is dropped.
                if (channel.nameResolver != handler.resolver) {
                    return;
                }
                NameResolution resolution2 = (NameResolution) this.argument;
                List list3 = resolution2.addresses;
                channel.logger.logFormat(1, "Resolved address: {0}, config={1}", list3, resolution2.attributes);
                ChannelCore channel2 = ((ResolutionHandler) this.context).channel;
                // State 2 marks a successful resolution, so the change is logged once and not on
                // every update.
                if (channel2.lastResolutionState != 2) {
                    channel2.logger.logFormat(2, "Address resolved: {0}", list3);
                    ((ResolutionHandler) this.context).channel.lastResolutionState = 2;
                }
                NameResolution resolution3 = (NameResolution) this.argument;
                ParsedConfig parsedConfig = resolution3.serviceConfig;
                AttributeMap attributes3 = resolution3.attributes;
                ConfigKey callbackKey = RetryScheduler.CALLBACK_KEY;
                ResolutionCallback resolutionCallback = (ResolutionCallback) attributes3.data.get(callbackKey);
                SelectorConfig selectorConfig = (SelectorConfig) ((NameResolution) this.argument).attributes.data.get(configKey);
                // The service config is null when the parsed config or its payload is missing, and
                // the error is read from the parsed config.
                ParsedServiceConfig serviceConfig = (parsedConfig == null || parsedConfig.config == null) ? null : (ParsedServiceConfig) parsedConfig.config;
                Status resolutionStatus3 = parsedConfig != null ? parsedConfig.error : null;
                ChannelCore channel3 = ((ResolutionHandler) this.context).channel;
                // With config lookup turned off, any config or selector from the resolver is
                // logged and dropped and the empty config is used.
                if (!channel3.lookUpServiceConfig) {
                    if (serviceConfig != null) {
                        channel3.logger.log(2, "Service config from name resolver discarded by channel settings");
                    }
                    ChannelCore channel4 = ((ResolutionHandler) this.context).channel;
                    serviceConfig = ChannelCore.EMPTY_CONFIG;
                    if (selectorConfig != null) {
                        channel4.logger.log(2, "Config selector from name resolver discarded by channel settings");
                    }
                    ((ResolutionHandler) this.context).channel.configSelector.set(serviceConfig.methodConfigSelector());
                } else {
                    // A config from the resolver wins, and a config selector in its attributes
                    // takes precedence over the config's own method selector.
                    if (serviceConfig != null) {
                        if (selectorConfig != null) {
                            channel3.configSelector.set(selectorConfig);
                            if (serviceConfig.methodConfigSelector() != null) {
                                ((ResolutionHandler) this.context).channel.logger.log(1, "Method configs in service config will be discarded due to presence ofconfig-selector");
                            }
                        } else {
                            channel3.configSelector.set(serviceConfig.methodConfigSelector());
                        }
                    } else if (resolutionStatus3 != null) {
                        // An invalid config with no earlier valid one fails the resolution; with
                        // an earlier one, the last good config is kept.
                        if (!channel3.hasServiceConfig) {
                            channel3.logger.log(2, "Fallback to error due to invalid first service config without default config");
                            ((ResolutionHandler) this.context).handleError(parsedConfig.error);
                            if (resolutionCallback != null) {
                                boolean zE = parsedConfig.error.isOk();
                                RetryScheduler scheduler = resolutionCallback.scheduler;
                                AnimationController animationController = scheduler.controller;
                                // An OK status runs a kind 9 task on the controller's executor,
                                // which must be the current context; otherwise a kind 18
                                // FlingRunnable is posted.
                                if (zE) {
                                    ExecutorHolder executorHolder3 = animationController.executor;
                                    executorHolder3.checkInContext();
                                    executorHolder3.execute(new TaskRunnable10(animationController, (byte) 9));
                                    return;
                                }
                                animationController.post(new FlingRunnable(scheduler, (byte) 18));
                            }
                            return;
                        }
                        serviceConfig = channel3.lastServiceConfig;
                    } else {
                        serviceConfig = ChannelCore.EMPTY_CONFIG;
                        channel3.configSelector.set(null);
                    }
                    // Compared with equals, so an identical config is not logged again; a change
                    // also replaces the retry throttle.
                    if (!serviceConfig.equals(((ResolutionHandler) this.context).channel.lastServiceConfig)) {
                        String str3 = serviceConfig == ChannelCore.EMPTY_CONFIG ? " to empty" : "";
                        ((ResolutionHandler) this.context).channel.logger.logFormat(2, "Service config changed{0}", str3);
                        ChannelCore channel5 = ((ResolutionHandler) this.context).channel;
                        channel5.lastServiceConfig = serviceConfig;
                        channel5.retryState.throttle = serviceConfig.throttle;
                    }
                    try {
                        ((ResolutionHandler) this.context).channel.hasServiceConfig = true;
                    } catch (RuntimeException e4) {
                        ChannelCore.classLogger.log(Level.WARNING, "[" + ((ResolutionHandler) this.context).channel.id + "] Unexpected exception from parsing service config", e4);
                    }
                }
                AttributeMap attributes4 = ((NameResolution) this.argument).attributes;
                ResolutionHandler handler2 = (ResolutionHandler) this.context;
                // The remaining steps apply only when this handler's helper is still the channel's
                // active one, although the config state above has already been updated.
                if (handler2.helper != handler2.channel.activeHelper) {
                    return;
                }
                // The selector config key is stripped from the attributes the balancer sees; the
                // map is copied first so the original AttributeMap is left unchanged.
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder(attributes4);
                if (attributes4.data.containsKey(configKey)) {
                    IdentityHashMap identityHashMap3 = new IdentityHashMap(((AttributeMap) multiTypeHolder.primary).data);
                    identityHashMap3.remove(configKey);
                    multiTypeHolder.primary = new AttributeMap(identityHashMap3);
                }
                IdentityHashMap identityHashMap4 = (IdentityHashMap) multiTypeHolder.secondary;
                if (identityHashMap4 != null) {
                    identityHashMap4.remove(configKey);
                }
                // A health-check config from the service config is added to the attributes before
                // they are built.
                Map map = serviceConfig.healthCheckConfig;
                if (map != null) {
                    multiTypeHolder.put(ItemTouchCallback.HEALTH_CHECK_CONFIG_KEY, map);
                    multiTypeHolder.build();
                }
                AttributeMap builtAttributes = multiTypeHolder.build();
                MessageHandler messageHandler = ((ResolutionHandler) this.context).helper.balancerManager;
                Object obj2 = serviceConfig.balancerConfig;
                Preconditions3.checkNotNull(list3, "addresses");
                // The balancer gets an unmodifiable copy, so later edits to the resolver's list do
                // not reach it.
                ArrayList arrayList2 = new ArrayList((Collection) list3);
                List listUnmodifiableList = Collections.unmodifiableList(arrayList2);
                Preconditions3.checkNotNull(builtAttributes, "attributes");
                ManagedChannelHelper managedChannelHelper = (ManagedChannelHelper) messageHandler.helper;
                ProviderConfigKey providerConfigKey = (ProviderConfigKey) obj2;
                Status resolutionStatusE;
                selectPolicy:
                {
                    // With no balancer config, the default policy is looked up by name; if it is
                    // missing, the channel goes to TRANSIENT_FAILURE with an INTERNAL status and a
                    // no-op balancer.
                    if (providerConfigKey == null) {
                        BalancerProvider defaultProvider;
                        try {
                            Callback8 callback8 = (Callback8) messageHandler.factory;
                            String str4 = (String) callback8.policyName;
                            defaultProvider = ((ProviderRegistry) callback8.registry).lookup(str4);
                            if (defaultProvider == null) {
                                throw new PolicyException("Trying to load '" + str4 + "' because using default policy, but it's unavailable");
                            }
                        } catch (PolicyException e5) {
                            Status missingStatus = Status.INTERNAL.withDescription(e5.getMessage());
                            managedChannelHelper.updateBalancingState(ConnState.TRANSIENT_FAILURE, new FailurePicker(missingStatus));
                            ((ItemTouchCallback) messageHandler.balancer).onStop();
                            messageHandler.provider = null;
                            messageHandler.balancer = new NoopBalancer((byte) 1);
                            // This failure path reports OK to the callback, because the error was
                            // already shown through the picker.
                            resolutionStatusE = Status.OK;
                            break selectPolicy;
                        }
                        providerConfigKey = new ProviderConfigKey(defaultProvider, null);
                    }
                    Object obj3 = providerConfigKey.config;
                    BalancerProvider selectedProvider = providerConfigKey.provider;
                    // The balancer is replaced only when none exists or the policy name changes;
                    // the channel reports CONNECTING and the old balancer is stopped before the
                    // new one is created.
                    if (((BalancerProvider) messageHandler.provider) == null || !selectedProvider.getPolicyName().equals(((BalancerProvider) messageHandler.provider).getPolicyName())) {
                        managedChannelHelper.updateBalancingState(ConnState.CONNECTING, new ConnectingPicker((byte) 0));
                        ((ItemTouchCallback) messageHandler.balancer).onStop();
                        messageHandler.provider = selectedProvider;
                        ItemTouchCallback previousBalancer = (ItemTouchCallback) messageHandler.balancer;
                        messageHandler.balancer = selectedProvider.createLoadBalancer(managedChannelHelper);
                        managedChannelHelper.channel.logger.logFormat(2, "Load balancer changed from {0} to {1}", previousBalancer.getClass().getSimpleName(), ((ItemTouchCallback) messageHandler.balancer).getClass().getSimpleName());
                    }
                    if (obj3 != null) {
                        managedChannelHelper.channel.logger.logFormat(1, "Load-balancing config: {0}", obj3);
                    }
                    // The balancer's answer decides whether the callback below sees success or
                    // failure.
                    resolutionStatusE = ((ItemTouchCallback) messageHandler.balancer).acceptResolvedAddresses(new AddressUpdate(listUnmodifiableList, builtAttributes, obj3));
                }
                // Same notification as the error path above: an OK status runs a task on the
                // executor, anything else posts a retry.
                if (resolutionCallback != null) {
                    boolean zE2 = resolutionStatusE.isOk();
                    RetryScheduler scheduler2 = resolutionCallback.scheduler;
                    AnimationController animationController2 = scheduler2.controller;
                    if (zE2) {
                        ExecutorHolder executorHolder4 = animationController2.executor;
                        executorHolder4.checkInContext();
                        executorHolder4.execute(new TaskRunnable10(animationController2, (byte) 9));
                        return;
                    }
                    animationController2.post(new FlingRunnable(scheduler2, (byte) 18));
                    return;
                }
                return;
            // Runs the call task first, so the CallRunnable queued afterwards on the channel
            // executor sees its effects.
            case 23:
                ((CallTask) this.argument).run();
                CallController callController2 = (CallController) this.context;
                callController2.parent.channel.executor.execute(new CallRunnable(callController2, (byte) 2));
                return;
            // Completes a loader task and always ends by setting the task's state to 3.
            case 24:
                GacSignInLoader gacSignInLoader = (GacSignInLoader) this.context;
                Object obj4 = this.argument;
                // When the flag is set the result is discarded, and only a task the host was
                // cancelling is cleared before the host starts its pending task.
                if (gacSignInLoader.started.get()) {
                    TaskLoader taskLoader = gacSignInLoader.host;
                    if (taskLoader.cancellingTask == gacSignInLoader) {
                        SystemClock.uptimeMillis();
                        taskLoader.cancellingTask = null;
                        taskLoader.executePendingTask();
                    }
                } else {
                    TaskLoader taskLoader2 = gacSignInLoader.host;
                    // A result counts only if this task is still the host's running task and the
                    // host is not abandoned.
                    if (taskLoader2.runningTask != gacSignInLoader) {
                        if (taskLoader2.cancellingTask == gacSignInLoader) {
                            SystemClock.uptimeMillis();
                            taskLoader2.cancellingTask = null;
                            taskLoader2.executePendingTask();
                        }
                    } else if (!taskLoader2.abandoned) {
                        SystemClock.uptimeMillis();
                        taskLoader2.runningTask = null;
                        BaseTask2 baseTask2 = taskLoader2.resultTarget;
                        if (baseTask2 != null) {
                            // On the main thread the result is delivered directly; from any other
                            // thread it is posted instead.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                baseTask2.deliverResult(obj4);
                            } else {
                                baseTask2.postResult(obj4);
                            }
                        }
                    }
                }
                gacSignInLoader.state = 3;
                return;
            // Shows the message only while the fragment has a parent activity; duration 0 is
            // Toast.LENGTH_SHORT.
            case 25:
                ListItemLongClickListener listItemLongClickListener = ((ListItemAction) this.context).listener;
                if (listItemLongClickListener.fragment.getParentActivity() != null) {
                    Toast.makeText(listItemLongClickListener.fragment.getParentActivity(), (String) this.argument, 0).show();
                    return;
                }
                return;
            // Passes the file's absolute path and the export target to the parent's handler, with
            // the flag set to false.
            case 26:
                FileExportTask exportTask = (FileExportTask) this.context;
                exportTask.parent.handler.processFile(((File) this.argument).getAbsolutePath(), exportTask.target, false);
                return;
            case 27:
                ((ContinuationHandle) this.context).resume((CloseableHolder) this.argument);
                return;
            // Prepares an item from the current settings; a non-null item is handed to a kind 29
            // DispatchTask on the callback executor, and null leaves nothing to do.
            case 28:
                SessionController sessionController = (SessionController) this.context;
                PreparedItem preparedItem = sessionController.prepare(sessionController.settings.current, false);
                if (preparedItem != null) {
                    ((SessionController) this.context).callbackExecutor.execute(new DispatchTask(this, preparedItem, false, (byte) 29));
                    return;
                }
                return;
            // Any other kind expects a Transition2 whose target is a SessionController, and queues
            // a kind 17 FlingRunnable with this action on its callback executor.
            default:
                ((SessionController) ((Transition2) this.context).target).callbackExecutor.execute(new FlingRunnable(this, (byte) 17));
                return;
        }
    }

    @Override
    public final String toString() {
        // Only kind 0 adds detail, the wrapped callback; every other kind uses Object's default
        // form.
        switch (this.kind) {
            case 0:
                MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(DispatchRunnable7.class.getSimpleName());
                LicenseOverrideCallback callback = (LicenseOverrideCallback) this.context;
                builder.addValue(callback);
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Note the operand order: the first parameter becomes `argument` and the second becomes
     * `context`.
     */
    public DispatchRunnable7(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.argument = obj;
        this.context = obj2;
    }

    /**
     * Unlike the three-argument form, the first parameter becomes `context` and the second becomes
     * `argument`.
     */
    public DispatchRunnable7(Object obj, Object obj2, boolean z, byte b) {
        this.kind = b;
        this.context = obj;
        this.argument = obj2;
    }
}
