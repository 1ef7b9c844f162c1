/*
 * Runs one deferred action chosen by a kind code, using a target and two arguments captured at
 * construction and cast in run to the types that kind expects. Some kinds only forward the objects
 * to static handlers for video, VoIP and wallet code. Others do the work inline: they build media
 * load requests from URIs, poll story views, create an EGL 1.4 context, fill bitmaps and image
 * receivers, and build dialogs and the wear-auth sheet. Several branches end by posting follow-up
 * work to the UI thread. Some read and replace shared static state, such as the wear-auth session
 * and pending image requests.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.GLException;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.WearAuthListenerService;
import org.telegram.messenger.video.VideoPlayerHolderBase;
import org.telegram.messenger.voip.NativeInstance;
import org.telegram.messenger.voip.VoIPDebugToSend;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog$Builder;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.WalletEngine2;
import org.telegram.ui.Wallet.WalletUtils;
import org.webrtc.EglBase;
import org.webrtc.EglBase14;
import org.webrtc.Logging;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 through 24 have their own cases, and every other value,
     * negative bytes included, reaches the default widget branch.
     */
    public final byte kind;
    /**
     * Receiver of the action. Its type depends on kind and is cast only in run, so a mismatched
     * pairing fails with ClassCastException when the runnable executes, not when it is built.
     */
    public final Object target;
    /**
     * First argument, cast per kind. For kinds 10 to 13 it can be a one-element array that works
     * as a mutable holder filled elsewhere.
     */
    public final Object arg1;
    /**
     * Second argument, cast per kind. Kind 19 accepts null here for its fallback bitmap.
     */
    public final Object arg2;

    /**
     * Kind comes last in the parameter list even though it is stored first. The constructor only
     * stores the four values, so nothing checks the argument types until run.
     */
    public DispatchRunnable(Object target, Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Forwards the document and the completion runnable to the static start method; no
            // other work happens here.
            case 0 -> VideoPlayerHolderBase.startWithDocument((VideoPlayerHolderBase) this.target, (TLRPC.Document) this.arg1, (Runnable) this.arg2);
            case 1 -> {
                DeviceCheckInput input = (DeviceCheckInput) this.target;
                CaptionFormat format = (CaptionFormat) this.arg1;
                CallCallback callback = (CallCallback) this.arg2;
                // Stores the caption format on the controller reached through the input's
                // provider. It then queues an ExtractorLoader carrying the same format and
                // callback; the job's context comes from nextContext on the same queue it is
                // enqueued on.
                ControllerProvider provider = (ControllerProvider) input.provider;
                String tag = PlayerConfig.TAG;
                CallController controller = ((ControllerHolder) provider).controller;
                controller.captionFormat = format;
                CallRequestQueue queue = controller.requestQueue;
                ExtractorContext context = queue.nextContext();
                queue.enqueue(context, 1017, new ExtractorLoader(context, format, callback, (byte) 3));
            }
            case 2 -> {
                // Builds a MediaRequest for a URI and attaches it to loadTarget. A tg URI
                // describes a remote document through its query parameters; any other scheme is
                // treated as a local file path.
                UriLoadTarget loadTarget = (UriLoadTarget) this.target;
                Uri uri = (Uri) this.arg1;
                MessageItem item = (MessageItem) this.arg2;
                MediaRequest request;
                if ("tg".equals(uri.getScheme())) {
                    // The account, rid, hash, id, size and dc parameters are parsed by Utilities
                    // helpers. The document is rebuilt field by field, with a filename attribute
                    // taken from name and an empty video attribute.
                    int account = Utilities.parseInt(uri.getQueryParameter("account"));
                    DocumentUtils storage = DocumentUtils.getInstance(account);
                    Integer requestId = Utilities.parseInt(uri.getQueryParameter("rid"));
                    // The parent object is looked up by rid in the account's requestObjects and
                    // may be null when there is no entry.
                    Object parentObject = storage.requestObjects.get(requestId);
                    TLRPC.Document document = new TLRPC.TL_document();
                    document.access_hash = Utilities.parseLong(uri.getQueryParameter("hash"));
                    document.id = Utilities.parseLong(uri.getQueryParameter("id"));
                    document.size = Utilities.parseLong(uri.getQueryParameter("size"));
                    document.dc_id = Utilities.parseInt(uri.getQueryParameter("dc"));
                    document.mime_type = uri.getQueryParameter("mime");
                    document.file_reference = Utilities.parseBytes(uri.getQueryParameter("reference"));
                    TLRPC.DocumentAttribute attribute = new TLRPC.TL_documentAttributeFilename();
                    attribute.file_name = uri.getQueryParameter("name");
                    document.attributes.add(attribute);
                    document.attributes.add(new TLRPC.TL_documentAttributeVideo());
                    String fileName = DocumentUtils.fileName(document, null);
                    String absolutePath;
                    // While the file is still loading, the request points at the partial temp file
                    // in directory 4, named from dc_id and an underscore and finished by
                    // StringBuilders.finish with the id and .temp. Otherwise it uses the final
                    // path from pathFor.
                    if (DocumentUtils.getInstance(account).isLoading(fileName)) {
                        File directory = DocumentUtils.directory(4);
                        String tempName = StringBuilders.finish(new StringBuilder().append(document.dc_id).append("_"), document.id,
                                ".temp");
                        absolutePath = new File(directory, tempName).getAbsolutePath();
                    } else {
                        DocumentUtils.getInstance(account);
                        absolutePath = DocumentUtils.pathFor(document, null, false, true).getAbsolutePath();
                    }
                    Object sharedState = MediaRequest.sharedState;
                    File file = new File(absolutePath);
                    long size = document.size;
                    // The remote request carries the document, its size, the parent object and the
                    // account. The local branch below passes size 0 and no document.
                    request = new MediaRequest(file, true, size, 1, document, null, parentObject, 0L, account, true);
                    loadTarget.request = request;
                } else {
                    String path = uri.getPath();
                    Object sharedState = MediaRequest.sharedState;
                    File file = new File(path);
                    request = new MediaRequest(file, true, 0L, 0, null, null, null, 0L, 0, true, 0, 0, null, 0, true);
                    loadTarget.request = request;
                }
                // Reads part index 4 of the request just built, so it has to come after the
                // request is assigned in either branch.
                loadTarget.currentPart = request.parts[4];
                float pendingSeek = loadTarget.pendingSeek;
                // A non-zero pendingSeek records a seek asked for before the request existed. It
                // is applied against item and reset to 0 so it is not replayed, which means a seek
                // to exactly 0.0 is never deferred this way.
                if (pendingSeek != 0.0F) {
                    loadTarget.applySeek(item, pendingSeek, loadTarget.seekMode);
                    loadTarget.pendingSeek = 0.0F;
                }
                // Completion goes to the UI thread through FileLoadCallback mode 0; case 3 posts
                // mode 1 for the same kind of target.
                AndroidUtilities.runOnUIThread(new FileLoadCallback(loadTarget, (byte) 0));
            }
            case 3 -> {
                // Works like case 2, but the input is a UriTarget that already holds its document,
                // and the remote branch survives bad query parameters.
                UriLoadTarget loadTarget = (UriLoadTarget) this.target;
                UriTarget uriTarget = (UriTarget) this.arg1;
                MessageItem item = (MessageItem) this.arg2;
                MediaRequest request;
                if (uriTarget.isLocalFile()) {
                    Object sharedState = MediaRequest.sharedState;
                    String path = uriTarget.uri.getPath();
                    File file = new File(path);
                    request = new MediaRequest(file, true, 0L, 0, null, null, null, 0L, 0, true, 0, 0, null, 0, true);
                    loadTarget.request = request;
                } else {
                    // If parsing throws, for example on a missing or non-numeric account
                    // parameter, the error is logged and the selected account is kept.
                    int account = AccountController.selectedAccount;
                    try {
                        account = Utilities.parseInt(uriTarget.uri.getQueryParameter("account"));
                    } catch (Exception e) {
                        AppLog.error(e);
                    }
                    Object parentObject;
                    // A failed lookup logs the error and leaves parentObject null instead of
                    // stopping the load.
                    try {
                        DocumentUtils storage = DocumentUtils.getInstance(account);
                        Integer requestId = Utilities.parseInt(uriTarget.uri.getQueryParameter("rid"));
                        parentObject = storage.requestObjects.get(requestId);
                    } catch (Exception e) {
                        AppLog.error(e);
                        parentObject = null;
                    }
                    // Unlike case 2, the document comes ready-made from uriTarget, so its id,
                    // dc_id and size are used as stored there.
                    TLRPC.Document document = uriTarget.document;
                    String fileName = DocumentUtils.fileName(document, null);
                    String absolutePath;
                    if (DocumentUtils.getInstance(account).isLoading(fileName)) {
                        File directory = DocumentUtils.directory(4);
                        String tempName = StringBuilders.finish(new StringBuilder().append(document.dc_id).append("_"), document.id, ".temp");
                        absolutePath = new File(directory, tempName).getAbsolutePath();
                    } else {
                        DocumentUtils.getInstance(account);
                        absolutePath = DocumentUtils.pathFor(document, null, false, true).getAbsolutePath();
                    }
                    Object sharedState = MediaRequest.sharedState;
                    File file = new File(absolutePath);
                    long size = document.size;
                    request = new MediaRequest(file, true, size, 1, document, null, parentObject, 0L, account, true);
                    loadTarget.request = request;
                }
                loadTarget.currentPart = request.parts[4];
                float pendingSeek = loadTarget.pendingSeek;
                // Same deferred-seek rule as case 2: the seek is applied once and then cleared.
                if (pendingSeek != 0.0F) {
                    loadTarget.applySeek(item, pendingSeek, loadTarget.seekMode);
                    loadTarget.pendingSeek = 0.0F;
                }
                // Same UI-thread follow-up as case 2, but with FileLoadCallback mode 1.
                AndroidUtilities.runOnUIThread(new FileLoadCallback(loadTarget, (byte) 1));
            }
            case 4 -> {
                // Handles the response to a stories.getStoriesViews request: it records the time,
                // applies the views, notifies listeners and reschedules the poll.
                StoryViewsTask task = (StoryViewsTask) this.target;
                TLObject response = (TLObject) this.arg1;
                TL_stories.TL_stories_getStoriesViews request = (TL_stories.TL_stories_getStoriesViews) this.arg2;
                StoryViewsRequest pollRunnable = task.pollRunnable;
                int account = task.account;
                // lastRequestTime is static, so all tasks share it, and it is updated for a null
                // response too.
                StoryViewsTask.lastRequestTime = System.currentTimeMillis();
                // A null response skips applying views but still clears reqId below and may
                // reschedule polling.
                if (response != null) {
                    TL_stories.TL_stories_storyViews views = (TL_stories.TL_stories_storyViews) response;
                    // Users from the response are stored for the account before the views are
                    // applied.
                    AccountController2.forAccount(account).putUsers(views.users, false);
                    // If applyViews rejects the result for the requested ids, polling stops: reqId
                    // and polling are cleared and the method returns before any reschedule.
                    if (!task.applyViews(request.id, views)) {
                        task.reqId = 0;
                        task.polling = false;
                        return;
                    }
                    // Listeners are notified only after the views were applied.
                    NotificationCenter center = NotificationCenter.getInstance(account);
                    int storyViewsEvent = NotificationCenter.storyViewsEvent;
                    center.postNotification(330);
                }
                task.reqId = 0;
                // While polling continues, the poll runnable is cancelled and posted again with a
                // 10000 delay. Cancelling first keeps at most one pending copy, so repeated
                // responses do not stack polls.
                if (task.polling) {
                    AndroidUtilities.cancelRunOnUIThread(pollRunnable);
                    AndroidUtilities.runOnUIThreadDelayed(pollRunnable, 10000L);
                }
            }
            // Forwards the debug file and the saveCallDebug request to the static save method.
            case 5 -> VoIPDebugToSend.saveDebug((VoIPDebugToSend) this.target, (File) this.arg1, (TL_phone.saveCallDebug) this.arg2);
            case 6 -> {
                // Creates an EGL 1.4 display, config and context, optionally shared with an
                // existing context. The result reaches holder.result only when every step
                // succeeds.
                EglContextHolder holder = (VoIPEglContextHolder) this.target;
                EglBase.Context sharedContext = (EglBase.Context) this.arg1;
                int[] configAttributes = (int[]) this.arg2;
                holder.log(new StringBuilder("VoIPEglBase.create context, shared: ").append(sharedContext != null).toString());
                // A non-null shared context of any other EglBase type is rejected and nothing is
                // created. A null context means no sharing.
                if (sharedContext != null && !(sharedContext instanceof EglBase14.Context)) {
                    Errors.reportIllegalArgument("Only an EGL 1.4 context can be shared");
                } else {
                    EGLContext rawContext;
                    if (sharedContext == null) {
                        rawContext = null;
                    } else {
                        rawContext = ((EglBase14.Context) sharedContext).getRawContext();
                    }
                    EglContextResult result = new EglContextResult();
                    // Both surfaces start as EGL_NO_SURFACE because this branch creates only the
                    // display, config and context.
                    result.offscreenSurface = result.windowSurface = EGL14.EGL_NO_SURFACE;
                    EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                    // EGL failures throw GLException with the error code, and the exception
                    // propagates out of run.
                    if (display == EGL14.EGL_NO_DISPLAY) {
                        int eglError = EGL14.eglGetError();
                        String message = "Unable to get EGL14 display: 0x" + Integer.toHexString(EGL14.eglGetError());
                        throw new GLException(eglError, message);
                    }
                    // eglInitialize writes the major version into version[0] and the minor into
                    // version[1]; nothing reads them afterwards.
                    int[] version = new int[2];
                    if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                        int eglError = EGL14.eglGetError();
                        String message = "Unable to initialize EGL14: 0x" + Integer.toHexString(EGL14.eglGetError());
                        throw new GLException(eglError, message);
                    }
                    result.display = display;
                    // Only one config slot is offered, so the first match is taken, and
                    // configCount reports how many entries were written.
                    EGLConfig[] configs = new EGLConfig[1];
                    int[] configCount = new int[1];
                    if (!EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, configs.length, configCount, 0)) {
                        int eglError = EGL14.eglGetError();
                        String message = "eglChooseConfig failed: 0x" + Integer.toHexString(EGL14.eglGetError());
                        throw new GLException(eglError, message);
                    }
                    // Zero matching configs, or a null first entry, end with a reported failure
                    // and no result.
                    if (configCount[0] > 0) {
                        EGLConfig config = configs[0];
                        if (config != null) {
                            result.config = config;
                            // Pick the client version from EGL_RENDERABLE_TYPE (0x3040):
                            // ES2 bit (4) -> 2, ES3 bit (64) -> 3, otherwise 1.
                            int glesVersion = 3;
                            // The scan stops at length - 1, so the value after a matching key is
                            // always in bounds. For example, {12352, 4, 12344} gives 2 and {12352,
                            // 64, 12344} gives 3. An array with no 12352 key, or with 12352
                            // followed by any other value, falls through to 1.
                            int index = 0;
                            while (true) {
                                if (index < configAttributes.length - 1) {
                                    if (configAttributes[index] != 12352) {
                                        index++;
                                        continue;
                                    }
                                    index++;
                                    int renderableType = configAttributes[index];
                                    if (renderableType == 4) {
                                        glesVersion = 2;
                                        break;
                                    }
                                    if (renderableType == 64) {
                                        break;
                                    }
                                }
                                glesVersion = 1;
                                break;
                            }
                            Logging.d("VoIPEglBase", "Using OpenGL ES version " + glesVersion);
                            EGLDisplay resultDisplay = result.display;
                            EGLConfig resultConfig = result.config;
                            // The sentinel check has to run before null is converted to
                            // EGL_NO_CONTEXT below; otherwise an unshared request would be
                            // rejected.
                            if (rawContext != null && rawContext == EGL14.EGL_NO_CONTEXT) {
                                ErrorHandler.reportFailure("Invalid sharedContext");
                                return;
                            }
                            // EGL_CONTEXT_CLIENT_VERSION, version, EGL_NONE
                            int[] contextAttributes = {12440, glesVersion, 12344};
                            if (rawContext == null) {
                                rawContext = EGL14.EGL_NO_CONTEXT;
                            }
                            EGLContext createdContext;
                            // Context creation is serialised on EglBase.lock, so it cannot overlap
                            // other code that synchronises on the same lock.
                            synchronized (EglBase.lock) {
                                createdContext = EGL14.eglCreateContext(resultDisplay, resultConfig, rawContext, contextAttributes, 0);
                            }
                            // EGL_NO_CONTEXT is the failure value of eglCreateContext and is
                            // turned into a GLException.
                            if (createdContext == EGL14.EGL_NO_CONTEXT) {
                                int eglError = EGL14.eglGetError();
                                String message = "Failed to create EGL context: 0x"
                                        + Integer.toHexString(EGL14.eglGetError());
                                throw new GLException(eglError, message);
                            }
                            result.context = createdContext;
                            // The holder's result is set last, so any earlier failure leaves it
                            // unchanged.
                            holder.result = result;
                            return;
                        }
                        ErrorHandler.reportFailure("eglChooseConfig returned null");
                    } else {
                        ErrorHandler.reportFailure("Unable to find any matching EGL config");
                    }
                }
            }
            // Forwards the request error and the string argument to the static VoIPService
            // handler.
            case 7 -> VoIPService.onRequestError((VoIPService) this.target, (TLRPC.TL_error) this.arg1, (String) this.arg2);
            // Forwards the session result and the native instance to the static VoIPService
            // handler.
            case 8 -> VoIPService.onSessionCreated((VoIPService) this.target, (CallSessionResult) this.arg1, (NativeInstance) this.arg2);
            case 9 -> {
                TaskRunnable2 task = (TaskRunnable2) this.target;
                ListSettings settings = (ListSettings) this.arg1;
                ListSettings source = (ListSettings) this.arg2;
                // The task runs before settings receives source's values, so the task sees
                // settings as they were before the copy.
                task.run();
                settings.copyFrom(source);
            }
            case 10 -> {
                // Acts only when task is null. It dismisses the sheet held in dialogs[0], if any,
                // and opens the user's dialog through the last fragment; a non-null task makes the
                // branch do nothing.
                WalletDialogTask task = (WalletDialogTask) this.target;
                DialogArray[] dialogs = (DialogArray[]) this.arg1;
                TL_wallet.WalletTransactionPeer peer = (TL_wallet.walletTransactionPeerUser) this.arg2;
                if (task == null) {
                    BottomSheet sheet = dialogs[0];
                    if (sheet != null) {
                        sheet.dismiss();
                    }
                    org.telegram.ui.ActionBar.ActionBarFragment fragment = LaunchActivity.getLastFragment();
                    if (fragment != null) {
                        // User ids are used as dialog ids as they are, unlike the negated channel
                        // id in case 12.
                        fragment.presentFragment(BaseFragment3.forDialogId(peer.user_id));
                    }
                }
            }
            case 11 -> {
                DialogArray[] dialogs = (DialogArray[]) this.target;
                TLRPC.User user = (TLRPC.User) this.arg1;
                TL_wallet.walletTransactionPeerUser peer = (TL_wallet.walletTransactionPeerUser) this.arg2;
                // The listener is installed before dismiss so it runs for this dismissal.
                // dialogs[0] must be non-null here, because this case, unlike cases 10 and 12, has
                // no check.
                dialogs[0].setOnDismissListener(new DismissListener(user, peer, (byte) 19));
                dialogs[0].dismiss();
            }
            case 12 -> {
                WalletDialogTask task = (WalletDialogTask) this.target;
                DialogArray[] dialogs = (DialogArray[]) this.arg1;
                TL_wallet.WalletTransactionPeer peer = (TL_wallet.WalletTransactionPeer) this.arg2;
                if (task == null) {
                    BottomSheet sheet = dialogs[0];
                    if (sheet != null) {
                        sheet.dismiss();
                    }
                    org.telegram.ui.ActionBar.ActionBarFragment fragment = LaunchActivity.getLastFragment();
                    if (fragment != null) {
                        // Channels map to negative dialog ids, so channel_id 42 opens dialog -42.
                        fragment.presentFragment(BaseFragment3.forDialogId(-peer.channel_id));
                    }
                }
            }
            case 13 -> {
                RequestCallback2 callback = (RequestCallback2) this.target;
                String[] values = (String[]) this.arg1;
                boolean[] flags = (boolean[]) this.arg2;
                // Only element 0 of each holder array is read, at the moment this runs.
                callback.onResult(values[0], flags[0]);
            }
            case 14 -> {
                PhotoLoadTask task = (PhotoLoadTask) this.target;
                BitmapLoader loader = (BitmapLoader) this.arg1;
                PhotoLoadCallback callback = (PhotoLoadCallback) this.arg2;
                // Installs the loaded loader, attaches it to the container, lays the view out
                // again, makes it visible and then runs the callback.
                task.loader = loader;
                loader.attach(task.container);
                // NaN never compares equal to any float, so a comparison of lastScale against a
                // new scale always sees a change.
                task.lastScale = Float.NaN;
                task.updateLayout(task.layoutWidth, task.layoutHeight);
                // Visibility value 0 is View.VISIBLE.
                task.contentView.setVisibility(0);
                callback.run();
                // A pending runnable is run once. The field is cleared before the call, so a
                // re-entrant run cannot execute it twice.
                PendingRunnable pending = task.pending;
                if (pending != null) {
                    task.pending = null;
                    pending.run();
                }
            }
            // Cases 15 to 18 only forward the stored objects to static WalletEngine2 handlers.
            case 15 -> WalletEngine2.completeRequest((WalletEngine2) this.target, (WalletRequestResult) this.arg1, (CompletionCallback2) this.arg2);
            case 16 -> WalletEngine2.deliverLongResult((RequestCallback2) this.target, (Long) this.arg1, (String) this.arg2);
            case 17 -> WalletEngine2.deliverStringResult((RequestCallback2) this.target, (String) this.arg1, (String) this.arg2);
            case 18 -> WalletEngine2.deliverRequest((WalletEngine2) this.target, (WalletRequestResult) this.arg1, (RequestCallback2) this.arg2);
            case 19 -> {
                // Copies a 288 by 288 ARGB pixel array into the task's bitmap and invalidates the
                // target, unless the target is already released.
                ImageRenderTask task = (ImageRenderTask) this.target;
                int[] pixels = (int[]) this.arg1;
                Bitmap fallback = (Bitmap) this.arg2;
                // scheduled is cleared before the release check, so it is reset even when nothing
                // is drawn.
                task.scheduled = false;
                ImageRenderTarget renderTarget = task.target;
                boolean released = renderTarget.released;
                View view = renderTarget.view;
                if (!released) {
                    if (task.bitmap == null) {
                        // The bitmap is allocated once. If the view is shown and not fully
                        // transparent at that moment, the fade animation restarts with progress 0
                        // and value 1.
                        task.bitmap = Bitmap.createBitmap(288, 288, Bitmap.Config.ARGB_8888);
                        if (view.isShown() && view.getAlpha() > 0.0F) {
                            FadeAnimation animation = task.animation;
                            animation.setProgress(0.0F);
                            animation.value = 1.0F;
                        }
                    }
                    // setPixels needs at least 288 * 288 = 82944 ints in pixels. The stride of 288
                    // makes each row start 288 ints after the previous one.
                    task.bitmap.setPixels(pixels, 0, 288, 0, 0, 288, 288);
                    // A fallback bitmap is kept only if none is stored yet; later ones are
                    // ignored.
                    if (fallback != null && task.fallbackBitmap == null) {
                        task.fallbackBitmap = fallback;
                    }
                    // With recycle set, the task is released after its pixels are copied, and the
                    // target is still invalidated.
                    if (task.recycle) {
                        task.release();
                    }
                    renderTarget.invalidateFrame();
                }
            }
            case 20 -> {
                org.telegram.ui.ActionBar.ActionBarFragment host = (WalletDialogHost) this.target;
                WalletUtils walletUtils = (WalletUtils) this.arg1;
                WalletDialogCallback callback = (WalletDialogCallback) this.arg2;
                // Builds an alert on the host's activity and resource provider. The negative
                // button gets no listener, and the positive button gets a DialogClickListener
                // holding host, walletUtils and callback.
                Activity parentActivity = host.getParentActivity();
                ResourceProvider2 resourceProvider = host.getResourceProvider();
                AlertDialog$Builder builder = new AlertDialog$Builder(0, resourceProvider, parentActivity);
                String title = LocaleController.getString(2131740672, null);
                builder.params.title = title;
                String message = LocaleController.getString(2131740675, null);
                builder.params.message = message;
                builder.setNegativeButton(LocaleController.getString(2131752282, null), null);
                builder.setPositiveButton(LocaleController.getString(2131740677, null), new DialogClickListener(host, walletUtils, callback, (byte) 13));
                builder.applyColor(-1);
                builder.show();
            }
            case 21 -> {
                WalletLoader loader = (WalletLoader) this.target;
                WalletPaperHolder holder = (WalletPaperHolder) this.arg1;
                File file = (File) this.arg2;
                // Wallet data is loaded on the current thread with a FileDownloadCallback bound to
                // file. The result is then posted to the UI thread in a WalletTask with the loader
                // and holder.
                WalletData data = WalletCache.load(holder.key, new FileDownloadCallback(file, (byte) 5));
                AndroidUtilities.runOnUIThread(new WalletTask(loader, holder, data));
            }
            case 22 -> {
                String path = (String) this.target;
                String sourceNode = (String) this.arg1;
                byte[] payload = (byte[]) this.arg2;
                // Handles a wear-auth message: path selects offer, cancel or an unexpected path,
                // sourceNode names the sender and payload is the raw body.
                int counter = WearAuthListenerService.counter;
                if (!path.equals("/tg-wear-auth/offer")) {
                    if (!path.equals("/tg-wear-auth/cancel")) {
                        AppLog.log("wear-auth: unexpected path ".concat(path));
                    } else {
                        // Cancel drops the stored offer and dismisses and forgets any open sheet,
                        // without checking which node or session sent it.
                        AppLog.log("wear-auth: cancel from " + sourceNode);
                        BigInteger modulus = WearAuthSession.modulus;
                        AppLog.log("wear-auth: cancel received; dropping session and dismissing sheet");
                        WearAuthSession.currentOffer = null;
                        BottomSheet sheet = WearAuthSession.sheet;
                        if (sheet != null) {
                            sheet.dismiss();
                            WearAuthSession.sheet = null;
                        }
                    }
                } else {
                    AppLog.log(TextBuilder.start("wear-auth: offer from ", sourceNode, " (").append(payload.length).append(" bytes)").toString());
                    BigInteger modulus = WearAuthSession.modulus;
                    // An offer must be exactly 272 bytes, which is 16 bytes of session id and 256
                    // bytes of offer body. Any other length is logged and ignored.
                    if (payload.length != 272) {
                        AppLog.log("wear-auth: malformed offer (" + payload.length + ")");
                    } else {
                        // First 16 bytes are the session id, the rest is the offer body.
                        byte[] sessionId = Arrays.copyOfRange(payload, 0, 16);
                        byte[] offerData = Arrays.copyOfRange(payload, 16, payload.length);
                        WearOffer current = WearAuthSession.currentOffer;
                        // A repeat of the current session id is ignored, so the same offer sent
                        // again does not rebuild the sheet.
                        if (current != null && Arrays.equals((byte[]) current.sessionId, sessionId)) {
                            AppLog.log("wear-auth: duplicate offer (same sessionId) \u2014 ignoring");
                        } else {
                            AppLog.log("wear-auth: new session " + WearAuthSession.describeSession(sessionId) + " from " + sourceNode);
                            // The new offer is stored before any UI is built, so it stays stored
                            // even when no context or account is available and no sheet appears.
                            WearAuthSession.currentOffer = new WearOffer(sourceNode, sessionId, offerData);
                            Context context = LaunchActivity.activityContext;
                            // The activity context is preferred, with the application context as
                            // fallback. With neither, nothing is shown.
                            if (context == null) {
                                context = org.telegram.messenger.ApplicationLoader.applicationContext;
                            }
                            if (context != null) {
                                org.telegram.ui.ActionBar.ActionBarFragment fragment = LaunchActivity.getLastFragment();
                                ResourceProvider2 resourceProvider;
                                if (fragment != null) {
                                    resourceProvider = fragment.getResourceProvider();
                                } else {
                                    resourceProvider = null;
                                }
                                // Any earlier sheet is dismissed first, so at most one wear-auth
                                // sheet is open.
                                BottomSheet previous = WearAuthSession.sheet;
                                if (previous != null) {
                                    previous.dismiss();
                                    WearAuthSession.sheet = null;
                                }
                                BottomSheet sheet = CameraUtils.createSheet(1, resourceProvider, context, false);
                                ViewGroup root = new WearAuthView(context);
                                sheet.container = root;
                                // account starts as the selected account and ends as the
                                // highest-index activated account that is not on the test backend,
                                // while accounts lists every activated index. Example: with
                                // accounts 0 and 2 activated and 2 on the test backend, account is
                                // 0 and accounts holds 0 and 2.
                                int account = AccountController.selectedAccount;
                                ArrayList accounts = new ArrayList<>();
                                accounts.clear();
                                for (int index = 0; index < AccountController.accountCount; index++) {
                                    if (AccountController.getInstance(index).isActivated()) {
                                        if (!ConnectionsManager.getInstance(index).isTestBackend()) {
                                            account = index;
                                        }
                                        accounts.add(Integer.valueOf(index));
                                    }
                                }
                                Collections.sort(accounts, new ConnectionComparator((byte) 2));
                                // With no activated account the sheet is never built or shown,
                                // though the offer is already stored.
                                if (!accounts.isEmpty()) {
                                    FrameLayout switcher = new FrameLayout(context);
                                    FrameLayout chip = new FrameLayout(context);
                                    int radius = AndroidUtilities.dp(14.0F);
                                    int chipBackgroundKey = Theme.keyChipBackground;
                                    ShapeDrawable drawable = Theme.createRoundRectDrawable(radius, Theme.getColor(chipBackgroundKey, resourceProvider));
                                    ThemeDescription selector = ThemeUtils.selectorColors(chipBackgroundKey);
                                    chip.setBackground(drawable);
                                    ThemeUtils.applyRipple(chip, drawable, selector, null, resourceProvider);
                                    ImageSlot avatarView = new ImageSlot(context);
                                    avatarView.setRoundRadius(AndroidUtilities.dp(14.0F));
                                    avatarView.getImageReceiver().forceRounded = true;
                                    AvatarDrawable2 avatarDrawable = new AvatarDrawable2((ResourceProvider2) null);
                                    // This one-element array is handed to both the switcher and
                                    // the button listeners, so a change made through one is
                                    // visible to the other.
                                    int[] selectedAccount = {AccountController.selectedAccount};
                                    // The avatar shows the selected account's user, not the
                                    // account computed in the loop above.
                                    TLRPC.User user = AccountController.getInstance(selectedAccount[0]).getCurrentUser();
                                    avatarDrawable.setInfo(user);
                                    avatarView.setForUser(user, avatarDrawable);
                                    chip.addView(avatarView, LayoutHelper.createFrame(28, 28, 115));
                                    ImageView arrowView = new ImageView(context);
                                    arrowView.setScaleType(ImageView.ScaleType.CENTER);
                                    ThemeUtils.tintImage(arrowView, Theme.keyChipIcon, resourceProvider, PorterDuff.Mode.SRC_IN);
                                    arrowView.setImageResource(2131230893);
                                    chip.addView(arrowView, LayoutHelper.createFrameExact(18, 18.0F, 21, 0.0F, 0.0F, 4.0F, 0.0F));
                                    switcher.addView(chip, LayoutHelper.createFrame(52, 28, 17));
                                    switcher.setPadding(AndroidUtilities.dp(8.0F), AndroidUtilities.dp(4.0F), AndroidUtilities.dp(8.0F), 0);
                                    root.addView(switcher, LayoutHelper.createFrameRelative(-2, -2, 0.0F, 51, 6, 4, 6, 0));
                                    ViewStyler.applyStyle(switcher);
                                    // Account switcher only makes sense with more than one account.
                                    if (accounts.size() <= 1) {
                                        switcher.setVisibility(8);
                                    }
                                    ViewGroup content = CameraUtils.createContainer(context, 1);
                                    root.addView(content, LayoutHelper.createFrame(-1, -1, 119));
                                    ImageSlot stickerView = new ImageSlot(context);
                                    content.addView(stickerView, LayoutHelper.createFrameWithMargins(130, 130, 49, 32.0F, 32.0F, 32.0F, 9.66F));
                                    // The sticker is loaded through the account chosen in the
                                    // loop, not the selected one.
                                    AccountHost.getInstance(account).loadStickerImage(stickerView, "Utya3D", "\ud83d\ude0e", "130_130");
                                    int textKey = Theme.keySheetText;
                                    TextView titleView = TextViewFactory.create(context, 20.0F, textKey, true, resourceProvider);
                                    CameraUtils.setText(titleView, 17, null, 2131740289);
                                    content.addView(titleView, LayoutHelper.createFrameWithMargins(-1, -2, 49, 32.0F, 24.0F, 32.0F, 9.66F));
                                    TextView subtitleView = TextViewFactory.create(context, 14.0F, textKey, false, null);
                                    CameraUtils.setText(subtitleView, 17, null, 2131740290);
                                    content.addView(subtitleView, LayoutHelper.createFrameWithIntMargins(-1, -2, 49, 32, 0, 32, 24));
                                    ActionButton2 button = FormatMerger.createButton(24, resourceProvider, context, true);
                                    button.setText(LocaleController.getString(2131746739, null));
                                    content.addView(button, LayoutHelper.createFrameWithIntMargins(-1, 48, 7, 12, 12, 12, 8));
                                    int backgroundKey = Theme.keySheetBackground;
                                    sheet.setBackgroundKey(backgroundKey);
                                    sheet.setNavigationBarKey(backgroundKey);
                                    switcher.setOnClickListener(new SheetClickListener(sheet, chip, accounts, selectedAccount, avatarDrawable, avatarView, (byte) 5));
                                    button.setOnClickListener(new IconClickListener(button, selectedAccount, (byte) 5));
                                    // The sheet is stored before it is shown, so a later cancel or
                                    // a new offer can dismiss it.
                                    WearAuthSession.sheet = sheet;
                                    sheet.show();
                                }
                            }
                        }
                    }
                }
            }
            case 23 -> {
                // Delivers a loaded bitmap to every receiver waiting on the request's key and
                // fills in missing request dimensions from it. Nothing happens while
                // pendingRequests is null.
                ImageLoaderCache cache = (ImageLoaderCache) this.target;
                ImageLoadRequest request = (ImageLoadRequest) this.arg1;
                Bitmap bitmap = (Bitmap) this.arg2;
                if (ImageLoaderCache.pendingRequests != null) {
                    // Missing dimensions are taken from the loaded bitmap.
                    boolean resize = true;
                    // resize stays true only when a bitmap arrived and at least one requested
                    // dimension is not positive.
                    if (request.width > 0 && request.height > 0 || bitmap == null) {
                        resize = false;
                    }
                    if (bitmap != null) {
                        // The bitmap is cached under the request key whether or not the dimensions
                        // change.
                        cache.bitmaps.put(request.key, bitmap);
                        if (resize) {
                            int width = request.width;
                            int height = request.height;
                            // For a 200 by 100 bitmap: width 0 and height 50 gives width 200 / 100
                            // * 50 = 100, width 80 and height 0 gives height 100 / 200 * 80 = 40,
                            // and both 0 gives 200 by 100.
                            if (width == 0) {
                                if (height == 0) {
                                    request.width = bitmap.getWidth();
                                    request.height = bitmap.getHeight();
                                } else {
                                    request.width = (int) ((float) bitmap.getWidth() / bitmap.getHeight() * request.height);
                                }
                            } else if (height == 0) {
                                request.height = (int) ((float) bitmap.getHeight() / bitmap.getWidth() * request.width);
                            }
                        }
                    }
                    // Removing the list from the map means each waiting receiver is served once.
                    ArrayList waiting = (ArrayList) ImageLoaderCache.pendingRequests.remove(request.key);
                    if (waiting != null) {
                        int size = waiting.size();
                        int index = 0;
                        while (index < size) {
                            Object entry = waiting.get(index);
                            index++;
                            Pair pair = (Pair) entry;
                            ((ImageReceiver) pair.first).setBitmap(bitmap);
                            if (resize) {
                                Object second = pair.second;
                                if (second != null) {
                                    ((Runnable) second).run();
                                }
                            }
                        }
                    }
                }
            }
            // Kind 24 handles a bridge installation timeout for a web proxy session.
            case 24 -> this.onBridgeInstallTimeout();
            // Any kind without its own case, including negative byte values, is treated as a
            // widget result.
            default -> ((org.telegram.utils.twidget.WidgetHost) this.target).handleResult((WalletQueryResult) this.arg1, (String) this.arg2);
        }
    }

    /**
     * Ignores stale or finished sessions. The first real timeout retries installBridge once, and a
     * second one stops the transport.
     */
    private void onBridgeInstallTimeout() {
        WebProxySession session = (WebProxySession) this.target;
        WebView webView = (WebView) this.arg1;
        ReplyProxyHolder replyProxy = (ReplyProxyHolder) this.arg2;
        // The staleness checks run under session.lock, so a concurrent change to closed, webView,
        // replyProxy or bridgeInstalled cannot interleave with them. The retry logic below runs
        // outside the lock.
        synchronized (session.lock) {
            // Ignore stale timeouts for a session that has moved on.
            if (session.closed || session.webView != webView || session.replyProxy != replyProxy || session.bridgeInstalled) {
                return;
            }
        }
        if (session.bridgeRetried) {
            AppLog.debug("WEB proxy: Base64 bridge installation timed out again; transport stopped");
            session.stopTransport();
            return;
        }
        // The flag is set before installBridge, so a timeout of the retried attempt takes the stop
        // branch above.
        session.bridgeRetried = true;
        AppLog.debug("WEB proxy: Base64 bridge installation timed out; retrying once");
        session.installBridge();
    }
}
