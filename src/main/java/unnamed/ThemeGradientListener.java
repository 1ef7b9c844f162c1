/*
 * Handles a gradient choice from a dialog. The clicked item index is saved in the "theme"
 * SharedPreferences under a key chosen by the type byte, and then the theme fragment's list is
 * redrawn.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.AbsListView;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.Theme;

public final class ThemeGradientListener implements DialogInterface.OnClickListener  {
    public final byte type;
    public final SettingsHolder owner;

    public ThemeGradientListener(SettingsHolder holder, byte type) {
        this.type = type;
        this.owner = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Type 0 stores chatHeaderGradient, 1 stores chatEditTextBGGradient, 2 stores
        // chatAttachBGGradient and 3 stores chatEmojiViewBGGradient. Any other type stores
        // chatGradientBG. For example, type 2 with item 3 saves chatAttachBGGradient=3.
        switch (type) {
            case 0:
                // commit writes synchronously on the calling thread, so the value is saved before
                // the list is redrawn. owner.fragment must be a ChatThemeFragment, or the cast
                // fails.
                ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).edit().putInt("chatHeaderGradient", i).commit();
                AbsListView listView = ((ChatThemeFragment) owner.fragment).listView;
                if (listView != null) {
                    // Redraws the visible rows so they show the new setting. A null list, such as
                    // before the view exists, is skipped.
                    listView.invalidateViews();
                }
                return;
            case 1:
                ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).edit().putInt("chatEditTextBGGradient", i).commit();
                AbsListView listView2 = ((ChatThemeFragment) owner.fragment).listView;
                if (listView2 != null) {
                    listView2.invalidateViews();
                }
                return;
            case 2:
                ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).edit().putInt("chatAttachBGGradient", i).commit();
                AbsListView listView3 = ((ChatThemeFragment) owner.fragment).listView;
                if (listView3 != null) {
                    listView3.invalidateViews();
                }
                return;
            case 3:
                ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).edit().putInt("chatEmojiViewBGGradient", i).commit();
                AbsListView listView4 = ((ChatThemeFragment) owner.fragment).listView;
                if (listView4 != null) {
                    listView4.invalidateViews();
                }
                return;
            default:
                // Only this branch also updates Theme.gradientBackground in memory; the other
                // types change the stored preference alone.
                Theme.gradientBackground = i;
                ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).edit().putInt("chatGradientBG", i).commit();
                AbsListView listView5 = ((ChatThemeFragment) owner.fragment).listView;
                if (listView5 != null) {
                    listView5.invalidateViews();
                }
                return;
        }
    }
}
