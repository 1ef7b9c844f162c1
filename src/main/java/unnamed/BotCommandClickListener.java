/*
 * Turns a tap on a bot command row into an action on the chat input view. Only BotCommandView rows
 * with a non-empty command are handled. In schedule mode the command goes through
 * FileUtils.confirmThen with a BotCommandRunnable. Otherwise, unless the parent fragment consumes
 * the click, it goes to FileUtils.showChoice with a ResultCallback4.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.RecyclerListView;

public final class BotCommandClickListener implements RecyclerListView.OnItemClickListener {

    public final ChatActivityEnterView enterView;

    public BotCommandClickListener(ChatActivityEnterView enterView) {
        this.enterView = enterView;
    }

    @Override
    public final void onItemClick(int position, View view) {
        if (view instanceof BotCommandView) {
            String command = ((BotCommandView) view).getCommand();
            if (TextUtils.isEmpty(command)) {
                return;
            }
            ChatActivityEnterView enterView = this.enterView;
            // Schedule mode returns right after the confirm call, so the fragment check and
            // showChoice below are skipped.
            if (enterView.isInScheduleMode()) {
                FileUtils.confirmThen(enterView.parentActivity, enterView.dialogId, new BotCommandRunnable(this, command, (byte) 29), enterView.resourcesProvider);
                return;
            }
            ChatFragment3 chatFragment = enterView.parentFragment;
            // A null parent fragment counts as not consuming the click, so showChoice still runs.
            if (chatFragment == null || !chatFragment.consumesClick(view)) {
                FileUtils.showChoice(enterView.currentAccount, enterView.dialogId, 1, new ResultCallback4(this, command, (byte) 29));
            }
        }
    }
}
