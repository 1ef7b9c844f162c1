/*
 * Builds a screen listing grouped options, each a header, a button or a checkbox with a numeric
 * id, followed by a shadow separator per group. It hosts them in a recycler inside a settings
 * layout. buildSettingsItems fills the list and reads each checkbox's current value from shared
 * config, build flags, account state and helpers. createView sets up the action bar and the list,
 * and onSettingClick acts on clicked rows. The class is abstract, so a subclass supplies the
 * concrete fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.PlusSettings;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public abstract class DevSettingsFragment extends org.telegram.ui.ActionBar.BaseFragment {
    /**
     * Created in createView and added to contentLayout; null before that call.
     */
    public ChatRecyclerView listAdapter;
    public SettingsLayout contentLayout;
    public int itemCount;
    public int selectedIndex = -1;

    /**
     * Passes null arguments to the base fragment.
     */
    public DevSettingsFragment() {
        super(null);
    }

    /**
     * Appends rows in display order, with each section ending in a shadow separator. Several rows
     * depend on API level, build type or account count, so row positions differ between devices;
     * ids, not indices, identify rows.
     */
    public void buildSettingsItems(ArrayList items, BaseSearchFragment view) {
        items.add(ItemHolder3.header("Contacts and chats"));
        items.add(ItemHolder3.button(1, LocaleController.getString(2131751091, null)));
        items.add(ItemHolder3.button(2, LocaleController.getString(2131751085, null)));
        items.add(ItemHolder3.button(3, LocaleController.getString(2131751084, null)));
        items.add(ItemHolder3.button(4, LocaleController.getString(2131751083, null)));
        items.add(ItemHolder3.button(5, LocaleController.getString(2131751086, null)));
        items.add(ItemHolder3.shadow(null));

        items.add(ItemHolder3.header("Data"));
        items.add(ItemHolder3.button(8, LocaleController.getString(2131751111, null)));
        items.add(ItemHolder3.button(45, "Forget all hints"));
        items.add(ItemHolder3.button(35, "Reload app config"));
        boolean debugVersion = BuildVars.DEBUG_VERSION;
        items.add(ItemHolder3.shadow(null));

        items.add(ItemHolder3.header("App"));
        // Checked state follows BuildVars.DEBUG_VERSION as it is when the list is built.
        ItemHolder3 crashItem = ItemHolder3.checkbox(6, LocaleController.getString(2131751095, null));
        crashItem.setChecked(BuildVars.DEBUG_VERSION);
        items.add(crashItem);
        items.add(ItemHolder3.button(10, LocaleController.getString(2131751112, null)));
        // Left out on standalone builds.
        if (!BuildVars.isStandaloneApp()) {
            items.add(ItemHolder3.button(12, "Clean app update"));
        }
        items.add(ItemHolder3.button(37, "Make Memory Dump"));
        ItemHolder3 experimentalItem = ItemHolder3.checkbox(42, "Experimental settings");
        // The settings are loaded before allowed is read, so the checkbox shows the stored value.
        ExperimentalSettings expRegistry = ExperimentalSettings.instance;
        expRegistry.load();
        experimentalItem.setChecked(expRegistry.allowed);
        items.add(experimentalItem);
        items.add(ItemHolder3.shadow(null));

        items.add(ItemHolder3.header("Interface"));
        // Display metrics are refreshed before the interface rows are built.
        AndroidUtilities.checkDisplaySize();
        // Shown only from API 28 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ItemHolder3 roundAvatarsItem = ItemHolder3.checkbox(34, LocaleController.getString(2131751082, null));
            roundAvatarsItem.setChecked(SharedConfig.roundAvatars);
            items.add(roundAvatarsItem);
        }
        // Needs both device support and API 31 or higher.
        if (SharedConfig.supportsGpuBlur() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ItemHolder3 gpuBlurItem = ItemHolder3.checkbox(31, "New GPU blur");
            gpuBlurItem.setChecked(SharedConfig.newGpuBlur);
            items.add(gpuBlurItem);
        }
        ItemHolder3 forceForumItem = ItemHolder3.checkbox(36, "Force Forum Tabs");
        forceForumItem.setChecked(SharedConfig.forceForumTabs);
        items.add(forceForumItem);
        ItemHolder3 frameMetricsItem = ItemHolder3.checkbox(39, "Frame metrics");
        frameMetricsItem.setChecked(SharedConfig.frameMetrics);
        items.add(frameMetricsItem);
        ItemHolder3 reactionsRowItem = ItemHolder3.checkbox(46, LocaleController.getString(2131751368, null));
        reactionsRowItem.setChecked(SharedConfig.reactionsRow);
        items.add(reactionsRowItem);
        items.add(ItemHolder3.shadow(null));

        items.add(ItemHolder3.header("Camera and media"));
        ItemHolder3 doubleTapItem = ItemHolder3.checkbox(7, LocaleController.getString(2131751097, null));
        doubleTapItem.setChecked(SharedConfig.doubleTapAction);
        items.add(doubleTapItem);
        ItemHolder3 hwentItem = ItemHolder3.checkbox(23, LocaleController.getString(2131751099, null));
        // Checked state comes from dual-camera availability for the parent activity, not from a
        // stored preference.
        hwentItem.setChecked(DualCameraHelper.isDualAvailable(this.getParentActivity()));
        items.add(hwentItem);
        ItemHolder3 videoQDebugItem = ItemHolder3.checkbox(33, "Video qualities debug");
        videoQDebugItem.setChecked(SharedConfig.videoQualitiesDebug);
        items.add(videoQDebugItem);
        items.add(ItemHolder3.shadow(null));

        items.add(ItemHolder3.header("Calls"));
        items.add(ItemHolder3.button(9, LocaleController.getString(2131751113, null)));
        items.add(ItemHolder3.shadow(null));

        items.add(ItemHolder3.header("WebView"));
        items.add(ItemHolder3.button(15, LocaleController.getString(2131751109, null)));
        ItemHolder3 swipeMenuItem = ItemHolder3.checkbox(16, LocaleController.getString(2131751092, null));
        swipeMenuItem.setChecked(SharedConfig.webviewSwipeNavigation);
        items.add(swipeMenuItem);
        ItemHolder3 adaptiveColorsItem = ItemHolder3.checkbox(32, "Adaptive browser colors");
        adaptiveColorsItem.setChecked(SharedConfig.adaptiveBrowserColors);
        items.add(adaptiveColorsItem);
        ItemHolder3 invoiceItem = ItemHolder3.checkbox(26, "Invoice Payment");
        invoiceItem.setChecked(SharedConfig.invoicePayment);
        items.add(invoiceItem);
        items.add(ItemHolder3.shadow(null));

        items.add(ItemHolder3.header("Plus"));
        ItemHolder3 snowItem = ItemHolder3.checkbox(100, "Show snow in chat");
        snowItem.setChecked(SharedConfig.showSnow);
        items.add(snowItem);
        if (!BuildVars.isStandaloneApp()) {
            items.add(ItemHolder3.button(101, "Enable access to external storage"));
        }
        items.add(ItemHolder3.button(102, LocaleController.getString(2131744304, null)));
        // Shown only from API 29 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ItemHolder3 bubblesItem = ItemHolder3.checkbox(103, "Chat bubbles");
            bubblesItem.setChecked(SharedConfig.chatBubbles);
            items.add(bubblesItem);
        }
        // Shown only on tablet builds whose boolean resource is true; it is checked while tablet
        // mode is not disabled.
        if (BuildVars.TABLET_BUILD && org.telegram.messenger.ApplicationLoader.applicationContext.getResources().getBoolean(2131034117)) {
            ItemHolder3 tabletModeItem = ItemHolder3.checkbox(104, "Tablet mode");
            tabletModeItem.setChecked(!PlusSettings.disableTabletMode);
            items.add(tabletModeItem);
        }
        ItemHolder3 fastSharingItem = ItemHolder3.checkbox(105, LocaleController.getString(2131751094, null));
        fastSharingItem.setChecked(SharedConfig.newFastSharing);
        items.add(fastSharingItem);
        ItemHolder3 pushConnItem = ItemHolder3.checkbox(106, "Push connection");
        // Reads the live push connection state of the current account.
        pushConnItem.setChecked(ConnectionsManager.getInstance(this.currentAccount).isPushConnectionEnabled());
        items.add(pushConnItem);
        // Shown only with more than four active accounts, and checked when isSkipInactiveEnabled
        // is false.
        if (UserConfig.getActiveAccountCount() > 4) {
            ItemHolder3 skipInactiveItem = ItemHolder3.checkbox(107, "Skip inactive accounts");
            skipInactiveItem.setChecked(!UserConfig.isSkipInactiveEnabled());
            items.add(skipInactiveItem);
        }
        items.add(ItemHolder3.shadow(null));
    }

    public CharSequence getTitle() {
        return LocaleController.getString(2131740431, null);
    }

    /**
     * Rows of viewType 1 send a request to create a business chat link with an empty message for
     * the current account, then return. Otherwise only id 29 holding a BusinessChatLinkHolder
     * acts: it opens a chat fragment in chatMode 6 that carries the link.
     */
    public void onSettingClick(ItemHolder3 view, View position) {
        if (view.viewType == 1) {
            ResultOwner requestOwner = ResultOwner.getInstance(this.currentAccount);
            TL_account.createBusinessChatLink req = new TL_account.createBusinessChatLink();
            req.link = new TL_account.TL_inputBusinessChatLink();
            req.link.message = "";
            ConnectionsManager.getInstance(requestOwner.account).sendRequest(req, new RequestCallback(requestOwner, (byte) 1));
            return;
        }
        if (view.id == 29) {
            Object tag = view.object;
            if (tag instanceof BusinessChatLinkHolder) {
                BusinessChatLinkHolder obj = (BusinessChatLinkHolder) tag;
                Bundle args = ResourceUtils2.bundleWithInt(6, "chatMode");
                args.putString("business_link", obj.link.link);
                this.presentFragment(new ChatFragment3(args));
            }
        }
    }

    /**
     * Uses the simple action bar when one exists, otherwise the regular bar with overlay title;
     * both get the same back icon, title and click callback. The themed background is applied only
     * without the simple bar. The list fills the layout, which is stored as fragmentView and
     * returned.
     */
    @Override
    public View createView(Context context) {
        ActionBarClickListener2 actionBarCallback = new ActionBarClickListener2(this, (byte) 12);
        if (this.simpleActionBar != null) {
            this.simpleActionBar.setBackButtonDrawable(new VectorIconDrawer(false));
            this.simpleActionBar.setTitle(this.getTitle());
            this.simpleActionBar.setActionBarMenuOnItemClick(actionBarCallback);
        } else {
            this.actionBar.setBackButtonDrawable(new VectorIconDrawer(false));
            this.actionBar.setAllowOverlayTitle(true);
            this.actionBar.setTitle(this.getTitle());
            this.actionBar.setActionBarMenuOnItemClick(actionBarCallback);
        }
        this.contentLayout = new SettingsLayout(context, null, (byte) 3);
        if (!this.useSimpleActionBar()) {
            ThemeUtils3.applyBackground(Theme.backgroundKey, null, this.contentLayout);
        }
        this.listAdapter = new ChatRecyclerView(this, new AnswerCallback(this, (byte) 10), new ViewActionAdapter2(this), new ViewActionAdapter2(this));
        this.contentLayout.addView(this.listAdapter, LayoutHelper.createFrame(-1.0f, -1));
        this.fragmentView = this.contentLayout;
        return this.contentLayout;
    }

    /**
     * No long-press handling by default; always returns false.
     */
    public boolean onSettingLongClick(ItemHolder3 view, View item) {
        return false;
    }
}
