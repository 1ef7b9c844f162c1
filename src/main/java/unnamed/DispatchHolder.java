/*
 * Bundles many unrelated callbacks into one class. The byte kind picks which branch a multi-case
 * method runs, and the two Object slots, primary and secondary, carry whatever that branch needs,
 * cast on use. Each constructor fixes kind and fills the slots in its own order, so a method works
 * only on an instance built with the slot types it casts, and a mismatch fails at the first cast.
 * onFailure, onSuccess and onComplete switch on kind. The remaining methods ignore kind and read
 * the slots directly. getCacheDirectory and resolveAppCheckToken write back into a slot after
 * construction.
 */
package unnamed;
import androidx.browser.customtabs.CustomTabsIntent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.firebase.auth.internal.RecaptchaActivity;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.telegram.ui.ActionBar.Theme;

public final class DispatchHolder implements CacheKeySource, ColorChangeListener, ExecuteParam, RequestListener, CompletionCallback, OnCompleteListener, MediaSourceOpener, ValueSupplier6, ValueHandler, OverlayHandler, RequestProcessor, Continuation, BitmapConsumer, ResultCallback7 {
    /**
     * Fixed at construction; it selects the branch in onFailure, onSuccess and onComplete, and the
     * setup performed by the Context constructor.
     */
    public final byte kind;
    /**
     * Not final: resolveAppCheckToken overwrites it, and getProvider reads it under the same lock.
     */
    public Object primary;
    /**
     * Not final: getCacheDirectory stores its lazily built File here.
     */
    public Object secondary;

    /**
     * Kind 5; the database goes in secondary for getTagsForWorkSpec, and primary gets an adapter
     * built on the same database.
     */
    public DispatchHolder(WorkDatabase_Impl workDatabase_Impl) {
        kind = 5;
        secondary = workDatabase_Impl;
        primary = new InsertAdapter(workDatabase_Impl, (byte) 8);
    }

    /**
     * Kind 23; secondary holds a copy of the list made by ImmutableLists.copyOf, and primary holds
     * the int array as given.
     */
    public DispatchHolder(aqi list, int[] iArr) {
        kind = 23;
        secondary = ImmutableLists.copyOf(list);
        primary = iArr;
    }

    private void reportFailure(Throwable th) {
    }

    /**
     * Sets only kind; both slots stay null until a caller assigns them, since the fields are
     * public.
     */
    public DispatchHolder(byte b2) {
        kind = b2;
    }

    @Override
    public final void onFailure(Throwable th) {
        // Kind 16 submits a report built for the failure, kind 17 posts a queue task and then
        // forwards the throwable, kind 19 does nothing, and every other kind sends an error event
        // back over the binder.
        switch (kind) {
            case 16:
                AdRequestTask task = (AdRequestTask) primary;
                ReportSink sink = task.sink;
                ReportBuilder builder = task.builder;
                SourceHandlerPair sourceHandlerPair = task.source;
                AdRequestParams adRequestParams = task.params;
                List list = task.getExtras();
                String str = (String) secondary;
                // Passes false and a null result where onSuccess kind 16 passes the result string.
                sink.submit(builder.build(sourceHandlerPair, adRequestParams, false, str, null, list));
                return;
            case 17:
                DeferredCallbackQueue queue = (DeferredCallbackQueue) primary;
                // The queue runnable is only posted to the background executor, so it can run
                // before or after the forward that follows on the calling thread.
                AdExecutors.background.execute(new QueueRunnable(queue, (byte) 2));
                ((KeyParams) secondary).onFailure(th);
                return;
            case 19:
                return;
            default:
                try {
                    BinderProxy2 binderProxy2 = (BinderConnection4) primary;
                    ResponseInfoParcel responseInfo = ErrorInfos.fromThrowable(th);
                    // Falls back to the label derived from the throwable when the throwable's own
                    // message is empty.
                    String message = TextChecks.isEmpty(th.getMessage()) ? responseInfo.label : th.getMessage();
                    Event event = new Event(message, responseInfo.typeCode);
                    Parcel newRequestForKind = binderProxy2.newRequestForKind();
                    ParcelUtils2.writeParcelable(newRequestForKind, event);
                    // Sent with transaction code 2; the success path in onSuccess uses code 1.
                    binderProxy2.transactVoidReply(newRequestForKind, 2);
                    return;
                } catch (RemoteException e) {
                    Logger3.error("Service can't call client", e);
                    return;
                }
        }
    }

