/*
 * Draws one audio block of an instant page and handles taps on it. The block has a round play,
 * pause, download or cancel button, a waveform seek bar, a title with author, the duration, and a
 * menu icon when sharing is allowed. The constructor lays out text and waveform with updateLayout,
 * then derives downloadState from the file on disk and the player with updateDownloadState, which
 * ends by refreshing the duration. onAttached registers four playback notifications, and
 * onDetached removes them together with the download listener that updateDownloadState adds.
 * Touches, notifications and download events change downloadState, and getIconState turns it into
 * the button icon.
 */
package unnamed;
import org.telegram.messenger.DownloadController;
import org.telegram.messenger.ImageLoader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadialProgress2;

public final class PageAudioCell extends BaseBlock implements ObserverListener, NotificationCenter.NotificationCenterDelegate {
    // 0: play, 1: pause, 2: download, 3: cancel download
    public byte downloadState;
    public final TLRPC.Document document;
    public final MessageObject message;
    public boolean canForward;
    public boolean buttonPressed;
    public boolean menuPressed;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; the title and duration layouts share this paint.
     */
    public final TextPaint textPaint = new TextPaint(1);
    public final int iconLeft = AndroidUtilities.dp(16.0f);
    public final int iconTop = AndroidUtilities.dp(9.0f);
    public final int iconSize = AndroidUtilities.dp(44.0f);
    /**
     * Identifies this cell to DownloadController through getObserverTag.
     */
    public final int observerTag;
    public final RadialProgress2 progress;
    public final Waveform waveform;
    /**
     * updateLayout caches the block width plus page padding here, so draw can tell when the width
     * has changed.
     */
    public int cellRight = -1;
    public int progressLeft;
    public int textWidth;
    public int textTop;
    /**
     * Set in draw and hit-tested in onTouch; it stays empty until the menu icon is drawn.
     */
    public final RectF menuBounds = new RectF();
    public String durationText;
    public StaticLayout titleLayout;
    public StaticLayout durationLayout;

    public PageAudioCell(InstantPageLayout instantPageLayout, Rect rect, int i, TL_iv.pageBlockAudio pageBlockAudio) {
        super(instantPageLayout, rect, i);
        // The message is looked up by block; when none is found, message and document are both
        // null and draw paints nothing.
        this.message = instantPageLayout.audioMessagesByBlock.get(pageBlockAudio);
        MessageObject messageObject = this.message;
        this.document = messageObject != null ? messageObject.getDocument() : null;
        this.observerTag = DownloadController.getInstance(instantPageLayout.accountId).generateObserverTag();
        this.progress = new RadialProgress2(null, null);
        this.progress.setCircleRadius(AndroidUtilities.dp(24.0f));
        // The ring fills the 44dp square whose corner is at (16dp, 9dp).
        this.progress.setProgressRect(this.iconLeft, this.iconTop, this.iconLeft + this.iconSize, this.iconTop + this.iconSize);
        this.waveform = new Waveform(null);
        this.waveform.delegate = new CallbackAdapter2(this, (byte)1);
        // Text and waveform geometry are set first, then the button state and duration are taken
        // from the file and the player.
        updateLayout();
        updateDownloadState(false);
    }

    @Override public final void onText(String str) {
        // The ring is filled before the state is derived again from the file on disk and the
        // player.
        this.progress.setProgress(true, 1.0f);
        updateDownloadState(true);
    }

    @Override public final int getContentHeight() {
        return getBlockHeight();
    }

    @Override public final boolean isSeeking() {
        return this.waveform.dragging;
    }

    @Override public final void onAttached() {
        if (this.parentView != null) {
            this.progress.setParentView(this.parentView);
            this.waveform.parentView = this.parentView;
        }
        // The state is read again on attach, because the file or playback may have changed while
        // the cell was detached.
        updateDownloadState(false);
        InstantPageLayout instantPageLayout = this.pageLayout;
        // Each of these four registrations is undone in onDetached, so a new one here needs a
        // matching removal there.
        NotificationCenter.getInstance(instantPageLayout.accountId).addObserver(this, NotificationCenter.playbackReset);
        InstantPageLayout instantPageLayout2 = this.pageLayout;
        NotificationCenter.getInstance(instantPageLayout2.accountId).addObserver(this, NotificationCenter.playbackStarted);
        InstantPageLayout instantPageLayout3 = this.pageLayout;
        NotificationCenter.getInstance(instantPageLayout3.accountId).addObserver(this, NotificationCenter.playbackStateChanged);
        InstantPageLayout instantPageLayout4 = this.pageLayout;
        NotificationCenter.getInstance(instantPageLayout4.accountId).addObserver(this, NotificationCenter.playbackProgressChanged);
    }

