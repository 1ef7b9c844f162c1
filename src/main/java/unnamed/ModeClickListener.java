/*
 * Click handler that does one of two things, chosen by a mode byte, on behalf of the fragment it
 * holds.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class ModeClickListener implements View.OnClickListener {
    public final byte mode;
    public final BlockedUsersFragment fragment;

    public ModeClickListener(BlockedUsersFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View e) {
        // Mode 0 requests revenue statistics; any other value opens a panel instead.
        byte mode = this.mode;
        BlockedUsersFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                ActionButton button = fragment.actionButton;
                boolean[] flags = FlagTable.flags;
                // A missing button or a button that is already loading makes the click do nothing,
                // so repeated taps send no duplicate requests.
                if (button != null && !button.loading) {
                    button.setLoading(true);
                    TLRPC.TL_payments_getStarsRevenueStats req = new TLRPC.TL_payments_getStarsRevenueStats();
                    // Asks for the TON figures of the current account's own peer; the response
                    // goes to a callback that holds both the button and the fragment.
                    req.ton = true;
                    req.peer = new TLRPC.TL_inputPeerSelf();
                    ConnectionsManager.getInstance(fragment.getCurrentAccount()).sendRequest(
                            req, new RequestCallbackAdapter(new OAuthCallback(button, fragment, (byte) 15), (byte) 1)
                    );
                }
                break;
            }
            default:
                // Opens the panel with argument 1 and the signed-in user's id.
                fragment.presentFragment(new ActionsPanel(1, fragment.getUserConfig().getClientUserId()));
                break;
        }
    }
}