    @Override
    public final void onAdLoadFailed(ApiError apiError) {
        MediationListener listener = (MediationListener) secondary;
        try {
            // Logs the adapter's class name with the error code, message and domain, then notifies
            // the listener three ways in order; a RemoteException from any of them skips the rest.
            String canonicalName = ((MediationAdapterHolder) primary).adapter.getClass().getCanonicalName();
            int code = apiError.getCode();
            String errorMessage = apiError.message;
            Logger3.info(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + errorMessage + ". ErrorDomain = " + apiError.domain);
            listener.onFailedWithError(apiError.toParcel());
            listener.onFailedWithMessage(apiError.getCode(), errorMessage);
            listener.onFailedWithCode(apiError.getCode());
        } catch (RemoteException e) {
            Logger3.warn("", e);
        }
    }

    @Override
    public final void onRequestSucceeded(String str, long j, long j2, long j3) {
        // Forwards to the wrapped listener only when one is set; with a null secondary the event
        // is dropped.
        RequestListener listener = (RequestListener) secondary;
        if (listener != null) {
            listener.onRequestSucceeded(str, j, j2, j3);
        }
    }

    @Override
    public final void onRequestFailed(String str, long j, int i, KeyFormatFactory keyFormatFactory, long j2, long j3) {
        MessageChannel channel = (MessageChannel) primary;
        // With no downstream listener, nothing happens at all, including the out-of-sync
        // notification below.
        if (((RequestListener) secondary) != null) {
            // For status 2001, the channel's current sequence number is logged and every
            // registered queue listener is told the queue is out of sync before the failure is
            // forwarded.
            if (i == 2001) {
                Object[] objArr = {channel.sequenceNumber};
                TaggedLogger logger = channel.logger;
                Log.w(logger.tag, logger.format("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", objArr));
                Iterator it = ((CopyOnWriteArrayList<QueueListener>) ((eta) channel.session.target).listeners).iterator();
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                while (it.hasNext()) {
                    ((QueueListener) it.next()).onQueueOutOfSync();
                }
                i = 2001;
            }
            ((RequestListener) secondary).onRequestFailed(str, j, i, keyFormatFactory, j2, j3);
        }
    }

    @Override
    public final String getCacheKey() {
        // Builds the key from the Uri's id query parameter and the Long in primary; id=42 with 7
        // gives "tg|42|7", and a missing id appears as "null".
        return "tg|" + ((Uri) secondary).getQueryParameter("id") + "|" + (Long) primary;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ApiClientHolder apiClientHolder = (ApiClientHolder) secondary;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        VisionClient client = (VisionClient) obj;
        // The callback holds the client holder and the completion source, so the service's reply
        // can complete the caller's task.
        TaskStatusCallback taskStatusCallback = new TaskStatusCallback(apiClientHolder, taskCompletionSource, (byte) 0);
        BinderProxy2 binderProxy2 = (VisionService) client.getService();
        VisionRequest request = (VisionRequest) primary;
        Parcel newRequestForDescriptor = binderProxy2.newRequestForDescriptor();
        ParcelWriter.writeBinder(newRequestForDescriptor, taskStatusCallback);
        ParcelWriter.writeParcelable(newRequestForDescriptor, request);
        // The callback binder is written before the request, and the transaction uses code 1.
        binderProxy2.transactVoidChecked(newRequestForDescriptor, 1);
    }

    @Override
    public final EvalContext bind(Value value) {
        // Binds the name in a new child scope and records it as declared there, leaving the parent
        // scope in secondary untouched.
        EvalContext child = ((EvalContext) secondary).createChild();
        String str = (String) primary;
        child.define(str, value);
        ((HashMap) child.declared).put(str, Boolean.TRUE);
        return child;
    }

