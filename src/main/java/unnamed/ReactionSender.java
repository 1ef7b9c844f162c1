/*
 * Lazily created singleton that sends an emoji reaction to the last update message in the
 * configured updates channel, using the account selected when the instance was created. It does
 * nothing while the sendUpdatesReactions setting is off, and the reply is handled by
 * RequestCallback6.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class ReactionSender
{
  public static volatile ReactionSender instance;
  /**
   * Captured once at construction, so later account switches do not affect the singleton.
   */
  public final int accountId = UserConfig.selectedAccount;
  
  public static ReactionSender getInstance()
  {
    // Double-checked locking on a volatile field creates the instance at most once.
    ReactionSender localReactionSender1 = instance;
    ReactionSender localReactionSender2 = localReactionSender1;
    if (localReactionSender1 == null) {
      synchronized (ReactionSender.class)
      {
        ReactionSender localReactionSender3 = instance;
        localReactionSender2 = localReactionSender3;
        if (localReactionSender3 == null)
        {
          localReactionSender2 = new ReactionSender();
          instance = localReactionSender2;
        }
      }
    }
    return localReactionSender2;
  }
  
  public final void sendReaction(String paramString)
  {
    if (!PlusSettings.sendUpdatesReactions) {
      return;
    }
    TLRPC.TL_reactionEmoji localTL_reactionEmoji = new TLRPC.TL_reactionEmoji();
    localTL_reactionEmoji.emoticon = paramString;
    TLRPC.TL_messages_sendReaction localTL_messages_sendReaction = new TLRPC.TL_messages_sendReaction();
    int i = accountId;
    // The channel id is negated to form the dialog id that getInputPeer expects.
    localTL_messages_sendReaction.peer = MessagesController.getInstance(i).getInputPeer(-PlusSettings.plusUpdatesChannelId);
    // Requires SharedConfig.lastUpdateMessage to be set.
    localTL_messages_sendReaction.msg_id = SharedConfig.lastUpdateMessage.msg_id;
    Logger2.log("sendReaction ".concat(paramString));
    localTL_messages_sendReaction.reaction.add(localTL_reactionEmoji);
    // Bit 0x1 marks the reaction field as present in the request.
    localTL_messages_sendReaction.flags |= 0x1;
    ConnectionsManager.getInstance(i).sendRequest(localTL_messages_sendReaction, new RequestCallback6(this, (byte)22));
  }
}
