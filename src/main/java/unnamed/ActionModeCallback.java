/*
 * Implements the platform action-mode callback with a behaviour byte chosen at construction. In
 * the code shown, every callback returns false or does nothing for every type value, so the byte
 * does not change the outcome.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class ActionModeCallback implements ActionMode.Callback {
  public final byte type;
  public ActionModeCallback(byte type) {
    super();
    this.type = type;
  }
  @Override
  public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    switch (this.type) {
      case 0:
        return false;
      default:
        return false;
    }
  }
  /**
   * Returning false from onCreateActionMode makes the platform abort entering the action mode, so
   * no action menu is shown through this callback.
   */
  @Override
  public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
    switch (this.type) {
      case 0:
        return false;
      default:
        return false;
    }
  }
  @Override
  public final void onDestroyActionMode(ActionMode mode) {
    switch (this.type) {
      case 0:
    }
  }
  private final void onEndMode(ActionMode mode) {
  }
  private final void onFinishMode(ActionMode mode) {
  }
  /**
   * Returning false tells the platform the menu was not changed, so no refresh follows.
   */
  @Override
  public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    switch (this.type) {
      case 0:
        return false;
      default:
        return false;
    }
  }
  private final void onRefreshMode(ActionMode mode) {
  }
  private final void onSelectionChanged(ActionMode mode) {
  }
  private final void onStartMode(ActionMode mode) {
  }
}
