/*
 * Finishes navigating to a chat once an unlock check reports back, holding everything needed for
 * that step. On failure it shows an alert if the activity is still alive and then runs onComplete.
 * On success it runs onComplete first. It then either routes a hidden dialog to an AnimatedPanel
 * or opens, keeps or shakes a ChatFragment3, and schedules a ScheduledTask 150 ms later with the
 * text, dialog id and resulting fragment. Exceptions from onComplete are logged so they never stop
 * the rest of either path.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

public final class NavigateTask implements UnlockCallback {
    public final LaunchActivity activity;
    public final CompletionTask onComplete;
    public final long dialogId;
    public final Bundle args;
    public final String text;
    public final BaseFragment fragment;
    public final Integer messageId;

    public NavigateTask(LaunchActivity activity, CompletionTask onComplete, long dialogId, Bundle args, String text, BaseFragment fragment, Integer messageId) {
        this.activity = activity;
        this.onComplete = onComplete;
        this.dialogId = dialogId;
        this.args = args;
        this.text = text;
        this.fragment = fragment;
        this.messageId = messageId;
    }

    @Override
    public final void onFailed() {
        LaunchActivity activity = this.activity;
        if (!activity.isFinishing()) {
            // Skipped when the activity is finishing, so no dialog is attached to a closing
            // window; onComplete below still runs either way.
            AlertsHelper.showAlert((BaseFragment) ListUtils.fromEnd(1, activity.fragmentStack), null, LocaleController.getString(2131747858, null), null);
        }
        try {
            this.onComplete.run();
        } catch (Exception e) {
            DebugLogger.logError(e);
        }
    }

    @Override
    public final void onSuccess(boolean result) {
        Bundle args = this.args;
        long dialogId = this.dialogId;
        try {
            this.onComplete.run();
        } catch (Exception e) {
            DebugLogger.logError(e);
        }
        LaunchActivity activity = this.activity;
        if (!activity.isFinishing()) {
            int i = 0;
            try {
                // Hidden dialogs go to an AnimatedPanel only when hidden chats are enabled, not
                // locked and a passcode is set; an exception while checking is printed and falls
                // through to normal chat navigation.
                if (MessagesController.getInstance(activity.currentAccount).dialogsHidden.contains(dialogId) && !PlusSettings.hiddenChatsDisabled && !PlusSettings.hiddenChatsLocked && BuildVars.passcode.length() > 0) {
                    NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.closeChats, 0L);
                    args.putLong("hidden_dialog", dialogId);
                    activity.presentFragment(new AnimatedPanel(args), true, true);
                    // Returning here skips the delayed ScheduledTask, which runs only on the chat
                    // path.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String text = this.text;
            BaseFragment fragment = this.fragment;
            // With text and an open chat for the same dialog, that chat is kept as is and only the
            // delayed task below acts on it.
            if (text == null || !(fragment instanceof ChatFragment3) || ((ChatFragment3) fragment).getDialogId() != dialogId) {
                ChatFragment3 chat;
                // The same dialog reaches this test only when text is null; for example text null,
                // same dialog and messageId 42 opens a new ChatFragment3, while messageId null
                // shakes the open chat instead.
                if (fragment instanceof ChatFragment3 && (chat = (ChatFragment3) fragment).getDialogId() == dialogId && this.messageId == null) {
                    AndroidUtilities.shakeView(5.0f, chat.contentView, null);
                    Haptics.instance.perform();
                    ViewGroup topPanel = chat.topPanel;
                    for (int j = 0; j < topPanel.getChildCount(); j++) {
                        AndroidUtilities.shakeView(5.0f, topPanel.getChildAt(j), null);
                    }
                    ViewGroup actionBar = chat.getActionBar();
                    // Reuses i, still 0, as the index for the action bar children.
                    for (; i < actionBar.getChildCount(); i++) {
                        AndroidUtilities.shakeView(5.0f, actionBar.getChildAt(i), null);
                    }
                } else {
                    fragment = new ChatFragment3(args);
                    ((ActionBarLayout) activity.getActionBarLayout()).presentFragment(fragment);
                }
            }
            // fragment is the new ChatFragment3 when one was created, otherwise the fragment
            // passed in.
            AndroidUtilities.runOnUIThread(new ScheduledTask(this, this.text, this.dialogId, fragment, (byte) 16), 150L);
        }
    }
}
