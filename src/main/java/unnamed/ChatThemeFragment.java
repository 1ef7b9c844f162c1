/*
 * Builds a full-screen settings screen: createView places an action bar over a ListView fed by
 * SettingsListAdapter and hands click and long-click handling to helper objects. onFragmentCreate
 * must run first, because it fills the row and type fields and reads the prefix preference and the
 * optional scroll target that createView then uses. saveThemeColor writes a color into Theme's
 * shared map and the "theme" preferences, then redraws the list and asks the parent layout to
 * rebuild its fragments. onResume and onConfigurationChanged refresh the adapter or queue a
 * pre-draw listener so the layout is revisited before the next frame.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public final class ChatThemeFragment extends BaseFragment {

    /**
     * Created only on the first createView call and reused afterwards; other methods null-check it
     * because they can run before the view exists.
     */
    public ListView listView;
    public SettingsListAdapter adapter;

    /**
     * All of these fields stay 0 until onFragmentCreate assigns each a fixed value from 2 to 70;
     * rowCount receives 13 in that sequence.
     */
    public int viewTypeTwo, viewTypeThree, viewTypeFour, viewTypeFive, viewTypeSix, viewTypeSeven, viewTypeEight, viewTypeNine;
    public int viewTypeTen, viewTypeEleven, viewTypeTwelve, rowCount, viewTypeFourteen, viewTypeFifteen, viewTypeSixteen, viewTypeSeventeen;
    public int viewTypeEighteen, viewTypeNineteen, viewTypeTwenty, viewTypeTwentyOne, viewTypeTwentyTwo, viewTypeTwentyThree, viewTypeTwentyFour, viewTypeTwentyFive;
    public int viewTypeTwentySix, viewTypeTwentySeven, viewTypeTwentyEight, viewTypeTwentyNine, viewTypeThirty, viewTypeThirtyOne, viewTypeThirtyTwo, viewTypeThirtyThree;
    public int viewTypeThirtyFour, viewTypeThirtyFive, viewTypeThirtySix, viewTypeThirtySeven, viewTypeThirtyEight, viewTypeThirtyNine, viewTypeForty, viewTypeFortyOne;
    public int viewTypeFortyTwo, viewTypeFortyThree, viewTypeFortyFour, viewTypeFortyFive, viewTypeFortySix, viewTypeFortySeven, viewTypeFortyEight, viewTypeFortyNine;
    public int viewTypeFifty, viewTypeFiftyOne, viewTypeFiftyTwo, viewTypeFiftyThree, viewTypeFiftyFour, viewTypeFiftyFive, viewTypeFiftySix, viewTypeFiftySeven;
    public int viewTypeFiftyEight, viewTypeFiftyNine, viewTypeSixty, viewTypeSixtyOne, viewTypeSixtyTwo, viewTypeSixtyThree, viewTypeSixtyFour, viewTypeSixtyFive;
    public int viewTypeSixtySix, viewTypeSixtySeven, viewTypeSixtyEight, viewTypeSixtyNine, viewTypeSeventy;

    /**
     * Read from the fragment arguments; 0 means no initial scroll is applied.
     */
    public int scrollToPosition;
    public boolean showPrefix;
    public boolean created;

    public final void saveThemeColor(int color, String key) {
        boolean isPrimary = key.equals(Theme.primaryKey);
        boolean isSecondary = key.equals(Theme.secondaryKey);
        boolean isOpaque = key.equals(Theme.opaqueColorKey);

        // Forces full alpha only for the opaque key, e.g. 0x80123456 becomes 0xff123456 in the
        // map.
        int storedColor = isOpaque ? 0xff000000 | color : color;

        // Update shared color values
        Theme.colorValues.put(key, storedColor);

        // Primary and secondary keys reload derived theme colors and the opaque key applies its
        // own change; any other key only updates the map.
        if (isPrimary || isSecondary) {
            Theme.reloadThemeColors();
        } else if (isOpaque) {
            Theme.applyOpaqueChange(true);
        }

        // The color is persisted as passed in, without the forced alpha
        Context context = ApplicationLoader.applicationContext;
        // apply() writes the preference asynchronously, so the in-memory map is what the redraws
        // below actually read.
        context.getSharedPreferences("theme", Context.MODE_PRIVATE)
               .edit()
               .putInt(key, color)
               .apply();

        // Redraws the visible rows first, then notifies the theme and rebuilds the parent's
        // fragments so other screens pick up the change.
        if (listView != null) {
            listView.invalidateViews();
        }
        refreshParentLayout();
    }

    /**
     * Builds a label from a list position relative to rowCount: with rowCount 13, 0 gives "2.1 "
     * and 13 gives "2.2 ". Positions 1 to 12 are joined onto a "2.1." prefix, and positions above
     * 13 are appended together with rowCount onto a "2.2." builder.
     */
    public final String formatVersion(int position) {
        if (position == 0) return "2.1 ";
        if (position == rowCount) return "2.2 ";
        if (position < rowCount) return MathUtils.joinVersion(position, "2.1.", " ");
        StringBuilder sb = new StringBuilder("2.2.");
        return GeneralUtils.appendDifference(position, rowCount, " ", sb);
    }

    public final void refreshParentLayout() {
        Theme.notifyThemeChanged();
        // The cast assumes parentLayout is an ActionBarLayout; rebuilding with both flags false
        // refreshes every fragment view in that stack.
        if (parentLayout != null) ((ActionBarLayout) parentLayout).rebuildAllFragmentViews(false, false);
    }

    @Override
    public final View createView(Context context) {
        // The view hierarchy is built only once; later calls take the existing view off its old
        // parent, because a view with a parent cannot be added again.
        if (fragmentView == null) {
            actionBar.setBackButtonImage(R.drawable.ic_ab_back);
            if (AndroidUtilities.isTablet()) {
                actionBar.setOccupyStatusBar(false);
            }
            actionBar.setTitle(LocaleController.getString(R.string.ChatScreen, "ChatScreen"));
            // Menu and action-bar clicks are handled by helper objects that receive this fragment
            // and a byte argument.
            actionBar.setActionBarMenuOnItemClick(new ActionBarResultCallback(this, (byte) 2));
            actionBar.setOnClickListener(new ClickTask(this, (byte) 3));

            adapter = new SettingsListAdapter(this, context, (byte) 2);
            fragmentView = new FrameLayout(context);
            FrameLayout frameLayout = (FrameLayout) fragmentView;

            listView = new ListView(context);
            // Custom colors are applied only when the custom theme is on; otherwise the list keeps
            // its default background and edge effect.
            if (Theme.customThemeEnabled) {
                listView.setBackgroundColor(Theme.backgroundColor);
            }
            listView.setDivider(null);
            listView.setDividerHeight(0);
            listView.setVerticalScrollBarEnabled(false);
            if (Theme.customThemeEnabled) {
                AndroidUtilities.setEdgeEffectColor(listView, Theme.actionBarColor);
            }
            frameLayout.addView(listView);
            // After addView the list already carries default FrameLayout params, so the cast holds
            // and only the size and gravity need changing.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.TOP;
            listView.setLayoutParams(layoutParams);
            listView.setAdapter(adapter);

            // Depends on rowCount from onFragmentCreate. With rowCount 13: 15 maps to 5, 25 to 25
            // - 20 + 13 = 18, 150 to 50, 250 to 250 - 200 + 13 = 63, and 300 or more to 1.
            if (scrollToPosition > 0) {
                // Map the requested scroll target to a list position
                int selection;
                if (scrollToPosition < 20) {
                    selection = scrollToPosition - 10;
                } else if (scrollToPosition < 30) {
                    selection = scrollToPosition - 20 + rowCount;
                } else if (scrollToPosition < 200) {
                    selection = scrollToPosition - 100;
                } else if (scrollToPosition < 300) {
                    selection = scrollToPosition - 200 + rowCount;
                } else {
                    selection = 1;
                }
                listView.setSelection(selection);

                // The follow-up task is posted 300 ms later with the computed selection; any
                // exception raised while posting is logged and does not stop view creation.
                if (Theme.scrollToSelectionEnabled) {
                    try {
                        AndroidUtilities.runOnUIThread(new LottieLoadedTask(this, selection, (byte) 29), 300L);
                    } catch (Exception e) {
                        FileLog.logException(e);
                    }
                }
            }

            listView.setOnItemClickListener(new SettingsHolder(this, (byte) 5));
            listView.setOnItemLongClickListener(new ItemLongClickHandler(this, (byte) 1));
            // Add action bar last to ensure it's on top of the list view
            frameLayout.addView(actionBar);
        } else {
            ViewGroup parent = (ViewGroup) fragmentView.getParent();
            if (parent != null) {
                parent.removeView(fragmentView);
            }
        }
        // Runs on both the first and the reuse path, so the theme colors are applied again on
        // every createView call.
        if (Theme.customThemeEnabled) {
            actionBar.setBackgroundColor(Theme.actionBarColor);
            actionBar.setTitleColor(Theme.titleColor);
            Drawable backDrawable = getParentActivity().getResources().getDrawable(R.drawable.ic_ab_back);
            // MULTIPLY tints the back arrow with the theme's back-button color, and the same color
            // is used for the other action-bar items.
            backDrawable.setColorFilter(Theme.backButtonColor, PorterDuff.Mode.MULTIPLY);
            actionBar.setBackButtonDrawable(backDrawable);
            actionBar.setItemsColor(Theme.backButtonColor, false);
        }
        return fragmentView;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (fragmentView == null) {
            return;
        }
        // The listener runs before the next frame is drawn, when the new configuration has already
        // been laid out; nothing happens if the view was never created.
        ViewTreeObserver obs = fragmentView.getViewTreeObserver();
        obs.addOnPreDrawListener(new PreDrawDispatcher(this, (byte) 16));
    }

    @Override
    public final boolean onFragmentCreate() {
        super.onFragmentCreate();
        created = true;

        // The fields are assigned in order before createView reads rowCount; changing rowCount
        // shifts both the scroll mapping and formatVersion.
        viewTypeTwo = 2;
        viewTypeThree = 3;
        viewTypeFour = 4;
        viewTypeFive = 5;
        viewTypeSix = 6;
        viewTypeSeven = 7;
        viewTypeEight = 8;
        viewTypeNine = 9;
        viewTypeTen = 10;
        viewTypeEleven = 11;
        viewTypeTwelve = 12;
        rowCount = 13;
        viewTypeFourteen = 14;
        viewTypeFifteen = 15;
        viewTypeSixteen = 16;
        viewTypeSeventeen = 17;
        viewTypeEighteen = 18;
        viewTypeNineteen = 19;
        viewTypeTwenty = 20;
        viewTypeTwentyOne = 21;
        viewTypeTwentyTwo = 22;
        viewTypeTwentyThree = 23;
        viewTypeTwentyFour = 24;
        viewTypeTwentyFive = 25;
        viewTypeTwentySix = 26;
        viewTypeTwentySeven = 27;
        viewTypeTwentyEight = 28;
        viewTypeTwentyNine = 29;
        viewTypeThirty = 30;
        viewTypeThirtyOne = 31;
        viewTypeThirtyTwo = 32;
        viewTypeThirtyThree = 33;
        viewTypeThirtyFour = 34;
        viewTypeThirtyFive = 35;
        viewTypeThirtySix = 36;
        viewTypeThirtySeven = 37;
        viewTypeThirtyEight = 38;
        viewTypeThirtyNine = 39;
        viewTypeForty = 40;
        viewTypeFortyOne = 41;
        viewTypeFortyTwo = 42;
        viewTypeFortyThree = 43;
        viewTypeFortyFour = 44;
        viewTypeFortyFive = 45;
        viewTypeFortySix = 46;
        viewTypeFortySeven = 47;
        viewTypeFortyEight = 48;
        viewTypeFortyNine = 49;
        viewTypeFifty = 50;
        viewTypeFiftyOne = 51;
        viewTypeFiftyTwo = 52;
        viewTypeFiftyThree = 53;
        viewTypeFiftyFour = 54;
        viewTypeFiftyFive = 55;
        viewTypeFiftySix = 56;
        viewTypeFiftySeven = 57;
        viewTypeFiftyEight = 58;
        viewTypeFiftyNine = 59;
        viewTypeSixty = 60;
        viewTypeSixtyOne = 61;
        viewTypeSixtyTwo = 62;
        viewTypeSixtyThree = 63;
        viewTypeSixtyFour = 64;
        viewTypeSixtyFive = 65;
        viewTypeSixtySix = 66;
        viewTypeSixtySeven = 67;
        viewTypeSixtyEight = 68;
        viewTypeSixtyNine = 69;
        viewTypeSeventy = 70;
        // Defaults to true when the preference has never been stored.
        showPrefix = AppPreferences.preferences.getBoolean("chatShowPrefix", true);

        Bundle args = this.arguments;
        // Without arguments scrollToPosition keeps its value, 0 by default, so no initial
        // selection is made.
        if (args != null) {
            scrollToPosition = args.getInt("scroll_to_position", 0);
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Notifies the adapter even when no view exists yet, then queues the same pre-draw
        // listener as a configuration change does.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (fragmentView == null) {
            return;
        }
        ViewTreeObserver obs = fragmentView.getViewTreeObserver();
        obs.addOnPreDrawListener(new PreDrawDispatcher(this, (byte) 16));
    }

    public ChatThemeFragment(Bundle args) {
        super(args);
    }

}