    @Override public final void onDetached() {
        InstantPageLayout instantPageLayout = this.pageLayout;
        // Drops the listener that updateDownloadState adds while the file is missing.
        DownloadController.getInstance(instantPageLayout.accountId).removeListener(this);
        InstantPageLayout instantPageLayout2 = this.pageLayout;
        NotificationCenter.getInstance(instantPageLayout2.accountId).removeObserver(this, NotificationCenter.playbackReset);
        InstantPageLayout instantPageLayout3 = this.pageLayout;
        NotificationCenter.getInstance(instantPageLayout3.accountId).removeObserver(this, NotificationCenter.playbackStarted);
        InstantPageLayout instantPageLayout4 = this.pageLayout;
        NotificationCenter.getInstance(instantPageLayout4.accountId).removeObserver(this, NotificationCenter.playbackStateChanged);
        InstantPageLayout instantPageLayout5 = this.pageLayout;
        NotificationCenter.getInstance(instantPageLayout5.accountId).removeObserver(this, NotificationCenter.playbackProgressChanged);
    }

    @Override public final void draw(Canvas canvas) {
        Drawable drawable;
        if (this.message != null && this.document != null) {
            // Layout is rebuilt when the width sum differs from the cached cellRight, or when
            // canShare has changed since the last layout.
            if (this.cellRight != this.blockWidth + this.pageLayout.paddingLeft + this.pageLayout.paddingRight || this.canForward != canShare()) {
                updateLayout();
            }
            canvas.save();
            // Everything below uses coordinates that include the left padding; onTouch adds
            // paddingLeft to x so that hit tests use the same frame.
            canvas.translate((float) (-this.pageLayout.paddingLeft), 0.0f);
            // Channel posts take the Out color keys and other pages take the In keys, here and for
            // the waveform.
            this.progress.setColorKeys(this.pageLayout.isChannelPost() ? Theme.keyOutLoader : Theme.keyInLoader, this.pageLayout.isChannelPost() ? Theme.keyOutLoaderPressed : Theme.keyInLoaderPressed, this.pageLayout.isChannelPost() ? Theme.keyOutMediaIcon : Theme.keyInMediaIcon, this.pageLayout.isChannelPost() ? Theme.keyOutMediaIconPressed : Theme.keyInMediaIconPressed);
            this.progress.overlayColor = Theme.getColor(this.pageLayout.isChannelPost() ? Theme.keyOutProgress : Theme.keyInProgress, this.pageLayout.resourcesProvider);
            this.progress.draw(canvas);
            this.waveform.setColors(Theme.getColor(this.pageLayout.isChannelPost() ? Theme.keyOutSeekbar : Theme.keyInSeekbar, this.pageLayout.resourcesProvider), Theme.getColor(this.pageLayout.isChannelPost() ? Theme.keyOutSeekbarFill : Theme.keyInSeekbarFill, this.pageLayout.resourcesProvider), Theme.getColor(this.pageLayout.isChannelPost() ? Theme.keyOutSeekbarSelected : Theme.keyInSeekbarSelected, this.pageLayout.resourcesProvider), Theme.getColor(this.pageLayout.isChannelPost() ? Theme.keyOutSeekbarSelected : Theme.keyInSeekbarSelected, this.pageLayout.resourcesProvider), Theme.getColor(this.pageLayout.isChannelPost() ? Theme.keyOutSeekbarBuffered : Theme.keyInSeekbarBuffered, this.pageLayout.resourcesProvider));
            canvas.save();
            // The waveform origin is (progressLeft, textTop), and onTouch subtracts the same
            // offsets before passing coordinates to it.
            canvas.translate((float) this.progressLeft, (float) this.textTop);
            this.waveform.draw(canvas);
            canvas.restore();
            if (this.durationLayout != null) {
                canvas.save();
                // Both text lines start 54dp right of the icon edge: the duration 6dp below
                // textTop, and the title 16dp above it.
                canvas.translate((float) (this.iconLeft + AndroidUtilities.dp(54.0f)), (float) (this.textTop + AndroidUtilities.dp(6.0f)));
                this.durationLayout.draw(canvas);
                canvas.restore();
            }
            if (this.titleLayout != null) {
                canvas.save();
                canvas.translate((float) (this.iconLeft + AndroidUtilities.dp(54.0f)), (float) (this.textTop - AndroidUtilities.dp(16.0f)));
                this.titleLayout.draw(canvas);
                canvas.restore();
            }
            if (this.canForward) {
                if (this.pageLayout.isChannelPost()) {
                    drawable = this.pageLayout.resourcesProvider != null ? this.pageLayout.resourcesProvider.getDrawable("drawableMsgOutMenu") : null;
                    if (drawable == null) {
                        drawable = Theme.getThemedDrawable("drawableMsgOutMenu");
                    }
                } else {
                    drawable = Theme.inMenuDrawable;
                }
                // Example: with cellRight 1000 and bounds.right 20, the icon's left edge is 1020
                // minus 32dp, and its top is 7dp down.
                int left = (this.cellRight + this.bounds.right) - AndroidUtilities.dp(32.0f);
                int top = AndroidUtilities.dp(7.0f);
                drawable.setBounds(left, top, drawable.getIntrinsicWidth() + left, drawable.getIntrinsicHeight() + top);
                drawable.draw(canvas);
                // The touch area reaches 8dp past the icon on each side and covers the top 54dp,
                // so it is larger than the icon itself.
                this.menuBounds.set((float) (left - AndroidUtilities.dp(8.0f)), 0.0f, (float) ((drawable.getIntrinsicWidth() + left) + AndroidUtilities.dp(8.0f)), (float) AndroidUtilities.dp(54.0f));
            } else {
                // An empty rectangle contains no point, so onTouch cannot arm the menu while the
                // icon is hidden.
                this.menuBounds.setEmpty();
            }
            canvas.restore();
        }
    }

