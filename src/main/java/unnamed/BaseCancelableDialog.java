package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

public abstract class BaseCancelableDialog extends BaseDialog implements DialogInterface.OnCancelListener {
    public abstract void onSelected(@NonNull final x73 permissionManager, final int proxyType);

    public abstract void onReset();

    protected BaseCancelableDialog() {
        super(null);
    }
}
