/*
 * DiffUtil callback comparing the adapter's oldItems and newItems lists by identity. It reads both
 * lists on every call, so neither may change while a diff runs.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ListDiffCallback extends DiffUtil.Callback {
  public final ItemListAdapter adapter;

  public ListDiffCallback(final ItemListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final boolean areItemsTheSame(final int n, final int n2) {
    final ItemListAdapter adapter = this.adapter;
    final ListItem oldItem = (ListItem) adapter.oldItems.get(n);
    final ListItem newItem = (ListItem) adapter.newItems.get(n2);
    // Items of different kinds are never the same item.
    if (!oldItem.sameKindAs(newItem)) {
      return false;
    }
    final byte type = oldItem.type;
    // Type 4 matches two users with equal ids or two chats with equal ids. A user paired with a
    // chat falls through to the chat test and fails.
    if (type == 4) {
      final TLObject oldObject = oldItem.object;
      if (oldObject instanceof TLRPC.User) {
        final TLObject newObject = newItem.object;
        if (newObject instanceof TLRPC.User) {
          return ((TLRPC.User) oldObject).id == ((TLRPC.User) newObject).id;
        }
      }
      if (!(oldObject instanceof TLRPC.Chat)) {
        return false;
      }
      final TLObject newChat = newItem.object;
      if (!(newChat instanceof TLRPC.Chat) || ((TLRPC.Chat) oldObject).id != ((TLRPC.Chat) newChat).id) {
        return false;
      }
    } else {
      // Type 6 compares keys with equals, so a null old key throws. Type 7 treats any pair of the
      // same kind as the same item, and every other type is never the same.
      if (type == 6) {
        return oldItem.key.equals(newItem.key);
      }
      if (type != 7) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int getNewListSize() {
    return this.adapter.newItems.size();
  }

  @Override
  public final int getOldListSize() {
    return this.adapter.oldItems.size();
  }
}
