/*
 * Runnable that shows a ConfirmDialog for dialogId. Its text comes from formatting mode and
 * timestamp, and timestamp is also passed to the dialog. run must execute where the current
 * activity and last fragment can be read.
 */
package unnamed;

import android.app.Activity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;

public final class ShowSheetTask implements Runnable {

   public final long dialogId;


   public final int mode;
   public final long timestamp;
   public ShowSheetTask(long dialogId, int mode, long timestamp) {
      this.dialogId = dialogId;
      this.mode = mode;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      Activity parent = AndroidUtilities.findActivity();
      RenderHost host;
      BaseFragment activity = LaunchActivity.getLastFragment();
      // An RtlHost is used while the photo viewer is visible or the last fragment has shown a
      // sheet. Otherwise the fragment's resource provider is used, or null when there is no
      // fragment.
      if(PhotoViewer.getInstance().isVisible() || (activity != null && activity.hasShownSheet())) {
         host = new RtlHost();
      } else if(activity != null) {
         host = activity.getResourceProvider();
      } else {
         host = null;
      }

      (new ConfirmDialog(parent, host, this.dialogId, 13, DialogObject.format(this.mode, this.timestamp), new AdPositionChangedEvent((byte)12), this.timestamp)).show();
   }
}
