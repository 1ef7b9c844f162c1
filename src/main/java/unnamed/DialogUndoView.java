/*
 * Undo bar for an AnimatedPanel that refuses to hide while any view page is busy and keeps the
 * panel's offset in step with its own vertical position. Undo types 1 and 27 mark the host busy
 * and look up the dialog by id. If the dialog is found, it is removed, the first page is refreshed
 * and a task is posted with the index and the removed dialog. If it is not found, busy is cleared.
 * finishUndo runs for both types whether or not the list exists.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.UndoView;

public final class DialogUndoView extends UndoView {
   public final AnimatedPanel owner;

   public DialogUndoView(AnimatedPanel host, Activity activity) {
      super(activity);
      this.owner = host;
   }

   @Override
   public final boolean canHide() {
      // Returns false at the first busy page; with zero pages the loop never runs and the bar may
      // hide.
      for (int i = 0; i < this.owner.viewPages.length; i++) {
         if (this.owner.viewPages[i].state.isBusy()) return false;
      }
      return true;
   }

   @Override
   public final void onUndoAction(int undoBtn, long dialogId) {
      if (undoBtn == 1 || undoBtn == 27) {
         AnimatedPanel host = this.owner;
         host.setBusy(true, true);
         if (host.dialogs != null) {
            int pos = -1;
            for (int i = 0; i < host.dialogs.size(); i++) {
               if (host.dialogs.get(i).id == dialogId) {
                  pos = i;
                  break;
               }
            }
            if (pos >= 0) {
               TLRPC.Dialog dialog = host.dialogs.remove(pos);
               host.viewPages[0].content.refresh();
               // The original index travels with the removed dialog, so the posted task knows
               // where the entry stood.
               AndroidUtilities.runOnUIThread(new TaskRunnable4(this, pos, dialog, (byte) 20));
            } else {
               host.setBusy(false, true);
            }
         }
         host.finishUndo();
      }
   }

   @Override
   public final void setTranslationY(float ty) {
      super.setTranslationY(ty);
      AnimatedPanel host = this.owner;
      // Only the first undo view moves the panel, and only while the second is absent or not
      // visible.
      if (this == host.undoViews[0]) {
         View v1 = host.undoViews[1];
         if (v1 == null || v1.getVisibility() != View.VISIBLE) {
            // Example with dp(8) = 8 and a measured height of 48: ty 0 gives an offset of 56, ty
            // 20 gives 36, and any ty of 56 or more is clamped to 0.
            host.panelOffset = Math.max(0, AndroidUtilities.dp(8f) + getMeasuredHeight() - ty);
            host.updatePosition();
         }
      }
   }
}
