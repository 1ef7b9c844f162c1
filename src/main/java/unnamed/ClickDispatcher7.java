/*
 * Click listener whose behaviour is chosen by the action byte. Actions 0 and 1 run the fragment's
 * optional dismissCallback and then finish the AccountState. Any other value first unregisters the
 * fragment's pendingItem from its tracker, runs the callback, and then dismisses the AccountState
 * with true.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher7 implements View.OnClickListener {
    public final byte action;
    public final SettingsHolder2 owner;
    public final AccountState callback;

    public ClickDispatcher7(SettingsHolder2 settingsHolder2, AccountState accountState, byte action) {
        this.action = action;
        this.owner = settingsHolder2;
        this.callback = accountState;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        AccountState accountState = this.callback;
        SettingsHolder2 settingsHolder2 = this.owner;
        switch (action) {
            // Actions 0 and 1 share one result: a callback if one is set, then finish.
            case 0:
                Runnable_Callback runnable_Callback = settingsHolder2.fragment.dismissCallback;
                if (runnable_Callback != null) {
                    runnable_Callback.run();
                }
                accountState.finish();
                return;
            case 1:
                Runnable_Callback runnable_Callback2 = settingsHolder2.fragment.dismissCallback;
                if (runnable_Callback2 != null) {
                    runnable_Callback2.run();
                }
                accountState.finish();
                return;
            default:
                // The pending item is unregistered before the callback runs, so the callback sees
                // it already removed.
                StoryQualityFragment storyQualityFragment = settingsHolder2.fragment;
                storyQualityFragment.tracker.unregister(storyQualityFragment.pendingItem);
                Runnable_Callback runnable_Callback3 = storyQualityFragment.dismissCallback;
                if (runnable_Callback3 != null) {
                    runnable_Callback3.run();
                }
                // Unlike the other actions, this ends with dismiss(true) instead of finish.
                accountState.dismiss(true);
                return;
        }
    }
}
