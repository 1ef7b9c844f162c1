/*
 * Callback contract for querying a Telegram chat, its creator and manage rights, and for reporting
 * refresh, hide and participant clicks.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public interface ChatActionListener {
  boolean canManage();
  
  boolean isCreator();
  
  TLRPC.Chat getChat();
  
  void onRefresh();
  
  void onHide();
  
  boolean onParticipantClicked(TLRPC.ChatParticipant participant, boolean isAdmin, boolean isOwnerOrAdmin, View view);
  
  RecyclerListView getRights();
}
