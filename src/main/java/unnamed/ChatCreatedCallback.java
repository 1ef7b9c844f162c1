/*
 * Reacts to a newly created chat by opening it, then resets the creator's controller so its list
 * is fetched afresh. The chat id arrives as the long argument of onTimeChanged, and the
 * controller's parent fragment supplies the connection and messages services used for the reset.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.tgnet.TLRPC;

public final class ChatCreatedCallback implements TimeChangeListener {
   public final ActionBarSheet chatCreator;

   public ChatCreatedCallback(ActionBarSheet chatCreator) {
      this.chatCreator = chatCreator;
   }

   @Override
   public final void onTimeChanged(FragmentHost host, long chatId) {
      Bundle args = new Bundle();
      args.putLong("chat_id", chatId);
      args.putBoolean("just_created_chat", true);
      host.presentFragment(new ChatFragment3(args), true);
      ChatCreationController controller = this.chatCreator.controller;
      org.telegram.ui.ActionBar.BaseFragment fragment = controller.parent.fragment;
      // A zero requestId means nothing is pending; otherwise the request is cancelled and the id
      // cleared so it is not cancelled twice.
      if(controller.requestId != 0) {
         fragment.getConnectionsManager().cancelRequest(controller.requestId, true);
         controller.requestId = 0;
      }

      controller.items.clear();
      controller.loading = false;
      controller.loaded = false;
      controller.setOffset(0L);
      TLRPC.User user = fragment.getMessagesController().p2(controller.getUserId());
      if(user != null) {
         fragment.getMessagesController().z3(user, fragment.getClassGuid(), true, null);
      }

   }
}
