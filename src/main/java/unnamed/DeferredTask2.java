/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a target object
 * and a kind byte, and run() casts the target to the type that kind expects and performs one short
 * step on it. Kinds 0 through 28 each have their own case, and any other kind treats the target as
 * a VideoFrame.I420Buffer and releases it. Whoever posts the task must pair each kind with a
 * target of the matching type, because a mismatch fails with ClassCastException only when the task
 * runs. Kind 23 posts a new instance of itself, so it forms a repeating cycle.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.Intro;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.voip.GroupCallMessage;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.web.HttpGetFileTask;
import org.webrtc.VideoFrame;

public final class DeferredTask2 implements Runnable {
    /**
     * Selects the case in run(). It must agree with the runtime type of target.
     */
    public final byte kind;
    public final Object target;

    public DeferredTask2(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Runs for kind 22. It first unregisters the binding's install-state listener while holding
     * the manager's monitor, then asks the update service to complete the update for this app's
     * package. If the service has no connector, it logs error code -9 and builds a failed task
     * instead of posting a request. The analytics event at the end is sent on both branches.
     */
    private final void completeAppUpdate() {
        UpdateListenerBinding binding = (UpdateListenerBinding) this.target;
        AppUpdateManagerImpl manager = binding.manager;
        InstallStateListener listener = binding.listener;
        synchronized (manager) {
            manager.listenerRegistry.unregister(listener);
        }
        AppUpdateService service = manager.service;
        String packageName = manager.context.getPackageName();
        ServiceConnector connector = service.connector;
        if (connector == null) {
            TokenRequest tokenRequest = AppUpdateService.logger;
            Object[] objArr = {-9};
            tokenRequest.getClass();
            // Priority 6 is Log.ERROR. The message is formatted only when error logging for the
            // PlayCore tag is enabled.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", TokenRequest.format(tokenRequest.tag, "onError(%d)", objArr));
            }
            Tasks.forException(new InstallErrorException(-9));
        } else {
            AppUpdateService.logger.info("completeUpdate(%s)", packageName);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // Two tasks share one TaskCompletionSource: the inner one carries the request for
            // packageName, and the outer one wraps it for the connector. Posting to the
            // connector's handler runs the outer task on that handler's thread.
            ServiceRequestTask requestTask = new ServiceRequestTask(service, taskCompletionSource, taskCompletionSource, packageName, (byte) 1);
            ServiceRequestTask connectorTask = new ServiceRequestTask(connector, taskCompletionSource, taskCompletionSource, requestTask, (byte) 2);
            connector.getHandler().post(connectorTask);
            taskCompletionSource.getTask();
        }
        HashMap hashMap = new HashMap();
        // Appending an empty string turns the int version code into a String value.
        hashMap.put("versionCode", SharedConfig.getVersionCode() + "");
        hashMap.put("version", BuildFlags.versionName);
        AnalyticsParams.track(hashMap, "in_app_update_complete");
    }

