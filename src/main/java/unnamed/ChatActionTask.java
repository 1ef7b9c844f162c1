/*
 * Runnable that captures a user, chat, text, three flags, an activity, a fragment and a callback,
 * and hands them to ChatActionHelper.performAction when run.
 */
package unnamed;

import android.app.Activity;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public final class ChatActionTask implements Runnable {
    public final AccountHolder2 callback;
    public final TLRPC.User user;
    public final TLRPC.Chat chat;
    public final String text;
   public final boolean showProgress;
   public final boolean forceRefresh;
   public final boolean silent;
    public final Activity activity;
    public final BaseFragment actionBar;

   public ChatActionTask(TLRPC.User user, TLRPC.Chat chat, String text, boolean showProgress, boolean forceRefresh, boolean silent, Activity activity, BaseFragment actionBar, AccountHolder2 callback) {
        this.user = user;
        this.chat = chat;
        this.text = text;
        this.showProgress = showProgress;
        this.forceRefresh = forceRefresh;
        this.silent = silent;
        this.activity = activity;
        this.actionBar = actionBar;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // lastRequestTime is zeroed first, so performAction reads 0 for it during this call.
        ChatActionHelper.lastRequestTime = 0;
        // The null, the false and the trailing true, true, false arguments are fixed here; only
        // the captured values vary between tasks.
        ChatActionHelper.performAction(
                this.user,
                this.chat,
                this.text,
                null,
                false,
                this.showProgress,
                this.forceRefresh,
                this.silent,
                this.activity,
                this.actionBar,
                this.callback,
                true,
                true,
                false
        );
    }
}