    public final Task runOnExecutor(Runnable runnable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        ((ivb) primary).execute(new SerialTask(this, taskCompletionSource, runnable, (byte) 13));
        return taskCompletionSource.getTask();
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        MultiRoleHolder2 multiRoleHolder2 = (MultiRoleHolder2) secondary;
        // The bitmap is stored in the holder before the holder becomes the request's result and
        // complete is called, so completion already sees it.
        multiRoleHolder2.secondary = bitmap;
        ImageLoadRequest request = (ImageLoadRequest) primary;
        request.result = multiRoleHolder2;
        request.complete();
    }

    @Override
    public final void onColorChanged(int i) {
        // Sets and persists the global selected colour before notifying the fragment, passing
        // along the string kept in secondary.
        Theme.selectedColor = i;
        Theme.saveSelectedColor();
        ((ChatThemeFragment) ((SettingsHolder) primary).fragment).onColorSelected(i, (String) secondary);
    }

    @Override
    public final void onResult(Object obj, SparseBoolKey resultData) {
        MessageDispatcher messageDispatcher = (MessageDispatcher) secondary;
        RequestKey requestKey = (RequestKey) primary;
        StreamListener streamListener = (StreamListener) obj;
        SparseArray sparseArray = messageDispatcher.handlers;
        // Delivers the result data together with the dispatcher's handler array, wrapped in a new
        // holder.
        streamListener.onMessage(requestKey, new MultiRoleHolder2(resultData, sparseArray));
    }

    public final File getCacheDirectory() {
        File file = (File) secondary;
        // Built on first use under the context's cache directory and kept in secondary; this only
        // creates a File path, not the directory on disk.
        if (file == null) {
            file = new File(((Context) primary).getCacheDir(), "volley");
            secondary = file;
        }
        return file;
    }

    @Override
    public final Closeable openSource(MediaExtractor mediaExtractor) throws IOException {
        // The source is returned as a Closeable, so the caller owns closing it after the extractor
        // is done.
        UriMediaDataSource uriMediaDataSource = new UriMediaDataSource(((Long) primary).longValue(), (Uri) secondary);
        mediaExtractor.setDataSource(uriMediaDataSource);
        return uriMediaDataSource;
    }

    @Override
    public final void showOverlay(boolean z, Context context, ResultCallback25 resultCallback25) {
        OverlayController controller = (OverlayController) secondary;
        ResultSink resultSink = (ResultSink) primary;
        try {
            AdOverlayStarter starter = n4l.instance.overlayStarter;
            AdOverlayStarter.start(context, (AdOverlayInfoParcel) resultSink.overlayInfo.get(), true, (ResultId) controller.listener);
        } catch (Exception e) {
        }
    }

    @Override
    public final ExecutableFuture process(Storage storage, RequestContext requestContext) {
        // Same as resolveAppCheckToken with a null provider, which also clears primary.
        return resolveAppCheckToken(storage, requestContext, null);
    }

    public final ResultFuture runWithResult(ResultProducer producer) {
        ResultFuture resultFuture = new ResultFuture();
        ((ivb) primary).execute(new SerialTask(this, producer, resultFuture, (byte) 14));
        return resultFuture;
    }

