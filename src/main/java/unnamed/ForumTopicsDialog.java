/*
 * A ShareAlert subclass that, once a result arrives with subscribed true, builds a localized
 * summary of where the content went and passes it to the listener after tag replacement.
 */
package unnamed;

import android.content.Context;

import androidx.collection.LongSparseArray;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public final class ForumTopicsDialog extends ShareAlert {
    public final TopicsCallback listener;

    public ForumTopicsDialog(TopicsCallback listener, Context context, String title, String subtitle, RenderHost holder) {
        super(context, null, title, false, subtitle, false, holder);
        this.listener = listener;
    }

    @Override
    public final void onTopicsResult(LongSparseArray selection, int type, TLRPC.TL_forumTopic topic, boolean subscribed) {
        // Results with subscribed false produce no message.
        if (!subscribed) {
            return;
        }

        String text;

        // A single selection names the peer, unless its id is 0 or the current user's own id,
        // which selects a separate string. Any other selection, including null, uses the plural
        // form.
        if (selection != null && selection.size() == 1) {
            long peerId = ((TLRPC.Dialog) selection.valueAt(0)).id;

            if (peerId != 0L && peerId != UserConfig.getInstance(currentAccount).getClientUserId()) {
                text = LocaleController.formatString(2131747998, null, null, MessagesController.getInstance(currentAccount).getPeerName(peerId, true));
            } else {
                text = LocaleController.getString(2131747999, null);
            }
        } else {
            // type is used as the count for the plural "Chats" form.
            text = LocaleController.formatString(2131748001, null, null, LocaleController.formatPluralString(type, "Chats"));
        }

        this.listener.show(AndroidUtilities.replaceTags(text));
    }
}
