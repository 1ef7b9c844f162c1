/*
 * Closes the progress indicator and the sheet held in dialogs[0] (if one is set), then branches on
 * mode. Mode 0 passes the host's pending request and request options to CallLauncher.launch. Any
 * other mode checks whether the host's user config is active: if it is, the request is cleared,
 * state is refreshed, a bulletin is shown and the messages controller reloads; if not, a
 * ChatDialog is shown.
 */
package unnamed;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.Components.BulletinFactory;

public final class DialogTask2 implements Runnable {

    public final ChatFragment3 host;
    public final DialogBuilder progress;
    /**
     * Only slot 0 is read, and only when run executes, so the sheet dismissed is whatever is
     * stored there at that moment; null skips the dismiss.
     */
    public final PremiumFeaturesSheet[] dialogs;
    public final byte mode;

    public DialogTask2(ChatFragment3 host, DialogBuilder progress, PremiumFeaturesSheet[] dialogs, byte mode) {
        this.mode = mode;
        this.host = host;
        this.progress = progress;
        this.dialogs = dialogs;
    }

    @Override
    public final void run() {
        // Only 0 is a distinct case; every other byte value takes the default branch.
        switch (mode) {
            case 0:
                DialogBuilder progress = this.progress;
                progress.finish();
                if (dialogs[0] != null) {
                    dialogs[0].dismiss();
                }
                CallLauncher.launch(host, host.pendingRequest, host.requestOptions);
                break;
            default:
                progress = this.progress;
                progress.finish();
                if (dialogs[0] != null) {
                    dialogs[0].dismiss();
                }
                if (host.getUserConfig().isActive()) {
                    // The pending request is cleared before updateState(true), so the refresh
                    // already sees no request.
                    host.pendingRequest = null;
                    host.updateState(true);
                    BulletinFactory.of(host).text(LocaleController.getString(R.string.NobodyLikesSpam3, null)).show();
                    host.getMessagesController().reload(true);
                } else host.showDialog(new ChatDialog(host, 3, true));
                break;
        }
    }
}
