package unnamed;
import org.telegram.messenger.MessageObject;

import android.view.View;

public interface SelectionListener {
  boolean canSelect (MessageKey info);
  void clearSelection ();
  boolean isSelecting ();
  void onItemClick (MessageObject info, View view, int type);
  void select (MessageObject info);
}
