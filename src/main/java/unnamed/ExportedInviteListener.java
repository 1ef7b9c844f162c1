/*
 * Reacts to an exported chat invite being edited by building a local admin-log event and, if the
 * resulting message is accepted, refreshing a panel; creation and cancellation are ignored.
 */
package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ExportedInviteListener implements InviteCallbacks {
   public final ChatInviteActions chatFragment;

   public ExportedInviteListener(ChatInviteActions chatFragment) {
      this.chatFragment = chatFragment;
   }

   /**
    * Does nothing when the fragment's valueHolder is null. The event is dated now in whole seconds
    * and attributed to the current account's user, then wrapped in a MessageObject with the
    * panel's chat and user ids; only a non-negative sortKey triggers the panel refresh, its
    * adapter's row update and the view update.
    */
   @Override
   public final void onEdited(TLRPC.TL_chatInviteExported newInvite, TLObject response) {
      InviteStateCallback stateCallback = this.chatFragment.holder.fragment;
      ValueHolder valueHolder = stateCallback.valueHolder;
      if (valueHolder != null) {
         TLRPC.TL_channelAdminLogEvent event = new TLRPC.TL_channelAdminLogEvent();
         TLRPC.TL_channelAdminLogEventActionExportedInviteEdit edit = new TLRPC.TL_channelAdminLogEventActionExportedInviteEdit();
         edit.new_invite = newInvite;
         edit.prev_invite = newInvite;
         event.action = edit;
         event.date = (int)(System.currentTimeMillis() / 1000L);
         AnimatingPanel panel = valueHolder.value;
         event.user_id = UserConfig.getInstance(panel.getAccountInstance().currentAccount).clientUserId;
         MessageObject message = new MessageObject(AnimatingPanel.getCurrentUser(panel), event, panel.chatId, panel.userId, panel.messageFlags, panel.forceSend, true);
         if (message.sortKey >= 0) {
            panel.refreshPanel();
            panel.adapter.updateRows();
            panel.updateViews();
         }
      }

   }

   @Override
   public final void onCreated(TLRPC.TL_chatInviteExported invite) {
   }

   @Override
   public final void onCancelled(TLObject response) {
   }
}
