/*
 * Runs one of three actions for a bot-permission panel, reached through its PermissionOwner and
 * chosen by the type byte given at construction. Type 0 sends a request that turns off the bot's
 * emoji-status permission. Type 1 marks the permission as not granted in BotPermissionManager. Any
 * other type opens the bot's profile on the active screen.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseActionBarFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

public final class BotPermissionRunnable implements Runnable {
   public final byte type;
   public final PermissionOwner owner;

   public BotPermissionRunnable(PermissionOwner owner, byte type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void run() {
      PermissionOwner owner = this.owner;
      switch (this.type) {
      case 0: {
         TL_bots.toggleUserEmojiStatusPermission request = new TL_bots.toggleUserEmojiStatusPermission();
         BotPermissionPanel panel = owner.panel;
         request.bot = MessagesController.forAccount(panel.accountId).getUser(panel.userId);
         // This path always sends enabled = false, so it can only revoke; the reply goes to
         // PermissionResponse variant 1, which is bound to the same owner.
         request.enabled = false;
         ConnectionsManager.getInstance(panel.accountId).sendRequest(request, new PermissionResponse(owner, (byte) 1));
         return;
      }
      // This case changes only local state through BotPermissionManager and sends no network
      // request.
      case 1: {
         BotPermissionPanel panel = owner.panel;
         BotPermissionManager.getInstance(panel.getContext(), panel.accountId, panel.userId).setGranted(false, null);
         return;
      }
      default: {
         BotPermissionPanel panel = owner.panel;
         BaseActionBarFragment fragment = LaunchActivity.getActiveActionBar();
         // When no fragment or parent layout is active, nothing happens and the panel is not
         // marked busy.
         if (fragment != null && fragment.getParentLayout() != null) {
            ActionBarLayout parentLayout = fragment.getParentLayout();
            fragment.presentFragment(ProfileActivity.forUser(panel.userId));
            AndroidUtilities.logEvent(parentLayout, "botPermissionLocation");
            // The panel is marked busy only after the profile screen has been presented and the
            // event logged.
            panel.setBusy(true);
         }
         return;
      }
      }
   }
}
