/*
 * Shows the messages whose media files are being downloaded, with an action bar subtitle that sums
 * file counts and byte progress. createView builds the action bar, a reversed message list bound
 * to DownloadsAdapter and, when hasBottomPanel is set, a bottom panel with a recent button and a
 * scheduled-downloads button. reloadDownloads rebuilds messages and loadingKeys from the download
 * controller's file-to-messages map and the file loader's operation maps, refreshes the adapter
 * and then calls updateTitle. didReceivedNotification keeps per-file byte counts and reloads when
 * a file finishes, fails or changes scheduled state. didPressUrl sends link taps to openLinkText
 * or openUrl, and long presses to option sheets that processLinkOption handles.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ArticleViewer;
import org.telegram.ui.Components.CheckBoxSquare;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.ProfileActivity;

/**
 * Registered as a NotificationCenter delegate, so didReceivedNotification receives the download,
 * upload and progress events handled below.
 */
public final class DownloadsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Backs listView; reloadDownloads and onResume call update() on it after the message list
     * changes.
     */
    public DownloadsAdapter adapter;
    /**
     * Messages shown in the list, rebuilt by reloadDownloads; each file key adds at most one
     * message, so entries here and in loadingKeys are added in step.
     */
    public ArrayList<MessageObject> messages;
    /**
     * File keys of the listed messages; it is checked so a file with several messages contributes
     * only its first eligible one.
     */
    public ArrayList<String> loadingKeys;
    public ListBackgroundView listBackground;
    public OptionsMenuItem moreOptionsItem;
    public CheckBoxSquare showPendingCheckBox;
    public long dialogId;
    /**
     * Item id under which the show-pending check item is added to the options menu.
     */
    public byte showPendingItemId;
    public DispatchingLayoutListener layoutListener;
    /**
     * Item id under which the clear-recent-downloads entry is added to the options menu.
     */
    public byte clearDownloadsItemId;
    public ThemeSource primarySource;
    /**
     * Decides whether createView adds the 48dp bottom panel and reserves a matching 48dp bottom
     * margin for the content layout.
     */
    public boolean hasBottomPanel;
    public ThemeSource secondarySource;
    public TextView recentButton;
    public ThemeSource tertiarySource;
    /**
     * Same map object as the download controller's loadingFileMessages, assigned in
     * reloadDownloads; maps a file name to the list of MessageObjects waiting on it.
     */
    public HashMap downloadsByKey;
    public ThemeSource extraSource;
    /**
     * Same map as the file loader's loadOperationPaths: file key to FileLoadTask, iterated by
     * reloadDownloads to build the list.
     */
    public ConcurrentHashMap loadOperations;
    /**
     * File loader's list of FileLoadTasks that are running now; their names are copied into
     * activeFileNames.
     */
    public ArrayList activeOperations;
    public FrameLayout bottomPanel;
    /**
     * Names of the running operations, rebuilt on every reloadDownloads; used to hide queued files
     * when pending downloads are not shown.
     */
    public ArrayList<String> activeFileNames;
    /**
     * Last reported total size per file from progress events; summed into totalSize on every
     * update.
     */
    public HashMap<String, Long> totalBytes;
    /**
     * Last reported loaded bytes per file; summed into loadedSize the same way as totalBytes.
     */
    public HashMap<String, Long> loadedBytes;
    /**
     * When set, updateTitle prefixes the size progress with a percentage.
     */
    public boolean showPercent;
    /**
     * Number of load operations with no message list behind them; updateTitle subtracts it from
     * the operation count when pending downloads are hidden.
     */
    public int hiddenCount;
    /**
     * Messages listed by showPendingDownloadsDialog, one PendingFileCell each.
     */
    public ArrayList pendingMessages;
    public ImageView scheduledButton;
    public int pendingCount;
    /**
     * Set once showPendingDownloadsDialog starts building, whether or not a dialog ends up shown.
     */
    public boolean pendingDialogShown;
    /**
     * Sum of totalBytes values, the denominator of the subtitle percentage.
     */
    public long totalSize;
    /**
     * Sum of loadedBytes values; also gates title updates in the progress branch.
     */
    public long loadedSize;
    public ContentFrameLayout2 rootLayout;
    /**
     * Last known non-emptiness of the scheduled downloads; scheduledButton visibility follows it
     * and a change triggers a reload.
     */
    public boolean hasScheduled;
    /**
     * Shows the copied-to-clipboard notice after the Copy option in processLinkOption.
     */
    public UndoView undoView;
    public ContentLayout contentLayout;
    public ContentView listView;

    public DownloadsFragment(Bundle args) {
        super(args);
    }

    @Override
    public final View createView(Context context) {
        // The fragment paints its own backdrop, through listBackground set up at the end of this
        // method.
        hasOwnBackground = true;
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        // Overflow menu holding the show-pending check item and the clear-downloads entry added
        // next.
        moreOptionsItem = actionBar.createMenu().addItem(0, 2131231373, null);
        moreOptionsItem.setContentDescription(LocaleController.getString(2131754831, "AccDescrMoreOptions"));
        // The check mark starts from PlusSettings.showPendingDownloads, the flag that
        // reloadDownloads and updateTitle read to decide which files count.
        showPendingCheckBox = moreOptionsItem.addCheckItem(showPendingItemId, LocaleController.getString(2131743353, "ShowPendingDownloads"), PlusSettings.showPendingDownloads);
        moreOptionsItem.addItem(clearDownloadsItemId, LocaleController.getString(2131751644, "ClearRecentDownloads"));
        actionBar.setBackButtonDrawable(new DrawableBase());
        // The action bar is not placed in the fragment container; it is added into contentLayout
        // further down instead.
        actionBar.setAddToContainer(false);
        contentLayout = new ContentLayout(this, context, (byte) 1);
        adapter = new DownloadsAdapter(DownloadsFragment.this, context);
        actionBar.setBackButtonDrawable(new BackArrowDrawable(false));
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(DownloadsFragment.this, (byte) 29));
        listBackground = new ListBackgroundView(context);
        // The 48dp bottom margin keeps the background from extending under the bottom panel area.
        contentLayout.addView(listBackground, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 48));
        actionBar.setTitle(LocaleController.getString(2131750704, "Downloads"));
        actionBar.setOnClickListener(new ChatFragment2(DownloadsFragment.this, (byte) 0));
        listView = new ContentView((byte) 29, context, DownloadsFragment.this);
        ItemAnimatorImpl itemAnimator = new ItemAnimatorImpl(DownloadsFragment.this);
        itemAnimator.delayAnimations = false;
        listView.setItemAnimator(itemAnimator);
        // Mode 2 is OVER_SCROLL_NEVER, so no overscroll glow is drawn.
        listView.setOverScrollMode(2);
        // Vertical layout with reverseLayout true, so adapter position 0 sits at the bottom and
        // higher positions stack upward; checkAutoDownloadMessages relies on positions, not on
        // screen order.
        listView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, 1, true));
        listView.setVerticalScrollbarPosition(LocaleController.isRTL ? View.SCROLLBAR_POSITION_LEFT : View.SCROLLBAR_POSITION_RIGHT);
        listView.setAccessibilityEnabled(false);
        listView.setNestedScrollingEnabled(false);
        listView.setInstantClick(true);
        listView.setDisableHighlightState(true);
        listView.setTag(Integer.valueOf(1));
        listView.setVerticalScrollBarEnabled(true);
        // Lets rows scroll through the list padding instead of being cut at its edge.
        listView.setClipToPadding(false);
        listView.clipTop = true;
        listView.clipBottom = true;
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        contentLayout.addView(listView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        listView.setOnScrollListener(new ScrollListener(DownloadsFragment.this, (byte) 4));
        // Added after the list so, in frame layout child order, the action bar draws on top of it.
        contentLayout.addView(actionBar, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
        rootLayout = new ContentFrameLayout2(DownloadsFragment.this, context);
        rootLayout.setWillNotDraw(false);
        // BaseFragment hands fragmentView back to its container, so the root layout built here is
        // what the screen shows.
        fragmentView = rootLayout;
        layoutListener = new DispatchingLayoutListener(DownloadsFragment.this, (byte) 3);
        // Registered here and removed in onFragmentDestroy; both use the same listener instance so
        // the removal matches.
        fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Content stops 48dp above the bottom when the panel exists, so the last rows are not
        // hidden behind it.
        rootLayout.addView(contentLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT, 0, 0, 0, hasBottomPanel ? 48 : 0));
        undoView = new UndoView(context, DownloadsFragment.this);
        // Raises the undo notice by 51dp so it clears the 48dp bottom panel plus its 1px divider.
        undoView.setAdditionalTranslationY(AndroidUtilities.dp(51));
        rootLayout.addView(undoView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT, 8, 0, 8, 8));
        if (hasBottomPanel) {
            View shadowView = new View(context);
            shadowView.setBackgroundColor(AppTheme.getColor(null, AppTheme.keyDivider, false));
            // A one-pixel divider anchored at the bottom and lifted 48dp, so it lies along the top
            // edge of the panel.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM | Gravity.LEFT);
            layoutParams.bottomMargin = AndroidUtilities.dp(48);
            rootLayout.addView(shadowView, layoutParams);
            bottomPanel = new FrameLayout(context);
            bottomPanel.setBackgroundColor(AppTheme.getColor(null, AppTheme.keyPanelBackground, false));
            rootLayout.addView(bottomPanel, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 48, Gravity.BOTTOM | Gravity.LEFT));
            Activity activity = getParentActivity();
            recentButton = new TextView(activity);
            recentButton.setText(LocaleController.getString(2131744628, "Recent"));
            recentButton.setGravity(Gravity.CENTER_VERTICAL);
            recentButton.setPadding(AndroidUtilities.dp(10), 0, AndroidUtilities.dp(10), 0);
            recentButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            // Pressed-state selector in the panel button color over a white base.
            recentButton.setBackgroundDrawable(AppTheme.createSelectorDrawable(AppTheme.getColor(null, AppTheme.keyPanelButtonSelector, false), 3, Color.WHITE));
            recentButton.setTextColor(AppTheme.usePlusTheme ? AppTheme.plusButtonTextColor : AppTheme.getColor(null, AppTheme.keyPanelButtonText, false));
            recentButton.setCompoundDrawablePadding(AndroidUtilities.dp(7));
            recentButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            recentButton.setOnClickListener(new ChatFragment2(DownloadsFragment.this, (byte) 2));
            recentButton.setOnLongClickListener(new LongClickHandler3(DownloadsFragment.this, (byte) 5));
            bottomPanel.addView(recentButton, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            // Reads the scheduled downloads once; the progress branch of didReceivedNotification
            // keeps this flag and the button in sync afterwards.
            hasScheduled = !PlusSettings.loadScheduledDownloads().isEmpty();
            Drawable scheduledDrawable = AlertPresenter.getDrawable(context, 2131231675);
            Drawable pencilDrawable = AlertPresenter.getDrawable(context, 2131231676);
            // MULTIPLY tints the icon with the theme color while keeping its shape and alpha.
            scheduledDrawable.setColorFilter(new PorterDuffColorFilter(getThemedColor(AppTheme.keyScheduleIcon), PorterDuff.Mode.MULTIPLY));
            pencilDrawable.setColorFilter(new PorterDuffColorFilter(getThemedColor(AppTheme.keyScheduleIconOverlay), PorterDuff.Mode.MULTIPLY));
            // Combines the base icon with the pencil overlay into one drawable for the button.
            BackgroundDrawable drawable = new BackgroundDrawable(scheduledDrawable, pencilDrawable);
            scheduledButton = new ImageView(context);
            scheduledButton.setImageDrawable(drawable);
            scheduledButton.setVisibility(hasScheduled ? View.VISIBLE : View.GONE);
            scheduledButton.setContentDescription(LocaleController.getString(2131744008, "ScheduledDownloads"));
            scheduledButton.setScaleType(ImageView.ScaleType.CENTER);
            scheduledButton.setBackgroundDrawable(AppTheme.createSelectorDrawable(getThemedColor(AppTheme.keyScheduleButtonSelector), 1, Color.WHITE));
            // A 48x48 button in the bottom-right corner of the root, over the right end of the
            // panel.
            rootLayout.addView(scheduledButton, LayoutHelper.createFrame(48, 48, Gravity.BOTTOM | Gravity.RIGHT));
            scheduledButton.setOnClickListener(new ChatFragment2(DownloadsFragment.this, (byte) 1));
            scheduledButton.setOnLongClickListener(new ChatFragment2Long(DownloadsFragment.this, (byte) 19));
            // The right margin of 48dp keeps this row clear of the scheduled button.
            ContentLayout linearLayout = new ContentLayout(this, context, (byte) 0);
            linearLayout.setClipChildren(false);
            bottomPanel.addView(linearLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0, 0, 48, 0));
        }
        // Plus themes with a list gradient paint listBackground with a color or gradient; all
        // other setups show the cached wallpaper instead.
        if (AppTheme.usePlusTheme && AppTheme.useListGradient) {
            // Value 1, and any value outside 0 to 4, keeps this top-to-bottom default because the
            // switch has no default branch.
            GradientDrawable.Orientation wpOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
            switch (AppTheme.listGradientOrientation) {
                case 0: {
                    listBackground.setBackgroundColor(AppTheme.listBackgroundColor);
                    break;
                }
                case 2: {
                    wpOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                }
                case 3: {
                    wpOrientation = GradientDrawable.Orientation.TL_BR;
                    break;
                }
                case 4: {
                    wpOrientation = GradientDrawable.Orientation.BL_TR;
                    break;
                }
            }
            // orientation 0 means a plain color, the others a gradient
            if (AppTheme.listGradientOrientation != 0) {
                // Example: orientation 3 gives a top-left to bottom-right gradient from
                // listBackgroundColor to listGradientColor.
                int[] colors = new int[2];
                colors[0] = AppTheme.listBackgroundColor;
                colors[1] = AppTheme.listGradientColor;
                listBackground.setBackgroundDrawable(new GradientDrawable(wpOrientation, colors));
            }
        } else {
            listBackground.wallpaper = AppTheme.getCachedWallpaper();
        }
        return fragmentView;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Every branch reads args[0] as the file name the event refers to.
        if (id == NotificationCenter.downloadStateChanged || id == NotificationCenter.uploadStateChanged) {
            String fileName = (String) args[0];
            Integer state = (Integer) args[1];
            ArrayList<?> loaders = (ArrayList<?>) getDownloadController().loadingFileObservers.get(fileName);
            if (loaders != null) {
                int size = loaders.size();
                for (int i = 0; i < size; i++) {
                    WeakReference<?> reference = (WeakReference<?>) loaders.get(i);
                    if (reference.get() != null) {
                    }
                }
            }
        } else if (id == NotificationCenter.fileLoaded || id == NotificationCenter.fileLoadFailed) {
            // A finished or failed file drops out of the progress maps, and every message mapped
            // to it leaves the list before the key is removed and the list rebuilt.
            String fileName = (String) args[0];
            loadingKeys.remove(fileName);
            totalBytes.remove(fileName);
            loadedBytes.remove(fileName);
            ArrayList messageObjectList = (ArrayList) downloadsByKey.get(fileName);
            if (messageObjectList != null) {
                for (int i = 0, size = messageObjectList.size(); i < size; i++) {
                    MessageObject messageObject = (MessageObject) messageObjectList.get(i);
                    messages.remove(messageObject);
                }
            }
            // downloadsByKey is the controller's own map, so this removal also clears the entry
            // there.
            downloadsByKey.remove(fileName);
            reloadDownloads();
            hasScheduled = !PlusSettings.loadScheduledDownloads().isEmpty();
            // The finished or failed file no longer counts as a scheduled download.
            PlusSettings.loadScheduledDownloads().remove(fileName);
        } else if (id == NotificationCenter.fileLoadProgressChanged) {
            // Only files with registered observers update the byte maps; both sums are recomputed
            // from every entry rather than adjusted by the change.
            String fileName = (String) args[0];
            ArrayList<?> loaders = (ArrayList<?>) getDownloadController().loadingFileObservers.get(fileName);
            if (loaders != null) {
                Long loadedSize = (Long) args[1];
                Long totalSize = (Long) args[2];
                totalBytes.put(fileName, totalSize);
                // Example: file A 40 of 100 bytes and file B 60 of 300 give totalSize 400 and
                // loadedSize 100, shown as 25% when showPercent is set.
                this.totalSize = 0L;
                for (Long size : totalBytes.values()) {
                    this.totalSize += size;
                }
                loadedBytes.put(fileName, loadedSize);
                this.loadedSize = 0L;
                for (Long size : loadedBytes.values()) {
                    this.loadedSize += size;
                }
            }
            // Here loadedSize is the field, since the local of that name lives only inside the
            // block above; the title is redrawn only once some bytes have been counted.
            if (loadedSize > 0L) {
                updateTitle();
            }
            // Button visibility and a reload happen only when the scheduled state flips, not on
            // every progress event.
            final boolean hasScheduled = !PlusSettings.loadScheduledDownloads().isEmpty();
            if (hasScheduled != this.hasScheduled) {
                this.hasScheduled = hasScheduled;
                if (scheduledButton != null) {
                    scheduledButton.setVisibility(hasScheduled ? View.VISIBLE : View.GONE);
                }
                if (adapter != null) {
                    reloadDownloads();
                }
            }
            // A file that reports progress has started, so it is taken out of the scheduled
            // downloads.
            if (PlusSettings.loadScheduledDownloads().containsKey(fileName)) {
                PlusSettings.loadScheduledDownloads().remove(fileName);
            }
            // An empty list is rebuilt on progress so a newly started download appears without
            // reopening the screen.
            if (messages.isEmpty()) {
                reloadDownloads();
            }
        } else if (id == NotificationCenter.fileUploadProgressChanged) {
            String fileName = (String) args[0];
            ArrayList<?> loaders = (ArrayList<?>) getDownloadController().loadingFileObservers.get(fileName);
            if (loaders != null) {
                final Long loadedSize = (Long) args[1];
                final Long totalSize = (Long) args[2];
                final Boolean scheduled = (Boolean) args[3];
            }
        }
    }

    @Override
    public final boolean onFragmentCreate() {
        // The FragmentTask is queued on the UI thread; super.onFragmentCreate supplies the return
        // value.
        AndroidUtilities.runOnUIThread(new FragmentTask(this, (byte) 1));
        return super.onFragmentCreate();
    }

    @Override
    public final void onFragmentDestroy() {
        AndroidUtilities.runOnUIThread(new FragmentTask(this, (byte) 2));
        // Both can be null when the fragment is destroyed without createView having run.
        if (rootLayout != null && layoutListener != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onFragmentDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds the list from the loaders' current state, since downloads may have changed
        // while the screen was hidden.
        reloadDownloads();
        if (adapter != null) {
            adapter.update();
        }
        // This only hides the button once nothing is scheduled; showing it again happens in
        // createView or the progress branch of didReceivedNotification.
        if (scheduledButton != null && PlusSettings.loadScheduledDownloads().isEmpty() && scheduledButton.getVisibility() == View.VISIBLE) {
            scheduledButton.setVisibility(View.GONE);
        }
    }

    /**
     * Starts automatic downloads for the media of visible message cells, then preloads media for
     * the messages at adapter positions just below the first visible cell.
     */
    public final void checkAutoDownloadMessages() {
        if (listView == null) {
            return;
        }
        // firstPosition takes the adapter position of the first child, in child order, that is a
        // MessageCell with a view holder.
        int childCount = listView.getChildCount();
        int firstPosition = -1;
        for (int index = 0; index < childCount; index++) {
            View child = listView.getChildAt(index);
            if (!(child instanceof MessageCell)) {
                continue;
            }
            ListViewHolder holder = listView.findContainingViewHolder(child);
            if (holder != null) {
                int position = holder.getAdapterPosition();
                if (firstPosition == -1) {
                    firstPosition = position;
                }
            }
            MessageCell cell = (MessageCell) child;
            MessageObject messageObject = cell.getMessageObject();
            // Cells without a message, with media already on disk, unsent, or whose loading was
            // cancelled are left alone.
            if (messageObject == null || messageObject.mediaExists || !messageObject.isSent() || messageObject.loadingCancelled) {
                continue;
            }
            TLRPC.Document document = messageObject.getDocument();
            // Stickers, animated stickers, GIFs and round videos are skipped, as are messages
            // without a document.
            if (document == null || MessageObject.isStickerDocument(document) || MessageObject.isAnimatedStickerDocument(document, true)
                    || MessageObject.isGifDocument(document, false) || MessageObject.isRoundVideoDocument(document)) {
                continue;
            }
            // Result 0 means no automatic download; 2 allows only a streaming load; any other
            // value loads the whole file.
            int canDownload = getDownloadController().canDownloadMedia(messageObject.messageOwner);
            if (canDownload == 0) {
                continue;
            }
            // Streaming loads use cache type 10 and run only for streamable videos that are not to
            // be stored encrypted.
            if (canDownload == 2) {
                if (!MessageObject.shouldEncryptPhotoOrVideo(messageObject.messageOwner) && messageObject.canStreamVideo()) {
                    getFileLoader().loadFile(document, messageObject, 0, 10);
                }
            } else {
                // Cache type 1 for wallpapers and themes, 2 for videos that must be stored
                // encrypted, 0 otherwise; the cell button is refreshed to show loading.
                int cacheType;
                if (messageObject.isWallpaper() || messageObject.isTheme()) {
                    cacheType = 1;
                } else if (MessageObject.isVideoDocument(document) && MessageObject.shouldEncryptPhotoOrVideo(messageObject.messageOwner)) {
                    cacheType = 2;
                } else {
                    cacheType = 0;
                }
                getFileLoader().loadFile(document, messageObject, 0, cacheType);
                cell.updateButtonState(false, true, false);
            }
        }
        if (firstPosition != -1) {
            // preload media of up to 20 messages above the first visible one
            int lastPosition = Math.max(firstPosition - 20, adapter.firstMessageRow);
            int size = messages.size();
            for (int position = firstPosition - 1; position >= lastPosition; position--) {
                int index = position - adapter.firstMessageRow;
                if (index < 0 || index >= size) {
                    continue;
                }
                MessageObject messageObject = messages.get(index);
                if (messageObject.mediaExists) {
                    continue;
                }
                TLRPC.Message message = messageObject.messageOwner;
                int canDownload = getDownloadController().canDownloadMedia(message);
                if (canDownload == 0) {
                    continue;
                }
                TLRPC.Document document = messageObject.getDocument();
                TLRPC.PhotoSize photoSize = null;
                // Messages without a document fall back to the photo size closest to the standard
                // photo size; with neither, there is nothing to load.
                if (document == null) {
                    photoSize = FileDownloader.getClosestPhotoSize(messageObject.photoThumbs, AndroidUtilities.getPhotoSize(false), false, null, false);
                }
                if (document == null && photoSize == null) {
                    continue;
                }
                // A full load runs unless canDownload is 2, or is 1 for a video message; those
                // cases only stream a video document that may be stored unencrypted.
                if (canDownload != 2 && (canDownload != 1 || !MessageObject.isVideoMessage(messageObject.messageOwner))) {
                    if (document != null) {
                        getFileLoader().loadFile(document, messageObject, 0, MessageObject.isVideoDocument(document) && MessageObject.shouldEncryptPhotoOrVideo(messageObject.messageOwner) ? 2 : 0);
                    } else {
                        // Photos load through a location built from the chosen size and the
                        // message's thumbnail owner, encrypted cache type 2 when required.
                        getFileLoader().loadFile(MediaLocation.forObject(photoSize, messageObject.photoThumbsObject), messageObject, null, 0, MessageObject.shouldEncryptPhotoOrVideo(messageObject.messageOwner) ? 2 : 0);
                    }
                } else if (document != null && !MessageObject.shouldEncryptPhotoOrVideo(messageObject.messageOwner) && messageObject.canStreamVideo()) {
                    getFileLoader().loadFile(document, messageObject, 0, 10);
                }
            }
        }
    }

    /**
     * Confirmation dialog for clearing the recent downloads; OK runs the confirm listener, while
     * Cancel has no listener and just closes it.
     */
    public final void showClearDownloadsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(0, null, getParentActivity());
        String title = LocaleController.getString(2131751644, "ClearRecentDownloads");
        AppDialog dialog = builder.dialog;
        // The title is set directly on the dialog the builder wraps, and that dialog is what gets
        // shown.
        dialog.title = title;
        builder.setPositiveButton(LocaleController.getString(2131746318, "OK").toUpperCase(), new ConfirmClickListener(this, (byte) 26));
        builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
        showDialog(dialog);
    }

    /**
     * Span types are tested in order, action, mention, plain link, and anything left is treated as
     * a URLSpan; nothing happens for a null span or a detached fragment.
     */
    public final void didPressUrl(CharacterStyle url, boolean longPress, MessageObject messageObject, MessageCell cell) {
        if (url == null || getParentActivity() == null) {
            return;
        }
        if (url instanceof ActionSpan) {
            ((ActionSpan) url).performAction();
            return;
        }
        if (url instanceof UserMentionSpan) {
            // The mention span's URL holds the user id as text; unknown users are ignored.
            TLRPC.User user = getMessagesController().getUser(Utilities.parseLong(((UserMentionSpan) url).getURL()));
            if (user != null) {
                getMessagesController().openChatOrProfileWith(user, null, this, 0);
            }
            return;
        }
        if (url instanceof PlainLinkSpan) {
            String str = ((PlainLinkSpan) url).getURL();
            if (longPress) {
                OptionsSheet sheet = SheetFactory.create(getParentActivity(), false, 1, null);
                // For strings starting with "video?" the parsed number is a timestamp used as a
                // formatted duration title; other strings get -1 and show as the title themselves.
                int timestamp = str.startsWith("video?") ? Utilities.parseInt(str).intValue() : -1;
                if (timestamp >= 0) {
                    sheet.title = AndroidUtilities.formatDuration(timestamp, false, false);
                    sheet.bigTitle = false;
                } else {
                    sheet.title = str;
                    sheet.bigTitle = false;
                }
                ArrayList<CharSequence> items = new ArrayList<>();
                ListUtils.addStrings("Open", 2131746292, items, "Copy", 2131751283);
                items.add(LocaleController.getString(2131743548, "ShareFile"));
                String themeSlug = null;
                // Example: the path "/addtheme/blue" loses its first 10 characters, the length of
                // "/addtheme/", leaving "blue"; a failed parse prints the error and leaves
                // themeSlug null.
                if (str.contains("/addtheme/")) {
                    Uri uri = Uri.parse(str);
                    try {
                        themeSlug = uri.getPath().substring(10).replace("/", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The export entry is added only when a slug was found, so processLinkOption's
                // which value 3 can only come from such links.
                if (!TextUtils.isEmpty(themeSlug)) {
                    items.add(LocaleController.getString(2131750148, "ExportTheme"));
                }
                CharSequence[] itemsArray = items.toArray(new CharSequence[items.size()]);
                // The listener carries everything processLinkOption needs, including the timestamp
                // and slug worked out above.
                LinkOptionClickListener listener = new LinkOptionClickListener(this, str, url, messageObject, cell, cell, timestamp, themeSlug);
                sheet.items = itemsArray;
                sheet.onClickListener = listener;
                showDialog(sheet);
                return;
            }
            openLinkText(str, cell);
            return;
        }
        String str = ((URLSpan) url).getURL();
        if (longPress) {
            OptionsSheet sheet = SheetFactory.create(getParentActivity(), false, 1, null);
            sheet.title = str;
            sheet.bigTitle = false;
            CharSequence[] items = {LocaleController.getString(2131746292, "Open"), LocaleController.getString(2131751283, "Copy"),
                    LocaleController.getString(2131743548, "ShareFile")};
            // Ordinary URLs get open, copy and share only, handled by the URL option listener.
            UrlOptionClickListener listener = new UrlOptionClickListener(this, str, (byte) 9);
            sheet.items = items;
            sheet.onClickListener = listener;
            showDialog(sheet);
            return;
        }
        boolean isReplacement = url instanceof ReplacementUrlSpan;
        // confirm starts true; it is lowered only when the URL needs no confirmation and the span
        // is not a replacement, or is a mailto replacement.
        boolean confirm = true;
        if ((!isReplacement || str != null && str.startsWith("mailto:")) && !UiUtils.shouldConfirmUrl(str)) {
            if (messageObject != null) {
                TLRPC.MessageMedia media = messageObject.messageOwner.media;
                if (media instanceof TLRPC.TL_messageMediaWebPage) {
                    TLRPC.WebPage webpage = media.webpage;
                    if (webpage != null && webpage.cached_page != null) {
                        String lowerUrl = str.toLowerCase();
                        String webpageUrl = messageObject.messageOwner.media.webpage.url.toLowerCase();
                        // An article link that matches one of these patterns and overlaps the
                        // webpage URL in either direction opens in the article viewer when the
                        // message carries a cached page.
                        if ((lowerUrl.contains("telegram.org/blog") || LinkOpener.isTelegraphUrl(lowerUrl, false, false)
                                || lowerUrl.contains("t.me/iv")) && (lowerUrl.contains(webpageUrl) || webpageUrl.contains(lowerUrl))) {
                            ArticleViewer.getInstance().setParentActivity(getParentActivity(), this);
                            ArticleViewer.getInstance().P(messageObject, null, null, null);
                            return;
                        }
                    }
                }
            }
            // These URL suffixes open details, debug or storage screens instead of a browser; the
            // details branch reads the message from cell, so it needs a cell.
            if (str.endsWith("plusdetails")) {
                showDialog(PlusUtils.createMessageDetailsDialog(this, cell.getMessageObject()));
                return;
            }
            if (str.endsWith("debugmenu")) {
                showDialog(PlusUtils.createDebugMenuDialog(getParentActivity(), this));
                return;
            }
            if (str.endsWith("externalstorage")) {
                PlusUtils.openExternalStorage(getParentActivity());
                return;
            }
            // Only a replacement span that reached here, which means a mailto link, keeps the
            // confirmation prompt.
            confirm = isReplacement;
        }
        // Internal URLs always open without confirmation; others use the confirm flag worked out
        // above.
        openUrl(2, str, !LinkOpener.isInternalUrl(str) ? confirm : false);
    }

    /**
     * which is the tapped item of the plain-link sheet: 0 opens, 1 copies, 2 shares, 3 exports the
     * theme.
     */
    public final void processLinkOption(String str, CharacterStyle url, MessageObject messageObject, MessageCell cell, MessageCell targetCell, int timestamp, String themeSlug, int which) {
        if (which == 0) {
            // Video timestamp links are passed back to didPressUrl as a short press instead of
            // being opened as text.
            if (str.startsWith("video?")) {
                didPressUrl(url, false, messageObject, cell);
                return;
            }
            openLinkText(str, targetCell);
            return;
        }
        if (which == 1) {
            // For a video link on a non-scheduled message a timestamped public link is copied; if
            // the message is not itself video, round video, voice or music, the replied-to message
            // is used.
            if (str.startsWith("video?") && messageObject != null && !messageObject.scheduled) {
                if (!MessageObject.isVideoMessage(messageObject.messageOwner) && !messageObject.isRoundVideo()
                        && !MessageObject.isVoiceMessage(messageObject.messageOwner) && !messageObject.isMusic()) {
                    MessageObject replyMessage = messageObject.replyMessageObject;
                    if (replyMessage != null) {
                        messageObject = replyMessage;
                    }
                }
                long dialogId = MessageObject.getDialogId(messageObject.messageOwner);
                int messageId = messageObject.getId();
                TLRPC.MessageFwdHeader fwdFrom = messageObject.messageOwner.fwd_from;
                // Forwarded messages point at the source: the saved-from peer and message id
                // first, otherwise the original sender and channel post id.
                if (fwdFrom != null) {
                    TLRPC.Peer savedFromPeer = fwdFrom.saved_from_peer;
                    if (savedFromPeer != null) {
                        dialogId = MessageObject.getPeerId(savedFromPeer);
                        messageId = messageObject.messageOwner.fwd_from.saved_from_msg_id;
                    } else {
                        TLRPC.Peer fromId = fwdFrom.from_id;
                        if (fromId != null) {
                            dialogId = MessageObject.getPeerId(fromId);
                            messageId = messageObject.messageOwner.fwd_from.channel_post;
                        }
                    }
                }
                String link;
                // Chat dialog ids are negative, so the chat is looked up by -dialogId.
                if (DialogIds.isChatDialog(dialogId)) {
                    TLRPC.Chat chat = ChatsController.getInstance(currentAccount).getChat(-dialogId);
                    if (chat != null && chat.username != null) {
                        // Example: username "news", message 42 and timestamp 90 end in
                        // "news/42?t=90"; without a public username no link is built.
                        link = "https://t.me/" + chat.username + "/" + messageId + "?t=" + timestamp;
                    } else {
                        link = null;
                    }
                } else {
                    TLRPC.User user = ChatsController.getInstance(currentAccount).getUser(dialogId);
                    if (user != null && user.username != null) {
                        link = "https://t.me/" + user.username + "/" + messageId + "?t=" + timestamp;
                    } else {
                        link = null;
                    }
                }
                // No link means nothing is copied and no notice appears.
                if (link == null) {
                    return;
                }
                AndroidUtilities.addToClipboard(link);
            } else {
                AndroidUtilities.addToClipboard(str);
            }
            // The notice type follows the copied string: 56 for names starting with "@", 57 for
            // "#" or "$", 59 for anything else.
            if (str.startsWith("@")) {
                undoView.showWithAction(0L, 56, null, null, null, null);
                return;
            }
            if (!str.startsWith("#") && !str.startsWith("$")) {
                undoView.showWithAction(0L, 59, null, null, null, null);
                return;
            }
            undoView.showWithAction(0L, 57, null, null, null, null);
            return;
        }
        if (which == 2) {
            // Shares the raw link text through the share sheet.
            showDialog(new ShareSheet(getParentActivity(), null, str, false, null, false, null));
            return;
        }
        if (which == 3) {
            PlusUtils.exportTheme(getParentActivity(), themeSlug, new ResultCallback((byte) 25));
        }
    }

    /**
     * Needs a cell holding a message, whose dialog decides whether a mentioned name refers to the
     * current chat or user.
     */
    public final void openLinkText(String str, MessageCell cell) {
        long dialogId = MessageObject.getDialogId(cell.getMessageObject().messageOwner);
        TLRPC.Chat chat = getMessagesController().getChat(-dialogId);
        TLRPC.User user = getMessagesController().getUser(dialogId);
        // A mention matching the cell's own chat or user, ignoring case, opens that profile
        // directly; the chat wins when both match.
        if (str.startsWith("@")) {
            String username = str.substring(1).toLowerCase();
            if (chat != null && !TextUtils.isEmpty(chat.username) && username.equals(chat.username.toLowerCase())
                    || user != null && !TextUtils.isEmpty(user.username) && username.equals(user.username.toLowerCase())) {
                Bundle args = new Bundle();
                if (chat != null) {
                    args.putLong("chat_id", chat.id);
                } else if (user != null) {
                    args.putLong("user_id", user.id);
                    // The profile is flagged as the user's own when the user is the current
                    // account.
                    if (UserUtils.isSelf(user)) {
                        args.putBoolean("my_profile", true);
                    }
                }
                ProfileActivity fragment = new ProfileActivity(args, null);
                fragment.J3(1);
                presentFragment(fragment);
                return;
            }
            // Other names are resolved by username, opened as a chat in mode 2 when
            // openUsernameAsChat is set and mode 0 otherwise.
            getMessagesController().openByUserName(username, this, PlusSettings.openUsernameAsChat ? 2 : 0, null);
            return;
        }
        // Non-mention text opens as a type 0 URL; openUrl can still ask for confirmation.
        openUrl(0, str, false);
    }

    public final void openScheduledDownloads() {
        FragmentStack parentLayout = this.parentLayout;
        // Acts only when this fragment is on top of the stack, so a tap while another screen
        // covers it does nothing.
        if (parentLayout != null && parentLayout.getLastFragment() == this) {
            Bundle args = new Bundle();
            // Opens the current user's own chat in chat mode 1 with the scheduled downloads flag
            // set.
            args.putLong("user_id", getUserConfig().clientUserId);
            args.putInt("chatMode", 1);
            args.putBoolean("scheduled_downloads", true);
            presentFragment(new ChatScreen(args), false);
        }
    }

    /**
     * type picks the opener: 0 a plain URL, 1 a parsed Uri, 2 a URL with an extra false flag;
     * other values do nothing.
     */
    public final void openUrl(int type, String url, boolean confirm) {
        // The confirm flag can only add a prompt; a URL that needs confirmation is prompted for
        // even when confirm is false.
        if (!confirm && !UiUtils.shouldConfirmUrl(url)) {
            if (type == 0) {
                LinkOpener.openUrl(getParentActivity(), url);
                return;
            }
            if (type == 1) {
                LinkOpener.openUri(getParentActivity(), Uri.parse(url), false, false);
                return;
            }
            if (type == 2) {
                LinkOpener.openUrl(getParentActivity(), url, false);
            }
        } else {
            // Types 0 and 2 share one alert setup; type 1 differs only in its last flag.
            if (type == 0 || type == 2) {
                AlertHelper.showOpenUrlAlert(this, url, true, true, true, null, null);
                return;
            }
            if (type == 1) {
                AlertHelper.showOpenUrlAlert(this, url, true, true, false, null, null);
            }
        }
    }

    /**
     * Lists pendingMessages in a scrolling bottom sheet, one cell per message; nothing is built
     * without an activity.
     */
    public final void showPendingDownloadsDialog() {
        if (getParentActivity() == null) {
            return;
        }
        SheetBuilder builder = new SheetBuilder(getParentActivity());
        OptionsSheet sheet = (OptionsSheet) builder.sheet;
        sheet.applyTopPadding = false;
        sheet.applyBottomPadding = false;
        ScrollView scrollView = new ScrollView(getParentActivity());
        scrollView.setFillViewport(true);
        int backgroundKey = AppTheme.keyDialogBackground;
        scrollView.setTag(Integer.valueOf(backgroundKey));
        scrollView.setBackgroundColor(AppTheme.usePlusTheme ? AppTheme.plusDialogBackgroundColor : AppTheme.getColor(null, backgroundKey, false));
        LinearLayout linearLayout = new LinearLayout(getParentActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Set before the emptiness check, so it is true even when no sheet is shown.
        pendingDialogShown = true;
        int size = pendingMessages.size();
        if (!pendingMessages.isEmpty()) {
            for (int i = 0; i < size; i++) {
                MessageObject messageObject = (MessageObject) pendingMessages.get(i);
                PendingFileCell cell = new PendingFileCell(getParentActivity());
                cell.setDocument(messageObject, true);
                // A cell whose document gave no name falls back to the name resolved for the
                // message.
                if (TextUtils.isEmpty(cell.getNameTextView().getText())) {
                    cell.getNameTextView().setText(FileNameResolver.getInstance(currentAccount).getName(messageObject));
                }
                linearLayout.addView(cell, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Click listeners get the builder so they can reach the sheet, for example to
                // dismiss it.
                cell.setOnClickListener(new PendingItemClickListener(this, builder, (byte) 28));
                cell.setOnLongClickListener(new PendingItemLongClickListener(this, builder, (byte) 9));
            }
            OptionsSheet dialogSheet = (OptionsSheet) builder.sheet;
            dialogSheet.customView = scrollView;
            // The hide listener is attached before showing so closing the sheet is always
            // reported.
            dialogSheet.onHideListener = new SheetHideListener(this, (byte) 7);
            showDialog(dialogSheet);
            return;
        }
        // With no pending messages no sheet appears and a FragmentTask is queued instead.
        AndroidUtilities.runOnUIThread(new FragmentTask(this, (byte) 0));
    }

    /**
     * Opens the message in its chat, preferring the user when the dialog id matches one.
     */
    public final void openMessageInChat(MessageObject messageObject) {
        try {
            long dialogId = MessageObject.getDialogId(messageObject.messageOwner);
            TLRPC.Chat chat = getMessagesController().getChat(-dialogId);
            TLRPC.User user = getMessagesController().getUser(dialogId);
            String key = user != null ? "user_id" : "chat_id";
            // If neither a user nor a chat is found, reading chat.id throws and the catch below
            // prints it, so nothing opens.
            long peerId = user != null ? user.id : chat.id;
            Bundle args = new Bundle();
            args.putLong(key, peerId);
            args.putInt("message_id", messageObject.getId());
            // The chat screen opens only when the controller allows opening this chat.
            if (getMessagesController().checkCanOpenChat(args, this, null, null)) {
                presentFragment(new ChatScreen(args));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reloadDownloads() {
        // These three fields share the controller's and loader's own maps and list, so later
        // changes there show up here.
        downloadsByKey = getDownloadController().loadingFileMessages;
        activeOperations = getFileLoader().activeOperations;
        loadOperations = getFileLoader().loadOperationPaths;
        activeFileNames = new ArrayList<>();
        if (!activeOperations.isEmpty()) {
            int size = activeOperations.size();
            // The size is also rechecked on each step, so the loop stops early if the active list
            // shrinks while being read.
            for (int i = 0; i < size && i < activeOperations.size(); i++) {
                FileLoadTask operation = (FileLoadTask) activeOperations.get(i);
                activeFileNames.add(operation.fileName);
            }
        }
        // Reloads the download settings so the flags below reflect their current values.
        PlusSettings.loadDownloadSettings();
        if (!downloadsByKey.isEmpty()) {
            // The list is rebuilt from scratch only when some file has waiting messages; otherwise
            // the old list stays unless it can be cleared below.
            hiddenCount = 0;
            messages = new ArrayList<>();
            loadingKeys = new ArrayList<>();
            for (Map.Entry entry : (Set<Map.Entry>) loadOperations.entrySet()) {
                String key = (String) entry.getKey();
                FileLoadTask value = (FileLoadTask) entry.getValue();
                ArrayList list = (ArrayList) downloadsByKey.get(key);
                if (list == null) {
                    // Operations with no message list are not listed; updateTitle subtracts them
                    // from the count.
                    hiddenCount++;
                } else if (activeFileNames.size() == 1 && PlusSettings.maxParallelDownloads > 1 && !activeFileNames.contains(key)) {
                    // start another queued download while only one is running
                    FileDownloader fileLoader = getFileLoader();
                    // Each queued file found while exactly one download runs and more are allowed
                    // has its queue start posted on the file queue, so several can be posted in
                    // one pass.
                    FileLoadTask operation = (FileLoadTask) fileLoader.loadOperationPaths.get(key);
                    if (operation != null) {
                        LoadingQueue queue = operation.queue;
                        FileDownloader.fileQueue.postRunnable(new FileLoaderRunnable(fileLoader, queue, operation, (byte) 0), 0L);
                    }
                }
                if (list != null) {
                    // With pending downloads hidden, only files that are running now are listed.
                    if (!PlusSettings.showPendingDownloads) {
                        if (activeFileNames == null || !activeFileNames.contains(key)) {
                            continue;
                        }
                    }
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MessageObject messageObject = (MessageObject) list.get(i);
                        // Each file key adds at most one message, and media already on disk is
                        // left out.
                        if (messageObject != null && !messages.contains(messageObject) && !messageObject.mediaExists && !loadingKeys.contains(key)) {
                            messages.add(messageObject);
                            // Refreshes the message's media state after it is added, so a later
                            // reload can drop it once the file exists.
                            messageObject.checkMediaExistance();
                            loadingKeys.add(key);
                        }
                    }
                }
            }
            if (adapter != null) {
                adapter.update();
            }
        } else if (!messages.isEmpty() && activeFileNames.isEmpty()) {
            messages.clear();
            if (adapter != null) {
                adapter.update();
            }
        }
        if (actionBar != null) {
            updateTitle();
        }
    }

    /**
     * Writes "total count, active count, progress" into the action bar subtitle; the subtitle is
     * empty when the count is 0.
     */
    public final void updateTitle() {
        int count;
        if (PlusSettings.showPendingDownloads) {
            // With pending downloads shown the count is the listed messages; otherwise it is the
            // operations minus the hidden ones, e.g. 5 operations with 2 hidden give 3.
            count = messages.size();
        } else {
            count = getFileLoader().loadOperationPaths.size() - hiddenCount;
        }
        int activeCount = getFileLoader().activeOperations.size();
        // When fewer operations run than files are tracked, both byte maps restart empty so
        // finished files stop counting.
        if (activeCount < totalBytes.size()) {
            totalBytes = new HashMap<>();
            loadedBytes = new HashMap<>();
        }
        ActionBar actionBar = this.actionBar;
        if (actionBar != null) {
            String subtitle = "";
            if (count != 0) {
                String total = LocaleController.formatPluralString(2131741764, "TotalDownloadsNumber", null, count);
                StringBuilder builder = new StringBuilder(total).append(" ")
                        .append(LocaleController.formatPluralString(2131754437, "ActiveDownloadsNumber", null, Integer.valueOf(activeCount)));
                // Progress is added only once a total is known, which also keeps the division from
                // using zero.
                if (totalSize != 0L) {
                    // Example: 100 of 400 bytes gives 25; the value is kept within 0 to 100 before
                    // the % sign.
                    String prefix = showPercent ? " " + Utilities.clamp((int) (loadedSize * 100L / totalSize), 100, 0) + "% " : " ";
                    subtitle = new StringBuilder(prefix).append(AndroidUtilities.formatFileSize(loadedSize, false, false)).append(" / ")
                            .append(AndroidUtilities.formatFileSize(totalSize, false, false)).toString();
                }
                subtitle = builder.append(subtitle).toString();
            }
            actionBar.setSubtitle(subtitle);
        }
    }
}
