/*
 * Abstract AlertDialog that is also its own cancel listener; subclasses implement onSelected,
 * which takes a ConnectionResult and an int, and onReset.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

import org.telegram.ui.ActionBar.AlertDialog;

public abstract class BaseCancelableDialog extends AlertDialog implements DialogInterface.OnCancelListener {
    public abstract void onSelected(@NonNull final ConnectionResult permissionManager, final int proxyType);

    public abstract void onReset();

    protected BaseCancelableDialog() {
        super(null);
    }
}
