/*
 * Dialog click handler whose settingType, fixed at construction, selects which preference the
 * chosen item index updates. Types 0, 1, 2, 4 and 5 store the index in a static field and in
 * plusConfigPrefs. Type 3 only posts a notification. The default type maps the index to a chat
 * count. After each change the host's listener, when set, receives this row's position.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.Theme;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
   public final byte settingType;
   public final SettingItemIds host;
   public final int position;

   public SettingsClickListener(SettingItemIds host, int position, byte settingType) {
      this.settingType = settingType;
      this.host = host;
      this.position = position;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SharedPreferences.Editor editor;
      switch(this.settingType) {
      case 0:
         // The in-memory field is set before the preference is saved, and apply() writes it
         // asynchronously.
         PlusSettings.updateAppMethod = which;
         editor = PlusSettings.plusConfigPrefs.edit();
         editor.putInt("updateAppMethod", which);
         editor.apply();
         // A null check lets a host with no listener skip the callback.
         if (SettingItemIds.getListener(this.host) != null) {
            SettingItemIds.getListener(this.host).onSettingChanged(this.position);
         }
         break;
      case 1:
         PlusSettings.dialogsClickOnPic = which;
         editor = PlusSettings.plusConfigPrefs.edit();
         editor.putInt("dialogsClickOnPic", which);
         editor.apply();
         if (SettingItemIds.getListener(this.host) != null) {
            SettingItemIds.getListener(this.host).onSettingChanged(this.position);
         }
         break;
      case 2:
         PlusSettings.dialogsClickOnGroupPic = which;
         editor = PlusSettings.plusConfigPrefs.edit();
         editor.putInt("dialogsClickOnGroupPic", which);
         editor.apply();
         if (SettingItemIds.getListener(this.host) != null) {
            SettingItemIds.getListener(this.host).onSettingChanged(this.position);
         }
         break;
      case 3:
         NotificationCenter center = NotificationCenter.getInstance();
         int themeEventId = NotificationCenter.themeEventId;
         // This type saves nothing and posts notification 362 with argument 13.
         center.postNotification(362, 13);
         if (SettingItemIds.getListener(this.host) != null) {
            SettingItemIds.getListener(this.host).onSettingChanged(this.position);
         }
         break;
      case 4:
         // Here the preference is saved before the static field is set, the reverse of types 0 to
         // 2. Both orders end with the same values.
         editor = PlusSettings.plusConfigPrefs.edit();
         editor.putInt("downloadSpeedBoost", which);
         editor.apply();
         PlusSettings.downloadSpeedBoost = which;
         if (SettingItemIds.getListener(this.host) != null) {
            SettingItemIds.getListener(this.host).onSettingChanged(this.position);
         }
         break;
      case 5:
         editor = PlusSettings.plusConfigPrefs.edit();
         editor.putInt("toastNotificationPosition", which);
         editor.apply();
         Theme.toastNotificationPosition = which;
         if (SettingItemIds.getListener(this.host) != null) {
            SettingItemIds.getListener(this.host).onSettingChanged(this.position);
         }

         // For the toast position, the notification is posted only after the listener has been
         // told.
         NotificationCenter toastCenter = NotificationCenter.getInstance();
         int toastEventId = NotificationCenter.toastEventId;
         toastCenter.postNotification(359, null, Boolean.TRUE);
         break;
      // Any settingType above 5 lands here.
      default:
         editor = PlusSettings.plusConfigPrefs.edit();
         int chatsToLoad;
         // Maps indexes 0 to 11 to chat counts; for example, which 6 gives 750. Any other index
         // gives 100, the same as index 1.
         if (which == 0) {
            chatsToLoad = 50;
         } else if (which == 1) {
            chatsToLoad = 100;
         } else if (which == 2) {
            chatsToLoad = 200;
         } else if (which == 3) {
            chatsToLoad = 300;
         } else if (which == 4) {
            chatsToLoad = 400;
         } else if (which == 5) {
            chatsToLoad = 500;
         } else if (which == 6) {
            chatsToLoad = 750;
         } else if (which == 7) {
            chatsToLoad = 1000;
         } else if (which == 8) {
            chatsToLoad = 1500;
         } else if (which == 9) {
            chatsToLoad = 2000;
         } else if (which == 10) {
            chatsToLoad = 5000;
         } else if (which == 11) {
            chatsToLoad = 1000000;
         } else {
            chatsToLoad = 100;
         }

         Theme.chatsToLoad = chatsToLoad;
         editor.putInt("chatsToLoad", chatsToLoad);
         // commit() writes synchronously, unlike the apply() calls used by the other types.
         editor.commit();
         if (SettingItemIds.getListener(this.host) != null) {
            SettingItemIds.getListener(this.host).onSettingChanged(this.position);
         }
      }

   }
}
