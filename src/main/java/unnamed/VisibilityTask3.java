/*
 * Runnable that hides views of an ActionSheet, depending on two flags and a kind byte fixed at
 * construction.
 */
package unnamed;

import android.view.View;

public final class VisibilityTask3 implements Runnable {
    public final byte kind;
    public final ActionSheet chatActivity;
    public final boolean flagC;
    public final boolean flagD;

    public VisibilityTask3(ActionSheet chatActivity, boolean flagC, boolean flagD, byte kind) {
        this.kind = kind;
        this.chatActivity = chatActivity;
        this.flagC = flagC;
        this.flagD = flagD;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // extraView is hidden unless both flags are true, and refreshViews runs in every
                // case; for example, flagC true and flagD false hides the view and then refreshes.
                if (!flagC || !flagD) {
                    chatActivity.extraView.setVisibility(View.GONE);
                }
                chatActivity.refreshViews();
                return;
            default:
                // headerView is hidden unless flagC is false and flagD is true, and no refresh
                // follows; for example, flagC false with flagD true leaves it untouched.
                if (flagC || !flagD) {
                    chatActivity.headerView.setVisibility(View.GONE);
                }
                return;
        }
    }
}
