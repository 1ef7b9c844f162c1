/*
 * Runnable that opens the launch message of a giveaway result from a message cell. Kind 0 posts a
 * copy of itself with kind 1 to the UI thread, so the navigation in the default branch runs there.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

public final class GiveawayResultsTask implements Runnable
{
    public final byte kind;
    public final GiveawayResultsHelper owner;
    public final MessageObject account;
    public final TLRPC.TL_messageMediaGiveawayResults results;
    
    public GiveawayResultsTask(final GiveawayResultsHelper owner, final MessageObject account, final TLRPC.TL_messageMediaGiveawayResults results, final byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.account = account;
        this.results = results;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final GiveawayResultsHelper owner = this.owner;
                final MessageObject account = this.account;
                final TLRPC.TL_messageMediaGiveawayResults results = this.results;
                final MessageCell c = owner.cell;
                // A dialog id equal to the negated channel id means the message already sits in
                // that channel, so the cell's delegate opens the launch message in place.
                // Otherwise a new chat fragment is pushed with chat_id and message_id arguments.
                if (MessageObject.getDialogId(account.messageOwner) == -results.channel_id) {
                    c.getDelegate().openMessage(c, results.launch_msg_id, 0.0f, 0.0f, false);
                }
                else {
                    final Bundle bundle = new Bundle();
                    bundle.putLong("chat_id", results.channel_id);
                    bundle.putInt("message_id", results.launch_msg_id);
                    LaunchActivity.getLastFragment().presentFragment(new ChatFragment3(bundle));
                }
                return;
            }
            case 0: {
                // Any kind other than 0 takes the default branch, so the reposted kind 1 task
                // navigates instead of posting again.
                AndroidUtilities.runOnUIThread(new GiveawayResultsTask(this.owner, this.account, this.results, (byte)1));
            }
        }
    }
}
