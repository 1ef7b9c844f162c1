/*
 * Dialog click handler that stores the clicked item index as a theme preference, with the mode
 * choosing which one: 0 saves the chats header title, 1 saves the header gradient and any other
 * mode saves the row gradient. Each path writes to the "theme" SharedPreferences, posts a
 * NotificationCenter event and redraws the owner's list view when it exists. Modes other than 0
 * also copy the value into the matching Theme static field and post on the account's own
 * NotificationCenter rather than the global one.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.AbsListView;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.Theme;

public final class ChatThemeColorClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final ChatsThemeRow owner;

    public ChatThemeColorClickListener(ChatsThemeRow owner, byte i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.mode;
        if (b == 0) {
            SharedPreferences.Editor edit = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).edit();
            // commit() writes synchronously, unlike apply(), so the value is already stored when
            // the notification is posted.
            edit.putInt("chatsHeaderTitle", i).commit();
            AbsListView listView = this.owner.activity.listView;
            // The list may not exist, so it is only redrawn when it is non-null; the preference is
            // saved either way.
            if (listView != null) {
                listView.invalidateViews();
            }
            NotificationCenter center = NotificationCenter.getGlobalInstance();
            int updateHeaderId = NotificationCenter.updateHeaderId;
            center.postNotification(362, 11);
        } else if (b == 1) {
            SharedPreferences.Editor edit2 = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).edit();
            edit2.putInt("chatsHeaderGradient", i).commit();
            // The header gradient is also kept in Theme, so code that reads the static field sees
            // the new value without reading the preferences again.
            Theme.chatsHeaderGradient = i;
            NotificationCenter center = NotificationCenter.getInstance(this.owner.activity.currentAccount);
            int updateColorsId = NotificationCenter.updateColorsId;
            center.postNotification(365, 1);
            AbsListView listView2 = this.owner.activity.listView;
            if (listView2 != null) {
                listView2.invalidateViews();
            }
        } else {
            SharedPreferences sharedPreferences = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);
            // Here the static field is set first and the preference is written from it, so the two
            // always hold the same value.
            Theme.chatsRowGradient = i;
            sharedPreferences.edit().putInt("chatsRowGradient", Theme.chatsRowGradient).commit();
            NotificationCenter center = NotificationCenter.getInstance(this.owner.activity.currentAccount);
            int updateColorsId = NotificationCenter.updateColorsId;
            center.postNotification(365, 2);
            AbsListView listView3 = this.owner.activity.listView;
            if (listView3 != null) {
                listView3.invalidateViews();
            }
        }
    }
}
