/*
 * A dialog click handler that saves the chosen option index as a gradient setting in the "theme"
 * preferences and then redraws the contacts settings list.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.AbsListView;

import org.telegram.messenger.ApplicationLoader;

public final class GradientPickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final SettingsHolder holder;

    public GradientPickListener(SettingsHolder holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final String key;
        // Mode 0 writes the header gradient key; every other mode writes the row gradient key.
        if (mode == 0) {
            key = "contactsHeaderGradient";
        } else {
            key = "contactsRowGradient";
        }
        // commit() writes synchronously, so the value is stored before the list is invalidated
        // below.
        ApplicationLoader.applicationContext.getSharedPreferences("theme", 0)
                .edit()
                .putInt(key, which)
                .commit();

        AbsListView listView = ((ContactsSettings) holder.settings).listView;
        if (listView != null) {
            listView.invalidateViews();
        }
    }
}
