/*
 * Handles a dialog choice in one of three ways, chosen by kind, with owner and payload holding the
 * objects that way needs. Kind 1 saves the direct-share long-click action through a
 * SharedPreferences editor and refreshes a settings row. Kind 0 maps the choice to a VoIP
 * data-saving mode and refreshes the data settings row. Any other kind passes the choice to
 * ActivityUtils.onDialogOptionSelected. requestCode is the adapter row to refresh, or the code
 * that is forwarded.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.DataSettingsActivity;

public final class DialogClickListener2 
implements DialogInterface.OnClickListener {

    public final byte kind;
    public final Object owner;
    public final int requestCode;
    public final Object payload;


    /**
     * onClick casts owner and payload according to kind, so callers must pass the types that kind
     * expects or a ClassCastException follows.
     */
    public DialogClickListener2(Object owner, Object payload, int requestCode, byte kind) {
        this.kind = (byte) kind;
        this.owner = owner;
        this.payload = payload;
        this.requestCode = requestCode;
    }

    /**
     * Kind 2 reaches the default branch, which forwards the choice together with this activity and
     * fragment.
     */
    public DialogClickListener2(int requestCode, Activity activity, BaseFragment ownerFragment) {
        this.kind = 2;
        this.requestCode = requestCode;
        this.owner = activity;
        this.payload = ownerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            default: {
                ActivityUtils.onDialogOptionSelected(this.requestCode, (Activity) this.owner, (BaseFragment) this.payload, which);
                return;

            }
            case 1: {
                ListItemLongClickListener listItemLongClickListener = (ListItemLongClickListener)this.owner;
                SharedPreferences.Editor editor = (SharedPreferences.Editor)this.payload;
                // The in-memory setting and the stored preference both get the new value; apply
                // writes to disk asynchronously.
                PlusSettings.directShareButtonLongClickAction = which;
                editor.putInt("directShareButtonLongClickAction", which);
                editor.apply();
                // The refresh is skipped when the fragment has no list adapter.
                if (SettingItemIds.getListAdapter(listItemLongClickListener.fragment) == null) return;
                SettingItemIds.getListAdapter(listItemLongClickListener.fragment).notifyItemChanged(this.requestCode);
                return;
            }

            case 0: {
                DataSettingsActivity dataSettingsActivity = (DataSettingsActivity)this.owner;
                SharedPreferences sharedPreferences = (SharedPreferences)this.payload;
                // Map the chosen list position to the stored data-saving mode.
                int mode = -1;
                // Choices 0, 1, 2 and 3 give modes 0, 3, 1 and 2. Any other choice leaves -1, so
                // nothing is saved, though the row is still refreshed.
                switch (which) {
                    case 3: {
                        mode = 2;
                        break;
                    }
                    case 2: {
                        mode = 1;
                        break;
                    }
                    case 1: {
                        mode = 3;
                        break;
                    }
                    case 0: {
                        mode = 0;
                    }
                }
                if (mode != -1) {
                    // commit writes synchronously, and settingsChanged is set only when a mode was
                    // saved.
                    sharedPreferences.edit().putInt("VoipDataSaving", mode).commit();
                    dataSettingsActivity.settingsChanged = true;
                }
                if (dataSettingsActivity.listAdapter != null) {
                    dataSettingsActivity.listAdapter.notifyItemChanged(this.requestCode);
                }
            }
        }
    }

}
