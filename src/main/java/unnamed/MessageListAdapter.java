/*
 * Feeds PointerOverlay's message list to a RecyclerListView in reverse order, so the last message
 * appears at position 0. Each message's contentType is its view type: type 1 builds a
 * MessageCellFactory, and any other type builds a MessageCellImpl marked as a preview cell.
 * Binding uses the same reversed index. MessageCell views get the owner's itemsSource and a
 * selected flag, and MessageFragment views get just the message.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

import org.telegram.messenger.ImageLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.RecyclerListView;

public final class MessageListAdapter extends RecyclerListView.SelectionAdapter {
    public final PointerOverlay owner;
    public final Context context;
    public final ImageLoader resourcesProvider;
    public final TextureViewHolder selectionProvider;
    public final boolean showFooter;

    public MessageListAdapter(PointerOverlay owner, Context context, ImageLoader resourcesProvider, TextureViewHolder selectionProvider, boolean showFooter) {
        this.owner = owner;
        this.context = context;
        this.resourcesProvider = resourcesProvider;
        this.selectionProvider = selectionProvider;
        this.showFooter = showFooter;
    }

    @Override
    public boolean isViewRecyclable(ViewHolder holder) {
        // Returning true lets RecyclerView recycle holders even when their views report transient
        // state.
        return true;
    }

    @Override
    public int getItemCount() {
        return owner.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<MessageObject> list = owner.messages;
        // Example: with 5 messages, position 0 reads index 4 and position 4 reads index 0;
        // onBindViewHolder must use the same mapping.
        return list.get(list.size() - 1 - position).contentType;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        MessageObject messageObject = owner.messages.get(owner.messages.size() - 1 - position);
        View view = holder.itemView;
        if (view instanceof MessageCell) {
            MessageCell cell = (MessageCell) view;
            boolean selected = false;

            ItemsSource source = owner.itemsSource;

            ItemState selectionResult;

            if (source != null && (selectionResult = source.getState(messageObject)) != null) {
                // A message counts as selected only when the source exists, returns a state, and
                // that state has a flag set; a null state leaves it unselected.
                selected = selectionResult.flags != 0;
            }

            ItemsSource source2 = owner.itemsSource;
            // The third argument tells the cell whether an items source is present at all.
            cell.bindMessage(messageObject, source2, source2 != null, selected, false, false);
        } else if (view instanceof MessageFragment) {
            MessageFragment fragment = (MessageFragment) view;
            fragment.setMessageObject(messageObject);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThemeState2 state = owner.themeState;
        ViewHolder holder;
        Context context = this.context;
        if (viewType == 1) {
            MessageCellFactory layout = new MessageCellFactory(this, context, state);
            holder = new RecyclerListView.Holder(layout);
        } else {
            MessageCell cell = new MessageCellImpl(this, context, UserConfig.selectedAccount, state);
            cell.isPreviewCell = true;
            holder = new RecyclerListView.Holder(cell);
        }
        return holder;
    }

}
