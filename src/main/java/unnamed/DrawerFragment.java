/*
 * Builds a settings screen as a full-screen ListView beneath the action bar, filled by
 * SettingsListAdapter, with row indices fixed in onFragmentCreate. onFragmentCreate also reads the
 * show-prefix preference and an optional scroll_to_position argument, which createView maps to a
 * list position and selects. Colors from Theme apply only when plusThemeEnabled is set, and
 * saveThemeInt stores a theme value and rebuilds the views. On destroy, two flags decide which
 * notifications are posted to the account's NotificationCenter.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.PlusSettings;
import org.telegram.ui.ActionBar.Theme;

public final class DrawerFragment extends BaseFragment
{
    public ListView listView;
    public SettingsListAdapter adapter;
    /**
     * Comes from scroll_to_position; 0 means no initial selection.
     */
    public int scrollToPosition;
    /**
     * Both flags are false after construction, and onFragmentDestroy posts only for those set
     * elsewhere.
     */
    public boolean saveMediaOnExit;
    public boolean clearOnExit;
    public int accountId;
    public int rowDivider;
    public int rowNotifications;
    public int rowStorage;
    public int rowPrivacy;
    public int rowSavedMessages;
    public int rowChats;
    public int rowContacts;
    public int rowCalls;
    public int rowAppearance;
    public int rowBackground;
    public int rowLanguage;
    public int rowStickers;
    public int rowFonts;
    public int rowNightMode;
    public int rowSettings;
    public int rowAbout;
    public int rowDataUsage;
    public int rowHelp;
    public int rowFaq;
    public int rowLast;
    public int rowExtra;
    public int rowInvite;
    public int rowProxy;
    public int rowNotificationsExtra;
    /**
     * Fixed at 16 in onFragmentCreate; versionLabel and the scroll mapping both offset from it.
     */
    public int maxVersion;
    public boolean showPrefix;
    public boolean prefixEnabled;
    
    public DrawerFragment(final Bundle arguments) {
        super(arguments);
        this.saveMediaOnExit = false;
        this.clearOnExit = false;
        this.accountId = UserConfig.selectedAccount;
    }
    
    /**
     * commit() blocks until the write finishes, so the value is stored before the list is redrawn
     * and before refreshActionBar calls Theme.reloadThemeValues.
     */
    public final void saveThemeInt(final int n, final String s) {
        final SharedPreferences.Editor edit = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).edit();
        edit.putInt(s, n);
        edit.commit();
        if (this.listView != null) {
            this.listView.invalidateViews();
        }
        this.refreshActionBar();
    }
    
    /**
     * Returns fixed labels for 0 and for maxVersion. Smaller values go to MathUtils.wrapNumber
     * with the 4.1. prefix, and larger ones go to GeneralUtils.appendDifference on a builder
     * already holding 4.2. With maxVersion 16, n = 5 takes the first helper and n = 20 the second;
     * negative n also takes the wrapNumber branch.
     */
    public final String versionLabel(final int n) {
        if (n == 0) {
            return "4.1 ";
        }
        if (n == this.maxVersion) {
            return "4.2 ";
        }
        if (n < this.maxVersion) {
            return MathUtils.wrapNumber(n, "4.1.", " ");
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("4.2.");
        return GeneralUtils.appendDifference(n, this.maxVersion, " ", sb);
    }
    
    public final void refreshActionBar() {
        Theme.reloadThemeValues();
        // Rebuilding is skipped when the fragment is not in a layout.
        if (((BaseFragment)this).parentLayout != null) {
            ((ActionBarLayout)((BaseFragment)this).parentLayout).rebuildAllFragmentViews(false, false);
        }
    }
    
    @Override
    public final View createView(final Context context) {
        // The view is built only once; later calls reuse it after detaching it in the else branch.
        if (this.fragmentView == null) {
            ((BaseFragment)this).actionBar.setBackButtonImage(2131231368);
            if (AndroidUtilities.isTablet()) {
                this.actionBar.setOccupyStatusBar(false);
            }
            ((BaseFragment)this).actionBar.setTitle(LocaleController.getString(2131746883, "NavigationDrawer"));
            ((BaseFragment)this).actionBar.setActionBarMenuOnItemClick(new ActionBarResultCallback(this, (byte)5));
            ((BaseFragment)this).actionBar.setOnClickListener((View.OnClickListener)new ClickTask(this, (byte)6));
            this.adapter = new SettingsListAdapter(this, context, (byte)4);
            final FrameLayout fragmentView = new FrameLayout(context);
            ((BaseFragment)this).fragmentView = fragmentView;
            this.listView = new ListView(context);
            if (Theme.plusThemeEnabled) {
                this.listView.setBackgroundColor(Theme.listBackgroundColor);
            }
            this.listView.setDivider((Drawable)null);
            this.listView.setDividerHeight(0);
            this.listView.setVerticalScrollBarEnabled(false);
            if (Theme.plusThemeEnabled) {
                AndroidUtilities.setEdgeEffectColor((View)this.listView, Theme.actionBarColor);
            }
            fragmentView.addView((View)this.listView);
            final FrameLayout.LayoutParams frameLayoutLayoutParams = (FrameLayout.LayoutParams)this.listView.getLayoutParams();
            // -1 is MATCH_PARENT and 48 is Gravity.TOP, so the list fills the frame from the top.
            frameLayoutLayoutParams.width = -1;
            frameLayoutLayoutParams.height = -1;
            frameLayoutLayoutParams.gravity = 48;
            this.listView.setLayoutParams(frameLayoutLayoutParams);
            this.listView.setAdapter(this.adapter);
            if (this.scrollToPosition > 0) {
                // Translate the requested scroll code into a list position
                int position = this.scrollToPosition;
                // Maps codes by range: below 20 subtracts 10 (15 gives 5); 20 to 29 offsets from
                // maxVersion (25 gives 21); 30 to 199 subtracts 100 (150 gives 50); 200 to 299
                // offsets from maxVersion (210 gives 26); 300 or more selects 1.
                if (position < 20) {
                    position -= 10;
                }
                else if (position < 30) {
                    position = position - 20 + this.maxVersion;
                }
                else if (position < 200) {
                    position -= 100;
                }
                else if (position >= 300) {
                    position = 1;
                }
                else {
                    position = position - 200 + this.maxVersion;
                }
                this.listView.setSelection(position);
                // The highlight is deferred by 300 ms, after setSelection has been applied; a
                // failure to post it is only logged.
                if (Theme.highlightSelection) {
                    try {
                        AndroidUtilities.runOnUIThread(new DeferredActionTask4(this, position, (byte)2), 300L);
                    }
                    catch (Exception ex) {
                        Logger2.logException(ex);
                    }
                }
            }
            this.listView.setOnItemClickListener(new SettingsHolder(this, (byte)7));
            this.listView.setOnItemLongClickListener(new LongClickDispatcher(this, (byte)4));
            // Added after the list, so the FrameLayout draws the action bar on top of it.
            fragmentView.addView((View)((BaseFragment)this).actionBar);
        }
        else {
            // A reused view may still sit in its old parent, and Android rejects adding a view
            // that already has one, so it is detached first.
            final ViewGroup parent = (ViewGroup)((BaseFragment)this).fragmentView.getParent();
            if (parent != null) {
                parent.removeView(((BaseFragment)this).fragmentView);
            }
        }
        // Theme colors are reapplied on every call, including reuse of an existing view.
        if (Theme.plusThemeEnabled) {
            ((BaseFragment)this).actionBar.setBackgroundColor(Theme.actionBarColor);
            ((BaseFragment)this).actionBar.setTitleColor(Theme.actionBarTitleColor);
            final Drawable drawable = ((BaseFragment)this).getParentActivity().getResources().getDrawable(2131231368);
            // MULTIPLY tints the back-arrow drawable with the icon color.
            drawable.setColorFilter(Theme.actionBarIconColor, PorterDuff.Mode.MULTIPLY);
            ((BaseFragment)this).actionBar.setBackButtonDrawable(drawable);
            ((BaseFragment)this).actionBar.setItemsColor(Theme.actionBarIconColor, false);
        }
        return ((BaseFragment)this).fragmentView;
    }
    
    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Nothing is registered before the view exists; onResume registers the same kind of
        // PreDrawDispatcher.
        if (((BaseFragment)this).fragmentView == null) {
            return;
        }
        ((BaseFragment)this).fragmentView.getViewTreeObserver().addOnPreDrawListener(new PreDrawDispatcher(this, (byte)19));
    }
    
    @Override
    public final boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Row numbers are fixed constants, not computed from content. maxVersion sits in the
        // sequence at 16, and rowAppearance and rowStickers take 25 and 26.
        this.prefixEnabled = true;
        this.rowDivider = 2;
        this.rowNotifications = 3;
        this.rowChats = 4;
        this.rowContacts = 5;
        this.rowCalls = 6;
        this.rowBackground = 7;
        this.rowSettings = 8;
        this.rowLanguage = 9;
        this.rowHelp = 10;
        this.rowFaq = 11;
        this.rowPrivacy = 12;
        this.rowStorage = 13;
        this.rowProxy = 14;
        this.rowAbout = 15;
        this.maxVersion = 16;
        this.rowDataUsage = 17;
        this.rowSavedMessages = 18;
        this.rowNotificationsExtra = 19;
        this.rowExtra = 20;
        this.rowInvite = 21;
        this.rowLast = 22;
        this.rowFonts = 23;
        this.rowNightMode = 24;
        this.rowStickers = 26;
        this.rowAppearance = 25;
        // Defaults to true when the preference is absent.
        this.showPrefix = PlusSettings.preferences.getBoolean("drawerShowPrefix", true);
        // Without arguments, scrollToPosition stays 0 and createView selects nothing.
        if (((BaseFragment)this).arguments != null) {
            this.scrollToPosition = ((BaseFragment)this).arguments.getInt("scroll_to_position", 0);
        }
        return true;
    }
    
    @Override
    public final void onFragmentDestroy() {
        // The account captured at construction decides which NotificationCenter receives the
        // posts below.
        final int accountId = this.accountId;
        super.onFragmentDestroy();
        // The playing-message update is posted only when a message is actually playing as well as
        // when the flag is set.
        if (this.saveMediaOnExit && MediaController.getInstance().playingMessageObject != null) {
            NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.playingMessageUpdated, MediaController.getInstance().playingMessageObject.getId());
        }
        if (this.clearOnExit) {
            NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.drawerReload, new Object[0]);
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is null until createView has run; afterwards every resume refreshes it.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (((BaseFragment)this).fragmentView == null) {
            return;
        }
        ((BaseFragment)this).fragmentView.getViewTreeObserver().addOnPreDrawListener(new PreDrawDispatcher(this, (byte)19));
    }
    
    public DrawerFragment(final Bundle arguments, final int variant) {
        super(arguments);
    }
}
