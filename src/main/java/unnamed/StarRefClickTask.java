/*
 * Runnable that checks the user's full info for a star referral program. If one is present, it
 * dismisses the given sheet and opens the program sheet for the stored account, dialog and
 * resource provider. The type 0 branch and the default branch take this same path. When userFull
 * or its program is null, the task does nothing and the sheet stays open.
 */
package unnamed;

import android.content.Context;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.ui.ActionBar.BottomSheet;

public final class StarRefClickTask implements Runnable {
    /**
     * Selects the branch in run; every value leads to identical behaviour.
     */
    public final byte type;
    public final BottomSheet sheet;
    public final Context context;
    public final TLRPC.UserFull userFull;
    public final int currentAccount;
    public final long dialogId;
    public final RenderHost resourceProvider;

    public StarRefClickTask(TLRPC.UserFull userFull, BottomSheet bottomSheet, Context context, int currentAccount, long dialogId, RenderHost resourceProvider, byte type) {
        this.type = type;
        this.userFull = userFull;
        this.sheet = bottomSheet;
        this.context = context;
        this.currentAccount = currentAccount;
        this.dialogId = dialogId;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public final void run() {
        byte type = this.type;
        BottomSheet bottomSheet = this.sheet;
        TLRPC.UserFull userFull = this.userFull;
        switch (type) {
            case 0:
                // The sheet is dismissed before the program sheet opens, and both branches pass
                // true as show's last argument.
                if (userFull != null && userFull.starref_program != null) {
                    bottomSheet.dismiss();
                    TL_payments.starRefProgram starref_program = userFull.starref_program;
                    StarRefProgramSheets.show(this.context, this.currentAccount, starref_program, this.dialogId, this.resourceProvider, true);
                    return;
                }
                return;
            default:
                if (userFull != null && userFull.starref_program != null) {
                    bottomSheet.dismiss();
                    TL_payments.starRefProgram refProgram = userFull.starref_program;
                    StarRefProgramSheets.show(this.context, this.currentAccount, refProgram, this.dialogId, this.resourceProvider, true);
                    return;
                }
                return;
        }
    }
}
