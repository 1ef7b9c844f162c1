/*
 * Runs one of several click actions, chosen by a byte code fixed at construction, so one listener
 * class serves many views. The target object is cast to the class that code expects. Codes 2 to 8
 * share a pattern: flip a prefix flag on a settings screen, save it in
 * PlusSettings.plusConfigPrefs under that screen's own key, and refresh the screen's adapter. The
 * other codes act on an image receiver, open a localized link, collapse a toolbar's action item,
 * expand or open a host, mark a dialog dismissed, or finish an activity with result code 2.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.Toolbar;

import org.telegram.messenger.LocaleController;

public final class ClickTask implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick; any value outside 0 to 12, negative bytes included,
     * falls to the default branch.
     */
    public final byte type;
    /**
     * Must be an instance of the class the chosen case casts to, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public ClickTask(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                final SessionsHolder sessionsHolder = (SessionsHolder) this.target;
                // Acts only when the image receiver's y() is non-null and its B0 flag is false;
                // y() is fetched again for each use.
                if (sessionsHolder.holder.getImageReceiver().y() != null && !sessionsHolder.holder.getImageReceiver().y().B0) {
                    sessionsHolder.holder.getImageReceiver().y().I(0, false, false);
                    sessionsHolder.holder.getImageReceiver().y().C(false);
                }
                break;
            case 1:
                final Activity activity = (Activity) this.target;
                // The link text comes from a localized string resource, so the address opened
                // follows the current locale.
                BrowserLauncher.openUrl(activity, LocaleController.getString(2131743157, null));
                break;
            case 2: {
                final FragmentBase thisActivity = (FragmentBase) this.target;
                // The flag is flipped before it is saved, so the stored preference always holds
                // the new state.
                thisActivity.showPrefix = !thisActivity.showPrefix;
                // apply commits the preference in the background without blocking the click.
                PlusSettings.plusConfigPrefs.edit().putBoolean("showPrefix", thisActivity.showPrefix).apply();
                BaseAdapter adapter = thisActivity.adapter;
                // With no adapter, only the flag and the preference change.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 3: {
                final ChatThemeFragment chatThemeFragment = (ChatThemeFragment) this.target;
                chatThemeFragment.showPrefix = !chatThemeFragment.showPrefix;
                // Same toggle pattern as above, saved under this screen's own key.
                PlusSettings.plusConfigPrefs.edit().putBoolean("chatShowPrefix", chatThemeFragment.showPrefix).apply();
                BaseAdapter adapter = chatThemeFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 4: {
                final AppearanceSettingsFragment appearanceSettingsFragment = (AppearanceSettingsFragment) this.target;
                appearanceSettingsFragment.showChatPrefix = !appearanceSettingsFragment.showChatPrefix;
                PlusSettings.plusConfigPrefs.edit().putBoolean("chatsShowPrefix", appearanceSettingsFragment.showChatPrefix).apply();
                BaseAdapter adapter = appearanceSettingsFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 5: {
                final ContactsSettings fragment = (ContactsSettings) this.target;
                fragment.showPrefix = !fragment.showPrefix;
                PlusSettings.plusConfigPrefs.edit().putBoolean("contactsShowPrefix", fragment.showPrefix).apply();
                BaseAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 6: {
                final DrawerFragment fragment2 = (DrawerFragment) this.target;
                fragment2.showPrefix = !fragment2.showPrefix;
                PlusSettings.plusConfigPrefs.edit().putBoolean("drawerShowPrefix", fragment2.showPrefix).apply();
                BaseAdapter adapter = fragment2.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 7: {
                final FragmentBaseF fragmentBaseF = (FragmentBaseF) this.target;
                fragmentBaseF.showPrefix = !fragmentBaseF.showPrefix;
                PlusSettings.plusConfigPrefs.edit().putBoolean("profileShowPrefix", fragmentBaseF.showPrefix).apply();
                BaseAdapter adapter = fragmentBaseF.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 8: {
                final PrefsFragment prefsFragment = (PrefsFragment) this.target;
                prefsFragment.showPrefix = !prefsFragment.showPrefix;
                PlusSettings.plusConfigPrefs.edit().putBoolean("prefShowPrefix", prefsFragment.showPrefix).apply();
                BaseAdapter adapter = prefsFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 9: {
                final Toolbar toolbar;
                CollapsibleMenuView actionMenuView;
                y88 item;
                // The collapse happens only when w0 is set and holds an actionItem; otherwise the
                // click does nothing.
                if ((toolbar = (Toolbar) this.target).w0 != null) {
                    actionMenuView = toolbar.w0;
                    item = actionMenuView.actionItem;
                } else {
                    item = null;
                }
                if (item != null) {
                    item.collapseActionView();
                    break;
                }
                break;
            }
            case 10: {
                ((SheetHost) this.target).setExpanded(true);
                break;
            }
            case 11: {
                ((PanelHost) this.target).setOpen(true);
                break;
            }
            case 12: {
                ((DialogHolder) this.target).dismissState.dismissed = true;
                break;
            }
            // Any code not listed above reaches this branch, so the target must then be a
            // ResultCallback4.
            default: {
                ResultCallback4 callback4 = (ResultCallback4) this.target;
                callback4.resultCode = 2;
                callback4.activity.finish();
                break;
            }
        }
    }
}
