/*
 * Toggles a static flag, mirrors it into the private "mainconfig" preferences under
 * "candelMessages", and toasts the new state; hook and unhook just pass true or false.
 */
package org.telegram.abhi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.telegram.messenger.ApplicationLoader;

public class Hook {
    public static boolean candelMessages;

    public static void hook() {
        setCanDelMessages(true);
    }


    public static void setCanDelMessages(boolean del) {
        // The field is set before the preferences write because apply() commits asynchronously.
        candelMessages = del;
        SharedPreferences.Editor edit = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE).edit();
        edit.putBoolean("candelMessages", del);
        edit.apply();
        Toast.makeText(ApplicationLoader.applicationContext, del ? "Turned on" : "Turned off", Toast.LENGTH_SHORT).show();
    }

    public static void unhook() {
        setCanDelMessages(false);
    }
}
