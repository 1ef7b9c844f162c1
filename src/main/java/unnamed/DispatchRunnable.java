/*
 * Wraps a target object, a payload and a one-byte opcode into one Runnable whose run() switches on
 * the opcode to do one of many unrelated jobs. These include finishing AI compose and media lookup
 * responses, syncing saved ringtones, restoring editor focus, releasing and flipping the camera,
 * animating a tab indicator, updating a live stream session and starting a topic search. Each case
 * casts target and payload to the types it expects, so the creator must pair the opcode with
 * matching objects or run() throws ClassCastException. Some cases chain work by posting a new
 * DispatchRunnable with another opcode to the UI thread, such as 5 to 6 and 13 to 14. Any opcode
 * without its own case falls into the default topic search branch.
 */
package unnamed;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.voip.NativeInstance;
import org.telegram.plus.SafeModeActivity;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.Components.RoundVideoCameraContainer;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.GLException;
import android.util.Pair;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.WearAuthListenerService;
import org.telegram.messenger.video.VideoPlayerHolderBase;
import org.telegram.messenger.voip.VoIPDebugToSend;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.WalletEngine2;
import org.telegram.ui.Wallet.WalletUtils;
import org.webrtc.EglBase;
import org.webrtc.EglBase14;
import org.webrtc.Logging;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.ActionBar.BottomSheet;

/**
 * All three fields are final and set once in the constructor. The instance carries no other state,
 * so running it twice repeats the same work.
 */
/*
 * Runs one deferred action chosen by a kind code, using a target and two arguments captured at
 * construction and cast in run to the types that kind expects. Some kinds only forward the objects
 * to static handlers for video, VoIP and wallet code. Others do the work inline: they build media
 * load requests from URIs, poll story views, create an EGL 1.4 context, fill bitmaps and image
 * receivers, and build dialogs and the wear-auth sheet. Several branches end by posting follow-up
 * work to the UI thread. Some read and replace shared static state, such as the wear-auth session
 * and pending image requests.
 */
