/*
 * Runnable for a ShareLinkFragment that picks its work by the action byte. Action 0 builds the
 * header panel once, then hides it. Action 1 redraws the panel and updates the grid padding. Any
 * other value sets up the tabs.
 */
package unnamed;

public final class ViewHostTask implements Runnable {
   public final byte action;
   public final ShareLinkFragment owner;

   public ViewHostTask(ShareLinkFragment owner, byte action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      byte action = this.action;
      ShareLinkFragment owner = this.owner;
      switch (action) {
         case 0:
            // Runs only when the header is not yet built, a QR view exists, the fragment is not
            // finished and it still has an activity.
            if (owner.headerView == null && owner.qrView != null && !owner.isFinished && owner.getParentActivity() != null) {
               owner.updateHeaderPanel(owner.qrView.getHeaderOffset(), 0.0F, true);
               // Hidden with INVISIBLE (4), which keeps the layout space, unlike GONE.
               owner.headerView.setVisibility(4);
               if (owner.panelView != null) {
                  owner.panelView.setVisibility(4);
               }
            }
            break;
         case 1:
            if (owner.panelView != null) {
               owner.panelView.invalidate();
            }

            // Padding updates even when panelView is null.
            owner.updateGridPadding();
            return;
         default:
            owner.setupTabs();
      }
   }
}
