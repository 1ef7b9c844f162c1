/*
 * Click listener for an actions panel: mode 0 calls handleClick, and any other mode passes the
 * clicked view to handleViewClick.
 */
package unnamed;

import android.view.View;

public final class ModeClickListener4 implements View.OnClickListener {
  public final byte mode;
  public final ActionsPanel owner;
  public ModeClickListener4(ActionsPanel owner, byte mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    byte mode = this.mode;  ActionsPanel owner = this.owner;
    switch (mode) {
      default:
        owner.handleViewClick(view);
        break;
      case 0: owner.handleClick();
    }
  }
}
