/*
 * Builds a speech-dictation settings screen. createView makes a top toggle plus one toggle per
 * DictationAsr language code and registers a listener that onFragmentDestroy removes again.
 * buildSettingsItems rebuilds the item list from current preferences and DictationAsr state,
 * reusing a cached header and the toggle views, then refreshes every toggle. onSettingClick
 * switches on the item ids those builders assign, writes the matching preference or triggers an
 * action, and in most branches asks the adapter to update.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Dictation.DictationAsr;

public final class SettingsFragment3 extends DevSettingsFragment {
    /**
     * Top toggle, listed as item id 1 above the language toggles. It is created in createView, and
     * buildSettingsItems leaves it out while it is still null.
     */
    public DictationToggleView dictationToggle;
    /**
     * Holds one toggle per entry of languageCodes at the same index, listed as item ids 100 + i.
     * The array stays empty until buildToggles runs.
     */
    public DictationToggleView[] toggles = new DictationToggleView[0];
    public LinearLayout headerLayout;
    public ThemeColorProvider themeProvider;
    public String[] languageCodes = new String[0];
    /**
     * Recomputed from DictationAsr.hasPendingAction on every list build. It decides whether button
     * row id 4 is shown and whether the last language toggle draws a divider.
     */
    public boolean available;
    /**
     * The same instance is added in createView and removed in onFragmentDestroy, so replacing it
     * between those calls would leave the first instance registered.
     */
    public final DictationListener listener = new DictationListener(this, (byte) 0);

    @Override
    public final View createView(Context context) {
        this.setHasOwnBackground(true);

        DictationToggleView topToggle = new DictationToggleView(context, null, LocaleController.getString(2131743235, null), false, true);
        this.dictationToggle = topToggle;
        topToggle.setOnClickListener(new SettingsClickListener(this, (byte) 0));

        // dictationToggle and toggles are filled before super.createView runs. buildSettingsItems
        // skips entries that are still null, so a list built earlier would have no toggle rows.
        this.buildToggles(context);

        View v = super.createView(context);
        this.fragmentView = v;
        this.listAdapter.prepareLayout();
        this.listAdapter.setSectionsDrawBackground(true);

        DictationAsr.addListener(this.listener);
        KeyboardHelper.prepare();
        return this.fragmentView;
    }

    @Override
    public final void onFragmentDestroy() {
        // Unregisters before the superclass teardown, matching the addListener call in createView.
        DictationAsr.removeListener(this.listener);
        super.onFragmentDestroy();
    }

    @Override
    public final RenderHost getResourceProvider() {
        // Lazily wraps the parent resource provider
        if (this.themeProvider == null) {
            // Created once around the parent provider and cached, so later calls return the same
            // wrapper.
            this.themeProvider = new ThemeColorProvider(this, super.getResourceProvider());
        }
        return this.themeProvider;
    }

    @Override
    public final CharSequence getTitle() {
        return LocaleController.getString(2131743203, null);
    }

    public final boolean isDarkTheme() {
        // Reads the color through the parent provider, not the wrapper. Returns true when the
        // window background's luminance is below 0.5.
        return AndroidUtilities.getLuminance(Theme.getColor(Theme.colorWindowBackground, super.getResourceProvider())) < 0.5f;
    }

    @Override
    public final RecyclerListView getListViewForSimpleGlass() {
        return this.listAdapter;
    }

    @Override
    public final void buildSettingsItems(ArrayList items, BaseSearchFragment searchFragment) {
        // The header is built only once. Later rebuilds add the same view, so its texts and colors
        // are not refreshed after the first build.
        if (this.headerLayout == null) {
            Activity activity = this.getParentActivity();
            LinearLayout header = new LinearLayout(activity);
            header.setOrientation(1);
            header.setPadding(AndroidUtilities.dp(21.0f), AndroidUtilities.dp(16.0f), AndroidUtilities.dp(21.0f), AndroidUtilities.dp(13.0f));

            FrameLayout accuracyRow = this.createRow(2131233160, LocaleController.getString(2131743219, null), LocaleController.getString(2131743220, null));
            // Index 1 is the text column, because createRow adds the icon first and the text
            // container second. The API button is appended under that row's description.
            LinearLayout accuracyTexts = (LinearLayout) accuracyRow.getChildAt(1);
            TextView apiButton = new TextView(activity);
            apiButton.setTextSize(1, 14.0f);
            int accentColor = Theme.colorAccent;
            int accentValue = Theme.getColor(accentColor, this.getResourceProvider());
            apiButton.setTextColor(accentValue);
            // The trailing " >" supplies a final character. The icon span below is attached to
            // that character with flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE).
            SpannableStringBuilder buttonText = new SpannableStringBuilder(LocaleController.getString(2131743213, null)).append(" >");
            IconSpan apiSpan = new IconSpan(2131232288, 0);
            apiSpan.setThemeKey(accentColor);
            apiSpan.setSize(AndroidUtilities.dp(16.0f));
            apiSpan.fixedWidth = AndroidUtilities.dp(10.0f);
            apiSpan.offsetX = -AndroidUtilities.dp(4.5f);
            apiSpan.offsetY = AndroidUtilities.dp(1.0f);
            buttonText.setSpan(apiSpan, buttonText.length() - 1, buttonText.length(), 33);
            apiButton.setText(buttonText);
            apiButton.setPadding(AndroidUtilities.dp(6.75f), AndroidUtilities.dp(3.0f), AndroidUtilities.dp(5.0f), AndroidUtilities.dp(3.0f));
            GradientDrawable apiBg = new GradientDrawable();
            // The white rounded shape serves only as the ripple mask. It confines the ripple,
            // tinted with the accent color at 14% alpha, to 8dp rounded corners.
            apiBg.setColor(-1);
            apiBg.setCornerRadius(AndroidUtilities.dp(8.0f));
            apiButton.setBackground(new RippleDrawable(ColorStateList.valueOf(Theme.multAlpha(0.14f, accentValue)), null, apiBg));
            apiButton.setOnClickListener(new SettingsClickListener(this, (byte) 1));
            // The -6.75dp left margin offsets the button's 6.75dp left padding, so its text starts
            // in line with the description above it.
            accuracyTexts.addView(apiButton, LayoutHelper.gravityParams(-2, -2, 3, -6.75f, -1.0f, 0.0f, 0.0f));

            // The accuracy row is built first but added last. Each row after the first sits 16dp
            // below the one above it.
            header.addView(this.createRow(2131233161, LocaleController.getString(2131743202, null), LocaleController.getString(2131743221, null)));
            header.addView(this.createRow(2131233159, LocaleController.getString(2131743234, null), LocaleController.getString(2131743222, null)),
                    LayoutHelper.createLinear(0.0f, 16.0f, 0.0f, 0.0f, -1, -2));
            header.addView(accuracyRow, LayoutHelper.createLinear(0.0f, 16.0f, 0.0f, 0.0f, -1, -2));

            header.setBackgroundColor(Theme.getColor(Theme.colorWindowBackground, this.getResourceProvider()));
            this.headerLayout = header;
        }
        items.add(ItemHolder3.ofView(12, this.headerLayout));

        items.add(ItemHolder3.ofShadow(null));

        ItemHolder3 liveTextItem = ItemHolder3.ofCheck(6, LocaleController.getString(2131743208, null));
        // Reads asr_live_text with a default of true, the same default onSettingClick flips from,
        // so the check and the toggle agree when the key is unset.
        liveTextItem.setChecked(MessagesController.getMainPreferences().getBoolean("asr_live_text", true));
        items.add(liveTextItem);

        items.add(ItemHolder3.ofShadow(LocaleController.getString(2131743207, null)));

        // Each beginSection/endSection pair groups the rows added between them. The same pairing
        // wraps the mode radios below.
        searchFragment.beginSection();
        ListUtils.addHeader(2131743216, null, items);
        if (this.dictationToggle != null) {
            items.add(ItemHolder3.ofView(1, this.dictationToggle));
        }
        for (int i = 0; i < this.toggles.length; ++i) {
            if (this.toggles[i] != null) {
                items.add(ItemHolder3.ofView(100 + i, this.toggles[i]));
            }
        }
        boolean hasConn = DictationAsr.hasPendingAction();
        available = hasConn;
        // The last language toggle draws a divider only when the button row follows it. Layout and
        // redraw are requested only when that flag actually changes.
        if (this.toggles.length > 0 && this.toggles[this.toggles.length - 1] != null) {
            DictationToggleView lastToggle = this.toggles[this.toggles.length - 1];
            if (lastToggle.needDivider != hasConn) {
                lastToggle.needDivider = hasConn;
                lastToggle.requestLayout();
                lastToggle.invalidate();
            }
        }
        if (available) {
            ItemHolder3 detectedItem = ItemHolder3.ofButton(4, LocaleController.getString(2131743233, null));
            detectedItem.emphasized = true;
            items.add(detectedItem);
        }
        searchFragment.endSection();
        items.add(ItemHolder3.ofShadow(null));

        // Radio 10 is checked in local mode and radio 11 otherwise, so exactly one of the pair is
        // checked.
        boolean localPremiumMode = DictationAsr.isLocalMode(this.currentAccount);
        searchFragment.beginSection();
        items.add(ItemHolder3.ofHeader(LocaleController.getString(2131743180, null)));
        ItemHolder3 localItem = ItemHolder3.ofRadio(10, LocaleController.getString(2131743178, null));
        localItem.setChecked(localPremiumMode);
        items.add(localItem);
        // "  *" reserves a final character. When the icon exists, an ImageSpan with ALIGN_CENTER
        // (2) replaces that character with an 18dp image; without the icon the asterisk stays as
        // text.
        SpannableStringBuilder unlockText = new SpannableStringBuilder(LocaleController.getString(2131743182, null)).append("  *");
        NoTintBitmapDrawable premiumIcon = ThemedDrawables.getInstance().backgroundIcon;
        if (premiumIcon != null) {
            Drawable sized = new DotDrawable(AndroidUtilities.dp(18.0f), AndroidUtilities.dp(18.0f), premiumIcon);
            sized.setBounds(0, 0, AndroidUtilities.dp(18.0f), AndroidUtilities.dp(18.0f));
            unlockText.setSpan(new ImageSpan(sized, 2), unlockText.length() - 1, unlockText.length(), 33);
        }
        ItemHolder3 unlockItem = ItemHolder3.ofRadio(11, unlockText);
        unlockItem.setChecked(!localPremiumMode);
        items.add(unlockItem);
        searchFragment.endSection();
        items.add(ItemHolder3.ofShadow(LocaleController.getString(2131743179, null)));

        // In debug builds only, adds check row id 8, bound to DictationAsr.isShowDetected and
        // toggled through asr_show_detected in onSettingClick.
        if (BuildFlags.isDebugBuild()) {
            ItemHolder3 detectedToggle = ItemHolder3.ofCheck(8, "Show Detected Languages");
            detectedToggle.setChecked(DictationAsr.isShowDetected());
            items.add(detectedToggle);
            items.add(ItemHolder3.ofShadow(null));
        }

        // Brings the top toggle and each non-null language toggle up to date on every rebuild.
        this.refreshToggles();
    }

    @Override
    public final void onSettingClick(ItemHolder3 item, View view) {
        int id = item.id;
        // Branches that change a setting fall through to the adapter update at the end. Id 5, the
        // paywall case, the no-change case and unknown ids return early and leave the list as it
        // is.
        if (id == 4) {
            DictationAsr.performPendingAction();
        } else if (id == 5) {
            // Post a task for every active account
            for (int i = 0; i < UserConfig.MAX_ACCOUNT_COUNT; ++i) {
                if (!UserConfig.getInstance(i).isActive()) continue;
                boolean current = (i == this.currentAccount);
                MessagesStorage controller = MessagesStorage.getInstance(i);
                // The callback is told whether this account is the one the fragment shows. The
                // work is posted to that account's own storage queue.
                AccountCallback callback = new AccountCallback(this, current, (byte) 6);
                controller.storageQueue.postRunnable(new ControllerRunnable(controller, callback, (byte) 10));
            }
            return;
        } else if (id == 6) {
            // Flips the stored value, treating an unset key as true to match the default used when
            // building the list.
            boolean enabled = !MessagesController.getMainPreferences().getBoolean("asr_live_text", true);
            MessagesController.getMainPreferences().edit().putBoolean("asr_live_text", enabled).apply();
        } else if (id == 8) {
            boolean showDetected = !DictationAsr.isShowDetected();
            MessagesController.getMainPreferences().edit().putBoolean("asr_show_detected", showDetected).apply();
        } else if (id == 10 || id == 11) {
            final boolean enable = (id == 10);
            // Id 10 asks for local mode and id 11 for the other mode. Choosing id 11 without
            // premium shows a bulletin instead, with text limited to five lines when the content
            // is an IconTextCell, and changes nothing.
            if (!enable && !UserConfig.getInstance(this.currentAccount).isPremium()) {
                // Premium paywall required
                Bulletin bln = BulletinFactory.createFor(this).buildBulletin(2131820819, AndroidUtilities.replaceTags(LocaleController.getString(2131743181, null)), LocaleController.getString(2131741258, null), 2750, false, new DictationListener(this, (byte) 1));
                BulletinLayout layout = bln.contentView;
                if (layout instanceof IconTextCell) {
                    ((IconTextCell) layout).textView.setMaxLines(5);
                }
                bln.show();
                return;
            }
            // Choosing the mode that is already active does nothing and skips the adapter update.
            if (enable == DictationAsr.isLocalMode(this.currentAccount)) {
                return;
            }
            // The choice is saved only for premium users. For other users the preference is left
            // alone, but the notifications below are still posted.
            if (UserConfig.getInstance(this.currentAccount).isPremium()) {
                MessagesController.getMainPreferences().edit().putBoolean("asr_local_premium", enable).apply();
            }
            // Every active account receives DICTATION_UPDATED, not only the current one.
            for (int i = 0; i < UserConfig.MAX_ACCOUNT_COUNT; ++i) {
                if (!UserConfig.getInstance(i).isActive()) continue;
                NotificationCenter.getInstance(i).postNotification(NotificationCenter.DICTATION_UPDATED);
            }
        } else {
            return;
        }
        // Asks the adapter to update so the rows reflect the preference just written.
        this.listAdapter.adapter.update(true);
    }

    /**
     * Builds one header row: a 26dp icon at the top-left, tinted with the secondary text color,
     * and a text column with a medium 15dp title over a 14dp description. The column is shifted
     * 41dp right to clear the icon. The icon is child 0 and the text column child 1, an order the
     * accuracy row relies on.
     */
    public final FrameLayout createRow(int iconRes, String title, String description) {
        Context ctx = this.getParentActivity();
        FrameLayout container = new FrameLayout(ctx);

        ImageView icon = new ImageView(ctx);
        icon.setImageResource(iconRes);
        icon.setColorFilter(new PorterDuffColorFilter(
            Theme.getColor(Theme.colorSecondaryText, this.getResourceProvider()),
            PorterDuff.Mode.SRC_IN));
        container.addView(icon, LayoutHelper.createFrame(26, 26.0f, 51, -1.0f, 5.0f, 0.0f, 0.0f));

        LinearLayout textContainer = new LinearLayout(ctx);
        textContainer.setOrientation(1);

        TextView titleText = new TextView(ctx);
        titleText.setTypeface(AndroidUtilities.getMediumTypeface());
        titleText.setTextSize(1, 15.0f);
        titleText.setTextColor(Theme.getColor(Theme.colorSecondaryText, this.getResourceProvider()));
        titleText.setText(title);
        textContainer.addView(titleText);

        BaseTextView descText = new BaseTextView(ctx, this.getResourceProvider());
        descText.setTextSize(1, 14.0f);
        descText.setTextColor(Theme.getColor(Theme.colorSubtitle, this.getResourceProvider()));
        descText.setLineSpacing(AndroidUtilities.dp(1.5f), 1.0f);
        descText.setText(description);
        textContainer.addView(descText, LayoutHelper.createLinear(0.0f, 2.0f, 0.0f, 0.0f, -1, -2));

        // Clipping is turned off on both the column and the row, so their children may draw past
        // their own bounds.
        textContainer.setClipChildren(false);
        textContainer.setClipToPadding(false);
        container.setClipChildren(false);
        container.addView(textContainer, LayoutHelper.createFrame(-1, -2.0f, 48, 41.0f, 0.0f, 0.0f, 0.0f));
        return container;
    }

    /**
     * Fetches the language codes and builds one toggle per code. It marks where the language group
     * changes and which toggles have another toggle after them.
     */
    public final void buildToggles(final Context context) {
        this.languageCodes = DictationAsr.getLanguageCodes();
        this.toggles = new DictationToggleView[this.languageCodes.length];
        for (int i = 0; i < this.languageCodes.length; ++i) {
            DictationLanguage cat = DictationAsr.getLanguage(this.languageCodes[i]);
            // A toggle starts a group when it is first or when its DictationLanguage differs, by
            // reference, from the previous code's. Example: for codes a, b, c where a and b share
            // a language, isHeader is true, false, true and hasMore is true, true, false.
            final boolean isHeader = (i == 0 || DictationAsr.getLanguage(this.languageCodes[i - 1]) != cat);
            final boolean hasMore = i < this.languageCodes.length - 1;
            String displayName = DictationController.getDisplayName(this.languageCodes[i]);
            // Falls back to the raw code when no display name is known.
            if (displayName == null) {
                displayName = this.languageCodes[i];
            }
            this.toggles[i] = new DictationToggleView(context, this.languageCodes[i], displayName, isHeader, hasMore);
            this.toggles[i].clickAction = new ActionCallback2(this, this.toggles[i], (byte) 7);
            this.toggles[i].setOnClickListener(new ClickHandler2(this, this.toggles[i], (byte) 22));
        }
    }

    public final void refreshToggles() {
        if (this.dictationToggle != null) {
            this.dictationToggle.refreshState();
        }
        for (DictationToggleView t : this.toggles) {
            if (t == null) continue;
            t.refreshState();
        }
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public final boolean onSettingLongClick(ItemHolder3 item, View view) {
        return false;
    }

    @Override
    public final boolean useSimpleActionBar() {
        return true;
    }
}
