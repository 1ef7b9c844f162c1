/*
 * Adapts an AnimatedPanel's picked media items and selected dialogs to the ImageLocationDelegate
 * callbacks used by the photo viewer. Captions flow both ways, from the panel's input field into
 * every item and back. Item views are looked up through the panel's mediaList, and methods that
 * need it return null or do nothing when it is absent. onShareStarted closes the viewer and, when
 * sending applies, stores the send options on the panel before passing the selected dialogs to its
 * sendDelegate.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.PhotoViewer;

public final class MediaShareDelegate extends ImageLocationDelegate {

    public final AnimatedPanel panel;
    /**
     * Indexed directly by isChecked; an index outside its length throws.
     */
    public final boolean[] checked;

    public MediaShareDelegate(AnimatedPanel panel, boolean[] checked) {
        this.panel = panel;
        this.checked = checked;
    }

    @Override
    public final CharSequence getItemTitle(int index) {
        AnimatedPanel panel = this.panel;
        ArrayList<MediaController.PhotoEntry> items = panel.mediaItems;
        if (items == null || items.isEmpty()) {
            return null;
        }
        int n = panel.mediaItems.size();
        if (n == 1) {
            return LocaleController.getString(((MediaController.PhotoEntry)panel.mediaItems.get(0)).isVideo ? 2131753783 : 2131753799, null);
        }
        ArrayList<MediaController.PhotoEntry> list = panel.mediaItems;
        int videoCount = 0;
        int photoCount = 0;
        // Example: 3 photos and 1 video give n = 4 with both counts nonzero, so ShareSendItems is
        // formatted for 4; 4 photos alone would use ShareSendPhotos.
        for (MediaController.PhotoEntry media : list) {
            if (media.isVideo) {
                ++videoCount;
            }
            else {
                ++photoCount;
            }
        }
        if (videoCount == 0) {
            return LocaleController.formatPluralString(n, "ShareSendPhotos");
        }
        if (photoCount == 0) {
            return LocaleController.formatPluralString(n, "ShareSendVideos");
        }
        return LocaleController.formatPluralString(n, "ShareSendItems");
    }

    @Override
    public final void setCaption(CharSequence caption) {
        final AnimatedPanel panel = this.panel;
        if (panel.enterView != null) {
            panel.enterView.setFieldText(caption);
        }
        if (panel.mediaItems != null) {
            // Every item receives the same caption, so per-item captions set earlier are
            // overwritten.
            for (MediaController.PhotoEntry photo : (ArrayList<MediaController.PhotoEntry>) panel.mediaItems) {
                photo.caption = caption;
            }
        }
    }

    @Override
    public final boolean canSendAll() {
        final AnimatedPanel panel = this.panel;
        ArrayList<Long> ids = panel.selectedDialogs;
        // An empty selection returns false, so true means at least one dialog and every one passed
        // the checks below.
        if (ids.isEmpty()) {
            return false;
        }
        gk8 controller = panel.getMessagesController();
        for (Long id : ids) {
            if (!DialogObject.isUserDialog(id)) {
                return false;
            }
            final TLRPC.User user = controller.p2(id);
            // A non-user dialog, a null result from p2, a bot, or a user for which
            // UserUtils.isSelf holds ends the loop with false.
            if (user == null || user.bot || UserUtils.isSelf(user)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean hasMedia() {
        return this.panel.hasMedia();
    }

    @Override
    public final void onShareStarted(int itemId, FrameBuffer2 fb, boolean sendFlags, int schedDate, int topicId, boolean silent) {
        final AnimatedPanel panel = this.panel;
        ArrayList<Long> ids = panel.selectedDialogs;
        // Before deciding whether to send, the input field is reset to the first item's caption,
        // or to empty when that caption is null.
        if (panel.enterView != null && panel.mediaItems != null && !panel.mediaItems.isEmpty()) {
            final MediaEntry item = (MediaController.PhotoEntry) panel.mediaItems.get(0);
            ChatActivityEnterView field = panel.enterView;
            CharSequence caption = item.caption;
            field.setFieldText(caption == null ? "" : caption);
        }
        TagListFragment mediaList;
        if ((mediaList = panel.mediaList) != null) {
            // The list is refreshed with the sent state here, unlike notifyDataChanged, which uses
            // the current state.
            mediaList.setItems(AnimatedPanel.sentState(panel), panel.mediaItems);
        }
        // Since && binds tighter than ||, the viewer is only closed when sendFlags is set with no
        // schedule date and silent off, when no send delegate exists, or when no dialog is
        // selected.
        if (sendFlags && schedDate == 0 && !silent || panel.sendDelegate == null || ids.isEmpty()) {
            PhotoViewer.getInstance().closePhoto(true, false);
            return;
        }
        panel.sendFlags = sendFlags;
        panel.schedDate = schedDate;
        panel.silent = silent;
        ArrayList groupIds = new ArrayList<>();
        int n = 0;
        while (n < ids.size()) {
            // Each selected id becomes a DialogKey with 0 as its second value, keeping the
            // selection order.
            groupIds.add(DialogKey.of(ids.get(n), 0L));
            ++n;
        }
        PhotoViewer.getInstance().closePhoto(true, false);
        // enterView must be non-null here, since its field text is passed on as the message text;
        // the viewer is closed before the delegate runs.
        panel.sendDelegate.onDialogsSelected(panel, groupIds, panel.enterView.getFieldText(), false, sendFlags, schedDate, topicId, null);
    }

    @Override
    public final AvatarTransitionInfo getThumbnailInfo(MessageObject msg, final TLRPC.FileLocation loc, int index, boolean animating, boolean visible) {
        AnimatedPanel panel = this.panel;
        final TagListFragment mediaList;
        BackupImageView view = null;
        if ((mediaList = panel.mediaList) != null) {
            view = mediaList.getItemView(index);
        }
        if (view == null) {
            return null;
        }
        // Receives the view's x and y in window coordinates, which become the transition's start
        // position.
        int[] array = new int[2];
        view.getLocationInWindow(array);
        final AvatarTransitionInfo vw = new AvatarTransitionInfo();
        vw.viewX = array[0];
        vw.viewY = array[1] - 0;
        vw.parentView = panel.mediaList;
        vw.thumb = (vw.imageReceiver = view.getImageReceiver()).getThumbnail();
        vw.scale = view.getScaleX();
        // All four corners get the same 6dp radius.
        vw.radius = new int[] { AndroidUtilities.dp(6.0f), AndroidUtilities.dp(6.0f), AndroidUtilities.dp(6.0f), AndroidUtilities.dp(6.0f) };
        return vw;
    }

    @Override
    public final long getFirstDialogId() {
        ArrayList<Long> selected = this.panel.selectedDialogs;
        if (selected.isEmpty()) {
            // 0 stands for no selection.
            return 0L;
        }
        return selected.get(0);
    }

    @Override
    public final boolean noneHaveUnread() {
        AnimatedPanel panel = this.panel;
        ArrayList<Long> ids = panel.selectedDialogs;

        if (ids.isEmpty()) {
            return false;
        }

        // Any id that DialogObject.isExcluded flags, or whose e2 value is positive, returns false;
        // an empty selection also returns false.
        for (Long l : ids) {
            if (DialogObject.isExcluded(l) || panel.getMessagesController().e2(l) > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void notifyDataChanged() {
        TagListFragment mediaList;
        if ((mediaList = this.panel.mediaList) != null) {
            mediaList.setItems(AnimatedPanel.currentState(this.panel), this.panel.mediaItems);
        }
    }

    @Override
    public final ItemView2 getImageReceiverAt(int index) {
        ItemView2 receiver = null;
        BackupImageView view = null;
        TagListFragment mediaList;
        if ((mediaList = this.panel.mediaList) != null) {
            view = mediaList.getItemView(index);
        }
        if (view != null) {
            receiver = view.getImageReceiver().getThumbnail();
        }
        return receiver;
    }

    @Override
    public final void captureCaption() {
        PhotoViewer photoViewer = PhotoViewer.getInstance();
        CharSequence fieldText = null;
        // Text is read only while the viewer is visible and c0 returns an editor; otherwise
        // fieldText stays null.
        if (photoViewer.isVisible()) {
            CaptionEditor captionEditor = photoViewer.c0();
            if (captionEditor != null) {
                fieldText = captionEditor.getText();
            }
        }
        final AnimatedPanel panel = this.panel;
        if (fieldText != null && panel.enterView != null) {
            panel.enterView.setFieldText(fieldText);
        }
        // Unlike the field update above, this runs even when fieldText is null, so every item's
        // caption is then cleared.
        if (panel.mediaItems != null) {
            for (MediaController.PhotoEntry photo : (ArrayList<MediaController.PhotoEntry>) panel.mediaItems) {
                photo.caption = fieldText;
            }
        }
    }

    @Override
    public final boolean isChecked(int n) {
        return this.checked[n];
    }

    @Override
    public final CharSequence getCaption(int n) {
        final AnimatedPanel panel = this.panel;
        // A video at an in-range index has no caption; photos and out-of-range indexes fall back
        // to the panel's caption. mediaItems must be non-null here.
        if (n >= 0 && n < panel.mediaItems.size()) {
            final MediaController.PhotoEntry an = (MediaController.PhotoEntry) panel.mediaItems.get(n);
            if (an.isVideo) {
                return null;
            }
        }
        return panel.getCaptionText();
    }

    @Override
    public final int getSelectionIndex(int n, FrameBuffer2 frameBuffer2) {
        // Positions map one to one; the frame buffer is not consulted.
        return n;
    }

    @Override
    public final int getCount() {
        ArrayList<MediaController.PhotoEntry> list;
        if ((list = this.panel.mediaItems) != null) {
            return list.size();
        }
        return 0;
    }
}
