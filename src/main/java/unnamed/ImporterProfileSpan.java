/*
 * A clickable text span that opens the profile of the user who joined through an invite. On click,
 * it closes the sheet found in slot 0 of the shared array at that moment, so whoever fills the
 * slot decides which sheet closes. It then shows the profile on the current last fragment, or does
 * nothing if there is none.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

public final class ImporterProfileSpan extends ClickableSpan {
    public final BottomSheet[] dialogs;
    public final TLRPC.TL_chatInviteImporter importer;

    public ImporterProfileSpan(BottomSheet[] bottomSheetArr, TLRPC.TL_chatInviteImporter tL_chatInviteImporter) {
        this.dialogs = bottomSheetArr;
        this.importer = tL_chatInviteImporter;
    }

    @Override
    public final void onClick(View view) {
        this.dialogs[0].dismiss();
        org.telegram.ui.ActionBar.BaseFragment lastFragment = LaunchActivity.getLastFragment();
        if (lastFragment != null) {
            lastFragment.presentFragment(ProfileActivity.forUser(this.importer.user_id));
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super is not called here, so the link colour is not applied and the text keeps its
        // normal look.
        textPaint.setUnderlineText(false);
    }
}