    @Override public final boolean onTouch(MotionEvent motionEvent) {
        boolean z = false;
        // Action codes follow MotionEvent: 0 is down, 1 up, 2 move and 3 cancel.
        int action = motionEvent.getActionMasked();
        float x = motionEvent.getX() + ((float)this.pageLayout.paddingLeft);
        float y = motionEvent.getY();
        boolean contains = this.menuBounds.contains(x, y);
        // A down inside the menu area arms the menu and claims the gesture before the waveform or
        // the button sees it.
        if (action == 0 && contains) {
            this.menuPressed = true;
            return true;
        }
        if (this.menuPressed) {
            // Moving outside the area disarms the menu, and the gesture stays claimed.
            if (action == 2 && !contains) {
                this.menuPressed = false;
                return true;
            } else if (action == 1 || action == 3) {
                // Only an up inside the area opens the menu, and only while canShare still holds;
                // a cancel or an up outside just disarms it.
                if (action == 1 && contains) {
                    z = true;
                }
                this.menuPressed = false;
                if (z && canShare()) {
                    if (this.parentView != null) {
                        this.parentView.playSoundEffect(0);
                    }
                    this.pageLayout.actionListener.showMenu(this.pageLayout.messageObject, this.document, getPositionInPage());
                    return true;
                }
                return true;
            }
        }
        // Converts to coordinates relative to the waveform origin used in draw.
        float xx = x - this.progressLeft;
        float yy = y - this.textTop;
        if (this.waveform.onTouch(xx, yy, action)) {
            // Seeking starts on down and ends on up or cancel.
            if (action == 0) {
                setSeeking(true);
            }
            if (action == 1 || action == 3) {
                setSeeking(false);
            }
            if (this.parentView == null) {
                return true;
            }
            this.parentView.invalidate();
            return true;
        } else if (action == 0) {
            // The button answers a 48dp square from the icon corner, 4dp more than the 44dp icon,
            // and not while downloadState is -1.
            if (this.downloadState != -1 && x >= ((float)this.iconLeft) && x <= ((float)(this.iconLeft + AndroidUtilities.dp(48.0f))) && y >= ((float)this.iconTop) && y <= ((float)(this.iconTop + AndroidUtilities.dp(48.0f)))) {
                this.buttonPressed = true;
                if (this.parentView == null) {
                    return true;
                }
                this.parentView.invalidate();
                return true;
            }
            // A down outside the button returns whether an earlier press is still held.
            return this.buttonPressed;
        } else if (action == 1) {
            if (!this.buttonPressed) {
                return false;
            }
            this.buttonPressed = false;
            if (this.parentView != null) {
                this.parentView.playSoundEffect(0);
            }
            int i = this.pageLayout.accountId;
            // State 0 moves to 1, and state 1 to 0, only when the MediaController call returns
            // true; states 2 and 3 switch without a check.
            if (this.downloadState == 0) {
                if (MediaController.getInstance().s0(this.pageLayout.audioMessages, this.message, 0, false, null, 0)) {
                    this.downloadState = 1;
                    this.progress.setIcon(getIconState(), false, true);
                    if (this.parentView != null) {
                        this.parentView.invalidate();
                    }
                }
            } else if (this.downloadState == 1) {
                if (MediaController.getInstance().V(this.message, true)) {
                    this.downloadState = 0;
                    this.progress.setIcon(getIconState(), false, true);
                    if (this.parentView != null) {
                        this.parentView.invalidate();
                    }
                }
            } else if (this.downloadState == 2) {
                // Loading starts from an empty ring, and the state moves to 3 so the button shows
                // cancel.
                this.progress.setProgress(false, 0.0f);
                FileLoader.getInstance(i).loadFile(this.document, this.pageLayout.messageObjectRef, 1, 1);
                this.downloadState = 3;
                this.progress.setIcon(getIconState(), true, true);
                if (this.parentView != null) {
                    this.parentView.invalidate();
                }
            } else if (this.downloadState == 3) {
                // Cancelling returns to state 2, so the next tap starts the load again.
                FileLoader.getInstance(i).cancelLoadFile(this.document);
                this.downloadState = 2;
                this.progress.setIcon(getIconState(), false, true);
                if (this.parentView != null) {
                    this.parentView.invalidate();
                }
            }
            if (this.parentView == null) {
                return true;
            }
            this.parentView.invalidate();
            return true;
        } else if (action != 3) {
            return this.buttonPressed;
        } else {
            // A cancel drops a held press without acting on it and releases the gesture.
            this.buttonPressed = false;
            return false;
        }
    }

