/*
 * Turns one click into a chat-screen action, picked by the byte code given at construction. Codes
 * 0 and 3 call setMode with opposite flags, code 0 cancels, and codes 2 and 4 set a request flag
 * before calling refreshActions. Any other code asks for confirmation: through ConfirmHelper when
 * the host's state is active, or else through an alert dialog whose positive button is tinted
 * after it is shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

public final class ActionClickListener14 implements View.OnClickListener {
   public final byte action;
   public final ChatFragment5 host;

   public ActionClickListener14(ChatFragment5 host, byte action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void onClick(View v) {
      byte action = this.action;
      ChatFragment5 host = this.host;
      switch (action) {
         case 0:
            host.cancelAction();
            break;
         case 1:
            host.setMode(true);
            break;
         case 2:
            // The flag is set before refreshActions so that the refresh already sees the new block
            // request; code 4 does the same for delete.
            host.blockRequested = true;
            host.refreshActions();
            break;
         case 3:
            host.setMode(false);
            break;
         case 4:
            host.deleteRequested = true;
            host.refreshActions();
            break;
         default:
            DialogState state = host.state;
            // A null state takes the alert-dialog branch, just as an inactive one does.
            if (state != null && state.isActive()) {
               ConfirmHelper.showConfirm(host, state.id,
                     new ConfirmCallback(host, (byte) 0)
               );
            } else {
               AlertDialog.Builder builder = new AlertDialog.Builder(host.getParentActivity());
               builder.dialog.title = LocaleController.getString(2131750061, null);
               builder.dialog.message = LocaleController.getString(2131750060, null);
               builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
               // Only the positive button gets a listener; the negative button passes null.
               builder.setPositiveButton(LocaleController.getString(2131751060, null),
                     new ConfirmClickListener(host, (byte) 2)
               );
               host.showDialog(builder.dialog);
               // The button is looked up after showDialog and null-checked, so tinting is skipped
               // when no positive button view is returned.
               TextView button = (TextView) builder.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
               if (button != null)
                  ThemeUtils3.applyTextColor(button, Theme.DIALOG_BUTTON_TEXT, null);
            }
      }
   }
}
