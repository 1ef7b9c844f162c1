/*
 * Runs one of three deferred actions on a StarRefProgramFragment, picked by the action byte. Case
 * 0 shows an info alert, case 1 refreshes the countdown on the action button, and any other value
 * sends the fragment's current program settings to the server. These cases read the fragment's
 * program object.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.ui.ActionBar.AlertDialog;

public final class ChatActionRunnable implements Runnable {
    public final byte action;
    public final StarRefProgramFragment owner;

    public ChatActionRunnable(StarRefProgramFragment owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        StarRefProgramFragment fragment = this.owner;
        switch (this.action) {
            case 0:
                // The alert uses the first string when the program is active or has an end date,
                // and the second string otherwise.
                BrowserLauncher.showAlert(fragment.getParentActivity(), LocaleController.getString(fragment.programActive || fragment.program.end_date != 0 ? 2131754216 : 2131754229, null));
                break;
            case 1: {
                // Remaining time is the end date minus the server's current time, in seconds,
                // scaled to milliseconds. For example, an end date 90 seconds ahead formats 90000
                // ms. With no end date the subtext is null.
                String f = fragment.program.end_date != 0 ? TimeFormatter.formatDuration((fragment.program.end_date - fragment.getConnectionsManager().getCurrentTime()) * 1000L) : null;
                ActionButton actionButton = fragment.button;
                actionButton.setSubtext(f, true);
                // Keep the countdown ticking while the program has an end date
                if (fragment.program.end_date != 0 && fragment.timerActive) {
                    AndroidUtilities.runOnUIThread(fragment.timerRunnable, 1000L);
                }
                break;
            }
            default: {
                TL_bots.updateStarRefProgram updatestarrefprogram = new TL_bots.updateStarRefProgram();
                updatestarrefprogram.bot = fragment.getMessagesController().getInputUser(fragment.botId);
                TL_payments.starRefProgram program = fragment.program;
                updatestarrefprogram.commission_permille = program.commission_permille;
                int durationMonths = program.duration_months;
                updatestarrefprogram.duration_months = durationMonths;
                // Bit 1 of flags marks duration_months as present. It is set for a positive
                // duration and cleared for zero or less.
                if (durationMonths > 0) {
                    updatestarrefprogram.flags |= 1;
                } else {
                    updatestarrefprogram.flags &= ~1;
                }
                AlertDialog progressDialog = new AlertDialog(3, null, fragment.getParentActivity());
                // The progress dialog is shown after a 150 ms delay, not at once.
                progressDialog.showDelayed(150L);
                // The callback gets the same dialog, so it can close it, and is built with action
                // byte 1.
                fragment.getConnectionsManager().sendRequest(updatestarrefprogram, new RpcCallback(fragment, progressDialog, (byte) 1));
                break;
            }
        }
    }
}
