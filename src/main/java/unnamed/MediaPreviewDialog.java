/*
 * Shows a full-screen, undimmed overlay that lifts a message cell out of the chat and animates it
 * between the cell's on-screen position and a resting position. show() hides the source cell,
 * animates progress toward 1 and registers sensors. dismiss() reverses the animation, releases the
 * player and unregisters sensors, and can hand the content to a TransitionDriver.
 * updateTargetPosition() computes the start offsets and the resting offset once per show or
 * dismiss. applyPosition() then interpolates between them by currentProgress. The animated dismiss
 * ends through dismissSuper or finishDismiss, which bypass the override and close the dialog.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Choreographer;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class MediaPreviewDialog extends Dialog {
    public final Activity activity;
    public final PasscodeContext root;
    public final ContentLayout contentView;
    public SensorController sensorController;

    public MessageCell sourceView;
    public RenderHost themeInfo;
    public MessageObject confirmGate;

    public TransitionDriver transitionView;

    /**
     * Animation position from 0 to 1: at 0 the content sits over the source cell, and at 1 it sits
     * at (0, targetY).
     */
    public float currentProgress;
    /**
     * Translation that places the content back over the source cell. Both values are recomputed
     * only when originLoadDone is false.
     */
    public float offsetX;
    public float offsetY;
    public float restingY;
    /**
     * Resting vertical translation, computed once per dialog because edgeAdjusted stays true
     * afterwards.
     */
    public float targetY;
    /**
     * Set once offsets have been computed for the current show or dismiss. dismiss() clears it so
     * positions are measured again before closing.
     */
    public boolean originLoadDone;
    public boolean edgeAdjusted;

    public ValueAnimator progressAnimator;
    public float scaleProgress;
    public TextureView textureView;
    public Player player;
    public boolean isLooping;
    public Bitmap thumbImageBottom;
    public PreviewMessageCell contentHost;

    public Paint paint;
    public BitmapShader shader;
    public Matrix matrix;
    public ImageReceiver imageReceiver;
    public ViewRemoval clearEmptyPlaylistError;
    public boolean isSimpleLayout;
    public AlertDialog confirmDialog;
    public TextView errorView;

    public BaseBubbleDrawable overlay;

    public Insets insets = Insets.NONE;
    public final RectF bounds = new RectF();
    public float mX = 0;
    public float mY = 0;
    public final AudioPlayerTask onAnimationEnd = new AudioPlayerTask(this, (byte) 0);
    public float swipeVelocity = 0;
    /**
     * Set on the first dismiss() and never cleared, so later dismiss calls return at once and back
     * presses skip the confirmation.
     */
    public boolean animationFinished = false;

    public boolean shown;
    public ValueAnimator offsetValueAnimator;
    public PendingAnimation queuedShow;


    /**
     * Starts two animators from their current values toward 1 when showing or 0 when hiding.
     * Because they start from the current values, reversing mid-animation continues smoothly
     * instead of jumping. Both animators are cancelled first, so only one pair ever runs.
     */
    public final void animateContentOffset(boolean visible, AudioPlayerTask callback) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (offsetValueAnimator != null) {
            offsetValueAnimator.cancel();
        }
        updateTargetPosition();

        float startOffset = currentProgress;
        float endOffset = visible ? 1f : 0f;
        progressAnimator = ValueAnimator.ofFloat(startOffset, endOffset);
        progressAnimator.addUpdateListener(new AnimatorUpdateDispatcher3(this, visible, (byte) 8));
        progressAnimator.addListener(new AnimationEndListener5(this, visible, callback, (byte) 12));

        // Showing, or hiding while clearEmptyPlaylistError is pending, takes 520 ms; a plain hide
        // takes 330 ms.
        long contentDuration = visible || clearEmptyPlaylistError != null ? 520 : 330;
        progressAnimator.setInterpolator(Interpolators2.DEFAULT);
        progressAnimator.setDuration(contentDuration);
        progressAnimator.start();

        offsetValueAnimator = ValueAnimator.ofFloat(scaleProgress, visible ? 1f : 0f);
        offsetValueAnimator.addUpdateListener(new ValueAnimatorUpdater(this, (byte) 18));
        offsetValueAnimator.addListener(new ShowHideAnimatorListener(this, visible, (byte) 1));
        // The second animator runs 1.5 times as long, for example 780 ms when showing and 495 ms
        // for a plain hide.
        offsetValueAnimator.setDuration((long) (contentDuration * 1.5f));
        offsetValueAnimator.setInterpolator(Interpolators2.DEFAULT);
        offsetValueAnimator.start();
    }

    /**
     * Calls Dialog.dismiss directly, skipping the animated override below.
     */
    public final void dismissSuper() {
        super.dismiss();
    }

    /**
     * Also closes the dialog directly without running the dismiss animation.
     */
    public final void finishDismiss() {
        super.dismiss();
    }

    public MediaPreviewDialog(Activity activity) {
        // Uses the overlay theme with makeFullscreen, so the root covers the whole screen.
        super(activity, R.style.TelegramOverlayTheme);
        this.activity = activity;

        AndroidUtilities.makeFullscreen(getWindow());
        root = new PasscodeContext((byte) 22, activity, this);
        // Clicks that reach the root, outside the content, are handled by this listener.
        root.setOnClickListener(new DismissClickListener(this, (byte) 0));
        contentView = new ContentLayout(this, activity);
        contentView.setClipToPadding(false);
        // Adds the content at MATCH_PARENT in both directions; gravity 119 is Gravity.FILL.
        root.addView(contentView, LayoutHelper.createParams(-1, -1, 119));

        InsetsDismissListener softInputListener = new InsetsDismissListener(this, (byte) 0);
        // Window insets reach the root through this listener; updateTargetPosition subtracts the
        // stored insets.
        ViewCompat.setOnApplyWindowInsetsListener(root, softInputListener);

        // A sensor controller is created only when sensors are enabled in SharedConfig; every
        // later use checks for null.
        if (SharedConfig.sensorsEnabled) {
            sensorController = new SensorController();
        }
    }

    /**
     * Computes the content offsets relative to the inset-free area. It returns early before the
     * root has a width, leaving originLoadDone false so a later call can retry.
     */
    public final void updateTargetPosition() {
        if (originLoadDone || root.getWidth() <= 0) {
            return;
        }
        if (sourceView != null) {
            int[] originLocation = new int[2];
            sourceView.getLocationOnScreen(originLocation);

            float sourceX = originLocation[0] - insets.left;
            float contentWidth = root.getWidth() - insets.left - insets.right;
            // Horizontal offset from a centered position. For example, with a content width of
            // 1000, a source width of 600 and a source x of 300, the centered left edge is 200, so
            // offsetX is 100.
            offsetX = sourceX - (contentWidth - sourceView.getWidth()) / 2f;

            float sourceY = originLocation[1] - insets.top;
            int contentHeight = root.getHeight() - insets.top - insets.bottom;
            offsetY = ListUtils.computeOffset(contentHeight - sourceView.getHeight(), restingY, 2, sourceY);

            if (!edgeAdjusted) {
                edgeAdjusted = true;

                // keep the source's center between 30% and 70% of the container height
                targetY = Utilities.clamp(sourceView.getHeight() / 2f + originLocation[1], root.getHeight() * 0.7F, root.getHeight() * 0.3F) - sourceView.getHeight() / 2f;
                // Converts the clamped top edge into a translation relative to the vertically
                // centered position. For example, with a root height of 2000, a source height of
                // 400 and a top of 1600, the center 1800 clamps to 1400; the top becomes 1200, and
                // subtracting 800 leaves 400.
                targetY -= (root.getHeight() - sourceView.getHeight()) / 2f;
                // Moves only 78% of the way toward that clamped spot, giving 312 in the example
                // above. The simple layout always rests at 0.
                targetY = isSimpleLayout ? 0 : AndroidUtilities.lerp(0, targetY, 0.78f);
            }
            applyPosition();
        } else {
            // Without a source cell, the content animates from its centered spot. applyPosition is
            // not called on this path.
            offsetX = offsetY = 0;
        }
        originLoadDone = true;
    }

    @Override
    public final void dismiss() {
        if (animationFinished) {
            return;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        animationFinished = true;
        if (overlay != null) {
            overlay.setHidden(true);
        }
        if (player != null) {
            player.pause();
            player.release();
            player = null;
        }
        // Copies currentProgress into the source cell's waveform and redraws that cell, so it
        // matches when the content returns to it.
        if (!isSimpleLayout && contentHost != null && contentHost.getSeekBarWaveform() != null) {
            SeekBarWaveform waveForm = contentHost.getSeekBarWaveform();
            waveForm.progress = currentProgress;
            MessageCell messageCell = waveForm.messageCell;
            if (messageCell != null) {
                messageCell.invalidate();
            }
        }
        // Cleared so updateTargetPosition measures the source cell's current screen position,
        // which may have moved since the dialog was shown.
        originLoadDone = false;

        updateTargetPosition();
        animateContentOffset(false, new AudioPlayerTask(this, (byte) 3));

        root.invalidate();

        // In this branch the content leaves through a TransitionDriver instead of returning to the
        // source cell. The source cell stays hidden and the pending runnable is posted once and
        // then cleared.
        if (clearEmptyPlaylistError != null) {
            if (sourceView != null) {
                sourceView.hidden = true;
            }
            AndroidUtilities.runOnUIThread(clearEmptyPlaylistError);
            clearEmptyPlaylistError = null;
            transitionView = new TransitionDriver(this.activity, null);
            root.addView(transitionView, LayoutHelper.createParams(-1, -1, 119));

            TransitionDriver transitionView = this.transitionView;
            PreviewMessageCell thumbView = contentHost;
            AudioPlayerTask callback = new AudioPlayerTask(this, (byte) 1);
            // Starts the transition at once when its driver exists. Otherwise it queues the thumb
            // view, scale and callback in pendingList for later.
            if (transitionView.driver != null)
            {
                transitionView.driver.start(1.5f, thumbView, callback);
                Choreographer.getInstance().postFrameCallback(transitionView.frameCallback);
            } else
            {
                PendingTransition pendingTransition = new PendingTransition(thumbView, callback);
                pendingTransition.scale = 1.5f;
                transitionView.pendingList.add(pendingTransition);
            }
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // FLAG_NOT_TOUCHABLE lets touches pass through to the windows below while the
            // transition plays.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            getWindow().setAttributes(layoutParams);
        }

        SensorController sensorControllerLocal = sensorController;
        if (sensorControllerLocal != null) {
            PowerManager.WakeLock wl = sensorControllerLocal.wakeLock;
            SensorManager sensorManagerLocal = sensorControllerLocal.sensorManager;
            // Unregisters only when registered is set, and then clears the flag so show() can
            // register again. The wake lock is released only if it is held.
            if (sensorControllerLocal.registered) {
                if (sensorControllerLocal.primarySensor != null) {
                    sensorManagerLocal.unregisterListener(sensorControllerLocal, sensorControllerLocal.primarySensor);
                }
                if (sensorControllerLocal.secondarySensor != null) {
                    sensorManagerLocal.unregisterListener(sensorControllerLocal, sensorControllerLocal.secondarySensor);
                }
                if (sensorControllerLocal.tertiarySensor != null) {
                    sensorManagerLocal.unregisterListener(sensorControllerLocal, sensorControllerLocal.tertiarySensor);
                }
                sensorManagerLocal.unregisterListener(sensorControllerLocal, sensorControllerLocal.uiSensor);
                if (wl != null && wl.isHeld()) {
                    wl.release();
                }
                sensorControllerLocal.registered = false;
            }
        }
    }

    /**
     * Positions the content, and the overlay when present, between the source offsets and (0,
     * targetY) by currentProgress. contentHost must be non-null here. It does nothing once a
     * transition view exists, because that view owns the motion.
     */
    public final void applyPosition() {
        if (transitionView != null) {
            return;
        }
        contentHost.setTranslationX(AndroidUtilities.lerp(offsetX, 0, currentProgress));
        contentHost.setTranslationY(AndroidUtilities.lerp(offsetY, targetY, currentProgress));
        View binding = this.overlay;
        if (binding != null) {
            binding.setTranslationX(AndroidUtilities.lerp(offsetX, 0, currentProgress));
            binding.setTranslationY(AndroidUtilities.lerp(offsetY, targetY, currentProgress));
        }
    }

    @Override
    public final void onBackPressed() {
        // A back press while the confirmation is open only closes the confirmation.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        } else if (animationFinished || confirmGate == null || !confirmGate.requiresConfirmation()) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(0, themeInfo, this.getContext());
            String bodyTitle = LocaleController.getString(isSimpleLayout ? R.string.StartPlayingStickerAlertTitle : R.string.StopDownloading, null);
            builder.dialog.title = bodyTitle;
            String body = LocaleController.getString(isSimpleLayout ? R.string.StartPlayingStickerAlertMessage : R.string.StopDownloadingMessage, null);
            builder.dialog.message = body;

            builder.setPositiveButton(LocaleController.getString(R.string.Loading, null), new InsetsDismissListener(this, (byte) 1));
            builder.setNegativeButton(LocaleController.getString(R.string.Cancel, null), new InsetsDismissListener(this, (byte) 2));

            confirmDialog = builder.dialog;
            confirmDialog.show();

            // The negative button is looked up only after show(). It is null-checked before its
            // text color is set.
            TextView button = (TextView) confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (button != null) {
                ThemeUtils3.applyTextColor(button, Theme.key_negativeButtonText, null);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();
        // Window animations are disabled; all motion comes from the animators in
        // animateContentOffset.
        dialogWindow.setWindowAnimations(R.style.DialogNoAnimation);
        setContentView(root, new ViewGroup.LayoutParams(-1, -1));
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.gravity = 119;
        // No dimming of the window behind; the root draws whatever backdrop the dialog has.
        layoutParams.dimAmount = 0;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_SECURE
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        dialogWindow.setAttributes(layoutParams);
        root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Light status bar icons are requested when the current theme is not dark.
        AndroidUtilities.setLightStatusBar(root, !Theme.currentTheme.isDark());
    }

    @Override
    public final void show() {
        // Does nothing when the context is no longer valid, so a finishing activity never gets a
        // window.
        if (!AndroidUtilities.isContextValid(getContext())) {
            return;
        }
        super.show();
        if (sourceView != null) {
            // The source cell is hidden while the preview shows its content in its place.
            sourceView.setVisibility(View.INVISIBLE);
        }

        AndroidUtilities.runOnUIThread(new ResultDispatcher(this, sourceView), 14L);
        shown = true;

        animateContentOffset(true, null);
        // A show action queued before the dialog appeared runs once, right after the show
        // animation starts.
        if (queuedShow != null) {
            AndroidUtilities.runOnUIThread(queuedShow);
            queuedShow = null;
        }

        if (sensorController != null) {
            SensorController sensorControllerLocal = sensorController;
            PowerManager.WakeLock wl = sensorControllerLocal.wakeLock;
            SensorManager sensorManagerLocal = sensorControllerLocal.sensorManager;
            // The registered flag stops double registration. The first three sensors use a
            // 30000-microsecond sampling period and uiSensor uses SENSOR_DELAY_NORMAL. The wake
            // lock is acquired only when the device manufacturer is samsung.
            if (!sensorControllerLocal.registered) {
                if (sensorControllerLocal.primarySensor != null) {
                    sensorManagerLocal.registerListener(sensorControllerLocal, sensorControllerLocal.primarySensor, 30000);
                }
                if (sensorControllerLocal.secondarySensor != null) {
                    sensorManagerLocal.registerListener(sensorControllerLocal, sensorControllerLocal.secondarySensor, 30000);
                }
                if (sensorControllerLocal.tertiarySensor != null) {
                    sensorManagerLocal.registerListener(sensorControllerLocal, sensorControllerLocal.tertiarySensor, 30000);
                }
                sensorManagerLocal.registerListener(sensorControllerLocal, sensorControllerLocal.uiSensor, SensorManager.SENSOR_DELAY_NORMAL);
                if (wl != null) {
                    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                        wl.acquire();
                    }
                }
                sensorControllerLocal.registered = true;
            }
        }
    }
}
