/*
 * Settings screen that shows a themed list of appearance options and stores chosen integers in the
 * "theme" preferences. onFragmentCreate fills the row position fields and reads the optional
 * scroll_to_position argument. createView builds the list once, turns that argument into a list
 * position using rowId23 as the split point, and reuses the same view on later calls. saveThemeInt
 * and refreshParentLayout apply a change: store the value, redraw the visible rows, reload theme
 * values and rebuild the parent layout's fragments.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.PlusSettings;
import org.telegram.ui.ActionBar.Theme;

public final class AppearanceSettingsFragment extends BaseFragment {

    public ListView listView;

    /**
     * Holds the account index that was selected when the one-argument constructor ran; the
     * two-argument constructor leaves it at 0.
     */
    public int baseMargin;

    /**
     * Row positions; onFragmentCreate sets each one to the number in its name (rowId25b gets 25),
     * while rowId0 is never assigned and stays 0.
     */
    public int rowId0;
    public int rowId2;
    public int rowId4;
    public int rowId6;
    public int rowId8;
    public int rowId10;
    public int rowId12;
    public int rowId14;
    public int rowId16;
    public int rowId18;
    public int rowId20;
    public int rowId22;
    public int rowId23;
    public int rowId27;
    public int rowId29;
    public int rowId31;
    public int rowId33;
    public int rowId35;
    public int rowId37;
    public int rowId39;
    public int rowId41;
    public int rowId55;
    public int rowId56;

    public int rowId3;
    public int rowId5;
    public int rowId7;
    public int rowId9;
    public int rowId11;
    public int rowId13;
    public int rowId15;
    public int rowId17;
    public int rowId19;
    public int rowId21;
    public int rowId24;
    public int rowId25b;
    public int rowId28;
    public int rowId30;
    public int rowId32;
    public int rowId34;
    public int rowId36;
    public int rowId38;
    public int rowId42;
    public int rowId40;
    public int rowId26;
    public int rowId43;
    public int rowId44;
    public int rowId45;
    public int rowId46;
    public int rowId47;
    public int rowId48;
    public int rowId49;
    public int rowId50;
    public int rowId51;
    public int rowId52;
    public int rowId53;
    public int rowId54;

    public AppearanceSettingsAdapter adapter;

    public boolean fragmentReady;
    public boolean showChatPrefix;
    /**
     * Encoded scroll target from the arguments; 0 or less means no scroll, and createView turns
     * larger values into a list position.
     */
    public int scrollToPosition;

    public AppearanceSettingsFragment(Bundle args) {
        super(args);
        baseMargin = UserConfig.selectedAccount;
    }

    /**
     * commit writes the value synchronously before the visible rows are redrawn and the parent's
     * fragments are rebuilt, so the new value shows at once.
     */
    public final void saveThemeInt(int value, String key) {
        var pref = ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);
        SharedPreferences.Editor e = pref.edit();
        e.putInt(key, value);
        e.commit();
        if (listView != null) {
            listView.invalidateViews();
        }
        refreshParentLayout();
    }

    /**
     * Builds a section-number prefix with a trailing space: positions before rowId23 fall under
     * 1.1 and positions after it under 1.2, counted from that row. With rowId23 at 23, position 5
     * gives "1.1.5 " and position 30 gives "1.2.7 ".
     */
    public final String buildVersionLabel(int position) {
        if (position == 0)
            return "1.1 ";

        if (position == rowId23)
            return "1.2 ";

        return position < rowId23
            ? "1.1." + position + " "
            : "1.2." + (position - rowId23) + " ";
    }

    /**
     * Theme values are reloaded before the rebuild so the rebuilt fragments see them; without a
     * parent layout only the reload happens.
     */
    public final void refreshParentLayout() {
        Theme.reloadThemeValues();
        if (parentLayout != null) {
            ((ActionBarLayout) parentLayout).rebuildFragments(false, false);
        }
    }

    @Override
    public final View createView(Context context) {
        if (fragmentView == null) {
            actionBar.setBackButtonImage(2131231368);
            if (AndroidUtilities.isTablet()) {
                actionBar.setOccupyStatusBar(false);
            }

            actionBar.setTitle(LocaleController.getString(2131747426, "MainScreen"));
            actionBar.setActionBarMenuOnItemClick(new ActionBarResultCallback(this, (byte) 3));
            actionBar.setOnClickListener(new ClickTask(this, (byte) 4));

            adapter = new AppearanceSettingsAdapter(this, context);

            FrameLayout frameLayout = new FrameLayout(context);
            fragmentView = frameLayout;
            listView = new ListView(context);
            if (Theme.customThemeEnabled) {
                listView.setBackgroundColor(Theme.listBackgroundColor);
            }

            listView.setDivider(null);
            listView.setDividerHeight(0);
            listView.setVerticalScrollBarEnabled(false);
            if (Theme.customThemeEnabled) {
                AndroidUtilities.setEdgeGlowColor(listView, Theme.headerColor);
            }

            frameLayout.addView(listView);
            // -1 is MATCH_PARENT for both sizes and 48 is Gravity.TOP, so the list fills the frame
            // from the top.
            var lp = (FrameLayout.LayoutParams) listView.getLayoutParams();
            lp.width = -1;
            lp.height = -1;
            lp.gravity = 48;
            listView.setLayoutParams(lp);
            listView.setAdapter(adapter);
            // Below 20 subtract 10 (15 gives 5); 20 to 29 map after rowId23 (25 gives 28 with
            // rowId23 at 23); 30 to 199 subtract 100 (150 gives 50); 200 to 299 also map after
            // rowId23 (205 gives 28); 300 and above go to position 1.
            if (scrollToPosition > 0) {
                var position = scrollToPosition;
                var smBigDiff = 100;
                if (position >= 20) {
                    if (position < 30) {
                        position = position - 20 + rowId23;
                    } else if (position < 200) {
                        position = position - smBigDiff;
                    } else if (position >= 300) {
                        position = 1;
                    } else {
                        position = position - 200 + rowId23;
                    }
                } else {
                    position = position - 10;
                }
                listView.setSelection(position);

                // When highlighting is on, a task runs 300 ms later with the mapped position; if
                // posting it fails, the failure is logged and view creation goes on.
                if (Theme.highlightScrollTarget) {
                    try {
                        AndroidUtilities.runOnUIThread(new DeferredActionTask4(this, position, (byte) 0), 300);
                    } catch (Exception e) {
                        Logger2.logException(e);
                    }
                }
            }

            listView.setOnItemClickListener(new AppearanceItemClickListener(this));
            listView.setOnItemLongClickListener(new LongClickDispatcher(this, (byte) 2));

            // Add ActionBar to content
            frameLayout.addView(actionBar);
        } else {
            // A view can have only one parent, so the reused tree is detached before the caller
            // attaches it again; adding it while it is still attached throws.
            var parent = (ViewGroup) fragmentView.getParent();
            if (parent != null) {
                parent.removeView(fragmentView);
            }
        }

        // Runs on every call, so a reused view also gets the current header colors; the back icon
        // is tinted by multiplying it with the icon color.
        if (Theme.customThemeEnabled) {
            actionBar.setBackgroundColor(Theme.headerColor);
            actionBar.setTitleColor(Theme.headerTitleColor);
            var backDrawable = getParentActivity().getResources().getDrawable(2131231368);
            backDrawable.setColorFilter(Theme.headerIconColor, PorterDuff.Mode.MULTIPLY);
            actionBar.setBackButtonDrawable(backDrawable);
            actionBar.setItemsColor(Theme.headerIconColor, false);
        }

        return fragmentView;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (fragmentView == null) return;

        // Registers a pre-draw listener whose action is defined by PreDrawDispatcher mode 17;
        // before createView has run there is no tree and nothing is registered.
        fragmentView.getViewTreeObserver().addOnPreDrawListener(new PreDrawDispatcher(this, (byte) 17));
    }

    @Override
    public final boolean onFragmentCreate() {
        super.onFragmentCreate();

        // buildVersionLabel and the scroll mapping in createView depend on rowId23, which is 0
        // until this method runs.
        fragmentReady = true;
        rowId2 = 2;
        rowId3 = 3;
        rowId4 = 4;
        rowId5 = 5;
        rowId6 = 6;
        rowId7 = 7;
        rowId8 = 8;
        rowId9 = 9;
        rowId10 = 10;
        rowId11 = 11;
        rowId12 = 12;
        rowId13 = 13;
        rowId14 = 14;
        rowId15 = 15;
        rowId16 = 16;
        rowId17 = 17;
        rowId18 = 18;
        rowId19 = 19;
        rowId20 = 20;
        rowId21 = 21;
        rowId22 = 22;
        rowId23 = 23;
        rowId24 = 24;
        rowId25b = 25;
        rowId26 = 26;
        rowId27 = 27;
        rowId28 = 28;
        rowId29 = 29;
        rowId30 = 30;
        rowId31 = 31;
        rowId32 = 32;
        rowId33 = 33;
        rowId34 = 34;
        rowId35 = 35;
        rowId36 = 36;
        rowId37 = 37;
        rowId38 = 38;
        rowId39 = 39;
        rowId40 = 40;
        rowId41 = 41;
        rowId42 = 42;
        rowId43 = 43;
        rowId44 = 44;
        rowId45 = 45;
        rowId46 = 46;
        rowId47 = 47;
        rowId48 = 48;
        rowId49 = 49;
        rowId50 = 50;
        rowId51 = 51;
        rowId52 = 52;
        rowId53 = 53;
        rowId54 = 54;
        rowId56 = 56;
        rowId55 = 55;

        // Defaults to true when the key has never been written.
        showChatPrefix = PlusSettings.preferences.getBoolean("chatsShowPrefix", true);

        // Without arguments scrollToPosition stays 0, so createView does not scroll.
        if (arguments != null) {
            scrollToPosition = arguments.getInt("scroll_to_position", 0);
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row from current values each time the screen returns, then queues the same
        // pre-draw listener that a configuration change does.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (fragmentView == null) return;

        fragmentView.getViewTreeObserver().addOnPreDrawListener(new PreDrawDispatcher(this, (byte) 17));
    }

    /**
     * Leaves baseMargin at 0; the int argument is not used.
     */
    public AppearanceSettingsFragment(Bundle args, int i) {
        super(args);
    }

}
