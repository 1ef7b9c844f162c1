/*
 * Handles a click in one of three ways, chosen by the kind that whichever constructor built the
 * listener fixes. Kind 0 acts on a connected bot referral: a revoked one hands the cached bot user
 * to MessagesController.processUser with an AccountCallback, and any other runs the supplied
 * action. Kind 1 opens an ItemOptions menu listing the current user, admined bots and eligible
 * channels, each entry wired to a TaskRunnable5. Kind 2 hands a stars purchase to the Acceptor
 * when the balance covers the price, and otherwise opens a ConfirmDialog. The shared Object fields
 * are cast back per kind in onClick, so each field's real type depends on kind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.ItemOptions;

public final class ClickActionListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick: the two constructors taking a connectedBotStarRef set 0 or 1,
    * the one taking a MessagesHolder sets 2, and any value other than 0 or 1 takes the purchase
    * branch.
    */
   public final byte kind;
   public final int accountId;
   /**
    * ref, holder and payload hold different types per kind, so a listener must only be read with
    * the casts that match the constructor that built it.
    */
   public final Object payload;
   public final long dialogId;
   public final Context context;
   public final Object ref;
   public final Object holder;
   public final RenderHost parentFragment;

   /**
    * Builds a kind 1 listener, where the sheet's container hosts the menu and the layout is passed
    * to ItemOptions as its anchor.
    */
   public ClickActionListener(int n, BottomSheet sheet, RenderHost fragment, LinearLayout layout, long dialogId, Context context, TL_payments.connectedBotStarRef botRef) {
      this.kind = 1;
      this.accountId = n;
      this.holder = sheet;
      this.parentFragment = fragment;
      this.payload = layout;
      this.dialogId = dialogId;
      this.context = context;
      this.ref = botRef;
   }

   /**
    * Builds a kind 0 listener, where the action runs only for a referral that is not revoked.
    */
   public ClickActionListener(TL_payments.connectedBotStarRef botRef, int n, BottomSheet sheet, Context context, long dialogId, RenderHost fragment, ActionRunnable11 action) {
      this.kind = 0;
      this.ref = botRef;
      this.accountId = n;
      this.holder = sheet;
      this.context = context;
      this.dialogId = dialogId;
      this.parentFragment = fragment;
      this.payload = action;
   }

   /**
    * Builds a kind 2 listener; chatFragment may be null, and then a click does nothing.
    */
   public ClickActionListener(MessagesHolder sendSheet, ChatFragment3 chatFragment, int n, Context context, RenderHost fragment, long dialogId, Acceptor acceptor) {
      this.kind = 2;
      this.ref = sendSheet;
      this.holder = chatFragment;
      this.accountId = n;
      this.context = context;
      this.parentFragment = fragment;
      this.dialogId = dialogId;
      this.payload = acceptor;
   }

   @Override
   public final void onClick(View view) {
      byte kind = this.kind;
      Object payload = this.payload;
      Object holder = this.holder;
      Object ref = this.ref;
      switch(kind) {
      case 0:
         TL_payments.connectedBotStarRef botRef = (TL_payments.connectedBotStarRef)ref;
         BottomSheet sheet = (BottomSheet)holder;
         ActionRunnable11 action = (ActionRunnable11)payload;
         // The bot user must already be known to MessagesController; if getUser returns null the
         // click has no effect.
         if (botRef.revoked) {
            int account = this.accountId;
            TLRPC.User user = MessagesController.getInstance(account).getUser(botRef.bot_id);
            if (user != null) {
               MessagesController.getInstance(account).processUser(user, 0, true, new AccountCallback(sheet, this.context, this.accountId, this.dialogId, this.parentFragment, (byte)0));
            }
         } else {
            action.run();
         }
         break;
      case 1:
         BottomSheet targetSheet = (BottomSheet)holder;
         LinearLayout layout = (LinearLayout)payload;
         TL_payments.connectedBotStarRef targetRef = (TL_payments.connectedBotStarRef)ref;
         int targetAccount = this.accountId;
         StarsRevenueManager manager = StarsRevenueManager.getInstance(targetAccount);
         // Both loads are requested before the lists are read, and the null checks below cover
         // lists that are not yet set.
         manager.loadAdminedBots();
         manager.loadAdminedChannels();
         // The current user comes first, followed by admined bots and channels
         ArrayList peers = new ArrayList();
         ArrayList bots = manager.adminedBots;
         if (bots != null) {
            peers.addAll(bots);
         }

         ArrayList channels = manager.adminedPublicChannels;
         if (channels != null) {
            peers.addAll(channels);
         }

         // Inserting at index 0 after the addAll calls puts the current user ahead of every bot
         // and channel.
         peers.add(0, UserConfig.getInstance(targetAccount).getCurrentUser());
         ItemOptions options = new ItemOptions(targetSheet.container, this.parentFragment, layout, false, false, true);
         Iterator iterator = peers.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               // Once every peer has been added, the menu is shown without dimming, with gravity 5
               // and shifted 24dp horizontally.
               options.showDim = false;
               options.dimAlpha = 0;
               options.setGravity(5);
               options.translate(AndroidUtilities.dp(24.0F), 0.0F);
               options.show();
               break;
            }

            TLObject peer = (TLObject)iterator.next();
            long peerId;
            // Users keep their positive id while chats are negated, so a channel with id 100 is
            // compared against dialogId as -100.
            if (peer instanceof TLRPC.User) {
               peerId = ((TLRPC.User)peer).id;
            } else {
               // Peers that are neither users nor chats, and chats that fail
               // ChatObject.isEligible, get no menu entry.
               if (!(peer instanceof TLRPC.Chat)) {
                  continue;
               }

               TLRPC.Chat channel = (TLRPC.Chat)peer;
               if (!ChatObject.isEligible(channel)) {
                  continue;
               }

               peerId = -channel.id;
            }

            boolean selected;
            // Only the entry whose id equals dialogId is marked selected.
            if (peerId == this.dialogId) {
               selected = true;
            } else {
               selected = false;
            }

            options.addChat(peer, selected, new TaskRunnable5(targetAccount, peerId, targetSheet, this.parentFragment, this.context, targetRef));
         }
         break;
      default:
         MessagesHolder sendSheet = (MessagesHolder)ref;
         ChatFragment3 chatFragment = (ChatFragment3)holder;
         Acceptor acceptor = (Acceptor)payload;
         // Nothing happens unless a chat fragment was given and the sheet's settings are enabled.
         if (chatFragment != null && sendSheet.settings.enabled) {
            int sendAccount = this.accountId;
            // A restricted account is shown UsernameLinkHelper instead, and no purchase is
            // attempted.
            if (MessagesController.getInstance(sendAccount).isRestricted()) {
               UsernameLinkHelper.show(sendAccount);
               break;
            }

            AccountInstance instance = AccountInstance.getInstance(sendAccount, false);
            StarsBalance balance;
            // An account instance that has not loaded leaves balance null, which fails the check
            // below unless skipBalanceCheck is set.
            if (instance.loaded) {
               balance = StarsBalance.fromValue(instance.getBalance());
            } else {
               balance = null;
            }

            // Without enough stars a top-up dialog is shown instead of sending
            if (sendSheet.skipBalanceCheck || balance != null && balance.amount >= sendSheet.price.amount) {
               // Example: a balance of 100 against a price of 80 passes, the Acceptor receives the
               // price and target id, and the sheet is dismissed; a balance of 50 goes to the
               // dialog instead.
               StarsBalance price = sendSheet.price;
               long targetId = sendSheet.targetId;
               acceptor.accept(new StarsPurchase(price, targetId));
               sendSheet.dismiss();
            } else {
               // The dialog is given the whole amount of the full price, not the difference from
               // the balance, along with the name of the peer behind dialogId.
               long needed = sendSheet.price.getWholeAmount();
               long sendDialogId = this.dialogId;
               String name = PeerNameFormatter.getName(sendAccount, sendDialogId);
               ConfirmDialog dialog = new ConfirmDialog(this.context, this.parentFragment, needed, 13, name, null, sendDialogId);
               dialog.show();
            }
         }
         break;
      }

   }
}
