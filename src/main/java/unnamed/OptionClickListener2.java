/*
 * Dialog click handler whose action depends on kind. Kind 0 removes an option, kind 1 passes the
 * choice to a NotificationsSettingsActivity, kind 2 applies an ad position, and any other kind
 * stores a contact sort order. target is cast to the type that kind expects, and index names the
 * affected row.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.NotificationsSettingsActivity;
import org.telegram.ui.ThemeActivity;

public final class OptionClickListener2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int index;
    public final byte kind;

    public OptionClickListener2(Object target, int index, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch(kind) {
            case 0: {
                // The target is a holder whose secondary slot carries the options controller.
                OptionsController adapter = (OptionsController)((MultiTypeHolder) this.target).secondary;
                // Only the first button removes anything. index is a list position, so offset is
                // subtracted, e.g. index 5 with offset 2 removes option 3.
                if(which == 0) {
                    adapter.options.remove(this.index - adapter.offset);
                    adapter.refreshOptions();
                    if(adapter.callback != null) {
                        adapter.callback.onChanged();
                    }
                }
                break;
            }

            case 1: {
                ((NotificationsSettingsActivity)this.target).applyDialogOption(this.index, which);
                break;
            }

            case 2: {
                RecyclerView view = ((RemoveAdsFragment)this.target).list;
                int selected = -1;

                // Only buttons 0 to 3 map to a position; any other value leaves selected at -1 and
                // skips logging and saving.
                switch (which) {
                    case 0:
                        selected = 0;
                        break;
                    case 2:
                        selected = 2;
                        break;
                    case 1:
                        selected = 1;
                        break;
                    case 3:
                        selected = 3;
                }
                if (selected != -1) {
                    final HashMap<String, String> properties = new HashMap<>();
                    // This is read before setAdPositionIfChanged runs, so the logged oldPosition
                    // is the value being replaced.
                    properties.put("oldPosition", AdsManager.adPosition + "");
                    properties.put("newPosition", selected + "");
                    AndroidUtilities.logEvent(properties, "changeAdPosition");

                    AdsManager.setAdPositionIfChanged(selected, false);

                    AndroidUtilities.postEvent(new AdPositionChanged((byte) 12));
                }
                // The row is refreshed even when no new position was chosen.
                if (view.getAdapter() != null) {
                    view.getAdapter().g(this.index);
                    return;
                }
                break;
            }

            default: {
                ThemeActivity activity = (ThemeActivity)this.target;
                // commit writes synchronously, so the value is stored before the row refresh.
                SharedPreferences.Editor editor = MessagesController.getPreferences().edit();
                editor.putInt("sortContactsBy", which);
                editor.commit();

                if(activity.listAdapter != null) {
                    activity.listAdapter.g(this.index);
                }
            }
        }
    }
}
