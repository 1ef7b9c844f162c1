/*
 * Runs one of many unrelated small jobs as a Runnable, chosen by the kind byte fixed at
 * construction. The jobs include a serial executor's worker loop, atomic saving and loading of
 * share-target XML, bitmap export, a swipe-settle animation step, toasts, service-connection and
 * sign-in callbacks, billing watchdogs, a weak-reference cleanup loop, and JavaScript engine setup
 * and script evaluation. Each constructor stores two operands in payload and owner, and run()
 * casts them back according to kind, so a caller must pair each kind with the object types that
 * branch expects or a ClassCastException follows. Only payload can change after construction: the
 * executor worker uses it to hold the task it is running, and toString reads it to describe that
 * worker.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.util.Util;
import androidx.sharetarget.ShortcutInfoCompatSaverImpl;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import org.telegram.messenger.UserConfig;
import org.xmlpull.v1.XmlSerializer;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch of run(). Values 0 through 28 have their own case, and every other value,
     * negatives included, falls to the exception-reporting default.
     */
    public final byte kind;
    /**
     * Not final because the executor worker overwrites it with each task it polls and clears it
     * afterward; for the other kinds it is set once by a constructor.
     */
    public Object payload;
    /**
     * Second operand: the object the job acts on or reports to, cast per kind in run().
     */
    public final Object owner;

    /**
     * Kind 4: stores the bitmap as payload and the target path as owner; the saver argument only
     * picks this overload and is not kept.
     */
    public DispatchTask2(ShortcutInfoCompatSaverImpl shortcutInfoCompatSaverImpl, Bitmap bitmap, String str) {
        this.kind = (byte) 4;
        this.payload = bitmap;
        this.owner = str;
    }

    /**
     * Kind 5: the behavior becomes owner and the view becomes payload; the boolean is not stored.
     */
    public DispatchTask2(com.google.android.material.behavior.SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.kind = (byte) 5;
        this.owner = swipeDismissBehavior;
        this.payload = view;
    }

    /**
     * Kind 1: only owner is set, leaving payload null until drainQueue polls a task, which is what
     * toString checks to tell an idle worker from a busy one.
     */
    public DispatchTask2(ivb sequentialExecutor) {
        this.kind = (byte) 1;
        this.owner = sequentialExecutor;
    }

    /**
     * Kind 25 runs a script on the payload web view, with owner as the script source.
     */
    private final void evaluateScript() {
        boolean booleanValue;
        ScriptWebView scriptWebView = (ScriptWebView) this.payload;
        String str = (String) this.owner;
        // Probe once whether evaluateJavascript is usable; fall back to javascript: URLs otherwise.
        synchronized (XmpConstants.class) {
            Boolean bool = XmpConstants.jsSupported;
            // The cached result lives in a static field that is read and written only inside the
            // class-wide lock here, so concurrent first calls cannot both probe; a null value
            // means no probe has run yet.
            if (bool == null) {
                try {
                    // An empty function expression is enough for the probe: the call either
                    // returns or throws IllegalStateException, and only the throw matters.
                    scriptWebView.evaluateJavascript("(function(){})()", null);
                    bool = Boolean.TRUE;
                    XmpConstants.jsSupported = bool;
                } catch (IllegalStateException e) {
                    bool = Boolean.FALSE;
                    XmpConstants.jsSupported = bool;
                }
            }
            // The value is unboxed inside the lock, but the chosen evaluation path below runs
            // outside it.
            booleanValue = bool;
        }
        if (booleanValue) {
            scriptWebView.evaluateJavascript(str, null);
        } else {
            // In the fallback form a script "f()" becomes the URL "javascript:f()", which is
            // loaded into the page and gives no result back.
            scriptWebView.loadUrl("javascript:".concat(str));
        }
    }

    /**
     * Generic constructor: the first argument becomes owner and the second payload. The
     * four-argument form stores them the other way round.
     */
    public DispatchTask2(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Same as the three-argument form except that the first argument becomes payload and the
     * second owner; the boolean only tells the overloads apart and is ignored.
     */
    public DispatchTask2(Object obj, Object obj2, boolean z, byte b) {
        this.kind = b;
        this.payload = obj;
        this.owner = obj2;
    }

    /**
     * Kind 16: keeps the billing client as payload and the callback as owner; the token request is
     * not stored.
     */
    public DispatchTask2(tp0 billingClient, MultiCallback2 multiCallback, TokenRequest tokenRequest) {
        this.kind = (byte) 16;
        this.payload = billingClient;
        this.owner = multiCallback;
    }

    /**
     * Worker loop for kind 1. It claims the executor (owner) by moving its state to 4, then polls
     * and runs queued Runnables one at a time until the queue is empty, when it sets state 1 and
     * returns. The queue object in field b is also the lock for every state change, so claiming,
     * polling and going idle happen atomically with respect to other workers.
     */
    public final void drainQueue() {
        // Set after the first successful claim, so later passes of the loop only poll and do not
        // check or count the state again.
        boolean hasSetRunning = false;
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                synchronized (((ivb) this.owner).b) {
                    if (!hasSetRunning) {
                        ivb executor = (ivb) this.owner;
                        // State 4 is the value toString names RUNNING and 1 is IDLE. Finding 4 on
                        // entry means another worker owns the queue, so this one exits without
                        // touching it.
                        if (executor.c == 4) {
                            // Another worker is already draining the queue.
                            return;
                        }
                        // Counts each claim of the executor, once per worker run rather than once
                        // per task.
                        executor.d += 1L;
                        executor.c = 4;
                        hasSetRunning = true;
                    }
                    // The polled task is kept in payload rather than a local variable, so toString
                    // can show it while it runs.
                    this.payload = ((ivb) this.owner).b.poll();
                    // Going idle inside the same lock as the empty poll means a task offered after
                    // this point finds state 1, not a stale 4.
                    if (this.payload == null) {
                        ((ivb) this.owner).c = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag, so each task starts uninterrupted. The OR
                // remembers whether any interrupt was seen, so the outer finally can restore it
                // when the loop ends.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException runtimeException) {
                    // A RuntimeException from one task is logged at SEVERE and the loop goes on to
                    // the next task; an Error is not caught here and leaves the loop.
                    ivb.f.log(Level.SEVERE, "Exception while executing runnable " + this.payload, runtimeException);
                } finally {
                    // Cleared even when the task throws, so toString never reports a finished task
                    // as running.
                    this.payload = null;
                }
            }
        } finally {
            // Restores the interrupt status that was swallowed between tasks, so the thread that
            // ran the worker still sees it.
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Dispatch on kind; each case reads payload and owner as the types its constructor call
        // stored.
        byte b = this.kind;
        switch (b) {
            case (byte) 0:
                ((TransitionHost) ((Transition2) this.owner).owner).dispatcher.enqueue((TypedDelegate) this.payload);
                return;
            // An Error escaping drainQueue would leave the state at 4 (RUNNING) with no worker.
            // Resetting it to 1 under the queue lock before rethrowing keeps the executor from
            // being stuck as busy.
            case (byte) 1:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((ivb) this.owner).b) {
                        ((ivb) this.owner).c = 1;
                    }
                    throw e;
                }
            // Writes the payload list of share targets as XML to a temporary file that then
            // replaces the real one, so a crash mid-write leaves the previous file intact.
            case (byte) 2:
            {
                ShortcutInfoCompatSaverImpl shortcutInfoCompatSaverImpl = (ShortcutInfoCompatSaverImpl) this.owner;
                ArrayList arrayList = (ArrayList) this.payload;
                // Called with the list before any file work starts, so it runs even when the write
                // below fails.
                shortcutInfoCompatSaverImpl.e(arrayList);
                File file = shortcutInfoCompatSaverImpl.f;
                TokenSource atomicFile = new TokenSource(file);
                // This temporary sibling file receives the data; the real file is changed only by
                // replace.
                File file2 = (File) atomicFile.newFile;
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = atomicFile.openOutput();
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    XmlSerializer newSerializer = android.util.Xml.newSerializer();
                    newSerializer.setOutput(bufferedOutputStream, "UTF_8");
                    newSerializer.startDocument(null, Boolean.TRUE);
                    newSerializer.startTag(null, "share_targets");
                    // Writes one element per target inside the share_targets root, in list order.
                    for (Object target : arrayList) {
                        ShareTargetXml.writeTarget(newSerializer, (u8c) target);
                    }
                    newSerializer.endTag(null, "share_targets");
                    newSerializer.endDocument();
                    // Both the buffered layer and the raw stream are flushed before sync, since
                    // sync only covers bytes already handed to the file descriptor.
                    bufferedOutputStream.flush();
                    fileOutputStream.flush();
                    boolean synced = false;
                    try {
                        fileOutputStream.getFD().sync();
                        synced = true;
                    } catch (IOException unused) {
                    }
                    // A failed sync is only logged; the file is still closed and moved into place.
                    if (!synced) {
                        Log.e("AtomicFile", "Failed to sync file output stream");
                    }
                    try {
                        fileOutputStream.close();
                    } catch (IOException e2) {
                        Log.e("AtomicFile", "Failed to close file output stream", e2);
                    }
                    // Reached only after a complete write, so readers see either the whole old
                    // file or the whole new one.
                    TokenSource.replace(file2, file);
                    return;
                } catch (Exception exception) {
                    // Any failure in serializing or replacing ends up here. The temporary file is
                    // synced, closed and deleted when a stream was opened, and the real file keeps
                    // its old contents.
                    Log.e("ShortcutInfoCompatSaver", "Failed to write to file " + file, exception);
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.getFD().sync();
                        } catch (IOException unused2) {
                            Log.e("AtomicFile", "Failed to sync file output stream");
                        }
                        try {
                            fileOutputStream.close();
                        } catch (IOException e22) {
                            Log.e("AtomicFile", "Failed to close file output stream", e22);
                        }
                        if (!file2.delete()) {
                            Log.e("AtomicFile", "Failed to delete new file " + file2);
                        }
                    }
                    // Called after cleanup, so the temporary file is already gone when the failure
                    // is reported.
                    MultiTaskHandler2.fail("Failed to write to file ", file, exception);
                    return;
                }
            }
            // Startup load: runs f on the payload file and on field g, reads the targets from the
            // main file and merges them into the holder, then passes a copy of the holder's values
            // to e.
            case (byte) 3:
            {
                ShortcutInfoCompatSaverImpl shortcutInfoCompatSaverImpl2 = (ShortcutInfoCompatSaverImpl) this.owner;
                ConfigHolder3 configHolder3 = shortcutInfoCompatSaverImpl2.b;
                try {
                    ShortcutInfoCompatSaverImpl.f((File) this.payload);
                    ShortcutInfoCompatSaverImpl.f(shortcutInfoCompatSaverImpl2.g);
                    File file3 = shortcutInfoCompatSaverImpl2.f;
                    // putAll keeps entries already in the holder unless a read target has the same
                    // key, in which case the read one wins.
                    configHolder3.putAll(ShareTargetXml.readTargets(shortcutInfoCompatSaverImpl2.a, file3));
                    // The values are copied into a fresh ArrayList, so later changes to the holder
                    // do not show through the list passed on.
                    shortcutInfoCompatSaverImpl2.e(new ArrayList<>(configHolder3.values()));
                } catch (Exception exception2) {
                    // Every exception on this path becomes a warning, so a corrupt or missing file
                    // leaves the holder with whatever it held before.
                    Log.w("ShortcutInfoCompatSaver", "ShortcutInfoCompatSaver started with an exceptions ", exception2);
                }
                return;
            }
            // Saves the payload bitmap as PNG at the owner path; a null or empty path only logs a
            // warning and writes nothing.
            case (byte) 4:
            {
                Bitmap bitmap = (Bitmap) this.payload;
                String str3 = (String) this.owner;
                if (!TextUtils.isEmpty(str3)) {
                    try (FileOutputStream fileOutputStream2 = new FileOutputStream(new File(str3))) {
                        // PNG is lossless, so the quality value 100 does not change the output.
                        // compress returns false, rather than throwing, when encoding fails.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2)) {
                            Log.wtf("ShortcutInfoCompatSaver", "Unable to compress bitmap");
                            // The RuntimeException clause just below catches this exception, so a
                            // compression failure is logged twice and reported the same way as an
                            // I/O error.
                            throw new RuntimeException("Unable to compress bitmap for saving " + str3);
                        }
                        return;
                    } catch (IOException | RuntimeException | OutOfMemoryError e3) {
                        // OutOfMemoryError is caught too, since encoding a large bitmap can
                        // exhaust memory. The try-with-resources has already closed the stream
                        // when this runs.
                        Log.wtf("ShortcutInfoCompatSaver", "Unable to write bitmap to file", e3);
                        TaggedAdapter.failRuntime(MathUtils2.concatTwo("Unable to write bitmap to file ", str3), e3);
                    }
                } else {
                    Logger5.warn("path is empty");
                }
                return;
            }
            // One step of a settle animation. While the behavior's drag helper is still moving the
            // view, this same task is posted again for the next animation frame, so it repeats
            // once per frame until settling ends or the helper is null.
            case (byte) 5:
            {
                ViewDragHelper2 dragHelper = ((SwipeDismissBehavior) this.owner).a;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    View view = (View) this.payload;
                    WeakHashMap weakHashMap2 = oie.a;
                    view.postOnAnimation(this);
                }
                return;
            }
            // Kinds 6 through 9 are the same toast step for four fragment types. The message comes
            // from payload, and duration 0 is the short toast length.
            case (byte) 6:
            {
                ConfigHolder4 configHolder4 = (ConfigHolder4) ((HolderWrapper) this.owner).target;
                // A fragment without a parent activity gets no toast, since there is no context to
                // show it in.
                if (((FragmentBase) configHolder4.fragment).getParentActivity() != null) {
                    Toast.makeText(((FragmentBase) configHolder4.fragment).getParentActivity(), (String) this.payload, 0).show();
                }
                return;
            }
            case (byte) 7:
            {
                ConfigHolder4 configHolder42 = (ConfigHolder4) ((HolderWrapper) this.owner).target;
                if (((AppearanceSettingsFragment) configHolder42.fragment).getParentActivity() != null) {
                    Toast.makeText(((AppearanceSettingsFragment) configHolder42.fragment).getParentActivity(), (String) this.payload, 0).show();
                }
                return;
            }
            case (byte) 8:
            {
                ConfigHolder4 configHolder43 = (ConfigHolder4) ((HolderWrapper) this.owner).target;
                if (((DrawerFragment) configHolder43.fragment).getParentActivity() != null) {
                    Toast.makeText(((DrawerFragment) configHolder43.fragment).getParentActivity(), (String) this.payload, 0).show();
                }
                return;
            }
            case (byte) 9:
            {
                ConfigHolder4 configHolder44 = (ConfigHolder4) ((HolderWrapper) this.owner).target;
                if (((SettingsFragment) configHolder44.fragment).getParentActivity() != null) {
                    Toast.makeText(((SettingsFragment) configHolder44.fragment).getParentActivity(), (String) this.payload, 0).show();
                }
                return;
            }
            // Completes the payload setter with the future returned by the owner's
            // getForegroundInfoAsync.
            case (byte) 10:
                ((ForegroundSetter) this.payload).setFuture(((o5f) this.owner).d.getForegroundInfoAsync());
                return;
            // Handles a connection result for the client stored under apiKey in the manager's map
            // s. If the map has no entry for that key, the result is dropped.
            case (byte) 11:
            {
                ConnectionResult connectionResult = (ConnectionResult) this.payload;
                ClientCallback clientCallback = (ClientCallback) this.owner;
                hu5 apiManager = clientCallback.manager;
                yt5 client = clientCallback.client;
                ClientInfo clientInfo = (ClientInfo) apiManager.s.get(clientCallback.apiKey);
                if (clientInfo != null) {
                    // When D() is true the callback is marked ready and n may be called on the
                    // client; otherwise the result goes straight to the entry's fail method.
                    if (connectionResult.D()) {
                        clientCallback.ready = true;
                        if (!client.B()) {
                            try {
                                client.n(null, client.B() ? client.F : Collections.EMPTY_SET);
                            } catch (SecurityException e322) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e322);
                                ((yn0) client).e("Failed to get service from broker.");
                                // On SecurityException, clientInfo fails with a new ConnectionResult carrying
                                // code 10.
                                clientInfo.fail(new ConnectionResult(10, null, null), null);
                            }
                        } else if (clientCallback.ready) {
                            // Reached only when B() is true. n is called with the stored accessor
                            // and scopes, and nothing is called while no accessor is stored; kind
                            // 12 stores one when sign-in completes.
                            ff6 accountAccessor = clientCallback.accountAccessor;
                            if (accountAccessor != null) {
                                client.n(accountAccessor, clientCallback.scopes);
                            }
                        }
                    } else {
                        clientInfo.fail(connectionResult, null);
                    }
                }
                return;
            }
            // Finishes a sign-in. The outer status must pass D(), then the resolved account's own
            // status must pass, and only then are the account accessor and scopes handed to the
            // client callback.
            case (byte) 12:
            {
                SignInCoordinator signInCoordinator = (SignInCoordinator) this.owner;
                ResultParcel resultParcel = (ResultParcel) this.payload;
                ConnectionResult connectionResult2 = resultParcel.statusCode;
                if (connectionResult2.D()) {
                    sbf resolveAccountResponse = resultParcel.extra;
                    Preconditions2.checkNotNull(resolveAccountResponse);
                    ConnectionResult connectionResult3 = resolveAccountResponse.c;
                    if (!connectionResult3.D()) {
                        String valueOf3 = String.valueOf(connectionResult3);
                        Exception exception3 = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf3), exception3);
                        signInCoordinator.callback.onFailure(connectionResult3);
                        signInCoordinator.finisher.finish();
                        // This early return skips the shared finish call at the end, so finish is
                        // called here first; every path through this case calls it once.
                        return;
                    }
                    ClientCallback clientCallback2 = signInCoordinator.callback;
                    IBinder iBinder = resolveAccountResponse.b;
                    ff6 accountAccessor2;
                    if (iBinder == null) {
                        accountAccessor2 = null;
                    } else {
                        int flags = AbstractRequest.DEFAULT_FLAGS;
                        // queryLocalInterface returns the implementation itself when the binder
                        // lives in this process; otherwise a proxy wraps the binder for calls
                        // across processes.
                        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof ff6) {
                            accountAccessor2 = (ff6) localInterface;
                        } else {
                            accountAccessor2 = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 4);
                        }
                    }
                    Set set = signInCoordinator.scopes;
                    clientCallback2.getClass();
                    // Both parts are needed: a missing accessor or scope set fails the callback
                    // with result code 4 instead of storing half a grant.
                    if (accountAccessor2 != null && set != null) {
                        clientCallback2.accountAccessor = accountAccessor2;
                        clientCallback2.scopes = set;
                        // If the connection step (kind 11) has not yet marked the callback ready,
                        // the values are only stored here, and that step passes them to n once it
                        // runs.
                        if (clientCallback2.ready) {
                            clientCallback2.client.n(accountAccessor2, set);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        clientCallback2.onFailure(new ConnectionResult(4, null, null));
                    }
                } else {
                    signInCoordinator.callback.onFailure(connectionResult2);
                }
                signInCoordinator.finisher.finish();
                return;
            }
            // Enqueues a ScheduledCallback of type 28 under code 25 on the surface view's
            // dispatcher, then calls flushPending right after.
            case (byte) 13:
            {
                ProcessTask processTask = (ProcessTask) this.payload;
                ScheduledTask scheduledTask = (ScheduledTask) this.owner;
                int sdkLevel = Util.SDK_INT;
                ThreadDispatcher threadDispatcher = ((SurfaceCallbackAdapter) processTask.target).view.dispatcher;
                threadDispatcher.enqueue(25, new ScheduledCallback(scheduledTask, (byte) 28));
                threadDispatcher.flushPending();
                return;
            }
            // Delivers the owner message to the billing state's listener with null extra
            // arguments. With no listener set, it logs a warning and drops the message.
            case (byte) 14:
            {
                tp0 billingClient = (tp0) this.payload;
                Message2 message2 = (Message2) this.owner;
                UserConfig listener = (UserConfig) billingClient.f.listener;
                BillingState billingState = billingClient.f;
                if (listener != null) {
                    ((UserConfig) billingState.listener).deliver(message2, null, null);
                } else {
                    BillingLogger.warn("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            // Timeout watchdog. If the payload future has neither completed nor been cancelled
            // when this runs, it is cancelled with interruption and the optional owner fallback
            // runs; a finished future makes this a no-op.
            case (byte) 15:
            {
                Future future = (Future) this.payload;
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable runnable = (Runnable) this.owner;
                    future.cancel(true);
                    BillingLogger.warn("BillingClient", "Async task is taking too long, cancel it!");
                    // The fallback may be null, in which case only the cancel and the warning
                    // happen.
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            // Kinds 16 and 17 pass code 24 and a second argument of 4 or 7 with the default result
            // to B. They then hand the same default result to the waiting callback, kind 17 with
            // an empty list.
            case (byte) 16:
            {
                tp0 billingClient2 = (tp0) this.payload;
                MultiCallback2 multiCallback = (MultiCallback2) this.owner;
                Message2 message22 = ResponseCodes.defaultResult;
                billingClient2.B(24, 4, message22);
                multiCallback.logConsumeGift(message22);
                return;
            }
            case (byte) 17:
            {
                tp0 billingClient3 = (tp0) this.payload;
                ActionAdapter2 actionAdapter2 = (ActionAdapter2) this.owner;
                Message2 message23 = ResponseCodes.defaultResult;
                billingClient3.B(24, 7, message23);
                java.util.ListIterator immutableListIterator = ImmutableList3.EMPTY_ITERATOR;
                ArrayImmutableList arrayImmutableList = ArrayImmutableList.EMPTY;
                ((ResultListener) actionAdapter2.listener).onResult(message23, arrayImmutableList);
                return;
            }
            // When the gate's check fails, its start is called with the same context, params and
            // extras. When the check passes, a ClosureTask of type 3 for the request goes to the
            // owner factory.
            case (byte) 18:
            {
                ServiceRequest serviceRequest = (ServiceRequest) this.payload;
                ClientFactory clientFactory = (ClientFactory) this.owner;
                n4l services = n4l.A;
                AdGate adGate = services.m;
                Context context = serviceRequest.context;
                if (!adGate.check(context, serviceRequest.params, serviceRequest.extras)) {
                    services.m.start(context, serviceRequest.params, serviceRequest.extras);
                } else {
                    clientFactory.execute(new ClosureTask(serviceRequest, (byte) 3));
                }
                return;
            }
            // Calls prepare on the holder every time. While hge.f() is true the same task is
            // posted again to the holder's handler; otherwise the counter is reset to zero and
            // fires once if it was non-zero. For example, a count of 3 becomes 0 and fire runs
            // once, while a count of 0 stays 0 with no fire.
            case (byte) 19:
            {
                TaskHolder taskHolder = (TaskHolder) this.payload;
                taskHolder.prepare();
                if (hge.f()) {
                    taskHolder.getHandler().post(this);
                } else {
                    Counter counter = (Counter) this.owner;
                    boolean wasSet = counter.count != 0L;
                    counter.count = 0L;
                    if (wasSet) {
                        counter.fire();
                    }
                }
                return;
            }
            // Cleanup loop: blocks on the payload queue for each collected reference. It checks
            // the owner set only after each dequeue, so it stops only once that set is empty and
            // stays blocked in remove while waiting.
            case (byte) 20:
            {
                ReferenceQueue referenceQueue = (ReferenceQueue) this.payload;
                // Interrupts are swallowed and the loop goes on, so interrupting this thread does
                // not end it while the set still has members.
                while (!((Set) this.owner).isEmpty()) {
                    try {
                        ieh reference = (ieh) referenceQueue.remove();
                        // Only a reference still present in its set is cleared, so a reference
                        // already removed elsewhere is skipped and nothing is cleared twice.
                        if (reference.a.remove(reference)) {
                            reference.clear();
                            reference.b.getClass();
                        }
                    } catch (InterruptedException unused3) {
                    }
                }
                return;
            }
            // Loads the logging module only when the config flag is on. The binder becomes a local
            // IClearcut or a proxy, is stored as primary and initialized with a wrapper around the
            // context, and flag is set true only after init succeeds.
            case (byte) 21:
            {
                ConfigFlag clearcutFlag = ConfigKeys.CLEARCUT_ENABLED;
                boolean clearcutEnabled = (Boolean) ConfigHolder.INSTANCE.flags.get(clearcutFlag);
                TaggedHolder taggedHolder = (TaggedHolder) this.payload;
                Context context2 = (Context) this.owner;
                if (clearcutEnabled) {
                    IClearcut clearcut = null;
                    try {
                        try {
                            IBinder binder = (IBinder) ModuleLoader.load(context2)
                                    .instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                            int clearcutCode = ClearcutVersion.CODE;
                            // A null binder leaves clearcut null. The init call below then throws
                            // NullPointerException, which is caught and logged like a load
                            // failure.
                            if (binder != null) {
                                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                                if (localInterface instanceof IClearcut) {
                                    clearcut = (IClearcut) localInterface;
                                } else {
                                    clearcut = new ClearcutProxy(binder, "com.google.android.gms.ads.clearcut.IClearcut", (byte) 11);
                                }
                            }
                        } catch (Exception e) {
                            throw new ModuleLoadException(e);
                        }
                        if (false) {
                            throw (RemoteException) null;
                        }
                        taggedHolder.primary = clearcut;
                        ((ClearcutProxy) (IClearcut) taggedHolder.primary).init(new o09(context2));
                        taggedHolder.flag = true;
                        return;
                    } catch (ModuleLoadException | RemoteException | NullPointerException e) {
                        // After any of these failures primary may already hold the new object, but
                        // flag keeps its earlier value.
                        Logger3.error("Cannot dynamite load clearcut");
                    }
                }
                return;
            }
            // Wraps the loader's pending AtomicReference in an ItemAddedEvent and hands it, with a
            // LoadErrorHandler of type 6, to the owner result.
            case (byte) 22:
            {
                ConsentFormLoader consentFormLoader = (ConsentFormLoader) this.payload;
                ResultData2 resultData2 = (ResultData2) this.owner;
                AtomicReference atomicReference = consentFormLoader.pendingReference;
                resultData2.deliver(new ItemAddedEvent(atomicReference, (byte) 2), new LoadErrorHandler((byte) 6));
                return;
            }
            // Compares a device status with the controller's last seen values and tells the
            // propagator about session, volume, input and standby changes. On the first update
            // (firstStatus true) the volume, input and standby callbacks fire even without a
            // change, and the flag is cleared at the end.
            case (byte) 23:
            {
                VolumeController volumeController = ((ControllerHolder) this.payload).controller;
                DeviceStatus deviceStatus = (DeviceStatus) this.owner;
                IntentParamLogger intentParamLogger = VolumeController.LOG;
                SessionSnapshot session = deviceStatus.session;
                q4g sessionState = deviceStatus.state;
                SessionSnapshot lastSession = volumeController.lastSession;
                NodeEventPropagator nodeEventPropagator = volumeController.propagator;
                // Session changes are recorded and notified before any other check.
                if (!Equality.areEqual(session, lastSession)) {
                    volumeController.lastSession = session;
                    nodeEventPropagator.onSessionChanged();
                }
                double volume = deviceStatus.volume;
                boolean volumeChanged;
                // NaN means no volume reading and never counts as a change. Otherwise only a
                // difference above 1e-07 counts: 0.5 to 0.50000001 (difference 1e-08) is ignored,
                // while 0.5 to 0.6 is reported.
                if (!Double.isNaN(volume) && Math.abs(volume - volumeController.lastVolume) > 1e-07) {
                    volumeController.lastVolume = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muted = deviceStatus.muted;
                // A mute toggle also counts as a volume change, so a single onVolumeChanged covers
                // both.
                if (muted != volumeController.lastMute) {
                    volumeController.lastMute = muted;
                    volumeChanged = true;
                }
                IntentParamLogger intentParamLogger2 = VolumeController.LOG;
                intentParamLogger2.logDebug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, volumeController.firstStatus);
                if (nodeEventPropagator != null && (volumeChanged || volumeController.firstStatus)) {
                    nodeEventPropagator.onVolumeChanged();
                }
                Double.isNaN(deviceStatus.auxiliaryVolume);
                int activeInput = deviceStatus.activeInput;
                boolean activeInputChanged;
                if (activeInput != volumeController.lastInput) {
                    volumeController.lastInput = activeInput;
                    activeInputChanged = true;
                } else {
                    activeInputChanged = false;
                }
                intentParamLogger2.logDebug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputChanged, volumeController.firstStatus);
                if (nodeEventPropagator != null && (activeInputChanged || volumeController.firstStatus)) {
                    nodeEventPropagator.onActiveInputChanged();
                }
                int standbyState = deviceStatus.standbyState;
                boolean standbyChanged;
                if (standbyState != volumeController.lastStandby) {
                    volumeController.lastStandby = standbyState;
                    standbyChanged = true;
                } else {
                    standbyChanged = false;
                }
                intentParamLogger2.logDebug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, volumeController.firstStatus);
                if (nodeEventPropagator != null && (standbyChanged || volumeController.firstStatus)) {
                    nodeEventPropagator.onStandbyStateChanged();
                }
                // The flags are stored without any callback.
                if (!Equality.areEqual(volumeController.lastFlags, sessionState)) {
                    volumeController.lastFlags = sessionState;
                }
                // Cleared after all checks, so every check in the first update sees it as true.
                volumeController.firstStatus = false;
                return;
            }
            // Builds a JavaScript engine for the request's source and wires its handlers.
            // Readiness is reported later, by those handlers and by a delayed task posted at the
            // end.
            case (byte) 24:
            {
                LoadRequest loadRequest = (LoadRequest) this.payload;
                LoadCallback loadCallback = (LoadCallback) this.owner;
                String str4 = (String) loadRequest.source;
                n4l.A.getClass();
                // Taken before the engine is built, so timings measured from it include creation
                // time.
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList arrayList2 = new ArrayList<>();
                JsEngine jsEngine;
                try {
                    Logger3.debug("loadJavascriptEngine > Before createJavascriptEngine");
                    Context context3 = loadRequest.context;
                    SdkVersionInfo versionInfo = (SdkVersionInfo) loadRequest.versionInfo;
                    jsEngine = new JsEngine(context3, versionInfo);
                    Logger3.debug("loadJavascriptEngine > After createJavascriptEngine");
                } catch (Throwable th) {
                    // Catching Throwable also covers errors raised while the web view is created.
                    // The flags are checked in order: with the error-callback flag on, the caller
                    // gets onEngineError and nothing is reported; otherwise a warning or an error
                    // is reported and onEngineUnavailable is called.
                    Logger3.error("Error creating webview.", th);
                    ConfigFlag errorCallbackFlag = ConfigKeys.ENGINE_ERROR_CALLBACK_ENABLED;
                    ConfigHolder configHolder = ConfigHolder.INSTANCE;
                    if ((Boolean) configHolder.flags.get(errorCallbackFlag)) {
                        loadCallback.onEngineError("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", th);
                        return;
                    }
                    ConfigFlag warningFlag = ConfigKeys.ENGINE_ERROR_WARNING_ENABLED;
                    if ((Boolean) configHolder.flags.get(warningFlag)) {
                        n4l.A.g.reportWarning("SdkJavascriptFactory.loadJavascriptEngine", th);
                        loadCallback.onEngineUnavailable();
                        return;
                    }
                    n4l.A.g.reportError("SdkJavascriptFactory.loadJavascriptEngine", th);
                    loadCallback.onEngineUnavailable();
                    return;
                }
                Logger3.debug("loadJavascriptEngine > Before setting new engine loaded listener");
                // The same list instance goes into the holder and into the delayed task below, so
                // both share one list of pending messages.
                Holder holder = new Holder(0);
                holder.request = loadRequest;
                holder.pendingMessages = arrayList2;
                holder.startTime = currentTimeMillis;
                holder.callback = loadCallback;
                holder.engine = jsEngine;
                jsEngine.webView.getBridge().listener = new ListenerAdapter2(holder, (byte) 24);
                Logger3.debug("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                JsLoadedHandler jsLoadedHandler = new JsLoadedHandler(loadRequest, currentTimeMillis, loadCallback, jsEngine);
                jsEngine.registerHandler("/jsLoaded", jsLoadedHandler);
                FlushAction flushAction = new FlushAction((byte) 11);
                RequestReloadHandler requestReloadHandler = new RequestReloadHandler(loadRequest, jsEngine, flushAction);
                // Set after construction because the handler itself takes flushAction, so the two
                // refer to each other.
                flushAction.target = requestReloadHandler;
                Logger3.debug("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                jsEngine.registerHandler("/requestReload", requestReloadHandler);
                Logger3.debug("loadJavascriptEngine > javascriptPath: " + str4);
                // The order of checks matters. A source ending in ".js", such as "engine.js", is
                // wrapped in a minimal page with a script tag; a source starting with "<html>" is
                // loaded as markup with type 1; anything else goes through the type 0 HTML
                // wrapper.
                if (str4.endsWith(".js")) {
                    Logger3.debug("loadJavascriptEngine > Before newEngine.loadJavascript");
                    Logger3.debug("loadJavascript on adWebView from path: " + str4);
                    JsEngine.run(new LoadJsAction(jsEngine, "<!DOCTYPE html><html><head><script src=\"" + str4 + "\"></script></head><body></body></html>", (byte) 1));
                    Logger3.debug("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (str4.startsWith("<html>")) {
                    Logger3.debug("loadJavascriptEngine > Before newEngine.loadHtml");
                    Logger3.debug("loadHtml on adWebView from html");
                    JsEngine.run(new LoadHtmlAction(jsEngine, str4, (byte) 1));
                    Logger3.debug("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    Logger3.debug("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    Logger3.debug("loadHtmlWrapper on adWebView from path: " + str4);
                    JsEngine.run(new LoadHtmlAction(jsEngine, str4, (byte) 0));
                    Logger3.debug("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                Logger3.debug("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                Handler uiHandler = AdConfig.UI_HANDLER;
                DelayedReady delayedReady = new DelayedReady(loadRequest, loadCallback, jsEngine, arrayList2, currentTimeMillis, (byte) 1);
                ConfigFlag delayFlag = ConfigKeys.POSTPONE_DELAY;
                // The delay comes from the POSTPONE_DELAY flag and is in milliseconds, the unit
                // postDelayed takes.
                uiHandler.postDelayed(delayedReady, ((Integer) ConfigHolder.INSTANCE.flags.get(delayFlag)).intValue());
                return;
            }
            case (byte) 25:
                evaluateScript();
                return;
            // Kind 26 skips the support probe of kind 25 and calls evaluateJavascript directly.
            case (byte) 26:
                ((WebViewHost) ((ScriptHolder) this.payload).host).webView.evaluateJavascript((String) this.owner, null);
                return;
            case (byte) 27:
                ((JsBridge) this.payload).dispatchMessage((String) this.owner);
                return;
            // Fetches advertising ID info for the payload context and completes the owner sink. On
            // success it sets the result; for the four caught exception types it sets the
            // exception and logs an error; any other exception propagates out of run.
            case (byte) 28:
            {
                Exception exception4;
                ResultSink resultSink = (ResultSink) this.owner;
                try {
                    if (false) {
                        throw (AdIdException) null;
                    }
                    resultSink.setResult(AdIdFetcher.fetch((Context) this.payload));
                    return;
                } catch (IOException e5) {
                    exception4 = e5;
                } catch (IllegalStateException e52) {
                    exception4 = e52;
                } catch (ErrorCodeException2 e6) {
                    exception4 = e6;
                } catch (AdIdException e7) {
                    exception4 = e7;
                }
                resultSink.setException(exception4);
                Logger3.error("Exception while getting advertising Id info", exception4);
                return;
            }
            // Every kind not listed above lands here. It reports the owner text as an exception
            // event when the holder has a reporter, and does nothing without one.
            default:
            {
                AdapterHolder adapterHolder = (AdapterHolder) this.payload;
                String str5 = (String) this.owner;
                ExoReporter exoReporter = adapterHolder.reporter;
                if (exoReporter != null) {
                    exoReporter.report("exception", "what", "ExoPlayerAdapter exception", "extra", str5);
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Only kind 1 gets its own description; every other kind uses Object's default.
        switch (this.kind) {
            case (byte) 1:
            {
                Runnable runnable = (Runnable) this.payload;
                // A non-null payload means drainQueue is inside a task, and that task is shown.
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                int state = ((ivb) this.owner).c;
                // States 1 to 4 map to IDLE, QUEUING, QUEUED and RUNNING; any other value prints
                // "null".
                String stateName = state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
                return "SequentialExecutorWorker{state=" + stateName + "}";
            }
            default:
                return super.toString();
        }
    }
}