    public final ArrayList getTagsForWorkSpec(String str) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        // A null id is bound as SQL NULL, and under "=" NULL matches no row, so the result is an
        // empty list.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) secondary;
        workDatabase_Impl.b();
        Cursor cursor = workDatabase_Impl.k(query);
        try {
            // Pre-sized to the row count; tags are collected in cursor order, each one once
            // because of DISTINCT.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * A null status completes the task with obj as its result; any non-null status completes it
     * with an exception chosen by the branches below.
     */
    public final void completeWithStatus(Object obj, Status status) {
        ApiCallTask apiCallTask = (ApiCallTask) secondary;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) primary;
        Preconditions2.checkNotNull(taskCompletionSource, "completion source cannot be null");
        if (status != null) {
            // With multi-factor data present, each hint must be a phone or a TOTP factor; the task
            // fails with the AuthException built from message entry 17078, but a hint of any other
            // type is reported and the method returns first.
            if (apiCallTask.registrationHolder != null) {
                FirebaseAuth instance = FirebaseAuth.getInstance(apiCallTask.firebaseApp);
                MultiFactorData factorData = apiCallTask.registrationHolder;
                if (!"reauthenticateWithCredential".equals(apiCallTask.getApiName())) {
                    "reauthenticateWithCredentialWithData".equals(apiCallTask.getApiName());
                }
                SparseArray messages = AuthErrors.messages;
                instance.getClass();
                factorData.getClass();
                Pair pair = (Pair) AuthErrors.messages.get(17078);
                String str = (String) pair.first;
                String str2 = (String) pair.second;
                ArrayList hints = (ArrayList) factorData.hints;
                List factors = ListCopies.copyOf(hints);
                ArrayList arrayList = new ArrayList();
                Iterator it = factors.iterator();
                while (it.hasNext()) {
                    FactorInfo info = (FactorInfo) it.next();
                    if (info instanceof PhoneFactorInfo) {
                        arrayList.add((PhoneFactorInfo) info);
                    }
                }
                List factors2 = ListCopies.copyOf(hints);
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = factors2.iterator();
                while (it2.hasNext()) {
                    FactorInfo info2 = (FactorInfo) it2.next();
                    if (info2 instanceof TotpFactorInfo) {
                        arrayList2.add((TotpFactorInfo) info2);
                    }
                }
                List factors3 = ListCopies.copyOf(hints);
                Preconditions2.checkNotEmpty((String) factorData.sessionInfo);
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                Iterator it3 = factors3.iterator();
                while (it3.hasNext()) {
                    FactorInfo info3 = (FactorInfo) it3.next();
                    if (info3 instanceof PhoneFactorInfo) {
                        arrayList3.add((PhoneFactorInfo) info3);
                    } else {
                        if (!(info3 instanceof TotpFactorInfo)) {
                            Logger5.report("MultiFactorInfo must be either PhoneMultiFactorInfo or TotpMultiFactorInfo. The factorId of this MultiFactorInfo: ".concat(info3.getFactorId()));
                            return;
                        }
                        arrayList4.add((TotpFactorInfo) info3);
                    }
                }
                AppHandle app = instance.a;
                app.checkNotDeleted();
                String str3 = app.name;
                Preconditions2.checkNotEmpty(str3);
                taskCompletionSource.setException(new AuthException(str, str2));
                return;
            }
            if (apiCallTask.pendingHolder != null) {
                SparseArray messages = AuthErrors.messages;
                int i = status.getStatusCode();
                BaseAuthException exception;
                // For these three status codes the exception carries the code's name and a message
                // formatted from its table entry, with a generic text when no entry exists; other
                // codes use the standard conversion.
                if (i == 17012 || i == 17007 || i == 17025) {
                    Pair pair2 = (Pair) AuthErrors.messages.get(i);
                    String message = AuthErrors.formatMessage(pair2 != null ? (String) pair2.second : "An internal error has occurred.", status);
                    String code = AuthErrors.codeName(i);
                    exception = new AuthException(code, message);
                } else {
                    exception = AuthErrors.toException(status);
                }
                taskCompletionSource.setException(exception);
                return;
            }
            taskCompletionSource.setException(AuthErrors.toException(status));
            return;
        }
        taskCompletionSource.setResult(obj);
    }

