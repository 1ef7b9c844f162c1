/*
 * Builds the settings screen. createView stacks four things in one frame: an optional banner ad,
 * the settings list, an empty-state view for search results and the action bar with a search
 * field. onFragmentCreate reads the plus_key and search arguments into initialKey and
 * initialSearch, which createView turns into an open search. It also fixes the row indices in the
 * public fields for the adapter to read. The banner helper follows the fragment through onResume
 * and onFragmentDestroy. A settings-event observer is added on create and removed on destroy.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.plus.ads.AdsController;
import org.telegram.plus.ads.AdsInstance;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Adapters.PlusSettingsSearchAdapter;
import org.telegram.ui.Components.EmptyTextProgressView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class PlusSettingsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * rowSettingsCount and rowTotal are set in onFragmentCreate; rowTotal ends as one past the
     * last row index (16 with the values assigned there).
     */
    public int rowSettingsCount, rowTotal;

    public AdsInstance blurHelper;
    public String initialKey, initialSearch;
    public EmptyTextProgressView emptyView;
    public RecyclerListView listView;
    public PlusSettingsAdapter adapter;
    public PlusSettingsSearchAdapter emptyController;
    public ActionBarMenu searchItem;
    public ModeLayoutManager layoutManager;
    public boolean isSearchStarted, isRestoreVisible = false, isRestartVisible = false;

    /**
     * Captures the account selected when the fragment is constructed; later account switches do
     * not change it.
     */
    public final int itemsBoundary = UserConfig.selectedAccount;

    /**
     * Row index fields read by the list adapter; a value of -1 means that row is not shown.
     */
    public int rowSpacing, rowIconSize, rowSectionStart, rowSectionEnd, rowExtraEnd, rowHeaderCache, rowFooterCache, rowPlusKeyCache, rowSearchCache, rowRestartApp, rowRestoreSettings;
    public int rowCountA, rowCountB, rowCountC, rowCountD, rowCountE, rowCountF, rowCustomCount;

    public PlusSettingsFragment() {
        super((Bundle) null);
    }

    public PlusSettingsFragment(final Bundle args) {
        super(args);
    }

    @Override
    public final View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setTitle(LocaleController.getString(R.string.PlusSettings, "PlusSettings"));
        // Menu clicks are routed back to this fragment through the listener, which receives the
        // fragment itself.
        actionBar.setActionBarMenuOnItemClick(new ActionBarClickListener2(this, (byte) 3));

        // The search item is registered with menu id 1; enableSearch turns it into an expandable
        // search field whose text goes to the search listener.
        searchItem = actionBar.createMenu().addItem(1, R.drawable.ic_ab_search);
        searchItem.enableSearch();
        searchItem.searchListener = new OnSearchListener(this, (byte) 21);

        adapter = new PlusSettingsAdapter(this, context);

        searchItem.setContentDescription(LocaleController.getString(R.string.Search, null));
        searchItem.setSearchFieldHint(LocaleController.getString(R.string.Search, null));
        // With custom colors on, the hint color is -1, which as an ARGB int is opaque white;
        // otherwise the theme's search hint color is used.
        searchItem.getSearchField().setHintTextColor(Theme.customColorsEnabled ? -1 : Theme.getColor(null, Theme.keySearchHintText, false));

        (fragmentView = new PasscodeContext((byte) 13, context, this))
                .setBackgroundColor(Theme.customColorsEnabled ? Theme.customBackgroundColor : Theme.getColor(null, Theme.keyWindowBackground, false));
        // Tagging the root with the background key ties the view to that theme color entry.
        fragmentView.setTag(Theme.keyWindowBackground);

        final ViewGroup fragmentView = (FrameLayout) this.fragmentView;

        listView = new RecyclerListView(context, null);

        // The banner is added only when ads are not disabled and the main-settings banner flag is
        // on. The 62dp top padding keeps the first list row clear of the 61dp banner frame added
        // below.
        if (!AdsController.adsDisabled() && AdsController.showPlusMainSettingsBannerAd) {
            listView.setPadding(0, AndroidUtilities.dp(62.0F), 0, 0);

            final FrameLayout blurView = new FrameLayout(context);
            // The ad helper is created lazily on first use and reused after that, so a recreated
            // view does not leave an earlier helper behind.
            fragmentView.addView(blurView, LayoutHelper.createFrame(61.0F, -1));

            (blurHelper == null ? (blurHelper = new AdsInstance()) : blurHelper).loadAds(getParentActivity(), blurView, AdsController.getAdUnitId(1), AdsController.hidePlusAdUntilLoaded, null);
        }

        listView.setVerticalScrollBarEnabled(false);
        // Orientation 1 is vertical, not reversed.
        listView.setLayoutManager(layoutManager = new ModeLayoutManager((byte) 14, /*LinearLayoutManager.VERTICAL*/1, false));
        listView.setGlowColor(Theme.customColorsEnabled ? Theme.customGlowColor : Theme.getColor(null, Theme.keyListGlow, false));

        fragmentView.addView(listView, LayoutHelper.createFrameWithGravity(-1, -1, android.view.Gravity.TOP | android.view.Gravity.LEFT));

        listView.setAdapter(adapter);
        // With no item animator and no layout animation, rows change without animating when the
        // adapter updates.
        listView.setItemAnimator(null);
        listView.setLayoutAnimation(null);

        (emptyView = new EmptyTextProgressView(context, null)).showTextView();
        emptyView.setTextSize(18);
        // The empty view starts hidden; the search adapter built below holds it and controls when
        // it is shown.
        emptyView.setVisibility(View.GONE);
        emptyView.setShowAtCenter(true);

        fragmentView.addView(emptyView, LayoutHelper.createFrame(-1.0F, -1));

        emptyController = new PlusSettingsSearchAdapter(this, emptyView);

        listView.setOnItemClickListener(new OnItemClickListener(this, (byte) 22));
        listView.setOnItemLongClickListener(new DebugMenuListener(this, context));

        // The action bar is added after the list and empty view, so the FrameLayout draws it on
        // top of them.
        fragmentView.addView(actionBar);

        listView.setOnScrollListener(new ListScrollListener(this, (byte) 6));

        // A preset key only opens the search field, without setting any text.
        if (initialKey != null) {
            searchItem.openSearch(false);
        }
        if (!TextUtils.isEmpty(initialSearch)) {
            searchItem.openSearch(false);
            // Fills the field with the passed search without triggering animation, after opening
            // it above.
            searchItem.setSearchFieldText(initialSearch, false);
            // Clearing initialSearch stops a later createView on the same fragment from applying
            // the search again.
            initialSearch = null;
        }
        return this.fragmentView;
    }

    @Override
    public final boolean onFragmentCreate() {
        super.onFragmentCreate();

        // Arguments are optional; with none, both initial values stay null and no search opens.
        if (arguments != null) {
            initialKey = arguments.getString("plus_key", null);
            initialSearch = arguments.getString("search", null);
        }

        // Registration here pairs with removeObserver in onFragmentDestroy.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.settingsEvent);

        isSearchStarted = true;

        // Fixed row positions from 2 to 11; the trailing section is appended after them starting
        // at rowTotal.
        rowCountA = 2;
        rowIconSize = 3;
        rowCustomCount = 4;
        rowCountB = 5;
        rowCountC = 6;
        rowCountD = 7;
        rowCountE = 8;
        rowCountF = 9;
        rowSettingsCount = 10;
        rowTotal = 12;
        rowSpacing = 11;

        boolean buildFlag = BuildFlags.enabled;
        org.telegram.messenger.a.q();
        rowRestartApp = -1;
        rowRestoreSettings = -1;
        rowExtraEnd = -1;

        // Example: rowTotal is 12, so rowSectionStart is 12, rowSearchCache 13, rowPlusKeyCache
        // 14, rowSectionEnd 15, and rowTotal becomes 16.
        int pos = rowTotal;
        rowSectionStart = pos;
        rowSearchCache = pos + 1;
        rowPlusKeyCache = pos + 2;
        rowTotal = pos + 4;
        rowSectionEnd = pos + 3;
        // Header, footer, restart, restore and extra rows are all disabled with -1.
        rowHeaderCache = -1;
        rowFooterCache = -1;
        return true;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {

    }

    public final void showRestartDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.dialog.title = (LocaleController.getString(R.string.AppName, "AppName"));
        builder.dialog.message = (LocaleController.getString(R.string.AppWillRestart, "AppWillRestart"));
        // The OK label is upper-cased; pressing it runs the restart listener.
        builder.setPositiveButton(LocaleController.getString(R.string.OK, "OK").toUpperCase(), new RestartButtonListener((byte) 29));
        builder.j(new RestartDialogListener((byte) 3));

        showDialog(builder.dialog);
    }

    public final void showRestoreDialog(String filePath, String localizedMessage, final boolean isImport) {
        // Without an attached activity there is nothing to build the dialog on, so the call is
        // skipped.
        if (getParentActivity() == null)
            return;

        final File file = new File(filePath);
        final String fileName = file.getName();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.dialog.title = LocaleController.getString(R.string.RestoreSettings, "RestoreSettings");
        // When no localized message is given, the dialog shows the backup file's name instead.
        builder.dialog.message = localizedMessage != null ? localizedMessage : fileName;
        // Yes hands the file name, path and File object to the task; No only dismisses the dialog.
        builder.setPositiveButton(LocaleController.getString(R.string.Yes, "Yes"), new DownloadTask(this, fileName, filePath, file, (byte) 25));
        builder.setNegativeButton(LocaleController.getString(R.string.No, "No"), null);
        builder.j(new RestoreDialogListener(this, isImport, (byte) 1));

        showDialog(builder.dialog);
    }

    @Override
    public final void onFragmentDestroy() {
        // The ad helper is released before the observer is removed and the base class tears down.
        if (blurHelper != null) {
            blurHelper.onDestroy();
        }
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.settingsEvent);
        super.onFragmentDestroy();
    }

    @Override
    public final void onResume() {
        if (blurHelper != null) {
            // Resumes the banner only if the helper exists and has already created its AdView.
            AdView bannerView = blurHelper.adView;
            if (bannerView != null)
                bannerView.resume();
        }
        super.onResume();
    }
}
