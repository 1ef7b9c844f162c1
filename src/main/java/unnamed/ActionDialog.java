/*
 * A dialog that keeps its ChatFragment3 owner and, on every dismiss, asks that owner to update its
 * overlay after the normal dismissal has run.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.ActionBarHost;

public final class ActionDialog extends ActionBarDialog {

  public final ChatFragment3 owner;

  public ActionDialog(ChatFragment3 owner, ActionBarHost parent, Activity parentActivity, RenderHost renderHost, ArrayList resId) {
    super(parent, parentActivity, renderHost, resId);
    this.owner = owner;
  }

  @Override
  public final void dismiss() {
    super.dismiss();
    owner.updateOverlay(false, true, 0.0F);
  }
}
