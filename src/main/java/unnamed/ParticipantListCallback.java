/*
 * Connects participant loading and item clicks to the owning ChatParticipantsAdapter. After every
 * load the owner refreshes; for type-1 loads the owner's selectedCount drops by one. When it
 * reaches zero, each page in the owner's sheet whose fastScrollState is 7 is updated. The page's
 * selection holder is updated if the owner has no items; otherwise the page is reloaded. Clicks
 * turn a channel participant into a chat-channel participant record and pass it to the sheet's
 * delegate.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ParticipantListCallback implements ParticipantsCallback, ItemClickListener5 {
  public final ChatParticipantsAdapter owner;

  public ParticipantListCallback(ChatParticipantsAdapter owner) {
    this.owner = owner;
  }

  /**
   * The header, footer and item-change hooks do nothing, and every item is enabled.
   */
  @Override
  public final LongSparseArray getFooterView() {
    return null;
  }

  @Override
  public final LongSparseArray getHeaderView() {
    return null;
  }

  @Override
  public final boolean isItemEnabled(int position) {
    return true;
  }

  @Override
  public final void onItemsChanged(ArrayList list) {
  }

  @Override
  public final void onLoadingDone(int type) {
    ChatParticipantsAdapter owner = this.owner;
    owner.refresh();
    if (type == 1) {
      // Only the decrement that lands exactly on zero triggers the pass over the pages.
      int remaining = owner.selectedCount - 1;
      owner.selectedCount = remaining;
      if (remaining == 0) {
        int index = 0;

        while(true) {
          ActionBarSheet fragment = owner.fragment;
          // The loop leaves through this return once every page has been visited.
          if (index >= fragment.pages.length) {
            return;
          }

          ListContainerLayout page = fragment.pages[index];
          if (page.fastScrollState == 7) {
            if (owner.itemCount == 0) {
              page.selectionHolder.update(false, true);
            } else {
              fragment.reloadPage(page.pageList, 0, null);
            }
          }

          ++index;
        }
      }
    }

  }

  @Override
  public final boolean onItemClick(UserCell2 cell, boolean longClick) {
    // The cell's tag must hold its Integer position; a null tag makes the unboxing throw
    // NullPointerException.
    int position = (Integer)cell.getTag();
    ChatParticipantsAdapter owner = this.owner;
    TLObject object = owner.getParticipant(position);
    if (object instanceof TLRPC.ChannelParticipant) {
      TLRPC.ChannelParticipant participant = (TLRPC.ChannelParticipant)object;
      TLRPC.TL_chatChannelParticipant chatParticipant = new TLRPC.TL_chatChannelParticipant();
      chatParticipant.channelParticipant = participant;
      chatParticipant.user_id = MessageObject.getPeerId(participant.peer);
      chatParticipant.inviter_id = participant.inviter_id;
      chatParticipant.date = participant.date;
      // !longClick is passed as the third flag: true for a normal tap, false for a long press.
      return owner.fragment.participantDelegate.openParticipant(chatParticipant, true, !longClick, cell);
    } else {
      // Participants of any other type are not opened, and the method returns false.
      return false;
    }
  }
}
