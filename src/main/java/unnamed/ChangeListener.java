package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public interface ChangeListener {

    void onChanged(AlertDialog dialog, int which);
}
