/*
 * Runs one of two deferred actions on a profile screen. Opcode 0 dismisses and clears the
 * activity's a7. Any other opcode calls f() on the adapter of the current media list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.ProfileActivity;

/** Runnable that runs one of two deferred profile actions, chosen by {@code opcode}. */
public final class DeferredProfileAction implements Runnable {

  public final ProfileFragmentHost owner;
  public final byte opcode;

  public DeferredProfileAction(ProfileFragmentHost fragment, byte opcode) {
    this.opcode = opcode;
    this.owner = fragment;
  }

  @Override
  public final void run() {
    switch (opcode) {
      case 0:
        ProfileActivity activity = owner.profileActivity;
        // Setting a7 to null after dismissing makes a second run a no-op.
        if (activity.a7 != null) {
          activity.a7.dismiss();
          activity.a7 = null;
        }
        break;

      default:
        // The list view or adapter can be null, and any Throwable along this path is swallowed, so
        // the action never fails its caller.
        try {
          RecyclerView recyclerView = owner.mediaHolder.mediaLayout.getCurrentListView();
          if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().f();
          }
        } catch (Throwable ignored) {}
        break;
    }
  }
}
