/*
 * Handles clicks by the action code it was built with, read together with its ChatMessageState on
 * each click. Action 0 collapses and hides the state, and 1 does the same after opening the
 * premium preview from a LaunchActivity. Action 2 calls onConfirm and any other value calls
 * onCancel on the optional callback, and both then dismiss.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PremiumPreviewFragment;

public final class PremiumActionListener implements View.OnClickListener {

    public final byte action;
    public final ChatMessageState state;

    public PremiumActionListener(ChatMessageState chatMessageState, byte action) {
        this.action = action;
        this.state = chatMessageState;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        ChatMessageState chatMessageState = this.state;
        switch (action) {
            case 0:
                // The state is collapsed before invalidate, so the container redraws in its
                // collapsed form before hide runs.
                chatMessageState.expanded = false;
                chatMessageState.containerView.invalidate();
                chatMessageState.hide();
                return;
            case 1:
                Activity activity = chatMessageState.activity;
                if (activity instanceof LaunchActivity) {
                    LaunchActivity launchActivity = (LaunchActivity) activity;
                    // The top fragment's current dialog is dismissed first, only when both the
                    // layout and its last fragment exist, so the preview does not open beneath it.
                    if (!(launchActivity.getActionBarLayout() == null || launchActivity.getActionBarLayout().getLastFragment() == null)) {
                        launchActivity.getActionBarLayout().getLastFragment().dismissCurrentDialog();
                    }
                    // Outside a LaunchActivity no preview is opened, but the state is still
                    // collapsed and hidden below.
                    launchActivity.presentFragment(new PremiumPreviewFragment(0, PremiumPreviewFragment.featureTypeToServerString(5)));
                }
                chatMessageState.expanded = false;
                chatMessageState.containerView.invalidate();
                chatMessageState.hide();
                return;
            case 2:
                ChatActionCallback delegate = chatMessageState.callback;
                // Without a callback, the click only dismisses.
                if (delegate != null) {
                    delegate.onConfirm();
                }
                chatMessageState.dismiss();
                return;
            // Every value other than 0, 1 and 2 is treated as cancel.
            default:
                ChatActionCallback delegate2 = chatMessageState.callback;
                if (delegate2 != null) {
                    delegate2.onCancel();
                }
                chatMessageState.dismiss();
                return;
        }
    }
}
