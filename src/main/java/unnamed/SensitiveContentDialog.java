/*
 * Takes the account's content settings and shows a dialog about sensitive content. It first
 * dismisses the waiting dialog, then works out z, and z2 for read-only mode. When changes are
 * allowed it may add a toggle row. A dialog that is not read-only gets a confirm button that hands
 * the shared choice and the captured values to SensitiveContentConfirmListener. The dialog is
 * shown through the host fragment when that fragment has a context, and on its own otherwise.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class SensitiveContentDialog implements Acceptor {
    public final SessionHost anchor;
    public final int delayMs;
    public final MessagesController account;
    public final Context context;
    public final float durationSec;
    public final AlertDialog parent;
    public final float parallax;
    public final TabLayoutHost host;

    public SensitiveContentDialog(TabLayoutHost tabLayoutHost,
                                  AlertDialog alertDialogBase,
                                  MessagesController accountController,
                                  Context context,
                                  SessionHost sessionHost,
                                  float f, float f2, int i) {
        this.host = tabLayoutHost;
        this.parent = alertDialogBase;
        this.account = accountController;
        this.context = context;
        this.anchor = sessionHost;
        this.durationSec = f;
        this.parallax = f2;
        this.delayMs = i;
    }

    @Override
    public final void accept(Object contentSettings) {
        TabLayoutHost tabLayoutHost = host;
        AlertDialog alertDialogBase = parent;
        MessagesController accountController = account;
        Context context = this.context;
        SessionHost sessionHost = anchor;
        float f = durationSec;
        float f2 = parallax;
        int i = delayMs;
        TL_account.contentSettings contentSettings2 = (TL_account.contentSettings) contentSettings;
        // The waiting dialog is dismissed 200 ms later, not at once.
        alertDialogBase.dismissDelayed(200L);
        // Both conditions must hold, so an empty phone hash leaves z false even when the flag is
        // enabled.
        boolean z = accountController.context2.userByKey.enabled
                && !TextUtils.isEmpty(accountController.context2.phoneInfo.phoneNumberHash);
        // Read-only when the setting is enforced and the server does not allow changing it.
        boolean z2 = !((contentSettings2 != null && contentSettings2.sensitive_can_change) || !z);
        // One-element array, so the toggle listener and the confirm listener share the same
        // mutable choice.
        boolean[] zArr = new boolean[1];
        FrameLayout frameLayout = new FrameLayout(context);
        // When z holds, the choice starts checked and no row is added; the row appears only when z
        // is false and the server allows changes.
        if (z) {
            zArr[0] = true;
        } else if (contentSettings2 != null && contentSettings2.sensitive_can_change) {
            // The resource provider comes from the host fragment when there is one, and is null
            // otherwise.
            OverlayRenderer2 h = new OverlayRenderer2(1, tabLayoutHost.fragment == null ? null : tabLayoutHost.fragment.getResourceProvider(), context);
            h.setBackground(Theme.getSelectorDrawable(false));
            // The row starts unchecked because zArr[0] is still false on this path.
            h.setTextAndCheck(LocaleController.getString(2131747120, null), "", zArr[0], false, false);

            View view;
            // RTL swaps the 16 dp and 8 dp side paddings, so in both directions the 16 dp gap sits
            // on the right in LTR and on the left in RTL.
            if (LocaleController.isRTL) {
                view = h;
                view.setPadding(AndroidUtilities.dp(16.0f), 0, AndroidUtilities.dp(8.0f), 0);
            } else {
                view = h;
                view.setPadding(AndroidUtilities.dp(8.0f), 0, AndroidUtilities.dp(16.0f), 0);
            }
            frameLayout.addView(view, LayoutHelper.createFrame(-1, 48.0f, 51, 0.0f, 0.0f, 0.0f, 0.0f));
            // The listener receives the same array that is later passed to the confirm listener.
            view.setOnClickListener(new ToggleClickListener4(zArr, (byte) 12));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(0, tabLayoutHost.fragment == null ? null : tabLayoutHost.fragment.getResourceProvider(), context);
        builder.dialog.title = LocaleController.getString(2131747111, null);
        // The message and the negative label depend on z2, which picks the read-only texts when
        // changes are blocked.
        builder.dialog.message = LocaleController.getString(z2 ? 2131747113 : 2131747114, null);
        builder.setView(frameLayout);
        builder.dialog.style = 9;
        builder.setNegativeButton(LocaleController.getString(z2 ? 2131747112 : 2131752291, null), null);
        // A read-only dialog gets no confirm button, only the negative one.
        if (!z2) {
            builder.setPositiveButton(LocaleController.getString(2131747119, null), new SensitiveContentConfirmListener(sessionHost, f, f2, zArr, z, contentSettings2, context, i, accountController));
        }
        // Without a fragment or its context the builder shows the dialog itself; otherwise the
        // fragment's showDialog is used.
        if (tabLayoutHost.fragment == null || tabLayoutHost.fragment.getContext() == null) {
            builder.show();
        } else {
            tabLayoutHost.fragment.showDialog(builder.dialog);
        }
    }
}
