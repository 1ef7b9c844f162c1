/*
 * A click listener that does one of three jobs, picked by kind. Kind 0 finds a public method with
 * the named String and a single View parameter by walking the owner view's Context chain, caches
 * it, and invokes it. The other kinds save a group of drawer-item toggles. For those, each entry
 * of the boolean array in data is negated, written to a static flag in Theme or PlusSettings, and
 * saved to plusConfigPrefs. The state callback is then notified with the first flag in payload,
 * which is cleared, and the bottom sheet's updateRunnable is run. The payload and context fields
 * have different roles in each mode.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

public final class ClickHandler3 implements View.OnClickListener
{
    /**
     * Picks the branch: 0 resolves and invokes a method, 1 saves the second toggle group, and any
     * other value saves the first group.
     */
    public final byte kind;
    public final Object data;
    public final Object state;
    /**
     * Not final because kind 0 caches the resolved Method here. For the toggle kinds it is a
     * boolean array whose first element is passed to notifyChanged and then reset.
     */
    public Object payload;
    /**
     * For the toggle kinds this is an ActionDelegate whose target is a BottomSheet. For kind 0 it
     * becomes the Context on which the method was found.
     */
    public Object context;
    
    @Override
    public final void onClick(View view) {
        final byte kind = this.kind;
        final Object state = this.state;
        final Object data = this.data;
        switch (kind) {
            default: {
                // This branch needs data to hold at least seven entries, and their order must
                // match the keys written below.
                final boolean[] flags = (boolean[])this.payload;
                final SharedPreferences.Editor editor = PlusSettings.plusConfigPrefs.edit();
                final boolean[] b = (boolean[])data;
                final String s = "drawerHideCategories";
                // XOR with true negates the value, so b[0] = true saves drawerHideCategories =
                // false.
                final boolean b2 = b[0] ^ true;
                Theme.drawerHideCategories = b2;
                editor.putBoolean(s, b2);
                editor.putBoolean("drawerHideDownloadThemes", Theme.drawerHideDownloadThemes = (b[1] ^ true));
                editor.putBoolean("drawerHideTheming", Theme.drawerHideTheming = (b[2] ^ true));
                editor.putBoolean("drawerHideSupportGroup", Theme.drawerHideSupportGroup = (b[3] ^ true));
                editor.putBoolean("drawerHideChannel", Theme.drawerHideChannel = (b[4] ^ true));
                editor.putBoolean("drawerHideOffTopicGroup", Theme.drawerHideOffTopicGroup = (b[5] ^ true));
                editor.putBoolean("drawerHideChatsCounter", Theme.drawerHideChatsCounter = (b[6] ^ true));
                // The static flags are already updated in memory, and apply persists the
                // preferences without blocking.
                editor.apply();
                ((FolderCallbacks)state).notifyChanged(flags[0]);
                flags[0] = false;
                ((BottomSheet)((ActionDelegate)this.context).target).updateRunnable.run();
                break;
            }
            case 1: {
                final boolean[] flags = (boolean[])this.payload;
                final SharedPreferences.Editor editor = PlusSettings.plusConfigPrefs.edit();
                // Needs at least thirteen entries; index 12 drives hideDayNightMode.
                final boolean[] b3 = (boolean[])data;
                editor.putBoolean("drawerHideNewGroup", Theme.drawerHideNewGroup = (b3[0] ^ true));
                editor.putBoolean("drawerHideNewChannel", Theme.drawerHideNewChannel = (b3[1] ^ true));
                editor.putBoolean("drawerHideContacts", Theme.drawerHideContacts = (b3[2] ^ true));
                editor.putBoolean("drawerHideDownloads", PlusSettings.drawerHideDownloads = (b3[3] ^ true));
                editor.putBoolean("drawerHideFolders", Theme.drawerHideFolders = (b3[4] ^ true));
                editor.putBoolean("drawerHideSavedMessages", Theme.drawerHideSavedMessages = (b3[5] ^ true));
                editor.putBoolean("drawerHideMarkedMessages", PlusSettings.drawerHideMarkedMessages = (b3[6] ^ true));
                editor.putBoolean("drawerHideCalls", Theme.drawerHideCalls = (b3[7] ^ true));
                editor.putBoolean("drawerHideArchivedChats", Theme.drawerHideArchivedChats = (b3[8] ^ true));
                editor.putBoolean("drawerHideSetEmojiStatus", PlusSettings.drawerHideSetEmojiStatus = (b3[9] ^ true));
                editor.putBoolean("drawerHideMyProfile", PlusSettings.drawerHideMyProfile = (b3[10] ^ true));
                editor.putBoolean("drawerHideWallet", PlusSettings.drawerHideWallet = (b3[11] ^ true));
                // The divider is hidden only when all three of these are hidden.
                // drawerHideNewOther is not written here, so its current value is read. For
                // example, if group and channel are hidden but other is not, the result is false.
                Theme.drawerHideNewDivider = (Theme.drawerHideNewGroup && Theme.drawerHideNewOther && Theme.drawerHideNewChannel);
                editor.putBoolean("drawerHideNewDivider", Theme.drawerHideNewDivider);
                // The stories divider is hidden only when both the emoji-status and wallet items
                // are hidden.
                editor.putBoolean("drawerHideMyStoriesDivider", PlusSettings.drawerHideMyStoriesDivider = (PlusSettings.drawerHideSetEmojiStatus && PlusSettings.drawerHideWallet));
                PlusSettings.hideDayNightMode = !b3[12];
                editor.putBoolean("hideDayNightMode", PlusSettings.hideDayNightMode);
                editor.apply();
                ((DrawerCallbacks)state).notifyChanged(flags[0]);
                flags[0] = false;
                ((BottomSheet)((ActionDelegate)this.context).target).updateRunnable.run();
                break;
            }
            case 0: {
                final View ownerView = (View)data;
                // Null until the first successful lookup, because the View constructor leaves
                // payload unset.
                Method method = (Method)this.payload;
                // Resolve the handler on the context chain once and cache it with its context
                resolved: {
                    if (method == null) {
                        final String name = (String)state;
                        Context context = ownerView.getContext();
                        // Restricted contexts are skipped. Each ContextWrapper is unwrapped to its
                        // base context, and the walk ends after the first context that is not a
                        // wrapper.
                        while (context != null) {
                            try {
                                if (!context.isRestricted()) {
                                    // getMethod sees only public methods, including inherited
                                    // ones. It throws NoSuchMethodException instead of returning
                                    // null, so the catch moves the search on to the next context.
                                    method = context.getClass().getMethod(name, View.class);
                                    if (method != null) {
                                        this.payload = method;
                                        this.context = context;
                                        break resolved;
                                    }
                                }
                            }
                            catch (NoSuchMethodException ex) {}
                            if (context instanceof ContextWrapper) {
                                context = ((ContextWrapper)context).getBaseContext();
                                continue;
                            }
                            context = null;
                        }
                        // The error message names the view's resource entry only when it has an
                        // id; -1 is View.NO_ID.
                        final int id = ownerView.getId();
                        String s2;
                        if (id == -1) {
                            s2 = "";
                        }
                        else {
                            final StringBuilder sb = new StringBuilder(" with id '");
                            final Resources resources = ownerView.getContext().getResources();
                            sb.append(resources.getResourceEntryName(id));
                            sb.append("'");
                            s2 = sb.toString();
                        }
                        final StringBuilder q = ActionNames.newBuilder("Could not find method ", name, "(View) in a parent or ancestor Context for android:onClick attribute defined on view ");
                        q.append(ownerView.getClass());
                        q.append(s2);
                        throw new IllegalStateException(q.toString());
                    }
                }
                try {
                    // Any exception thrown by the handler arrives wrapped in
                    // InvocationTargetException. It is passed to ErrorReporter and not rethrown.
                    method.invoke((Context)this.context, view);
                }
                catch (IllegalAccessException ex) {
                    ErrorReporter.report("Could not execute non-public method for android:onClick", ex);
                }
                catch (InvocationTargetException ex) {
                    ErrorReporter.report("Could not execute method for android:onClick", ex);
                }
                break;
            }
        }
    }
    
    /**
     * Constructor for the toggle kinds: data holds the checked states and payload holds the
     * one-element notify flag.
     */
    public ClickHandler3(final boolean[] data, final Object state, final boolean[] payload, final ActionDelegate context, final byte kind) {
        this.kind = kind;
        this.data = data;
        this.state = state;
        this.payload = payload;
        this.context = context;
    }
    
    /**
     * Constructor for kind 0: payload and context start null, so the first click performs the
     * lookup.
     */
    public ClickHandler3(final View view, final String state) {
        this.kind = 0;
        this.data = view;
        this.state = state;
    }
}