    /**
     * Does nothing without a message. Progress is copied only when objArr[0] equals this message's
     * id and playingMessageObject is set.
     */
    @Override public final void didReceivedNotification(int i, int i2, Object... objArr) {
        if (this.message != null) {
            // Reset, start and state-change notifications all re-derive the button state, which
            // also refreshes the duration.
            if (i == NotificationCenter.playbackReset) {
                updateDownloadState(true);
            } else if (i == NotificationCenter.playbackStarted || i == NotificationCenter.playbackStateChanged) {
                updateDownloadState(true);
            } else if (i == NotificationCenter.playbackProgressChanged && this.message.getId() == ((Integer) objArr[0]).intValue() && MediaController.getInstance().playingMessageObject != null) {
                // Copies time and buffer progress from the playing message, then updateDuration
                // moves the waveform and the duration text.
                this.message.audioProgress = MediaController.getInstance().playingMessageObject.audioProgress;
                this.message.audioProgressSec = MediaController.getInstance().playingMessageObject.audioProgressSec;
                this.message.bufferedProgress = MediaController.getInstance().playingMessageObject.bufferedProgress;
                updateDuration();
            }
        }
    }

    @Override public final int getObserverTag() {
        return this.observerTag;
    }

    @Override public final void onComplete(long j, long j2) {
    }

    @Override public final void onProgress(long j, long j2) {
        // The ratio of loaded to total is capped at 1, and a total of zero or less gives 0.
        // Example: 512 of 1024 gives 0.5.
        float min = Math.min(1.0f, j2 <= 0 ? 0.0f : ((float) j) / ((float) j2));
        this.progress.setProgress(true, min);
        // In state 3 only the ring moves; in any other state the button state is derived again
        // from the file and the loader.
        if (this.downloadState != 3) {
            updateDownloadState(true);
        }
    }

