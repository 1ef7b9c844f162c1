package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public interface DialogButtonListener {

    void handle(AlertDialog dialog, int which);
}
