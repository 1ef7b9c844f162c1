/*
 * Runs one of two actions on the owning controller's panel. Type 0 enters tab editing; any other
 * type flips whether tab titles are shown, saves that choice and redraws the tabs.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.ui.ActionBar.Theme;

public final class TabTitlesToggleTask implements Runnable {

    public final TabsController owner;

    public final byte type;
    public TabTitlesToggleTask(TabsController controller, byte type) {
        this.type = type;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (type){
            case 0: {
                AnimatedPanel panel = owner.panel;
                // Editing is switched on in the tabs view first, then on the panel.
                panel.tabsView.setIsEditing(true);
                panel.setEditing(true);
                return;
            }
            default: {
                // The negated value is computed once and stored in both theme flags, so the two
                // stay equal after the toggle.
                Theme.tabTitlesMode = Theme.chatsTabTitlesMode = !Theme.tabTitlesMode;
                SharedPreferences.Editor edit = PlusConfig.plusConfigPrefs.edit();
                edit.putBoolean("tabTitlesMode", Theme.tabTitlesMode);
                edit.apply();
                // The same value is written to two preference stores under different keys. apply()
                // saves each without blocking this thread.
                SharedPreferences.Editor edit2 = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).edit();
                edit2.putBoolean("chatsTabTitlesMode", Theme.tabTitlesMode);
                edit2.apply();
                AnimatedPanel panel = owner.panel;
                // hideTabTitles is always the inverse of the new mode, and updateTabs then redraws
                // the tabs with it.
                panel.hideTabTitles = !Theme.tabTitlesMode;
                panel.updateTabs(true, false);
                return;
            }
        }
    }
}
