/*
 * Click listener that sends every click to the target's onBackPressed.
 */
package unnamed;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final ChatPendingTask target;
    public final byte mode;

    public BackClickListener(ChatPendingTask target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Both mode values, and any other value, lead to the same onBackPressed call.
        switch (mode) {
            default:
            case 0:
                target.onBackPressed();
                break;
            case 1:
                target.onBackPressed();
                break;
        }
    }
}
