/*
 * Reads which group-call engine an account uses, letting a debug override in shared preferences
 * win over every account's own setting.
 */
package org.telegram.messenger.voip;

import android.content.SharedPreferences;
import android.text.TextUtils;

import unnamed.AccountController;

// Selects the engine used for group calls; any name other than "custom"
// means the reference engine.
public final class GroupCallEngine {

    public static final String NAME_REFERENCE = "reference";
    public static final String NAME_CUSTOM    = "custom";

    public static final String DEBUG_OVERRIDE_KEY = "dbg_group_call_engine";

    private GroupCallEngine() { }

    public static String getDebugOverride() {
        return AccountController.getPreferences().getString(DEBUG_OVERRIDE_KEY, "");
    }

    public static void setDebugOverride(String name) {
        SharedPreferences.Editor editor = AccountController.getPreferences().edit();
        // Null or empty removes the key, which restores the per-account setting.
        if (TextUtils.isEmpty(name)) {
            editor.remove(DEBUG_OVERRIDE_KEY);
        } else {
            editor.putString(DEBUG_OVERRIDE_KEY, name);
        }
        editor.apply();
    }

    public static String getName(int currentAccount) {
        String override = getDebugOverride();
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        // Returned as stored; an empty or null value still counts as reference in isReference.
        return AccountController.getInstance(currentAccount).settings.groupCallEngine.value;
    }

    public static boolean isReference(int currentAccount) {
        // The constant sits on the left, so a null name yields false and therefore counts as
        // reference.
        return !NAME_CUSTOM.equals(getName(currentAccount));
    }
}