/**
 * Runnable that performs one of several deferred actions, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Receiver of the action. Its type depends on kind and is cast only in run, so a mismatched
     * pairing fails with ClassCastException when the runnable executes, not when it is built.
     */
	public final Object target;
	public final Object payload;
	/**
	 * Selects the switch case in run(). Opcodes 0 to 28 have their own cases, and every other
	 * value reaches the default branch.
	 */
	public final byte opcode;
    /**
     * Selects the branch in run. Values 0 through 24 have their own cases, and every other value,
     * negative bytes included, reaches the default widget branch.
     */
    public final byte kind;
    /**
     * First argument, cast per kind. For kinds 10 to 13 it can be a one-element array that works
     * as a mutable holder filled elsewhere.
     */
    public final Object arg1;
    /**
     * Second argument, cast per kind. Kind 19 accepts null here for its fallback bitmap.
     */
    public final Object arg2;

    // Set only by the four-argument constructor; run then takes the kind switch.
    public final boolean byKind;

	public DispatchRunnable(Object target, Object payload, byte opcode) {
		this.opcode = opcode;
		this.target = target;
		this.payload = payload;
		this.kind = 0;
		this.arg1 = null;
		this.arg2 = null;
		this.byKind = false;
	}

    /**
     * Kind comes last in the parameter list even though it is stored first. The constructor only
     * stores the four values, so nothing checks the argument types until run.
     */
    public DispatchRunnable(Object target, Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.payload = null;
        this.opcode = 0;
        this.byKind = true;
    }

	@Override
	public final void run() {
        if (this.byKind) {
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
                MessageObject item = (MessageObject) this.arg2;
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
                    // StringBuilders.appendAndClose with the id and .temp. Otherwise it uses the final
                    // path from pathFor.
                    if (DocumentUtils.getInstance(account).isLoading(fileName)) {
                        File directory = DocumentUtils.directory(4);
                        String tempName = StringBuilders.appendAndClose(new StringBuilder().append(document.dc_id).append("_"), document.id,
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
                MessageObject item = (MessageObject) this.arg2;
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
                    int account = UserConfig.selectedAccount;
                    try {
                        account = Utilities.parseInt(uriTarget.uri.getQueryParameter("account"));
                    } catch (Exception e) {
                        FileLog.error(e);
                    }
                    Object parentObject;
                    // A failed lookup logs the error and leaves parentObject null instead of
                    // stopping the load.
                    try {
                        DocumentUtils storage = DocumentUtils.getInstance(account);
                        Integer requestId = Utilities.parseInt(uriTarget.uri.getQueryParameter("rid"));
                        parentObject = storage.requestObjects.get(requestId);
                    } catch (Exception e) {
                        FileLog.error(e);
                        parentObject = null;
                    }
                    // Unlike case 2, the document comes ready-made from uriTarget, so its id,
                    // dc_id and size are used as stored there.
                    TLRPC.Document document = uriTarget.document;
                    String fileName = DocumentUtils.fileName(document, null);
                    String absolutePath;
                    if (DocumentUtils.getInstance(account).isLoading(fileName)) {
                        File directory = DocumentUtils.directory(4);
                        String tempName = StringBuilders.appendAndClose(new StringBuilder().append(document.dc_id).append("_"), document.id, ".temp");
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
                    MessagesController.forAccount(account).putUsers(views.users, false);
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
                    AndroidUtilities.runOnUIThread(pollRunnable, 10000L);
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
                    org.telegram.ui.ActionBar.BaseFragment fragment = LaunchActivity.getLastFragment();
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
                    org.telegram.ui.ActionBar.BaseFragment fragment = LaunchActivity.getLastFragment();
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
                org.telegram.ui.ActionBar.BaseFragment host = (WalletDialogHost) this.target;
                WalletUtils walletUtils = (WalletUtils) this.arg1;
                WalletDialogCallback callback = (WalletDialogCallback) this.arg2;
                // Builds an alert on the host's activity and resource provider. The negative
                // button gets no listener, and the positive button gets a DialogClickListener
                // holding host, walletUtils and callback.
                Activity parentActivity = host.getParentActivity();
                RenderHost resourceProvider = host.getResourceProvider();
                AlertDialog.Builder builder = new AlertDialog.Builder(0, resourceProvider, parentActivity);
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
                        FileLog.d("wear-auth: unexpected path ".concat(path));
                    } else {
                        // Cancel drops the stored offer and dismisses and forgets any open sheet,
                        // without checking which node or session sent it.
                        FileLog.d("wear-auth: cancel from " + sourceNode);
                        BigInteger modulus = WearAuthSession.modulus;
                        FileLog.d("wear-auth: cancel received; dropping session and dismissing sheet");
                        WearAuthSession.currentOffer = null;
                        BottomSheet sheet = WearAuthSession.sheet;
                        if (sheet != null) {
                            sheet.dismiss();
                            WearAuthSession.sheet = null;
                        }
                    }
                } else {
                    FileLog.d(TextBuilder.start("wear-auth: offer from ", sourceNode, " (").append(payload.length).append(" bytes)").toString());
                    BigInteger modulus = WearAuthSession.modulus;
                    // An offer must be exactly 272 bytes, which is 16 bytes of session id and 256
                    // bytes of offer body. Any other length is logged and ignored.
                    if (payload.length != 272) {
                        FileLog.d("wear-auth: malformed offer (" + payload.length + ")");
                    } else {
                        // First 16 bytes are the session id, the rest is the offer body.
                        byte[] sessionId = Arrays.copyOfRange(payload, 0, 16);
                        byte[] offerData = Arrays.copyOfRange(payload, 16, payload.length);
                        WearOffer current = WearAuthSession.currentOffer;
                        // A repeat of the current session id is ignored, so the same offer sent
                        // again does not rebuild the sheet.
                        if (current != null && Arrays.equals((byte[]) current.sessionId, sessionId)) {
                            FileLog.d("wear-auth: duplicate offer (same sessionId) \u2014 ignoring");
                        } else {
                            FileLog.d("wear-auth: new session " + WearAuthSession.describeSession(sessionId) + " from " + sourceNode);
                            // The new offer is stored before any UI is built, so it stays stored
                            // even when no context or account is available and no sheet appears.
                            WearAuthSession.currentOffer = new WearOffer(sourceNode, sessionId, offerData);
                            Context context = LaunchActivity.instance;
                            // The activity context is preferred, with the application context as
                            // fallback. With neither, nothing is shown.
                            if (context == null) {
                                context = org.telegram.messenger.ApplicationLoader.applicationContext;
                            }
                            if (context != null) {
                                org.telegram.ui.ActionBar.BaseFragment fragment = LaunchActivity.getLastFragment();
                                RenderHost resourceProvider;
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
                                int account = UserConfig.selectedAccount;
                                ArrayList accounts = new ArrayList<>();
                                accounts.clear();
                                for (int index = 0; index < MessagesController.accountCount; index++) {
                                    if (MessagesController.getInstance(index).isActivated()) {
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
                                    ColorSpec selector = ThemeUtils3.colorsFor(chipBackgroundKey);
                                    chip.setBackground(drawable);
                                    ThemeUtils3.bindBackground(chip, drawable, selector, null, resourceProvider);
                                    ImageSlot avatarView = new ImageSlot(context);
                                    avatarView.setRoundRadius(AndroidUtilities.dp(14.0F));
                                    avatarView.getImageReceiver().forceRounded = true;
                                    AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost) null);
                                    // This one-element array is handed to both the switcher and
                                    // the button listeners, so a change made through one is
                                    // visible to the other.
                                    int[] selectedAccount = {UserConfig.selectedAccount};
                                    // The avatar shows the selected account's user, not the
                                    // account computed in the loop above.
                                    TLRPC.User user = MessagesController.getInstance(selectedAccount[0]).getCurrentUser();
                                    avatarDrawable.setInfo(user);
                                    avatarView.setForUser(user, avatarDrawable);
                                    chip.addView(avatarView, LayoutHelper.createFrame(28, 28, 115));
                                    ImageView arrowView = new ImageView(context);
                                    arrowView.setScaleType(ImageView.ScaleType.CENTER);
                                    ThemeUtils3.tintImage(arrowView, Theme.keyChipIcon, resourceProvider, PorterDuff.Mode.SRC_IN);
                                    arrowView.setImageResource(2131230893);
                                    chip.addView(arrowView, LayoutHelper.createFrame(18, 18.0F, 21, 0.0F, 0.0F, 4.0F, 0.0F));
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
                                    content.addView(subtitleView, LayoutHelper.createFrame(-1, -2, 49, 32, 0, 32, 24));
                                    ActionButton2 button = FormatMerger.createButton(24, resourceProvider, context, true);
                                    button.setText(LocaleController.getString(2131746739, null));
                                    content.addView(button, LayoutHelper.createFrame(-1, 48, 7, 12, 12, 12, 8));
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
        return;
        }
		// Only case 13 uses this, as its loop index.
		int i = 0;
		switch (opcode) {
			case 0: {
				m2b self = (m2b) target;
				CountDownLatch done = (CountDownLatch) payload;
				// Every exception is swallowed so that countDown below always runs. Without that,
				// a thread waiting on the latch would block forever.
				try {
					iae reporter = self.h;
					hba level = hba.HIGHEST;
					xi0 record = reporter.a.b(level);
					jae.a().d.a(record, 1);
				} catch (Exception ignored) {
				}
				done.countDown();
				return;
			}
			case 1: {
				ParserRequest self = (ParserRequest) target;
				CompletionCallback2 completion = (CompletionCallback2) payload;
				// The completion always gets exactly one context object, and the type depends only
				// on whether the source passes the format check.
				if (FormatChecks.isSupported(self.source)) {
					completion.onComplete(new MimeParserContext());
				} else {
					completion.onComplete(new ScrollHost());
				}
				return;
			}
			case 2: {
				evk self = (evk) target;
				Typeface typeface = (Typeface) payload;
				self.c(typeface);
				return;
			}
			case 3: {
				ResultListener self = (ResultListener) target;
				self.onResult((ResultPayload) payload);
				return;
			}
			case 4: {
				AiComposeSheet self = (AiComposeSheet) target;
				TLObject response = (TLObject) payload;
				// The request state is cleared and the spinner stopped before the response is
				// inspected, so a failed or empty response still lets the user retry.
				self.requesting = false;
				self.requestId = 0;
				ActionButton2 button = self.composeButton;
				button.setLoading(false);
				// A response of another type, or one with a null result, only shakes the button
				// and leaves the previous rich message in place.
				if (response instanceof TLRPC.TL_composedRichMessageWithAI) {
					TL_iv.RichMessage result = ((TLRPC.TL_composedRichMessageWithAI) response).result;
					if (result == null) {
						AndroidUtilities.shakeView(4.0f, button, null);
					} else {
						self.richMessage = result;
						self.richMessageHolder.set(result);
						button.setText(LocaleController.getString(2131753906, null), true, true);
						self.updateContent();
						ItemList manager = self.itemList;
						// The item list may not exist yet, so it is refreshed only when present.
						if (manager != null) {
							manager.update(true);
						}
					}
				} else {
					AndroidUtilities.shakeView(4.0f, button, null);
				}
				return;
			}
			case 5: {
				PhotoViewerImpl self = (PhotoViewerImpl) target;
				Uri uri = (Uri) payload;
				String path = null;
				try {
					path = AndroidUtilities.getPath(uri);
				} catch (Exception e) {
					FileLog.logError(e);
				}
				// Falls back to copying the content when no path is resolved or the resolved path
				// fails the validity check.
				if (TextUtils.isEmpty(path) || !SettingBuilders.isValidPath(path)) {
					String displayName = null;
					try (Cursor cursor = self.getContext().getContentResolver().query(
							uri,
							new String[]{"_display_name"},
							null,
							null,
							null)) {
						if (cursor != null && cursor.moveToFirst()) {
							displayName = cursor.getString(0);
						}
					} catch (Exception e) {
						FileLog.logError(e);
					}
					// Without a display name, a generated "document_" name keeps the copy from
					// having an empty file name.
					String name = TextUtils.isEmpty(displayName)
							? "document_" + CellState.nextId()
							: displayName;
					// Slashes and backslashes are replaced so that a display name cannot add
					// directory levels to the target file.
					name = name.replace('/', '_').replace('\\', '_');
					// No usable path: copy the content into a local file
					path = null;
					try (InputStream in = self.getContext().getContentResolver().openInputStream(uri)) {
						if (in != null) {
							File dir = DocumentUtils.getDirectory(4);
							// The file name includes the URI hash, so picking the same URI again
							// writes to the same file and overwrites the earlier copy.
							File target2 = new File(dir, "rich_document_" + Math.abs(uri.hashCode()) + "_" + name);
							try (OutputStream out = new FileOutputStream(target2)) {
								AndroidUtilities.copyStream(in, out);
							}
							path = target2.getAbsolutePath();
						}
					} catch (Exception e) {
						FileLog.logError(e);
						// After a failed copy the path stays null, so nothing is attached.
						path = null;
					}
				}
				String finalPath = path;
				// The path is checked again because the copy branch may have produced none. The
				// attach is handed to the UI thread as opcode 6.
				if (!TextUtils.isEmpty(finalPath) && SettingBuilders.isValidPath(finalPath)) {
					AndroidUtilities.runOnUIThread(new DispatchRunnable(self, finalPath, (byte) 6));
				}
				return;
			}
			case 6: {
				PhotoViewerImpl self = (PhotoViewerImpl) target;
				String path = (String) payload;
				self.attachDocument(path);
				return;
			}
			case 7: {
				PhotoViewerImpl self = (PhotoViewerImpl) target;
				BlockSelection location = (BlockSelection) payload;
				long id = location.blockId;
				int end = location.end;
				int start = location.start;
				// Finds the block with the matching id by a linear scan and uses its list index as
				// the adapter position. This assumes self.blocks is in the same order as the list
				// view.
				int index = -1;
				ArrayList list = self.blocks;
				for (int position = 0; position < list.size(); position++) {
					if (((ImageTarget) list.get(position)).id == id) {
						index = position;
						break;
					}
				}
				// If the block no longer exists, the selection is dropped silently.
				if (index < 0) {
					return;
				}
				// If the position is not laid out, findViewByPosition gives no view and none of
				// the branches below run.
				View view = self.listView.findViewByPosition(index);
				if (view instanceof TextBlockView) {
					TextBlockView rich = (TextBlockView) view;
					rich.focusEditText();
					BlockEditText field = rich.getEditText();
					int len = field.length();
					// Clamps both ends to the text length. For example, start 10 and end 15 with
					// length 12 select 10 to 12, and a negative value becomes 0.
					field.setSelection(
							Math.max(0, Math.min(start, len)),
							Math.max(0, Math.min(end, len)));
				} else if (view instanceof TableBlockView) {
					TableBlockView cell = (TableBlockView) view;
					BlockEditText field = cell.getCellEditText(location.cellIndex);
					// If the stored cell index gives no field, the first cell is focused instead.
					if (field == null) {
						field = cell.getCellEditText(0);
					}
					if (field != null) {
						field.focusField();
						int len = field.length();
						field.setSelection(
								Math.max(0, Math.min(start, len)),
								Math.max(0, Math.min(end, len)));
					}
				} else if (view instanceof MediaBlockView) {
					BlockEditText field = ((MediaBlockView) view).getCaptionEditText();
					field.focusField();
					int len = field.length();
					field.setSelection(
							Math.max(0, Math.min(start, len)),
							Math.max(0, Math.min(end, len)));
				}
				return;
			}
			case 8: {
				RichEditorController self = (RichEditorController) target;
				ImageTarget target2 = (ImageTarget) payload;
				// A null target or a block with no view leaves focus unchanged. Otherwise the
				// caret goes to the end of the text.
				View view = target2 == null ? null : self.editorView.findBlockView(target2);
				if (view instanceof TextBlockView) {
					TextBlockView rich = (TextBlockView) view;
					rich.focusEditText();
					rich.getEditText().setSelection(rich.getEditText().length());
				}
				return;
			}
			case 9: {
				MediaResolveRequest self = (MediaResolveRequest) target;
				TLObject response = (TLObject) payload;
				boolean isDocumentRequest = self.documentRequest;
				boolean isGif = self.gifRequest;
				MediaResolveCallback callback = self.callback;
				// A cancelled request returns before clearing its token or calling back, so the
				// callback is never told anything.
				if (self.cancelled) {
					return;
				}
				self.requestToken = 0;
				// The branch depends on the request kind. Plain requests accept only a photo,
				// while file, GIF and document requests accept only a document.
				if (!self.fileRequest && !isGif && !isDocumentRequest) {
					if (response instanceof TLRPC.TL_messageMediaPhoto) {
						TLRPC.Photo photo = ((TLRPC.TL_messageMediaPhoto) response).photo;
						if (photo != null) {
							self.completed = true;
							self.finish();
							callback.onPhoto(photo);
							return;
						}
					}
				} else if (response instanceof TLRPC.TL_messageMediaDocument) {
					TLRPC.Document document = ((TLRPC.TL_messageMediaDocument) response).document;
					if (document != null) {
						if (isDocumentRequest) {
							int account = self.account;
							// A document is usable only with a nonzero id and access hash. Without
							// both, the request ends with onFailed.
							if (document.id != 0L && document.access_hash != 0L) {
								self.completed = true;
								self.finish();
								// For a video document with a thumbnail path, the thumbnail size
								// closest to 320 is saved there and copied into that size's cache
								// file.
								if (!TextUtils.isEmpty(self.thumbPath) && MessageObject.isVideoDocument(document)) {
									TLRPC.PhotoSize bitmap = DocumentUtils.getClosestPhotoSize(document.thumbs, 320, false, null, false);
									if (bitmap != null) {
										DocumentUtils.getInstance(account).saveThumbnail(bitmap, self.thumbPath);
										File file = new File(self.thumbPath);
										DocumentUtils.getInstance(account);
										AndroidUtilities.copyFile(file, DocumentUtils.getPhotoSizeFile(bitmap, null, true, true));
									}
								}
								callback.onDocument(document);
							} else {
								self.completed = true;
								self.finish();
								callback.onFailed();
							}
						} else if (isGif) {
							self.completed = true;
							self.finish();
							callback.onGif(document);
						} else {
							self.completed = true;
							self.finish();
							callback.onFile(document);
						}
						return;
					}
				}
				// Every response that did not return above ends here. On all paths, completed and
				// finish() come before the callback, so a later error in case 10 is ignored.
				self.completed = true;
				self.finish();
				callback.onFailed();
				return;
			}
			case 10: {
				MediaResolveRequest self = (MediaResolveRequest) target;
				String text = (String) payload;
				// An error is delivered only while the request is neither cancelled nor already
				// completed, so late errors after success are dropped.
				if (!self.cancelled && !self.completed) {
					self.onError(text);
				}
				return;
			}
			case 11: {
				TableBlockView self = (TableBlockView) target;
				TL_iv.pageTableCell cell = (TL_iv.pageTableCell) payload;
				// The holder is null when the cell has no bound view. In that case focus is left
				// unchanged.
				TableCellHolder holder = self.cellAdapter.findCellHolder(cell);
				if (holder != null) {
					BlockEditText field = holder.editText;
					field.focusField();
					field.setSelection(field.length());
				}
				return;
			}
			case 12: {
				RingtoneStore self = (RingtoneStore) target;
				TLObject response = (TLObject) payload;
				// A null response returns early, and onUpdated is not called.
				if (response == null) {
					return;
				}
				if (response instanceof TL_account.TL_savedRingtonesNotModified) {
					// A not-modified reply keeps the current cache and only finishes loading.
					self.finishLoading(true);
				} else if (response instanceof TL_account.TL_savedRingtones) {
					TL_account.TL_savedRingtones savedRingtones = (TL_account.TL_savedRingtones) response;
					ArrayList ringtones = savedRingtones.ringtones;
					ArrayList cache = self.cachedTones;
					if (!self.loaded) {
						self.finishLoading(false);
						self.loaded = true;
					}
					// Local paths are kept by document id so that files downloaded before the
					// refresh stay linked to the new entries.
					HashMap paths = new HashMap();
					for (Object item : cache) {
						RingtoneEntry data = (RingtoneEntry) item;
						if (data.localPath != null && data.document != null) {
							paths.put(data.document.id, data.localPath);
						}
					}
					cache.clear();
					SharedPreferences prefs = self.getPreferences();
					// All preferences are wiped first so indexed keys from a longer old list do
					// not survive. For example, going from 5 tones to 3 would otherwise leave
					// tone_document3 and tone_document4.
					prefs.edit().clear().apply();
					SharedPreferences.Editor editor = prefs.edit();
					// The stored layout is a count, the hex of each serialized document under
					// tone_documentN, and tone_local_pathN only when a local path is known.
					editor.putInt("count", ringtones.size());
					for (int index = 0; index < ringtones.size(); index++) {
						TLRPC.Document document = (TLRPC.Document) ringtones.get(index);
						String path = (String) paths.get(document.id);
						SerializedData data = new SerializedData(document.getObjectSize());
						document.serializeToStream(data);
						editor.putString("tone_document" + index, Utilities.bytesToHex(data.toByteArray()));
						if (path != null) {
							editor.putString("tone_local_path" + index, path);
						}
						RingtoneEntry entry = new RingtoneEntry();
						entry.document = document;
						entry.localPath = path;
						// Each rebuilt entry gets a new local id from the store's counter, so ids
						// are not kept across refreshes.
						entry.localId = self.nextLocalId++;
						cache.add(entry);
					}
					editor.apply();
					NotificationCenter center = NotificationCenter.getInstance(self.account);
					int ringtonesUpdated = NotificationCenter.ringtonesUpdated;
					center.postNotificationName(313);
					long hash = savedRingtones.hash;
					// The new hash and reload time are kept both in static fields and in
					// preferences, through a second edit after the list edit was applied.
					RingtoneStore.lastHash = hash;
					self.getPreferences().edit()
							.putLong("hash", hash)
							.putLong("lastReload", RingtoneStore.lastReloadTime = System.currentTimeMillis())
							.apply();
				}
				// Runs for every non-null response, including types that match neither branch.
				self.onUpdated();
				return;
			}
			case 13: {
				RingtoneStore self = (RingtoneStore) target;
				ArrayList list = (ArrayList) payload;
				while (i < list.size()) {
					RingtoneEntry data = (RingtoneEntry) list.get(i);
					// An entry needs a download only when it has a document and no existing local
					// file. Null entries are skipped.
					if (data != null
							&& (TextUtils.isEmpty(data.localPath) || !new File(data.localPath).exists())
							&& data.document != null) {
						DocumentUtils.getInstance(self.account);
						File file = DocumentUtils.getDocumentFile(data.document);
						// If the document is also missing from the document cache, one opcode 14
						// runnable per entry starts its download on the UI thread.
						if (file == null || !file.exists()) {
							AndroidUtilities.runOnUIThread(new DispatchRunnable(self, data.document, (byte) 14));
						}
					}
					i++;
				}
				return;
			}
			case 14: {
				RingtoneStore self = (RingtoneStore) target;
				TLRPC.Document document = (TLRPC.Document) payload;
				DocumentUtils.getInstance(self.account).loadFile(document, document, 0, 0);
				return;
			}
			case 15: {
				RingtoneUploadTask self = (RingtoneUploadTask) target;
				TLRPC.TL_error error = (TLRPC.TL_error) payload;
				int account = self.account;
				// Maps known server error texts to a specific bulletin. Any other text, including
				// an unknown format error, gets the generic message.
				if (error.text.equals("RINGTONE_DURATION_TOO_LONG")) {
					NotificationCenter center = NotificationCenter.getGlobalInstance();
					int showBulletin = NotificationCenter.showBulletin;
					center.postNotificationName(
							298,
							4,
							LocaleController.formatString(2131741766, "TooLongError", null),
							LocaleController.formatString(2131750398, "ErrorRingtoneDurationTooLong", null, MessagesController.getInstance(account).config.ringtoneDurationMax.get()));
				} else if (error.text.equals("RINGTONE_SIZE_TOO_BIG")) {
					NotificationCenter center = NotificationCenter.getGlobalInstance();
					int showBulletin = NotificationCenter.showBulletin;
					center.postNotificationName(
							298,
							4,
							LocaleController.formatString(2131741767, "TooLargeError", null),
							LocaleController.formatString(2131750396, "ErrorRingtoneSizeTooBig", null, MessagesController.getInstance(account).config.ringtoneSizeMax.get() / 1024));
				} else {
					NotificationCenter center = NotificationCenter.getGlobalInstance();
					int showBulletin = NotificationCenter.showBulletin;
					center.postNotificationName(
							298,
							4,
							LocaleController.formatString(2131747986, "InvalidFormatError", null),
							LocaleController.getString(2131750397, null));
				}
				return;
			}
			case 16: {
				fui self = (fui) target;
				mi0 logs = (mi0) payload;
				r63 store = (r63) self.b;
				HashSet entries = logs.a;
				// Copies every entry into a new list, trimming the group string to 256 characters.
				// A 300-character group keeps only its first 256.
				List list = new ArrayList(i13.e(entries, 10));
				for (afb item : (HashSet<afb>) entries) {
					ki0 entry = (ki0) item;
					String packageName = entry.b;
					String fileName = entry.d;
					String group = entry.e;
					String fingerprint = entry.c;
					long timestamp = entry.f;
					is6 trimmedGroup = bfb.a;
					if (group.length() > 256) {
						group = group.substring(0, 256);
					}
					list.add(new li0(packageName, fileName, group, fingerprint, timestamp));
				}
				// The check and the snapshot happen under a lock on store.f. The snapshot is
				// handed off only when the call given the new list returns true.
				synchronized ((jx8) store.f) {
					if (((jx8) store.f).c(list)) {
						List snapshot = ((jx8) store.f).b();
						((zi3) ((gki) store.b).c).d(
								new uie(
										store,
										snapshot,
										(byte) 2));
					}
				}
				// The debug line is written only when the FirebaseCrashlytics tag is loggable at
				// level 3.
				if (Log.isLoggable("FirebaseCrashlytics", 3)) {
					Log.d("FirebaseCrashlytics",
							"Updated Crashlytics Rollout State",
							null);
				}
				return;
			}
			case 17: {
				CameraSession2 self = (CameraSession2) target;
				CameraFacing cameraFacing = (CameraFacing) payload;
				self.switchCamera(cameraFacing);
				return;
			}
			case 18: {
				CameraSession2 self = (CameraSession2) target;
				HandlerThread cameraThread = (HandlerThread) payload;
				// The order is fixed: stop the preview, record the frame offset, stop capture,
				// release the camera, and only then end the camera thread.
				self.stopPreview();
				CameraHandle camera = self.camera;
				if (camera != null) {
					long autoFocusMillis = camera.getLastFrameTimestamp();
					RotationHost drawer = self.drawer;
					// Long.MAX_VALUE means no frame time. Otherwise the value is clamped at 0 and
					// multiplied by 1000, so 1500 becomes 1500000.
					if (drawer != null && autoFocusMillis != Long.MAX_VALUE) {
						drawer.frameTimeOffset = Math.max(0L, autoFocusMillis) * 1000L;
						Handler handler = drawer.handler;
						if (handler != null) {
							// Pending render callbacks are removed so the drawer does not render
							// from a camera that is about to be released.
							handler.removeCallbacks(drawer.renderRunnable);
						}
					}
				}
				self.stopCapture();
				camera = self.camera;
				if (camera != null) {
					camera.release();
					self.camera = null;
				}
				int waits = self.pendingOpenResults;
				// While camera open results are still pending, quitting is deferred by parking the
				// thread in pendingQuitThread. Otherwise quitSafely lets already due messages
				// finish first.
				if (waits > 0) {
					self.log.debug("release waits for camera open results: pending=" + waits);
					self.pendingQuitThread = cameraThread;
				} else {
					cameraThread.quitSafely();
				}
				return;
			}
			case 19: {
				RotationHost drawer = (RotationHost) target;
				CountDownLatch latch = (CountDownLatch) payload;
				try {
					// The latch is released in finally, so a waiting thread wakes on success and
					// on failure alike. It can then check ready or setupError.
					drawer.setup();
					drawer.ready = true;
				} catch (RuntimeException e) {
					// Only RuntimeException is caught. The error is stored and the drawer released
					// so the waiter can report it.
					drawer.setupError = e;
					drawer.release();
				} finally {
					latch.countDown();
				}
				return;
			}
			case 20: {
				SelectionIndicator self = (TabSelectionIndicator) target;
				IndicatorTarget content = (IndicatorTarget) payload;
				View container = self.indicatorView;
				// A target with no width collapses the indicator horizontally, and opcode 17 runs
				// when that animation ends.
				if (content.getWidth() <= 0) {
					container.animate().scaleX(0.0f).scaleY(1.0f).withEndAction(new TargetRunnable(self, (byte) 17)).start();
				} else {
					// The scale is the ratio of target width to indicator width. For example, 120
					// over 60 gives 2.0.
					float targetScale = content.getWidth() / (float) container.getWidth();
					ValueAnimator animator = self.moveAnimator;
					if (animator != null) {
						// The previous move is cancelled so two animators never drive the
						// indicator at once.
						animator.cancel();
					}
					self.moveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
					float scaleX = container.getScaleX();
					// The listener gets center-to-center offsets, so the indicator moves by the
					// distance between the two centers.
					float targetX = content.getX() + (content.getWidth() / 2.0f);
					float currentX = container.getX() + (container.getWidth() / 2.0f);
					float targetY = content.getY() + (content.getHeight() / 2.0f);
					float currentY = container.getY() + (container.getHeight() / 2.0f);
					self.moveAnimator.addUpdateListener(
							new ScaleUpdateListener(
									self,
									scaleX,
									targetScale,
									targetX - currentX,
									targetY - currentY,
									(byte) 4));
					self.moveAnimator.addListener(new TargetAnimatorListener(self, content, (byte) 13));
					self.moveAnimator.setDuration(320L);
					self.moveAnimator.setInterpolator(Interpolators2.DEFAULT);
					// The target is recorded before start so that later calls see the move already
					// in progress.
					self.currentTarget = content;
					self.moveAnimator.start();
				}
				return;
			}
			case 21: {
				ViewDelegate self = (ViewDelegate) target;
				CameraFacing targetFacing = (CameraFacing) payload;
				CameraController2 controller = (CameraController2) self.delegate;
				controller.switchCount++;
				controller.switching = true;
				controller.log.debug("camera switch started: target=" + targetFacing);
				RoundVideoCameraContainer helper = (RoundVideoCameraContainer) controller.viewHolder.view;
				View cameraView = helper.cameraView;
				// Each flip gets a new id, and the listeners capture it below so callbacks from an
				// older flip can recognize themselves as stale.
				helper.flipId++;
				Animator lastAnimator = helper.flipAnimator;
				if (lastAnimator != null) {
					// Listeners are removed before cancel so the old animator's cancel and end
					// callbacks do not run against the new flip.
					lastAnimator.removeAllListeners();
					helper.flipAnimator.cancel();
					helper.flipAnimator = null;
				}
				helper.flipInProgress = true;
				helper.flipHalfDone = false;
				helper.flipFrameReady = false;
				helper.flipCompleted = false;
				helper.flipStartTime = SystemClock.elapsedRealtime();
				PreviewImageView previewView = helper.previewView;
				// The last camera frame, if any, is shown fully opaque so the view is not blank
				// while the camera switches.
				helper.setPreviewVisible(false);
				Bitmap previewFrame = helper.lastFrame;
				if (previewFrame != null) {
					previewView.setImageBitmap(previewFrame);
					helper.previewFrameShown = true;
					previewView.animate().cancel();
					previewView.setAlpha(1.0f);
				}
				cameraView.animate().cancel();
				cameraView.setRotationY(0.0f);
				// The camera distance is scaled to the measured view height, eight times it.
				cameraView.setCameraDistance(8.0f * cameraView.getMeasuredHeight());
				int flipToken = helper.flipId;
				helper.flipAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				helper.flipAnimator.setDuration(580L);
				helper.flipAnimator.setInterpolator(Interpolators2.DEFAULT);
				helper.flipAnimator.addUpdateListener(
						new FlipUpdateListener(
								helper,
								flipToken,
								(byte) 2));
				helper.flipAnimator.addListener(
						new FlipAnimatorListener(
								helper,
								flipToken,
								(byte) 4));
				helper.flipAnimator.start();
				FileLog.d(
						"RoundVideo camera flip started: facing=" +
								targetFacing +
								", minimumDurationMs=580");
				helper.invalidateFlip();
				controller.notifyStateChanged();
				return;
			}
			case 22: {
				LivePlayer self = (LivePlayer) target;
				NativeInstance instance = (NativeInstance) payload;
				// The request is acted on only if the player is alive and the instance is still
				// current, so callbacks from a replaced instance are ignored.
				if (!self.destroyed && self.nativeInstance == instance) {
					FileLog.d("[LivePlayer] broadcast asks to rejoin");
					self.rejoinRequested = true;
					self.nativeInstance.resetGroupInstance(true, false);
				}
				return;
			}
			case 23: {
				LivePlayer self = (LivePlayer) target;
				self.streamToken = (String) payload;
				self.updateStream();
				return;
			}
			case 24: {
				StreamChannelsCallback self = (StreamChannelsCallback) target;
				ArrayList channels = (ArrayList) payload;
				LiveStreamSession transport = self.session;
				// A released session ignores late channel lists.
				if (transport.released) {
					return;
				}
				if (channels.isEmpty()) {
					transport.setNoStream(true);
				} else if (transport.participant == null) {
					transport.participant = new TLRPC.TL_groupCallParticipant();
					transport.participant.peer = MessagesController.getInstance(transport.account).getPeer(transport.peerId);
					transport.participant.video = new TLRPC.TL_groupCallParticipantVideo();
					TLRPC.TL_groupCallParticipantVideoSourceGroup group = new TLRPC.TL_groupCallParticipantVideoSourceGroup();
					group.semantics = "SIM";
					for (Object item : channels) {
						TL_phone.TL_groupCallStreamChannel channel = (TL_phone.TL_groupCallStreamChannel) item;
						group.sources.add(Integer.valueOf(channel.channel));
					}
					transport.participant.video.source_groups.add(group);
					transport.participant.video.endpoint = "unified";
					transport.participant.videoEndpoint = "unified";
				}
				return;
			}
			case 25: {
				LiveRejoinRequest self = (LiveRejoinRequest) target;
				TLRPC.TL_error error = (TLRPC.TL_error) payload;
				// A failed rejoin is handled only while the request is active and not destroyed.
				if (!self.destroyed && self.active) {
					FileLog.d("[LivePlayer] rejoin failed: " + error.text);
					self.onRejoinFailed();
				}
				return;
			}
			case 26: {
				StreamChannelsUpdateCallback self = (StreamChannelsUpdateCallback) target;
				ArrayList channels = (ArrayList) payload;
				LiveStreamSession transport = self.session;
				if (transport.released) {
					return;
				}
				if (channels.isEmpty()) {
					transport.setNoStream(true);
				} else {
					// Unlike case 24, a non-empty list also clears the no-stream state before the
					// participant is built.
					transport.setNoStream(false);
					if (transport.participant == null) {
						transport.participant = new TLRPC.TL_groupCallParticipant();
						transport.participant.peer = MessagesController.getInstance(transport.account).getPeer(transport.peerId);
						transport.participant.video = new TLRPC.TL_groupCallParticipantVideo();
						TLRPC.TL_groupCallParticipantVideoSourceGroup group = new TLRPC.TL_groupCallParticipantVideoSourceGroup();
						group.semantics = "SIM";
						for (Object item : channels) {
							TL_phone.TL_groupCallStreamChannel channel = (TL_phone.TL_groupCallStreamChannel) item;
							group.sources.add(Integer.valueOf(channel.channel));
						}
						transport.participant.video.source_groups.add(group);
						transport.participant.video.endpoint = "unified";
						transport.participant.videoEndpoint = "unified";
					}
				}
				return;
			}
			case 27: {
				SafeModeActivity self = (SafeModeActivity) target;
				AlertDialog.Builder builder = (AlertDialog.Builder) payload;
				int defaultFlags = SafeModeActivity.DEFAULT_FLAGS;
				// The dialog is not shown while the activity is finishing, which avoids showing a
				// dialog for an activity that is going away.
				if (!self.isFinishing()) {
					builder.show();
				}
				return;
			}
			case 28: {
				SavedDialogsCleanup self = (SavedDialogsCleanup) target;
				BotResultsStore store = (BotResultsStore) payload;
				SQLiteDatabase database = store.database;
				try {
					// Deletes saved dialog rows whose forumChatId is 0. A failure is only logged.
					SQLitePreparedStatement statement = database.executeFast("DELETE FROM saved_dialogs WHERE forumChatId = ?");
					statement.requery();
					statement.bindLong(1, 0);
					statement.step();
					statement.dispose();
				} catch (Exception e) {
					FileLog.logError(e);
				}
				// The notifier is posted to the UI thread whether or not the delete succeeded.
				AndroidUtilities.runOnUIThread(new SavedDialogsNotifier(self, (byte) 0));
				return;
			}
			default: {
				TopicSearchController self = (TopicSearchController) target;
				String query = (String) payload;
				self.query = query;
				// Reruns the adapter search only while results are visible. The topic search below
				// always starts.
				if (self.resultsVisible) {
					self.searchAdapter.search(query, true, false, self.searchOptions, self.searchFilter, self.searchFolder, self.searchType, -1, 1);
				}
				int account = UserConfig.selectedAccount;
				// The search task gets a copy of the current dialogs, so later changes to the
				// loader's list do not affect it.
				ArrayList topics = new ArrayList(DialogLoader.getInstance(account).dialogs);
				self.searching = true;
				// Each search takes the next request id and stores it as current, so results from
				// an older task can be told apart by comparing ids.
				int requestId = self.nextRequestId;
				self.nextRequestId = requestId + 1;
				self.currentRequestId = requestId;
				self.updateSearchState();
				Utilities.searchQueue.postRunnable(
						new TopicSearchTask(
								self,
								query,
								requestId,
								topics,
								account,
								(byte) 8));
				return;
			}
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
            FileLog.debug("WEB proxy: Base64 bridge installation timed out again; transport stopped");
            session.stopTransport();
            return;
        }
        // The flag is set before installBridge, so a timeout of the retried attempt takes the stop
        // branch above.
        session.bridgeRetried = true;
        FileLog.debug("WEB proxy: Base64 bridge installation timed out; retrying once");
        session.installBridge();
    }
}
