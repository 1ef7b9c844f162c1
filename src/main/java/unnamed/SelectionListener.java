/*
 * Callbacks for selecting messages: whether an item can be selected, selecting and clearing,
 * whether selection mode is active, and item clicks.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.MessageObject;

public interface SelectionListener {
  boolean canSelect (MessageKey info);
  void clearSelection ();
  boolean isSelecting ();
  void onItemClick (MessageObject info, View view, int type);
  void select (MessageObject info);
}