    /**
     * Synchronized so that storing the provider in primary pairs with getProvider's locked read.
     * With both a provider and a stored config, the config is wrapped in an immediate future and
     * resolved through the provider's chain; otherwise the call goes to the handler in secondary.
     */
    public final synchronized ExecutableFuture resolveAppCheckToken(Storage storage, RequestContext requestContext, ComponentProvider componentProvider) {
        primary = componentProvider;
        if (componentProvider != null && ((AdConfig) storage.config) != null) {
            FutureChain dataProvider = componentProvider.getDataProvider();
            return dataProvider.resolve(dataProvider.wrap(FutureUtils.immediate((AdConfig) storage.config)));
        }
        return ((MultiTypeHandler) secondary).execute(storage, requestContext, componentProvider);
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 11 serves the identity-provider activity and every other kind the recaptcha
        // activity; both open the task's Uri in a browser or a custom tab.
        switch (kind) {
            case 11:
                GenericIdpActivity genericIdpActivity = (GenericIdpActivity) secondary;
                String str = (String) primary;
                int i = GenericIdpActivity.h0;
                Intent intent = new Intent("android.intent.action.VIEW");
                // A bare VIEW intent checks that some activity can view at all; if none can, the
                // error is logged and the activity's E() is called.
                if (genericIdpActivity.getPackageManager().resolveActivity(intent, 0) != null) {
                    List<ResolveInfo> queryIntentServices = genericIdpActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                    // With no Custom Tabs service installed, a plain VIEW intent carries the Uri
                    // plus the application id from primary.
                    if (queryIntentServices == null || queryIntentServices.isEmpty()) {
                        Intent intent2 = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                        intent2.putExtra("com.android.browser.application_id", str);
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.");
                        intent2.addFlags(1073741824);
                        intent2.addFlags(268435456);
                        genericIdpActivity.startActivity(intent2);
                        return;
                    }
                    CustomTabsIntent customTabs = new CustomTabsIntent.Builder().build();
                    Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.");
                    customTabs.launchUrl(genericIdpActivity, (Uri) task.getResult());
                    return;
                }
                Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
                genericIdpActivity.E();
                return;
            default:
                RecaptchaActivity recaptchaActivity = (RecaptchaActivity) secondary;
                String str2 = (String) primary;
                ActivityLog activityLog = RecaptchaActivity.h0;
                Intent intent3 = new Intent("android.intent.action.VIEW");
                if (recaptchaActivity.getPackageManager().resolveActivity(intent3, 0) != null) {
                    List<ResolveInfo> queryIntentServices2 = recaptchaActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                    if (queryIntentServices2 == null || queryIntentServices2.isEmpty()) {
                        Intent intent4 = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                        intent4.putExtra("com.android.browser.application_id", str2);
                        intent4.addFlags(1073741824);
                        intent4.addFlags(268435456);
                        recaptchaActivity.startActivity(intent4);
                        return;
                    }
                    CustomTabsIntent customTabs2 = new CustomTabsIntent.Builder().build();
                    // The recaptcha branch adds the same two flags to the custom tab's intent that
                    // it puts on the plain browser intent; the identity-provider branch does not.
                    Intent intent5 = customTabs2.intent;
                    intent5.addFlags(1073741824);
                    intent5.addFlags(268435456);
                    customTabs2.launchUrl(recaptchaActivity, (Uri) task.getResult());
                    return;
                }
                Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
                recaptchaActivity.E();
                return;
        }
    }

    @Override
    public final Object onValue(Object obj) {
        MediationListener listener = (MediationListener) secondary;
        // A non-null value goes to Errors.throwClassCast and yields null; only a null value
        // notifies the listener.
        if (obj != null) {
            Errors.throwClassCast();
            return null;
        }
        try {
            listener.onAdLoaded();
        } catch (RemoteException e) {
            Logger3.warn("", e);
        }
        // The callback is returned even if onAdLoaded threw a RemoteException, which is only
        // logged.
        return new LoadedAdCallback(listener);
    }

    @Override
    public final Object then(Task task) {
        // Retries by submitting a new request for the account's name when the task failed with
        // UnavailableException or with an ApiException of status 29514; any other outcome, success
        // included, returns the original task.
        boolean z = task.getException() instanceof UnavailableException;
        CloudClient cloudClient = (CloudClient) secondary;
        AccountSettings accountSettings = (AccountSettings) primary;
        if (z) {
            return cloudClient.submitRequest(accountSettings.getName());
        }
        if ((task.getException() instanceof ApiException) && ((ApiException) task.getException()).getStatusCode() == 29514) {
            return cloudClient.submitRequest(accountSettings.getName());
        }
        return task;
    }

