/*
 * A single Runnable type that does many unrelated small jobs, chosen by the kind byte, with target
 * and argument cast to whatever that kind needs. The jobs include swapping a preview bitmap,
 * tearing down or quitting a GL renderer, and reading back and blurring a frame. Others handle
 * call screen updates, voice style results, audio routing, wake lock release, wallet callbacks,
 * EGL surface cleanup and fragment follow-ups. Some kinds create further TaskRunnable3 instances,
 * such as kind 15 starting a thread that runs kind 16. Callers must pair each kind with matching
 * object types, or run throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.messenger.voip.VoipAudioManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Wallet.WalletEngine2;
import org.webrtc.EglBase;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;

public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 28, negative bytes included, takes the
     * default branch.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable3(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Locks the holder so the check and the release do not interleave with other code synchronized
     * on it. It releases only while the flag is still true and a wake lock exists, reading the
     * flag again at run time rather than relying on the earlier check in kind 15.
     */
    private final void releaseWakeLockIfHeld() {
        WakeLockHolder holder = (WakeLockHolder) target;
        AtomicBoolean confirmReleased = (AtomicBoolean) argument;
        synchronized (holder) {
            if (confirmReleased.get()) {
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.wakeLock;
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BlurImageView view = (BlurImageView) target;
                Bitmap bitmap = (Bitmap) argument;
                // A null bitmap skips the swap, but pendingLoad is still cleared below.
                if (bitmap != null) {
                    if (view.currentBitmap != null) {
                        // Keeps one previous bitmap: the older one is recycled before current
                        // moves into its place.
                        if (view.previousBitmap != null) {
                            view.previousBitmap.recycle();
                        }
                        view.previousBitmap = view.currentBitmap;
                    }
                    view.currentBitmap = bitmap;
                    // CLAMP on both axes repeats edge pixels instead of tiling when the shader
                    // matrix maps outside the bitmap.
                    view.shader = new BitmapShader(view.currentBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    view.shader.setLocalMatrix(view.shaderMatrix);
                    view.paint.setShader(view.shader);

                    view.invalidate();
                    // Fits the bitmap into a 150dp square while keeping its aspect ratio. With
                    // dp(150) = 300 px, a 400x200 bitmap has ratio 2, so the height becomes 150. A
                    // 200x400 bitmap has ratio 0.5, so the width becomes 150.
                    int width = AndroidUtilities.dp(150.0f);
                    int height = width;
                    float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                    if (ratio > 1.0f) {
                        height = (int) (width / ratio);
                    } else {
                        width = (int) (width * ratio);
                    }
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Layout is requested only when the view was not visible or its size changed,
                    // so same-sized bitmaps cause no relayout.
                    if (view.getVisibility() != View.VISIBLE || layoutParams.width != width || layoutParams.height != height) {
                        layoutParams.width = width;
                        layoutParams.height = height;
                        view.setVisibility(View.VISIBLE);
                        view.requestLayout();
                    }
                }
                view.pendingLoad = null;
                break;
            case 1:
                VideoSource.d((VideoSource) target, (VideoFrame) argument);
                break;
            case 2:
                GlRenderer renderer = (GlRenderer) target;
                CountDownLatch latch = (CountDownLatch) argument;

                // Unbinds the program while holding the shared EGL lock, before the frame and
                // textures below are released.
                synchronized(EglBase.lock) {
                    GLES20.glUseProgram(0);
                }
                if (renderer.currentFrame != null) {
                    renderer.currentFrame.release();
                    renderer.currentFrame = null;
                }
                aoe frameDrawer = renderer.frameDrawer;
                TextureUploader uploader = frameDrawer.d;
                uploader.buffer = null;
                if (uploader.textures != null) {
                    // Deletes three texture names and nulls the array, so a repeated teardown
                    // skips the delete.
                    GLES20.glDeleteTextures(3, uploader.textures, 0);
                    uploader.textures = null;
                }
                frameDrawer.e = null;
                renderer.textureHelper.release();
                if (renderer.eglBase != null) {
                    renderer.log("eglBase detach and release.");
                    renderer.eglBase.detachCurrent();
                    renderer.eglBase.release();
                    renderer.eglBase = null;
                }
                renderer.pendingFrames.clear();
                // Counted down last, so a thread waiting on the latch resumes only after EGL is
                // released and pending frames are cleared.
                latch.countDown();
                break;
            case 3:
                renderer = (GlRenderer) target;
                Looper looper = (Looper) argument;
                renderer.log("Quitting render thread.");
                // Quitting the looper ends its loop and discards its pending messages.
                looper.quit();
                break;
            case 4:
                renderer = (GlRenderer) target;
                ViewCallbacks2 callbacks = (ViewCallbacks2) argument;
                frameDrawer = renderer.frameDrawer;

                FrameBuffers frame = renderer.currentFrame;
                // Reads back only when a frame with framebuffers and a transform matrix exists;
                // otherwise this kind does nothing.
                if (ObjectChecks.isNotNull(frame) && frame.framebuffers != null && (frame.transformMatrix != null)) {
                    double v = Math.asin(frame.transformMatrix[2]);
                    if (v < Math.PI / 2 && v > -Math.PI / 2) {
                        v = frame.transformMatrix[1];
                        float v1 = frame.transformMatrix[0];
                    }
                    // The read size is the first plane divided by frame.scale, e.g. 1080 / 4.0
                    // gives 270; the direct buffer holds 4 bytes per RGBA pixel.
                    int w = (int) (frame.widths[0] / frame.scale);
                    int h = (int) (frame.heights[0] / frame.scale);

                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frame.framebuffers[0]);
                    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frame.textures[0], 0);

                    ByteBuffer buffer = ByteBuffer.allocateDirect(w * h * 4);
                    GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
                    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);
                    // Rebinds the default framebuffer, so later drawing on this thread no longer
                    // targets the frame's framebuffer.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

                    HostState shader = (HostState) callbacks.target;
                    // A bitmap whose top-left pixel is all zero is neither blurred nor posted.
                    if (bitmap != null && bitmap.getPixel(0, 0) != 0) {
                        // The blur radius grows with size but never drops below 7: a 1800 px long
                        // side gives 10, and 900 gives 7.
                        Utilities.stackBlurBitmap(bitmap, Math.max(7, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 180));
                        DelayedRunnable3 task = new DelayedRunnable3(shader, bitmap, (byte) 15);
                        // Hands the blurred bitmap to the callbacks' target on the UI thread
                        // through a kind 15 DelayedRunnable3.
                        AndroidUtilities.runOnUIThread(task);
                    }
                }
                break;
            case 5:
                CallScreen screen = (CallScreen) target;
                VoIPService service = (VoIPService) argument;
                CallStateRunnable runnable = new CallStateRunnable(screen, service, (byte) 1);
                // Forwards the work to the screen's UI handler rather than acting on the current
                // thread.
                screen.uiHandler.post(runnable, true);
                break;
            case 6:
                screen = (CallScreen) target;
                ValueAnimator animator = (ValueAnimator) argument;
                // Re-enables the pip overlay flag and hides every overlay before the call screen
                // controls fade in.
                VoipPipOverlay.sDisabled = false;
                VoipPipOverlay.hideAll();
                // Six views fade in over 150 ms, and the three views below fade in over 350 ms to
                // match the animator's 350 ms.
                screen.avatar.animate().alpha(1f).setDuration(150).setInterpolator(Interpolators2.DECELERATE).start();
                screen.nameView.animate().alpha(1f).setDuration(150).setInterpolator(Interpolators2.DECELERATE).start();
                screen.statusView.animate().alpha(1f).setDuration(150).setInterpolator(Interpolators2.DECELERATE).start();
                screen.emojiView.animate().alpha(1f).setDuration(150).setInterpolator(Interpolators2.DECELERATE).start();
                screen.buttonsView.animate().alpha(1f).setDuration(150).setInterpolator(Interpolators2.DECELERATE).start();
                screen.endButton.animate().alpha(1f).setDuration(150).setInterpolator(Interpolators2.DECELERATE).start();
                screen.muteButton.animate().alpha(1f).setDuration(350).setInterpolator(Interpolators2.DECELERATE).start();
                screen.speakerButton.animate().alpha(1f).setDuration(350).setInterpolator(Interpolators2.DECELERATE).start();
                screen.hintView.animate().alpha(1f).setDuration(350).setInterpolator(Interpolators2.DECELERATE).start();

                // The listener is added before start, so it sees the whole animation.
                animator.addListener(new CallAnimationListener(screen, (byte) 2));
                animator.setDuration(350);
                animator.setInterpolator(Interpolators2.DECELERATE);
                animator.start();
                break;
            case 7:
                VoIPService service1 = (VoIPService) target;
                TLRPC.Updates updates = (TLRPC.Updates) argument;
                VoIPService.handleUpdates(service1, updates);
                break;
            case 8:
                service1 = (VoIPService) target;
                TL_update.TL_updateGroupCall update = (TL_update.TL_updateGroupCall) argument;
                VoIPService.handleGroupCallUpdate(service1, update);
                break;
            case 9:
                service1 = (VoIPService) target;
                ResponseTask2 event = (ResponseTask2) argument;
                VoIPService.handleEvent(service1, event);
                break;
            case 10:
                VoiceLiveField field = (VoiceLiveField) target;
                VoiceLiveView voiceLiveView = (VoiceLiveView) argument;
                // Acts only if the field's state is 0 and it still points at this view, so a late
                // task for a replaced view changes nothing.
                if (field.state == 0 && field.liveView == voiceLiveView) {
                    if (voiceLiveView.active) {
                        voiceLiveView.active = false;
                        voiceLiveView.pressedButton = -1;
                        voiceLiveView.invalidate();
                    }
                }
                break;
            case 11:
                field = (VoiceLiveField) target;
                KindedEditText editText = (KindedEditText) argument;
                // Hides the keyboard only if this edit text is still the active one.
                if (field.activeEditText == editText) {
                    AndroidUtilities.hideKeyboard(editText);
                }
                break;
            case 12:
                field = (VoiceLiveField) target;
                String voice = (String) argument;
                // Cleared first, so the field stops waiting whichever path follows.
                field.awaitingStyle = false;
                // With state 0 the result is dropped and only the busy indicator is cleared.
                if (field.state == 0) {
                    if (field.liveView != null) field.liveView.setBusy(false);
                    break;
                }
                // A null or blank result counts as a failure and leaves the style unchanged.
                if (voice == null || voice.trim().isEmpty()) {
                    Log.d("VoiceLive", "field: style failed");
                    if (field.liveView != null) field.liveView.setBusy(false);
                } else {
                    field.styleName = voice.trim();
                    field.styleCount = field.getStyles().size();
                    if (field.liveView != null) {
                        field.liveView.setRevertShown(true);
                        // rebuildNext is true only around rebuild and is reset to false right
                        // after it, together with busy.
                        field.liveView.setRebuildNext(true);
                    }
                    field.rebuild();
                    if (field.liveView != null) {
                        field.liveView.setRebuildNext(false);
                        field.liveView.setBusy(false);
                    }

                }
                break;
            case 13:
                AudioManager audioManager = (AudioManager) target;
                AudioDeviceInfo device = (AudioDeviceInfo) argument;
                VoipAudioManager.setAudioDevice(audioManager, device);
                break;
            case 14:
                VoipAudioManager manager = (VoipAudioManager) target;
                BiConsumerCallback dependency = (BiConsumerCallback) argument;
                VoipAudioManager.dispatch(manager, dependency);
                break;
            case 15:
                WakeLockSource source = (WakeLockSource) target;
                AtomicBoolean confirmReleased = (AtomicBoolean) argument;
                WakeLockHolder holder = (WakeLockHolder) source.target;
                // The flag is checked here and again in kind 16 under the holder lock, because it
                // may change before the new thread runs.
                if (confirmReleased.get()) {
                    TaskRunnable3 r = new TaskRunnable3(holder, confirmReleased, (byte) 16);
                    // The release runs on a new named thread as kind 16, with the same holder and
                    // flag, off the calling thread.
                    Thread wakeLockSwitcherThread = new Thread(r, "ExoPlayer:WakeLockManager");
                    wakeLockSwitcherThread.start();
                }
                break;
            case 16:
                releaseWakeLockIfHeld();
                break;
            case 17:
                BiConsumerCallback c = (BiConsumerCallback) target;
                TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) argument;
                // Hands both the plain and the encrypted comment to the consumer.
                c.accept(transaction.comment, transaction.comment_encrypted);
                break;
            case 18:
                TextView[] textView = (TextView[]) target;
                SpannableString[] text = (SpannableString[]) argument;
                // The arrays act as shared mutable slots: the placeholder text is built once into
                // text[0] and reused on later runs, and a null view slot skips everything.
                if (textView[0] != null) {
                    if (text[0] == null) {
                        text[0] = new SpannableString(LocaleController.getString(2131747506, null));
                        // The span covers the whole string with exclusive bounds and a 150dp
                        // width.
                        text[0].setSpan(new PlaceholderSpan(AndroidUtilities.dp(150.0f), textView[0]), 0, text[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView[0].setText(text[0]);
                }
                break;
            case 19:
                WalletTransactionBinder binder = (WalletTransactionBinder) target;
                transaction = ((TL_wallet.walletTransaction[]) argument)[0];
                binder.bind(transaction);
                break;
            case 20:
                ShadowBottomSheet[] pickerDialog = (ShadowBottomSheet[]) target;
                TLRPC.User user = (TLRPC.User) argument;
                // The listener is set before dismiss, so the dismissal itself reaches it.
                pickerDialog[0].setOnDismissListener(new UserDismissListener(user, (byte) 16));
                pickerDialog[0].dismiss();
                break;
            case 21:
                ButtonCell buttonCell = (ButtonCell) target;
                Canvas canvas = (Canvas) argument;
                buttonCell.draw(canvas);
                break;
            case 22:
                CanvasDrawer drawer = (CanvasDrawer) target;
                canvas = (Canvas) argument;
                drawer.drawFront(canvas);
                break;
            case 23:
                drawer = (CanvasDrawer) target;
                canvas = (Canvas) argument;
                drawer.drawBack(canvas);
                break;
            case 24:
                ViewFlyAnimator animator1 = (ViewFlyAnimator) target;
                ViewGroup imageOverlay = (ViewGroup) argument;
                imageOverlay.removeView(animator1.overlayLayout);
                break;
            case 25:
                EglContextHolder holder1 = (EglContextHolder) target;
                PendingSurface pendingSurface = (PendingSurface) argument;
                // The finally block releases pendingSurface.resource even when the display is
                // EGL_NO_DISPLAY or an EGL call throws.
                try {
                    if (holder1.display != EGL14.EGL_NO_DISPLAY) {
                        // Makes the holder's context current first, so the surface can be
                        // destroyed on this thread.
                        EGL14.eglMakeCurrent(holder1.display, holder1.surface, holder1.surface, holder1.context);
                        if (pendingSurface.surface != EGL14.EGL_NO_SURFACE) {
                            EGL14.eglDestroySurface(holder1.display, pendingSurface.surface);
                        }
                        // Set even when it was already none, so a repeated task skips the destroy.
                        pendingSurface.surface = EGL14.EGL_NO_SURFACE;
                        // Once the pool is empty, the holder releases everything.
                        if (holder1.pool.length == 0) {
                            holder1.releaseAll();
                        }
                    }
                } finally {
                    pendingSurface.resource.release();
                }
                break;
            case 26:
                WalletEngine2.process((Acceptor) target, (TL_wallet.walletTransaction) argument);
                break;
            case 27:
                CardStickerView stickerView = (CardStickerView) target;
                TLRPC.UserFull userFull = (TLRPC.UserFull) argument;
                // Skipped once the view is detached or no user data arrived; a missing wallet card
                // binds an empty card instead of null.
                if (!stickerView.detached && userFull != null) {
                    stickerView.openTime = SystemClock.elapsedRealtime();
                    stickerView.bindCard(userFull.wallet_card == null ? new TL_wallet.card() : userFull.wallet_card);
                }
                break;
            case 28:
                AddressUtils addressUtils = (AddressUtils) target;
                BaseFragment cpfRequest = (BaseFragment) argument;
                // The bulletin appears only for a WalletFragment that can show one, and the
                // fragment finishes in every case.
                if (cpfRequest instanceof WalletFragment && BulletinFactory.canShow(cpfRequest)) {
                    BulletinFactory.create(cpfRequest)
                            .setButtons(2131820598, LocaleController.getString(2131740692, null), LocaleController.getString(2131740691, null))
                            .show();
                }
                addressUtils.finishFragment();
                break;
            default:
                // Refreshes the wallet manager before re-enabling the list's item animator.
                SettingsFragment2 fragment = (SettingsFragment2) target;
                WalletManager manager2 = (WalletManager) argument;
                manager2.refresh();
                fragment.listAdapter.itemAnimator.setEnabled(true);
                break;
        }
    }
}