    @Override public final void onStateChanged(boolean z) {
        updateDownloadState(true);
    }

    public final int getIconState() {
        // States 1, 2 and 3 give the same icon number; 0, -1 and any other value give icon 0.
        return this.downloadState == (byte) 1 ? 1 : this.downloadState == (byte) 2 ? 2 : this.downloadState == (byte) 3 ? 3 : 0;
    }

    public final boolean canShare() {
        // True only when there is a document, a page message object and an action listener, and
        // the listener allows a menu for that message.
        return (this.document == null || this.pageLayout.messageObject == null || this.pageLayout.actionListener == null || !this.pageLayout.actionListener.canShowMenu(this.pageLayout.messageObject)) ? false : true;
    }

    public final void updateLayout() {
        this.cellRight = (this.blockWidth + this.pageLayout.paddingLeft) + this.pageLayout.paddingRight;
        this.canForward = canShare();
        // Example: progressLeft is 16dp + 50dp + 44dp = 110dp, where the waveform and text start.
        this.progressLeft = (this.iconLeft + AndroidUtilities.dp(50.0f)) + this.iconSize;
        // The 42 or 18 argument depends on canForward, that is, on whether the menu icon is drawn.
        this.textWidth = MathUtils2.clampMin((float)(this.canForward ? 42 : 18), this.cellRight - this.progressLeft, 0);
        String title = this.message != null ? this.message.getMusicTitle(false) : null;
        String author = this.message != null ? this.message.getMusicAuthor(false) : null;
        // With neither title nor author there is no title line, and textTop centers the 30dp
        // waveform beside the icon: 9dp + (44dp - 30dp) / 2 = 16dp.
        if (TextUtils.isEmpty(author) && TextUtils.isEmpty(title)) {
            this.titleLayout = null;
            this.textTop = this.iconTop + ((this.iconSize - AndroidUtilities.dp(30.0f)) / 2);
        } else {
            SpannableStringBuilder spannableStringBuilder;
            // When both are present the text is "title - author"; otherwise the one that is
            // present is used alone.
            if (!TextUtils.isEmpty(author) && !TextUtils.isEmpty(title)) {
                spannableStringBuilder = new SpannableStringBuilder(MathUtils.concat(title, " - ", author));
            } else if (!TextUtils.isEmpty(author)) {
                spannableStringBuilder = new SpannableStringBuilder(author);
            } else {
                spannableStringBuilder = new SpannableStringBuilder(title);
            }
            if (!TextUtils.isEmpty(title)) {
                // Only the title part is bold, from index 0 to its length.
                spannableStringBuilder.setSpan(new TypefaceSpan(AndroidUtilities.getBoldTypeface()), 0, title.length(), 18);
            }
            this.textPaint.setTextSize(AndroidUtilities.dp(16.0f));
            // The text is cut with a trailing ellipsis at textWidth plus 50dp, the same width the
            // layout gets.
            CharSequence ellipsize = TextUtils.ellipsize(spannableStringBuilder, Theme.audioTitlePaint, (float) (this.textWidth + AndroidUtilities.dp(50.0f)), TextUtils.TruncateAt.END);
            this.titleLayout = new StaticLayout(ellipsize, this.textPaint, this.textWidth + AndroidUtilities.dp(50.0f), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            // With a title line the waveform moves 11dp lower, to 27dp, which leaves room for the
            // title drawn 16dp above textTop.
            this.textTop = AndroidUtilities.dp(11.0f) + (this.iconTop + ((this.iconSize - AndroidUtilities.dp(30.0f)) / 2));
        }
        // The waveform is textWidth wide and 30dp high, which matches the 30dp used to compute
        // textTop.
        this.waveform.setSize(this.textWidth, AndroidUtilities.dp(30.0f));
    }

    public final void updateDuration() {
        if (this.document != null && this.message != null) {
            // While the user drags, the waveform keeps the drag position rather than the playback
            // progress.
            if (!this.waveform.dragging) {
                this.waveform.setProgress(this.message.audioProgress);
            }
            int duration = 0;
            // The playing message shows elapsed seconds; any other message shows the total from
            // its first audio attribute, or 0 when it has none.
            if (MediaController.getInstance().isPlayingMessage(this.message)) {
                duration = this.message.audioProgressSec;
            } else {
                int i = 0;
                while (i < this.document.attributes.size()) {
                    TLRPC.DocumentAttribute documentAttribute = this.document.attributes.get(i);
                    if (documentAttribute instanceof TLRPC.TL_documentAttributeAudio) {
                        duration = (int) documentAttribute.duration;
                        break;
                    }
                    i++;
                }
            }
            String text = AndroidUtilities.formatDuration(duration, false, false);
            // The layout is rebuilt only when the formatted text changes, at the text's measured
            // width rounded up.
            if (this.durationText == null || !this.durationText.equals(text)) {
                this.durationText = text;
                this.textPaint.setTextSize((float) AndroidUtilities.dp(16.0f));
                this.durationLayout = new StaticLayout(this.durationText, this.textPaint, (int) Math.ceil((double) this.textPaint.measureText(this.durationText)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            }
            // The color is set on every call, and because the title and duration layouts share
            // textPaint, both draw in this color.
            this.textPaint.setColor(Theme.getColor(this.pageLayout.isChannelPost() ? Theme.keyOutAudioDuration : Theme.keyInAudioDuration, this.pageLayout.resourcesProvider));
            if (this.parentView != null) {
                this.parentView.invalidate();
            }
        }
    }

    /**
     * z is passed on to the ring's progress and icon calls; the constructor and onAttached pass
     * false, and event handlers pass true.
     */
    public final void updateDownloadState(boolean z) {
        File file;
        boolean z2 = true;
        int i = this.pageLayout.accountId;
        String fileName = FileLoader.getAttachFileName(this.document, null);
        boolean z3;
        if (this.document == null) {
            file = null;
        } else {
            FileLoader.getInstance(i);
            file = FileLoader.getPathToAttach(this.document, null, true, true);
        }
        // z3 is true only when the attachment path exists on disk.
        if (file == null || !file.exists()) {
            z3 = false;
        } else {
            z3 = true;
        }
        // Without a file name the ring shows icon 4, downloadState is left unchanged and the
        // duration is not refreshed.
        if (TextUtils.isEmpty(fileName)) {
            this.progress.setIcon(4, false, false);
            return;
        }
        MessageObject messageObject = this.message;
        if (z3) {
            // A stored file needs no download events, so the listener is dropped; the button shows
            // pause while this message plays unpaused, and play otherwise.
            DownloadController.getInstance(i).removeListener(this);
            if (!MediaController.getInstance().isPlayingMessage(messageObject) || MediaController.getInstance().isMessagePaused()) {
                this.downloadState = 0;
            } else {
                this.downloadState = 1;
            }
            this.progress.setIcon(getIconState(), false, z);
        } else {
            // The listener is keyed by file name and is removed in onDetached or once the file
            // exists.
            DownloadController.getInstance(i).addListener(fileName, null, this);
            // streamable audio can be played without being downloaded first
            if (SharedConfig.streamMedia && messageObject != null && messageObject.isMusic() && !MessageObject.isSecretMedia(messageObject.messageOwner) && !DialogObject.isEncryptedDialog(MessageObject.getDialogId(messageObject.messageOwner))) {
                // As with a stored file, the button shows pause only while this message is playing
                // and not paused.
                if (!MediaController.getInstance().isPlayingMessage(messageObject) || MediaController.getInstance().isMessagePaused()) {
                    z2 = false;
                }
                this.downloadState = z2 ? (byte) 1 : (byte) 0;
                this.progress.setIcon(getIconState(), false, z);
            } else if (!FileLoader.getInstance(i).isLoadingFile(fileName)) {
                this.downloadState = 2;
                this.progress.setProgress(z, 0.0f);
                this.progress.setIcon(getIconState(), false, z);
            } else {
                this.downloadState = 3;
                Float fileProgress = ImageLoader.getInstance().getFileProgress(fileName);
                this.progress.setProgress(z, fileProgress != null ? fileProgress.floatValue() : 0.0f);
                this.progress.setIcon(getIconState(), true, z);
            }
        }
        updateDuration();
    }
}
