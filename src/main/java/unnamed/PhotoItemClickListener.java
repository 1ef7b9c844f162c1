/*
 * Handles item taps in a recycler list of VariantValue items. A tap on a SlideMenuView opens the
 * item through the owner's header. Any other view passes the item's value and data to the header's
 * delegate with false, and nothing happens if there is no delegate.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.Components.RecyclerListView;

public final class PhotoItemClickListener implements RecyclerListView.OnItemClickListener {
    public final MessageGridAdapter owner;
    public final RecyclerListView recyclerView;

    public PhotoItemClickListener(MessageGridAdapter owner, RecyclerListView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemClick(int position, View view) {
        ScrollableHeader header = this.owner.header;
        RecyclerListView rv = this.recyclerView;
        ItemListAdapter adapter = (ItemListAdapter) rv.getAdapter();
        // This cast assumes the adapter's items list holds VariantValue entries at every position.
        VariantValue photoAttachPhotoCell = (VariantValue) adapter.items.get(position);
        if (view instanceof SlideMenuView) {
            // Items inside a SlideMenuView are assumed to come from a PhotoListAdapter.
            PhotoListAdapter photoAdapter = (PhotoListAdapter) adapter;
            int i = ScrollableHeader.defaultState;
            header.openItem(photoAttachPhotoCell, photoAdapter, rv);
            return;
        }
        AttachViewDelegate chatAttachViewDelegate = header.delegate;
        if (chatAttachViewDelegate != null) {
            chatAttachViewDelegate.onItemSelected(photoAttachPhotoCell.value, photoAttachPhotoCell.data, false);
            return;
        }
    }

}