    @Override
    public final void run() {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            // Cancels an NftSendTask at most once. The flag check is made under the task's lock,
            // so a second run does nothing. The cancel action is run and then cleared so it cannot
            // fire again.
            case 0:
                NftSendTask nftSendTask = (NftSendTask) obj;
                synchronized (nftSendTask) {
                    if (!nftSendTask.cancelled) {
                        nftSendTask.cancelled = true;
                        Runnable runnable = nftSendTask.cancelAction;
                        if (runnable != null) {
                            runnable.run();
                            nftSendTask.cancelAction = null;
                        }
                    }
                }
                return;
            case 1:
                // Fails the callback with AUTH_CANCELED and cleans it up. The global
                // GlobalState.sharedConfig slot is cleared only if it still refers to this same
                // callback, so a different callback stored there is kept.
                AuthCallback authCallback = (AuthCallback) obj;
                authCallback.finishWithError("AUTH_CANCELED");
                authCallback.cleanup();
                if (GlobalState.sharedConfig == authCallback) {
                    GlobalState.sharedConfig = null;
                    return;
                }
                return;
            case 2:
                ((PagedBottomSheet2) obj).dismiss();
                return;
            case 3:
                PendingAttachUpdate pendingAttachUpdate = (PendingAttachUpdate) obj;
                // The parent controller is made visible before the pending update is finished.
                pendingAttachUpdate.parent.controller.setVisible(true);
                pendingAttachUpdate.finish(true);
                return;
            case 4:
                // Applies a finished avatar change. A pending location, if any, replaces the
                // gallery's current one, drops its cached filter and thumb, and is consumed. Then
                // the gallery is reloaded from the chat's photo and progress is set to 1.
                AvatarUpdateTask avatarUpdateTask = (AvatarUpdateTask) obj;
                CallActivity callActivity = avatarUpdateTask.activity;
                ProfileGallery profileGallery = callActivity.gallery;
                ImageLocation imageLocation = avatarUpdateTask.pendingLocation;
                if (imageLocation != null) {
                    profileGallery.currentLocation = imageLocation;
                    profileGallery.cachedFilter = null;
                    profileGallery.cachedThumb = null;
                    avatarUpdateTask.pendingLocation = null;
                }
                int account = callActivity.accountInfo.currentAccount;
                // chatId is negated before the lookup, so the stored value is the negative of the
                // id getChat expects.
                TLRPC.Chat chat = MessagesController.getInstance(account).getChat(-avatarUpdateTask.chatId);
                ImageLocation chatLocation = ImageLocation.forChat(0, chat);
                ImageLocation chatThumbLocation = ImageLocation.forChat(1, chat);
                // The chat thumbnail is the second image when fullSource yields a location. When
                // fullSource yields none, the location from thumbSource is used instead.
                ImageLocation secondLocation = ImageLocation.forSource(avatarUpdateTask.fullSource) == null ? ImageLocation.forSource(avatarUpdateTask.thumbSource) : chatThumbLocation;
                profileGallery.setCreateThumbFromParent(false);
                profileGallery.setImages(null, chatLocation, secondLocation, true);
                // Both sources are cleared after use, so a later run does not apply them again.
                avatarUpdateTask.thumbSource = null;
                avatarUpdateTask.fullSource = null;
                AndroidUtilities.runOnUIThread(callActivity.updateRunnable);
                avatarUpdateTask.setProgress(1.0f);
                return;
            case 5:
                // The holder's view may be null, and then nothing is invalidated.
                View view = ((InvalidatingHolder) obj).view;
                if (view != null) {
                    view.invalidate();
                    return;
                }
                return;
            case 6:
                ((CallControlsView) obj).invalidate();
                return;
            case 7:
                // Updates the delayed and error icons from the message's send state, with
                // animation (second argument true). A cell without a message is left unchanged.
                GroupCallMessageCell messageCell = (GroupCallMessageCell) obj;
                GroupCallMessage groupCallMessage = messageCell.message;
                if (groupCallMessage != null) {
                    messageCell.delayedIcon.setShown(groupCallMessage.isSendDelayed(), true);
                    messageCell.errorIcon.setShown(messageCell.message.isSendError(), true);
                    return;
                }
                return;
            case 8:
                ((CallTilesLayout) obj).requestLayout();
                return;
            case 9:
                ((PipManager) obj).refresh(true);
                return;
            case 10:
                VideoTileView videoTileView = (VideoTileView) obj;
                int position = VideoTileView.defaultPosition;
                GroupCallPip groupCallPip = videoTileView.gridOwner;
                GroupCallPipView groupCallPipView = groupCallPip.overlayView;
                // The overlay's participants are refreshed only when an overlay exists and this
                // tile is among its active or pending tiles.
                if (groupCallPipView != null && (groupCallPipView.activeTiles.contains(videoTileView) || groupCallPip.overlayView.pendingTiles.contains(videoTileView))) {
                    groupCallPip.overlayView.updateParticipants(false);
                    return;
                }
                return;
            case 11:
                ActiveSpeakerState activeSpeakerState = (ActiveSpeakerState) obj;
                // The scheduled-update handle is cleared before the participant is made visible.
                activeSpeakerState.scheduledUpdate = null;
                activeSpeakerState.setVisibleParticipant(true);
                return;
            case 12:
                AvatarEditorView editorView = (AvatarEditorView) obj;
                // Resets the avatar editor. Every pending media field is nulled and progress
                // returns to 0. Then the image shows the placeholder and the icon animation
                // restarts from frame 0.
                editorView.pendingDocument = null;
                editorView.pendingPhoto = null;
                editorView.pendingVideo = null;
                editorView.pendingThumb = null;
                editorView.pendingPath = null;
                editorView.pendingFilter = null;
                editorView.progress = 0.0d;
                editorView.updateState(false, true);
                editorView.imageReceiver.setImage(null, null, editorView.placeholder, null);
                editorView.iconView.setAnimation(editorView.iconDrawable);
                editorView.iconDrawable.seekToFrame(0);
                return;
            case 13:
                // Shows a toast whose title is taken from the callback's sticker set.
                ViewUtils2.showToast(null, 2131748301, BulletinFactory.getTitle(((StickerSetCallback2) obj).stickerSet), 2131820608, 36);
                return;
            case 14:
                ReactionHeaderHolder reactionHeaderHolder = ((ReactionsPage) ((PageItem) obj)).headerHolder;
                // The list is already at its top when it cannot scroll upward. Scrolling to
                // position 0 with offset 0 then pins the first item in place.
                if (!reactionHeaderHolder.listView.canScrollVertically(-1)) {
                    reactionHeaderHolder.layoutManager.scrollToOffset(0, 0);
                    return;
                }
                return;
            case 15:
                ((AnimatorEndListener3) obj).callback.onEnd();
                return;
            case 16:
                AnimatedTransition animatedTransition = (AnimatedTransition) obj;
                // The item list is copied on this thread before it is handed to the background
                // queue, so the background task works on a snapshot together with the current
                // query.
                ArrayList arrayList = new ArrayList(((ListQueryState) animatedTransition.state).items);
                String str = ((ListQueryState) animatedTransition.state).query;
                Utilities.backgroundQueue.post(new CacheUpdateTask(animatedTransition, arrayList, str, (byte) 2));
                return;
            case 17:
                ((TypedWrapper) obj).rebuildIfIdle();
                return;
            case 18:
                HttpGetFileTask.execute((HttpGetFileTask) obj);
                return;
            case 19:
                ((ImageLoader) ((MultiPurposeReceiver) obj).payload).update(null);
                return;
            case 20:
                ((ImageReceiver) obj).invalidate();
                return;
            case 21:
                // The icon is restarted only when a replay is pending. The old drawable is rewound
                // to frame 0 before the next animation is set and played.
                AnimatedIconCell iconCell = (AnimatedIconCell) obj;
                AnimatedDrawable4 animatedDrawable4 = iconCell.iconView;
                if (iconCell.replayPending) {
                    animatedDrawable4.getAnimatedDrawable().resetToFrame(0);
                    animatedDrawable4.setAnimation(iconCell.nextAnimation);
                    animatedDrawable4.playAnimation();
                    return;
                }
                return;
            case 22:
                completeAppUpdate();
                return;
            case 23:
                Interpreter interpreter = (Interpreter) obj;
                // Runs one index backfill pass inside a transaction and logs how many documents it
                // wrote. It then queues a new kind-23 task on the async queue with a 60000 ms (one
                // minute) delay, so backfill repeats every minute.
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) interpreter.backfiller;
                Integer written = (Integer) ((TransactionRunner) multiRoleHolder.persistence).runTransaction("Backfill Indexes", new BackfillStep(multiRoleHolder, (byte) 0));
                // getClass() on the result throws NullPointerException at once if the transaction
                // returned null.
                written.getClass();
                DebugLog.log(1, "IndexBackfiller", "Documents written: %s", written);
                ((TaskQueue) interpreter.asyncQueue).enqueueAfterDelay(TimerKind.INDEX_BACKFILL, 60000L, new DeferredTask2(interpreter, (byte) 23));
                return;
            case 24:
                IntroFragment introFragment = (IntroFragment) obj;
                // Loads the intro texture and prepares the textures. It binds the render thread's
                // first and second textures and finishes loading. The intro background colour is
                // then set from the same theme key.
                IntroRenderThread renderThread = introFragment.renderThread;
                int color = Theme.getColor(null, Theme.key_introBackground, false);
                int baseIndex = IntroRenderThread.baseTextureIndex;
                renderThread.loadTexture(2131231713, 17, color, true);
                introFragment.renderThread.prepareTextures();
                IntroRenderThread renderThread2 = introFragment.renderThread;
                renderThread2.bindTexture(22, renderThread2.firstTexture, true);
                IntroRenderThread renderThread3 = introFragment.renderThread;
                renderThread3.bindTexture(23, renderThread3.secondTexture, true);
                introFragment.renderThread.finishLoading();
                Intro.setBackgroundColor(Theme.getColor(null, Theme.key_introBackground, false));
                return;
            case 25:
                IntroDrawTask drawTask = (IntroDrawTask) obj;
                long currentTimeMillis = System.currentTimeMillis();
                IntroFragment drawOwner = (IntroFragment) drawTask.owner;
                // Time in seconds since startTime. For example, 2500 ms after start gives 2.5f,
                // and that value is passed to Intro.setDate before the frame is drawn.
                float f2 = ((float) (currentTimeMillis - drawOwner.startTime)) / 1000.0f;
                Intro.setPage(drawOwner.currentPage);
                Intro.setDate(f2);
                Intro.onDrawFrame(0);
                Thread thread = drawOwner.renderThread;
                // Buffers are swapped only while the render thread is alive and its EGL display
                // and surface are both set. Any exception from the swap is swallowed, and that
                // frame is simply not shown.
                if (thread != null && thread.isAlive()) {
                    IntroRenderThread drawThread = drawOwner.renderThread;
                    EGLDisplay display = drawThread.eglDisplay;
                    if (display != null) {
                        EGLSurface surface = drawThread.eglSurface;
                        if (surface != null) {
                            try {
                                drawThread.egl.eglSwapBuffers(display, surface);
                            } catch (Exception unused) {
                            }
                        }
                    }
                }
                return;
            case 26:
                IntroFragment presentingFragment = (IntroFragment) ((IntroActionHolder) obj).fragment;
                presentingFragment.presentFragment(new AnimationHost(), true);
                // presented is set only after the next fragment has been presented.
                presentingFragment.presented = true;
                return;
            case 27:
                IntroRenderThread finishingThread = (IntroRenderThread) obj;
                // After finishing the render thread, this quits the looper of the thread running
                // this task, if that thread has one, which ends its message loop.
                finishingThread.finish();
                Looper myLooper = Looper.myLooper();
                if (myLooper != null) {
                    myLooper.quit();
                    return;
                }
                return;
            case 28:
                ScrollingSheetView sheetView = (ScrollingSheetView) obj;
                // Smoothly scrolls the sheet's scroll view to a y offset equal to the sheet's own
                // height.
                sheetView.binding.scrollView.smoothScrollTo(0, sheetView.getHeight());
                return;
            default:
                ((VideoFrame.I420Buffer) obj).release();
                return;
        }
    }
}
