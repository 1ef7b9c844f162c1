/*
 * Handles item clicks in a media picker fragment. For search results it hides the keyboard and
 * passes the item at the clicked position to the delegate. On the grid it maps the position, past
 * two leading rows, to the camera item, an album entry or an attachment. It then either toggles
 * the attachment in the selection or passes it to the delegate, with a captured bitmap when a
 * preview is needed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;
import org.telegram.ui.Components.RecyclerListView;

// Mode 0 handles clicks on the media grid; any other mode handles clicks on search results.
public final class MediaGridClickListener implements RecyclerListView.OnItemClickListener {
    public final byte mode;
    public final MediaPickerFragment fragment;

    public MediaGridClickListener(MediaPickerFragment m, byte b) {
        this.mode = b;
        this.fragment = m;
    }

    @Override
    public final void onItemClick(int n, View view) {
        Bitmap b;
        byte b2 = this.mode;
        if (b2 != 0) {
            Refreshable gridView = this.fragment.searchAdapter;
            SearchMenuItem searchItem = this.fragment.searchItem;
            if (searchItem != null) {
                // The keyboard is hidden even when the position is out of range and nothing is
                // delivered.
                AndroidUtilities.hideKeyboard(searchItem.getSearchContainer());
            }
            // Out-of-range positions are ignored. The delegate is only called when it exists.
            if (n >= 0 && n < gridView.items.size()) {
                BiConsumerCallback photoView = this.fragment.delegate;
                if (photoView != null) {
                    photoView.accept(gridView.items.get(n), null);
                }
            }
            return;
        }
        ArrayList<Object> selectedAlbumEntries = this.fragment.selectedEntries;
        ArrayList galleryAlbumEntries = this.fragment.albumEntries;
        // Positions 0 and 1 are not handled here, and neither are cells that are not
        // ResultReceiver2 or clicks when there is no delegate. For example, n=5 with no camera
        // item and no albums gives attachment index 3.
        if (n >= 2 && this.fragment.delegate != null && (view instanceof ResultReceiver2)) {
            int i = n - 2;
            ResultReceiver2 photoAttachPhotoCell = (ResultReceiver2) view;
            // When a camera item is shown, grid index 0 opens the first item and attachments start
            // at position 3. Albums are not checked on this path.
            if (this.fragment.hasCameraItem) {
                if (i == 0) {
                    this.fragment.openItem(MediaPickerFragment.FIRST_ITEM, true);
                    return;
                }
                i = n - 3;
            } else if (this.fragment.showAlbums) {
                if (i >= 0 && i < galleryAlbumEntries.size()) {
                    MediaEntry mediaEntry = (MediaEntry) galleryAlbumEntries.get(i);
                    BiConsumerCallback photoAttachPhotoCellDelegate = this.fragment.delegate;
                    if (mediaEntry.needsPreview) {
                        b = MediaPickerFragment.captureBitmap(photoAttachPhotoCell);
                    } else {
                        b = null;
                    }
                    photoAttachPhotoCellDelegate.accept(mediaEntry, b);
                    return;
                }
                // Album entries come before attachments. For example, with 4 albums, position 7
                // gives i=5, and 5 minus 4 gives attachment index 1.
                i -= galleryAlbumEntries.size();
            }
            if (i >= 0 && i < this.fragment.attachments.size()) {
                MediaController.PhotoEntry attachment = (MediaController.PhotoEntry) this.fragment.attachments.get(i);
                // Selection mode applies when something is already selected or multiSelect is on.
                // A tap then toggles the attachment instead of delivering it.
                if (!selectedAlbumEntries.isEmpty() || this.fragment.multiSelect) {
                    if (selectedAlbumEntries.contains(attachment)) {
                        selectedAlbumEntries.remove(attachment);
                    } else if (selectedAlbumEntries.size() + 1 > this.fragment.maxSelection) {
                        MediaPickerFragment mediaActivity = this.fragment;
                        int i2 = -mediaActivity.shakeOffset;
                        mediaActivity.shakeOffset = i2;
                        AndroidUtilities.shakeView(i2, photoAttachPhotoCell, null);
                        Haptics.DEFAULT.perform();
                        return;
                    } else {
                        selectedAlbumEntries.add(attachment);
                    }
                    // After a toggle, both the fragment view and the selection state are
                    // refreshed.
                    UiUtils.updateView(this.fragment.fragmentView);
                    this.fragment.updateSelection();
                    return;
                }
                BiConsumerCallback delegate = this.fragment.delegate;
                // A bitmap is captured only when the entry has a preview that is not yet loaded;
                // otherwise null is passed.
                if (attachment.hasPreview && !attachment.isLoaded()) {
                    b = MediaPickerFragment.captureBitmap(photoAttachPhotoCell);
                } else {
                    b = null;
                }
                delegate.accept(attachment, b);
            }
        }
    }
}
