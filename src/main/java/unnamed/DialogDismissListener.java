/*
 * Dismiss listener shared by several screens. The type byte picks which static dialog field is
 * cleared, and focus then goes back to the anchor view.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
   public final byte type;
   public final View anchorView;

   public DialogDismissListener(View anchorView, byte type) {
      this.type = type;
      this.anchorView = anchorView;
   }

   @Override
   public final void onDismiss(final DialogInterface dialog) {
      byte type = this.type;
      final View view = this.anchorView;
      // Types 0 and 2 check the anchor for null before requesting focus. Type 1 and every other
      // value call requestFocus without a check, so they expect a non-null anchor.
      switch(type) {
         case 0:
            BusinessLinksFragment.editDialog = null;
            if (view != null) {
               view.requestFocus();
            }
            break;
         case 1:
            DialogHost.currentDialog = null;
            view.requestFocus();
            break;
         case 2:
            QuickReplyFragment.activeDialog = null;
            if (view != null) {
               view.requestFocus();
            }
            break;
         // Every value other than 0, 1 or 2 lands here.
         default:
            ReactionStyle.pendingDialog = null;
            view.requestFocus();
      }

   }
}
