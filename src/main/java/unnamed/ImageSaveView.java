/*
 * An icon view that saves the current MediaEntry to device storage and shows progress while it
 * runs. save checks storage permission, deletes any earlier saved copy, marks the view as saving
 * and runs performSave directly only when there is no taskSource. performSave starts a
 * DownloadOperation with a cancellable overlay for videos, or posts a MediaSaveTask to the
 * background queue for images. refreshState turns the saving and savingVideo flags into the
 * placeholder and alpha shown, and setEntry cancels running work when the entry changes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;

public final class ImageSaveView extends ImageView {

    public TaskSource taskSource;

    public MediaEntry entry;

    public FrameLayout container;

    public DownloadOperation downloadOperation;

    public LoadingOverlayView loadingOverlay;

    public boolean saving;

    public boolean savingVideo;

    /**
     * Set by save and cleared by performSave, so one save request starts performSave's work at
     * most once.
     */
    public boolean pendingSave;

    /**
     * Mirrors what refreshState last applied, so it only touches the view when the flags change;
     * dimmed below works the same way.
     */
    public boolean placeholderShown;

    public boolean dimmed;

    public PlaceholderDrawable2 placeholderDrawable;

    public int account;

    /**
     * Where the last save went; cleared on an entry change and deleted before a new save where the
     * SDK branch allows.
     */
    public Uri savedUri;

    public ImageSaveView(Context context) {
        super(context);
    }

    // Shows the placeholder while saving an image and dims the view while saving a video.
    public final void refreshState() {
        // Example: saving an image (saving true, savingVideo false) shows the placeholder; saving
        // a video keeps the icon and fades alpha to 0.4 instead.
        if (this.placeholderShown != (this.saving && !this.savingVideo)) {
            boolean z = this.saving && !this.savingVideo;
            this.placeholderShown = z;
            if (z) {
                AndroidUtilities.applyPlaceholder(this, this.placeholderDrawable);
            } else {
                AndroidUtilities.applyIcon(this, 2131231924);
            }
        }
        if (this.dimmed != (this.saving && this.savingVideo)) {
            clearAnimation();
            ViewPropertyAnimator animate = animate();
            boolean z2 = this.saving && this.savingVideo;
            this.dimmed = z2;
            animate.alpha(z2 ? 0.4f : 1.0f).start();
        }
    }

    public void setEntry(MediaEntry mediaEntry) {
        // Forgets the earlier saved file, so the next save does not delete a copy that belongs to
        // another entry.
        this.savedUri = null;
        this.entry = mediaEntry;
        DownloadOperation downloadOperation = this.downloadOperation;
        if (downloadOperation != null) {
            downloadOperation.cancel(true);
            this.downloadOperation = null;
        }
        LoadingOverlayView loadingOverlayView = this.loadingOverlay;
        if (loadingOverlayView != null) {
            loadingOverlayView.hide();
            this.loadingOverlay = null;
        }
        // A non-null entry keeps the saving flag as it was; only clearing the entry resets it.
        if (mediaEntry == null) {
            this.saving = false;
            refreshState();
        }
    }

    public final void save() {
        TaskSource taskSource = this.taskSource;
        // Above API 28 no write permission is checked unless BuildFlags.enabled is set; otherwise
        // the permission must already be granted.
        if ((Build.VERSION.SDK_INT > 28 && !BuildFlags.enabled) || getContext().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            if (!this.saving && this.entry != null) {
                if (this.savedUri != null) {
                    int i = Build.VERSION.SDK_INT;
                    // API 30 and up delete through the content resolver; below 29 the URI string
                    // is used as a file path; on exactly 29 savedUri is kept.
                    if (i >= 30) {
                        getContext().getContentResolver().delete(this.savedUri, null);
                        this.savedUri = null;
                    } else if (i < 29) {
                        try {
                            new File(this.savedUri.toString()).delete();
                        } catch (Exception e) {
                            Logger2.logError(e);
                        }
                        this.savedUri = null;
                    }
                }
                this.saving = true;
                LoadingOverlayView loadingOverlayView = this.loadingOverlay;
                if (loadingOverlayView != null) {
                    loadingOverlayView.hide();
                    this.loadingOverlay = null;
                }
                DownloadOperation downloadOperation = this.downloadOperation;
                if (downloadOperation != null) {
                    downloadOperation.cancel(true);
                    this.downloadOperation = null;
                }
                this.pendingSave = true;
                // performSave runs directly only when there is no task source; otherwise the
                // callback passed to load is handed that step.
                if (taskSource != null) {
                    taskSource.load(new ViewCallback(this, (byte) 0));
                }
                refreshState();
                if (taskSource == null) {
                    performSave();
                }
            }
            return;
        }
        Activity findActivity = AndroidUtilities.findActivity(getContext());
        if (findActivity == null) {
            return;
        }
        // 113 is the request code the activity receives back with the permission result.
        findActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 113);
    }

    public final void performSave() {
        // Runs only after save set pendingSave, and only for a non-null entry.
        if (this.pendingSave) {
            MediaEntry mediaEntry = this.entry;
            if (mediaEntry != null) {
                this.pendingSave = false;
                if (mediaEntry.isVideo()) {
                    this.savingVideo = true;
                    LoadingOverlayView loadingOverlayView = new LoadingOverlayView(getContext());
                    this.loadingOverlay = loadingOverlayView;
                    loadingOverlayView.setOnCancelListener(new ViewCallback(this, (byte) 1));
                    this.container.addView(this.loadingOverlay);
                    // The video is written into a newly created media file whose callbacks are
                    // handed to the DownloadOperation.
                    File createMediaFile = AndroidUtilities.createMediaFile(false);
                    this.downloadOperation = new DownloadOperation(this.account, this.entry, createMediaFile, new MediaSaveTask(this, createMediaFile, (byte) 0), new ErrorCallback(this, (byte) 0), new ViewCallback(this, (byte) 2));
                } else {
                    this.savingVideo = false;
                    File createImageFile = AndroidUtilities.createImageFile("png", false);
                    // No file could be created, so the error shows and the saving state is cleared
                    // at once.
                    if (createImageFile == null) {
                        showError(LocaleController.getString("UnknownError"));
                        this.saving = false;
                        refreshState();
                        return;
                    }
                    Utilities.backgroundQueue.postRunnable(new MediaSaveTask(this, createImageFile, (byte) 1));
                }
                refreshState();
            }
        }
    }

    public final void showError(String str) {
        // The current overlay is hidden and dropped before the error overlay takes its place in
        // container.
        LoadingOverlayView loadingOverlayView = this.loadingOverlay;
        if (loadingOverlayView != null) {
            loadingOverlayView.hide();
            this.loadingOverlay = null;
        }
        LoadingOverlayView errorOverlay = new LoadingOverlayView(getContext());
        this.loadingOverlay = errorOverlay;
        errorOverlay.show(2131820620, 3500, str);
        this.container.addView(this.loadingOverlay);
    }
}
