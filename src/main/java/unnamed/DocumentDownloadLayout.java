/*
 * Builds and drives a 44dp bar pinned to the bottom of a content view that shows the state of a
 * pending in-app update: file already on disk, not yet downloaded (with its size), or downloading
 * (with a percentage). createUpdateUI builds the views once, and updateAppUpdateViews picks the
 * state from SharedConfig and the file loader. updateAppUpdateViews also slides the bar in or out
 * and pads contentPanel to match. updateFileProgress refreshes the ring and text from loader
 * progress events. Tags on the bar and the size label record whether each is shown, so show/hide
 * animations run only on a change.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.ui.Components.RadialProgress2;
import org.telegram.ui.IUpdateLayout;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.AnimatedTextView;

public final class DocumentDownloadLayout extends IUpdateLayout {
    public GradientFrameLayout container;
    public RadialProgress2 progress;
    public TextView percentText;
    /**
     * Two stacked views: index 0 holds the current text, and index 1 holds the outgoing text while
     * a cross-fade runs.
     */
    public AnimatedTextView[] statusTexts;
    /**
     * The running cross-fade, kept so that a new text change can cancel it before starting
     * another.
     */
    public AnimatorSet transition;
    public Activity activity;
    public ContentPanel contentPanel;
    public ViewGroup contentView;

    public DocumentDownloadLayout(Activity activity, ViewGroup contentView) {
        super(activity, contentView);
        this.activity = activity;
        this.contentView = contentView;
    }

    public final void setStatusText(String from, final boolean animated) {
        // Returns when the text is unchanged, so repeated updates with the same state do not
        // restart the fade.
        if (TextUtils.equals(statusTexts[0].getText(), from))
            return;
        // Cancels a running fade first, so two animator sets never drive the same views' alpha at
        // once.
        if (transition != null) {
            transition.cancel();
            transition = null;
        }
        if (animated) {
            // The old text moves to the back view, which fades 1 to 0 while the front view fades 0
            // to 1, both over 320ms.
            statusTexts[1].setText(statusTexts[0].getText());
            statusTexts[0].setText(from);
            statusTexts[0].setAlpha(0f);
            statusTexts[1].setAlpha(1f);
            statusTexts[0].setVisibility(View.VISIBLE);
            statusTexts[1].setVisibility(View.VISIBLE);
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(statusTexts[1], View.ALPHA, 0f));
            animators.add(ObjectAnimator.ofFloat(statusTexts[0], View.ALPHA, 1f));
            transition = new AnimatorSet();
            transition.playTogether(animators);
            transition.addListener(new VisibilityAnimatorListener4(this, (byte) 1));
            transition.setDuration(320);
            transition.setInterpolator(Interpolators2.crossfade);
            transition.start();
        } else {
            // Without animation, only the front view stays; the back view is removed from layout.
            statusTexts[0].setText(from);
            statusTexts[0].setAlpha(1f);
            statusTexts[0].setVisibility(View.VISIBLE);
            statusTexts[1].setVisibility(View.GONE);
        }
    }

    @Override
    public final void createUpdateUI(final int currentAccount) {
        // Returns when there is no content view or the bar already exists, so the method can run
        // on every update and builds the views only once.
        if (contentView == null || container != null)
            return;
        final Activity activity = this.activity;
        final ViewGroup contentView = this.contentView;
        container = new GradientFrameLayout(this, activity);
        container.setWillNotDraw(false);
        // Starts invisible and shifted down by its own 44dp height, below the bottom edge;
        // updateAppUpdateViews slides it back to 0.
        container.setVisibility(View.INVISIBLE);
        container.setTranslationY(AndroidUtilities.dp(44));
        container.setBackground(Theme.createSelectorDrawable(0x40ffffff, 2, 0xffffffff));
        contentView.addView(container, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, 44, Gravity.LEFT | Gravity.BOTTOM));
        container.setOnClickListener(new DownloadClickListener(this, currentAccount, (byte) 1));
        container.setOnLongClickListener(new DownloadLongClickListener(this, currentAccount, (byte) 1));

        progress = new RadialProgress2(container, null);
        progress.setColors(0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff);
        // The rect spans 22..44 horizontally and 11..33 vertically, a 22dp square centred in the
        // 44dp-high bar; an 11dp radius fills it exactly.
        progress.setProgressRect(AndroidUtilities.dp(22), AndroidUtilities.dp(11), AndroidUtilities.dp(44), AndroidUtilities.dp(33));
        progress.setCircleRadius(AndroidUtilities.dp(11));
        progress.setAsMini();

        statusTexts = new AnimatedTextView[2];
        for (int i = 0; i < statusTexts.length; ++i) {
            statusTexts[i] = new AnimatedTextView(activity);
            statusTexts[i].setTextSize(15);
            statusTexts[i].setTypeface(AndroidUtilities.getTypeface());
            statusTexts[i].setTextColor(0xffffffff);
            statusTexts[i].setGravity(Gravity.LEFT);
            // The 74dp side margins keep the text clear of the ring on the left and the size label
            // on the right.
            container.addView(statusTexts[i], LayoutHelper.createFrameWithMargins(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL, 74, 0, 74, 0));
        }
        statusTexts[0].setText(LocaleController.getUpdateActionText());
        // The back view starts transparent and gone, so only index 0 shows until the first
        // animated change.
        statusTexts[1].setAlpha(0f);
        statusTexts[1].setVisibility(View.GONE);

        percentText = new TextView(activity);
        percentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        percentText.setTypeface(AndroidUtilities.getTypeface());
        percentText.setGravity(Gravity.RIGHT);
        percentText.setTextColor(0xffffffff);
        container.addView(percentText, LayoutHelper.createFrameWithMargins(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 17, 0));
    }

    @Override
    public final void updateAppUpdateViews(int currentAccount, boolean animated) {
        ContentPanel contentPanel = this.contentPanel;
        if (contentView == null) {
            return;
        }
        // With no update, or a non-in-app update method, the bar is hidden, but only if its tag
        // says it is currently shown.
        if (!SharedConfig.isUpdateAvailable() || !UpdateSettings.isInAppUpdateMethod()) {
            if (container != null && container.getTag() != null) {
                container.setTag(null);
                if (animated) {
                    // Slides the bar down by its 44dp height over 180ms.
                    container.animate().translationY(AndroidUtilities.dp(44)).setInterpolator(Interpolators2.slide).setListener(new VisibilityAnimatorListener4(this, (byte) 0)).setDuration(180).start();
                } else {
                    container.setTranslationY(AndroidUtilities.dp(44));
                    container.setVisibility(View.INVISIBLE);
                }
                if (contentPanel != null) {
                    // Drops the bottom padding that was added when the bar appeared.
                    contentPanel.setPadding(0, 0, 0, 0);
                }
            }
            return;
        }
        // Runs before any view is touched below, because percentText and progress exist only after
        // the first build.
        createUpdateUI(currentAccount);
        percentText.setText(AndroidUtilities.formatFileSize(SharedConfig.pendingAppUpdate.document.size, false, false));
        final String path = FileLoader.getAttachFileName(SharedConfig.pendingAppUpdate.document, null);
        final FileLoader fileLoader = FileLoader.getInstance(currentAccount);
        boolean showSize = false;
        // Three states are checked in order: file on disk (icon 15), not loading (icon 2, size
        // shown), otherwise loading (icon 3, percentage).
        if (FileLoader.getPathToAttach(SharedConfig.pendingAppUpdate.document, null, true, true).exists()) {
            progress.setIcon(15, true, animated);
            setStatusText(LocaleController.getString(2131754088, null), animated);
        } else if (!fileLoader.isLoadingFile(path)) {
            showSize = true;
            progress.setIcon(2, true, animated);
            setStatusText(LocaleController.getUpdateActionText(), animated);
            // Restores the size label only when its tag marks it hidden, so a visible label is not
            // re-animated.
            if (percentText.getTag() != null) {
                percentText.setTag(null);
                if (animated) {
                    percentText.animate().alpha(1.0F).scaleX(1.0f).scaleY(1.0f).setDuration(180).start();
                } else {
                    percentText.setAlpha(1.0F);
                    percentText.setScaleX(1.0F);
                    percentText.setScaleY(1.0F);
                }
            }
        } else {
            progress.setIcon(3, true, animated);
            // Resets the ring to zero without animation; later values arrive through
            // updateFileProgress.
            progress.setProgress(false, 0f);
            Float progressValue = ImageLoader.getInstance().getFileProgress(path);
            // A null progress counts as 0, and 0.42 becomes (int) 42.0 = 42.
            setStatusText(LocaleController.formatString(2131754089, null, null, (int) ((progressValue != null ? progressValue : 0.0f) * 100.0f)), animated);
        }
        // the size label carries a tag while it is hidden
        if (!showSize && percentText.getTag() == null) {
            // Any state other than "not loading" shrinks the size label to nothing.
            percentText.setTag(1);
            if (animated) {
                percentText.animate().alpha(0.0F).scaleX(0.0f).scaleY(0.0f).setDuration(180).start();
            } else {
                percentText.setAlpha(0.0F);
                percentText.setScaleX(0.0F);
                percentText.setScaleY(0.0F);
            }
        }
        // Runs only on the hidden-to-shown transition, and pads contentPanel by 44dp so the bar
        // does not cover its content.
        if (container.getTag() == null) {
            container.setVisibility(View.VISIBLE);
            container.setTag(1);
            if (animated) {
                container.animate().translationY(0).setInterpolator(Interpolators2.slide).setListener(null).setDuration(180).start();
            } else {
                container.setTranslationY(0);
            }
            if (contentPanel != null) {
                contentPanel.setPadding(0, 0, 0, AndroidUtilities.dp(44));
            }
        }
    }

    @Override
    public final void updateFileProgress(Object[] args) {
        // Ignores events that arrive before createUpdateUI has built the views.
        if (statusTexts == null || args == null || statusTexts[0] == null) {
            return;
        }
        if (!SharedConfig.isUpdateAvailable()) {
            return;
        }

        // The args are read as the file name, then bytes loaded, then total bytes.
        String fileName = (String) args[0];
        String path = FileLoader.getAttachFileName(SharedConfig.pendingAppUpdate.document, null);
        // Only progress for the pending update's own file is applied.
        if (path != null && path.equals(fileName)) {
            Long uploadedSize = (Long) args[1];
            Long totalSize = (Long) args[2];
            // For example, 3145728 / 10485760f gives 0.3, so the text shows 30.
            float uploadProgress = uploadedSize / (float) totalSize;
            progress.setIcon(3, true, true);
            progress.setProgress(true, uploadProgress);
            // Writes the text directly, without setStatusText's fade, so frequent progress events
            // do not start animations.
            statusTexts[0].setText(LocaleController.formatString(2131754089, null, null, (int) (uploadProgress * 100.0f)));
        }
    }

}
