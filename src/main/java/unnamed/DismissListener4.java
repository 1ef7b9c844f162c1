/*
 * Dialog dismiss listener whose kind byte picks what to reset: kinds 0 and 5, and any value
 * outside 0 to 6, set a static boolean to false, kind 1 bumps a stored dismissal count, and kinds
 * 2, 3, 4 and 6 do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import org.telegram.messenger.MediaController;

public final class DismissListener4 implements DialogInterface.OnDismissListener {

    // 定义一个byte变量kind
    public final byte kind;

    public DismissListener4(byte default_kind) {
        this.kind = default_kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                onPhotoDismiss(dialogInterface);
                return;
            case 1:
                onChatDismiss(dialogInterface);
                return;
            case 2:
            case 3:
            case 4:
                return;
            case 5:
                onMediaDismiss(dialogInterface);
                return;
            case 6:
                return;
            default:
                onSettingsDismiss(dialogInterface);
        }
    }

    // 定义一个onSettingsDismiss方法，用于处理dismiss事件
    private final void onSettingsDismiss(DialogInterface dialogInterface) {
        WidgetCache.initialized = false;
    }

    private final void onMediaDismiss(DialogInterface dialogInterface) {
        MediaController.C2 = false;
    }

    private final void onPhotoDismiss(DialogInterface dialogInterface) {
        UsernameLinkHelper.dialogShown = false;
    }

    private final void onChatDismiss(DialogInterface dialogInterface) {
        // Reads the stored count, taking 0 when absent, adds one and writes it back with apply,
        // which saves asynchronously; a stored 4 becomes 5.
        DialogPreferences.preferences.edit().putInt("dismissed_count", DialogPreferences.preferences.getInt("dismissed_count", 0) + 1).apply();
    }

    public DismissListener4(ResultCallback6 resultCallback6, boolean[] flags, byte default_kind) {
        this.kind = default_kind;

    }

    /**
     * Fixes kind 2, so a dismissal through this listener changes nothing.
     */
    public DismissListener4(boolean[] flags) {
        this.kind = (byte) 2;
    }
}
