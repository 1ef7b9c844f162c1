/*
 * Alert dialog button listener that, whatever button id it gets, marks the owning panel as
 * confirmed and then opens the thread for the stored dialog and thread ids.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public final class DialogClickHandler3 implements ChangeListener {

  public final AnimatedPanel owner;
  public final long dialogId;
  public final long threadId;

  public DialogClickHandler3(AnimatedPanel owner, long dialogId, long threadId) {
    this.owner = owner;
    this.dialogId = dialogId;
    this.threadId = threadId;
  }

  @Override
  public final void onChange(AlertDialog alertDialogBase, int id) {
    AnimatedPanel owner = this.owner;
    owner.confirmed = true;
    owner.openThread(dialogId, threadId, false, null);
  }
}
