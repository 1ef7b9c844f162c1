/*
 * Registers an instance of itself with ViewFactory when the class loads. It then creates chat info
 * cells with their background hidden, and binds each one to a TLRPC.Chat, its participant count
 * and a divider flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.TLRPC;

public final class ChatCellFactory extends ViewFactory {
  public static final int viewType;

  static {
    viewType = 0;
    ViewFactory.register(new ChatCellFactory());
  }

  @Override
  public final void bindDetails(View view, ListItem holder, boolean divider, BindHost host, BindAdapter adapter) {
    ChatInfoCell cell = (ChatInfoCell) view;
    // holder.object must be a TLRPC.Chat; any other type fails the cast with ClassCastException.
    TLRPC.Chat chat = (TLRPC.Chat) holder.object;
    cell.setChat(chat.participants_count, chat);
    cell.setDivider(divider);
  }

  @Override
  public final View createView(Context context, ItemListView listView, int viewType, RenderHost renderHost) {
    ThemedCell cell = new ChatInfoCell(context, false, false, renderHost, false);
    cell.setCellBackgroundVisible(false);
    return cell;
  }
}