    @Override
    public final DataSource2 createDataSource() {
        AtomicInteger atomicInteger = LoadCounters.activeLoads;
        DataSource2 next = ((ValueSupplier6) secondary).createDataSource();
        byte[] bArr = (byte[]) primary;
        // Builds a ConcatDataSource from a wrapper over the byte array in primary, that array's
        // length, and a fresh source from the supplier in secondary.
        return new ConcatDataSource(new gmi(bArr), bArr.length, next);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Success counterpart of onFailure, switching on the same kinds.
        switch (kind) {
            case 16:
                AdRequestTask task = (AdRequestTask) primary;
                ReportSink sink = task.sink;
                ReportBuilder builder = task.builder;
                SourceHandlerPair sourceHandlerPair = task.source;
                AdRequestParams adRequestParams = task.params;
                List list = task.getExtras();
                sink.submit(builder.build(sourceHandlerPair, adRequestParams, false, (String) secondary, (String) obj, list));
                return;
            case 17:
                DeferredCallbackQueue deferredCallbackQueue = (DeferredCallbackQueue) primary;
                ScopedComponent scopedComponent = (ScopedComponent) obj;
                AdExecutors.background.execute(new QueueRunnable(deferredCallbackQueue, (byte) 2));
                ((KeyParams) secondary).onSuccess(scopedComponent);
                return;
            case 19:
                ((AdWebViewBridge) obj).unregisterJsBridge((String) secondary, (JsBridge) primary);
                return;
            default:
                try {
                    BinderProxy2 binderProxy2 = (BinderConnection4) primary;
                    ParcelableString2 parcelableString2 = (ParcelableString2) secondary;
                    Parcel newRequestForKind = binderProxy2.newRequestForKind();
                    // The result string is written before the parcelable from secondary, and the
                    // transaction uses code 1.
                    newRequestForKind.writeString((String) obj);
                    ParcelUtils2.writeParcelable(newRequestForKind, parcelableString2);
                    binderProxy2.transactVoidReply(newRequestForKind, 1);
                    return;
                } catch (RemoteException e) {
                    Logger3.error("Service can't call client", e);
                    return;
                }
        }
    }

    @Override
    public final Object getProvider() {
        ComponentProvider provider;
        // Locks the same monitor as the synchronized resolveAppCheckToken, so it sees the most
        // recently stored provider.
        synchronized (this) {
            provider = (ComponentProvider) primary;
        }
        return provider;
    }

    public DispatchHolder(Context context, byte b2) {
        kind = b2;
        // Kind 29 starts primary as an AtomicLong of -1 and builds an API client holder with
        // default recognizer options; any other kind keeps the context in primary and leaves
        // secondary null for getCacheDirectory to fill.
        switch (b2) {
            case 29:
                primary = new AtomicLong(-1L);
                MlkitLogTag mlkitLogTag = new MlkitLogTag("mlkit:vision");
                secondary = new ApiClientHolder(context, ApiClientHolder.API, mlkitLogTag, RecognizerOptions.DEFAULT);
                return;
            default:
                primary = context;
                secondary = null;
                return;
        }
    }

    /**
     * Kind 24; only primary is set.
     */
    public DispatchHolder(AdSessionQueue adSessionQueue) {
        kind = 24;
        primary = adSessionQueue;
    }

    /**
     * Kind 22; the handler goes in secondary for resolveAppCheckToken's fallback, and primary
     * stays null until that method stores a provider.
     */
    public DispatchHolder(MultiTypeHandler multiTypeHandler) {
        kind = 22;
        secondary = multiTypeHandler;
    }

    /**
     * The boolean is not stored; the arguments go to primary and secondary in the order given.
     */
    public DispatchHolder(Object obj, Object obj2, boolean z, byte b2) {
        kind = b2;
        primary = obj;
        secondary = obj2;
    }

    /**
     * Note the reversed order: the first argument goes to secondary and the second to primary.
     */
    public DispatchHolder(Object obj, Object obj2, byte b2) {
        kind = b2;
        secondary = obj;
        primary = obj2;
    }

    /**
     * Both branches wrap the executor in an ivb, which runOnExecutor and runWithResult cast
     * primary back to.
     */
    public DispatchHolder(Executor executor, byte b2) {
        kind = b2;
        switch (b2) {
            case 3:
                primary = new ivb(executor);
                return;
            default:
                primary = new ivb(executor);
                return;
        }
    }
}
