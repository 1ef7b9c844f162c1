/*
 * Turns each position of the plus settings list into one of six kinds of cell and fills it from
 * static setting fields, the plusConfigPrefs preference store and a few values held by
 * SettingsScreen. The adapter keeps no row layout of its own. getItemCount and every row index
 * come from the SettingsScreen it was given, and it stores only that screen and a Context. When
 * the list asks for a row, getItemViewType picks the kind, onCreateViewHolder builds a themed cell
 * of the matching class, and onBindViewHolder writes the label, value or check state with the
 * optional row prefix. isEnabled holds a separate list of positions that accept taps, and several
 * of its entries depend on the same flags that binding uses to draw a row disabled.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FilesMigrationService;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Adapter for the plus settings list. Every row index comes from a SettingsScreen accessor, and
 * three methods must agree on each row. getItemViewType picks the view type. onCreateViewHolder
 * builds the cell class for that type. onBindViewHolder casts the cell back to that class and
 * fills it. Setting values are read at bind time from static fields of PlusSettings, ThemeConfig,
 * SharedConfig and AdsManager, or straight from PlusSettings.plusConfigPrefs. A row therefore shows a
 * changed value only after it is bound again. A row whose type has a bind case but which matches
 * none of that case's branches is left showing whatever the recycled cell last held.
 */
public final class SettingsAdapter2 extends RecyclerListView.SelectionAdapter implements Filterable {

    /**
     * Read only in onCreateViewHolder, where every new cell is built with it. Binding never
     * touches it. The Context must therefore stay usable for as long as the list may create new
     * cells, which can happen whenever it scrolls to a row type it has no spare cell for.
     */
    public final Context context;
    /**
     * Source of every row index, the row count, the row prefix and a few derived values: the
     * migrate-file count, the sync info text and the small-reactions flag. Each is fetched through
     * a static accessor that takes this instance, and nothing is cached here. After the screen
     * renumbers its rows, the adapter still has to be notified so the list asks for types and
     * bindings again.
     */
    public final SettingsScreen settings;

    /**
     * Only stores the two references. Nothing is read from them until the list first asks for a
     * count, a type or a binding, so the screen's row indices need to be settled by the time the
     * adapter is attached, not when it is constructed.
     */
    public SettingsAdapter2(SettingsScreen settings2, Context context2) {
        settings = settings2;
        context = context2;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Local copy of the screen reference. Every accessor call in this method receives this
        // same instance.
        SettingsScreen settings2 = settings;
        // The prefix is fetched once per bind and prepended to most labels below, either by a
        // ResourceUtils2 helper or by plain concatenation. When hasRowPrefix reports none,
        // getRowPrefix is never called and the prefix is the empty string, so "" + label leaves
        // each label unchanged.
        String prefix = SettingsScreen.hasRowPrefix(settings2) ? settings2.getRowPrefix(position) : "";
        // itemView is the cell that onCreateViewHolder built for this holder's view type. That
        // link is what lets each case below cast it to one fixed class.
        View view = holder.itemView;
        // Switches on the type the holder was created with, not on a fresh getItemViewType call.
        // If rows are renumbered without notifying the adapter, a holder of one type can be handed
        // a position that belongs to another type. No branch of its case then matches, and the
        // cell is left as it was.
        switch (holder.getItemViewType()) {
            // Section titles. Branches in each case form an if-else chain compared against live
            // accessor values, so if two accessors ever returned the same index, only the first
            // listed branch would run for that position.
            case 1:
                // Valid because type 1 cells are always created as HeaderCell. Changing the class
                // built for type 1 in onCreateViewHolder means changing this cast to match.
                HeaderCell cell = (HeaderCell) view;
                // Most titles go through ResourceUtils2.setFormattedText, which is given a
                // fallback key, a string id, the prefix and the cell. The toast, plus and
                // hidden-chats titles further down call cell.setText directly and pass no prefix,
                // so those three show no prefix even while one is active.
                if (position == SettingsScreen.generalHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("General", 2131749628, prefix, cell);
                }
                else if (position == SettingsScreen.storiesHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("FilterStories", 2131749957, prefix, cell);
                }
                else if (position == SettingsScreen.messagesHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("MessagesSettings", 2131747073, prefix, cell);
                }
                else if (position == SettingsScreen.topicsHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("Topics", 2131741792, prefix, cell);
                }
                else if (position == SettingsScreen.profileHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("ProfileScreen", 2131744933, prefix, cell);
                }
                else if (position == SettingsScreen.drawerHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("NavigationDrawer", 2131746883, prefix, cell);
                }
                else if (position == SettingsScreen.privacyHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("PrivacySettings", 2131745069, prefix, cell);
                }
                else if (position == SettingsScreen.sharedMediaHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("SharedMedia", 2131743495, prefix, cell);
                }
                else if (position == SettingsScreen.downloadsHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("Downloads", 2131750704, prefix, cell);
                }
                else if (position == SettingsScreen.dialogsHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("DialogsSettings", 2131750869, prefix, cell);
                }
                else if (position == SettingsScreen.notificationsHeaderRow(settings2)) {
                    ResourceUtils2.setFormattedText("Notifications", 2131746421, prefix, cell);
                }
                else if (position == SettingsScreen.toastHeaderRow(settings2)) {
                    cell.setText(LocaleController.getString(2131741916, "ToastNotification"));
                }
                else if (position == SettingsScreen.plusHeaderRow(settings2)) {
                    cell.setText(LocaleController.getString(2131745561, "PlusSettings"));
                }
                else if (position == SettingsScreen.adsHeaderRow(settings2)) {
                    // Uses the one-argument getString, with no fallback key, and adds the prefix
                    // by plain concatenation instead of through the helper used by the other
                    // section titles.
                    cell.setText(prefix + LocaleController.getString(2131754254));
                }
                else if (position == SettingsScreen.hiddenChatsHeaderRow(settings2)) {
                    cell.setText(LocaleController.getString(2131748232, "HiddenChats"));
                }
                else if (position == SettingsScreen.huaweiHeaderRow(settings2)) {
                    // The title here is a fixed literal, not a localized string, so it reads the
                    // same in every language; only the prefix in front of it can change.
                    cell.setText(prefix + "Huawei");
                }
                break;
            // Value rows: a title plus a current value. Each branch reads its setting at bind
            // time. Where the tag key and fallback key follow the common pattern, the title comes
            // from ResourceUtils2.setTagWithPrefixView; otherwise the branch calls setTag itself
            // and builds prefix + getString.
            case 2:
                // Type 2 cells are created as SettingsValueCell, which is what makes this cast
                // hold. Every value and title-only row below relies on it.
                SettingsValueCell cell2 = (SettingsValueCell) view;
                if (position == SettingsScreen.emojiPopupSizeRow(settings2)) {
                    // The tag is set by hand because this row reads its value from plusConfigPrefs
                    // instead of a static field, and so does not go through the title helper.
                    cell2.setTag("emojiPopupSize");
                    // If the key was never written, the default depends on the device: 65 on a
                    // tablet and 60 otherwise. A fresh install therefore shows "65" or "60" until
                    // the user picks a size.
                    int value = PlusSettings.plusConfigPrefs.getInt("emojiPopupSize", AndroidUtilities.isTablet() ? 65 : 60);
                    // String.format without a Locale argument uses the default format locale. In a
                    // locale with its own digits the number is written in those digits. The
                    // memory-threshold row further down passes Locale.US to avoid that for its
                    // decimal value.
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131750504, "EmojiPopupSize"), String.format("%d", value),true);
                }
                else if (position == SettingsScreen.stickerSizeRow(settings2)) {
                    // %d accepts only integral arguments and throws
                    // IllegalFormatConversionException for float or double, so the size is cast
                    // first. When the field holds a fraction, the cast truncates toward zero: 14.8
                    // is shown as 14.
                    cell2.setTextAndValue(ResourceUtils2.setTagWithPrefixView(cell2, "stickerSize", "StickerSize", 2131742756, prefix), String.format("%d",(int)PlusSettings.stickerSize), true);
                }
                else if (position == SettingsScreen.photoQualityRow(settings2)) {
                    // The string the helper returns becomes the title. The value is the
                    // ThemeConfig integer formatted with the default locale, with no unit or
                    // percent sign added.
                    cell2.setTextAndValue(ResourceUtils2.setTagWithPrefixView(cell2, "photoQuality", "PhotoQuality", 2131745657, prefix), String.format("%d", ThemeConfig.photoQuality), true);
                }
                else if (position == SettingsScreen.tabsTextSizeRow(settings2)) {
                    // Same pattern as the quality row: the helper supplies the title and the
                    // ThemeConfig integer is shown as a bare number.
                    cell2.setTextAndValue(ResourceUtils2.setTagWithPrefixView(cell2, "tabsTextSize", "TabsTextSize", 2131742138, prefix), String.format("%d", ThemeConfig.tabsTextSize), true);
                }
                else if (position == SettingsScreen.tabsSwipeSensitivityRow(settings2)) {
                    // Same title helper as the size rows. Unlike them, this branch calls
                    // refreshValueStyle once the text is in place.
                    cell2.setTextAndValue(ResourceUtils2.setTagWithPrefixView(cell2, "tabsSwipeSensitivity", "TabsSwipeSensitivity", 2131742139, prefix), String.format("%d", PlusSettings.tabsSwipeSensitivity), true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.tabsHeightRow(settings2)) {
                    // Bare integer from ThemeConfig. The row does not check the value against any
                    // range; whatever is stored is shown.
                    cell2.setTextAndValue(ResourceUtils2.setTagWithPrefixView(cell2, "tabsHeight", "TabsHeight", 2131742141, prefix), String.format("%d", ThemeConfig.tabsHeight), true);
                }
                else if (position == SettingsScreen.changeTranslateLanguageRow(settings2)) {
                    // translateLanguage is shown exactly as stored, with no lookup or
                    // localization. A null value is passed straight through to setTextAndValue.
                    cell2.setTextAndValue(ResourceUtils2.setTagWithPrefixView(cell2, "changeTranslateLanguage", "ChangeTranslationLanguage", 2131752216, prefix), PlusSettings.translateLanguage, true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.translationProviderRow(settings2)) {
                    // The tag is set directly because the value text is derived below rather than
                    // taken from a field.
                    cell2.setTag("translationProvider");
                    // Provider 0 selects one display string and every other value selects the
                    // second, so an out-of-range provider number still renders rather than
                    // failing.
                    String value = LocaleController.getString(PlusSettings.translationProvider == 0 ? 2131744912 : 2131744911);
                    // split(" ")[0] keeps only the first space-separated word. A display string
                    // "Alpha Beta" shows as "Alpha", and a string with no space is kept whole. An
                    // empty string splits into a single empty element, so index 0 always exists.
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131741732, "TranslationProvider"), value.split(" ")[0], true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.tapAvatarActionRow(settings2)) {
                    // The tag is set directly because the label is built by hand here, not through
                    // the helper.
                    cell2.setTag("tapAvatarAction");
                    // Rebuilt on every bind so the labels follow the current language. A null
                    // fallback key is passed, so each label is looked up by numeric id alone. The
                    // array has four entries, so tapAvatarAction must lie between 0 and 3. A
                    // stored 4 or -1 throws ArrayIndexOutOfBoundsException during binding.
                    CharSequence[] arrayValuesTap = new CharSequence[]{
                            LocaleController.getString(2131746256, null),
                            LocaleController.getString(2131743374, null),
                            LocaleController.getString(2131745266, null),
                            LocaleController.getString(2131743351, null)};
                    // The stored action number is used directly as the array index: value 2, for
                    // example, picks the third id listed above.
                    CharSequence value = arrayValuesTap[PlusSettings.tapAvatarAction];
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131742118, "TapAvatarAction"), value.toString(), true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.tapAndHoldAvatarActionRow(settings2)) {
                    // Tag set directly, as in the tap row above.
                    cell2.setTag("tapAndHoldAvatarAction");
                    // Holds the same four string ids as the tap array, but with the first and
                    // third swapped. The same stored number therefore shows different labels in
                    // the two rows: value 0 here shows the id that value 2 shows for a plain tap.
                    // Whatever writes tapAndHoldAvatarAction has to follow this order, and the
                    // value must again be 0 to 3.
                    CharSequence[] arrayValuesTapng = new CharSequence[]{
                            LocaleController.getString(2131745266, null),
                            LocaleController.getString(2131743374, null),
                            LocaleController.getString(2131746256, null),
                            LocaleController.getString(2131743351, null)};
                    // Indexed by tapAndHoldAvatarAction. An index outside 0 to 3 throws here
                    // exactly as in the tap row.
                    CharSequence value = arrayValuesTapng[PlusSettings.tapAndHoldAvatarAction];
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131742120, "TapAndHoldAvatarAction"), value.toString(), true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.doubleTapActionRow(settings2)) {
                    cell2.setTag("doubleTapAction");
                    // The labels come from getReactionMenuItems and are indexed by the primary
                    // action, so doubleTapAction must be a valid index into that array. toString
                    // is applied because the entries are taken as objects, not as plain strings.
                    String strValue = PlusSettings.getReactionMenuItems()[PlusSettings.doubleTapAction].toString();
                    // The secondary label is appended only when it differs from the primary
                    // action. The pair (3, 3) shows one label, while (3, 5) shows both.
                    if (PlusSettings.doubleTapSecondaryAction != PlusSettings.doubleTapAction) {
                        // The separator goes in only after a non-empty primary label. With primary
                        // "Reply" and secondary "Copy" the value is "Reply, Copy". With an empty
                        // primary label it is just "Copy", with no leading comma.
                        if (!strValue.isEmpty()) {
                            strValue += ", ";
                        }
                        // getReactionMenuItems is called again here rather than reusing the first
                        // array. The secondary index is therefore resolved against the array
                        // returned at this moment and must be valid for it.
                        strValue += PlusSettings.getReactionMenuItems()[PlusSettings.doubleTapSecondaryAction].toString();
                    }
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131743782, "SelectDoubleTapAction"), strValue, true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.swipeLeftActionRow(settings2)) {
                    cell2.setTag("swipeLeftAction");
                    // Same primary and secondary pattern as the double-tap row, with
                    // getSwipeLeftActions supplying the labels. swipeLeftAction and
                    // swipeLeftSecondaryAction must both be valid indices into that array, and the
                    // second appears only when it differs from the first.
                    String strValue = PlusSettings.getSwipeLeftActions()[PlusSettings.swipeLeftAction].toString();
                    // Equal primary and secondary values collapse to a single label, for example
                    // (1, 1) shows one entry instead of repeating it.
                    if (PlusSettings.swipeLeftSecondaryAction != PlusSettings.swipeLeftAction) {
                        if (!strValue.isEmpty()) {
                            strValue += ", ";
                        }
                        strValue += PlusSettings.getSwipeLeftActions()[PlusSettings.swipeLeftSecondaryAction].toString();
                    }
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131742185, "SwipeLeftAction"), strValue, true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.swipeRightActionRow(settings2)) {
                    cell2.setTag("swipeRightAction");
                    // Mirror of the left-swipe row using getSwipeRightActions and its own two
                    // fields. The comma is again added only when the primary label is non-empty.
                    String strValue = PlusSettings.getSwipeRightActions()[PlusSettings.swipeRightAction].toString();
                    if (PlusSettings.swipeRightSecondaryAction != PlusSettings.swipeRightAction) {
                        if (!strValue.isEmpty()) {
                            strValue += ", ";
                        }
                        strValue += PlusSettings.getSwipeRightActions()[PlusSettings.swipeRightSecondaryAction].toString();
                    }
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131742180, "SwipeRightAction"), strValue, true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.directShareButtonActionRow(settings2)) {
                    cell2.setTag("directShareButtonAction");
                    // Same combined-label rule for the direct-share button, with labels from
                    // getDirectShareButtonActions. Both stored actions must index into that array.
                    String strValue = PlusSettings.getDirectShareButtonActions()[PlusSettings.directShareButtonAction].toString();
                    if (PlusSettings.directShareButtonSecondaryAction != PlusSettings.directShareButtonAction) {
                        if (!strValue.isEmpty()) {
                            strValue += ", ";
                        }
                        strValue += PlusSettings.getDirectShareButtonActions()[PlusSettings.directShareButtonSecondaryAction].toString();
                    }
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131743783, "SelectDirectShareButtonAction"), strValue, true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.updateAppMethodRow(settings2)) {
                    cell2.setTag("updateAppMethod");
                    String value;
                    // Three display states from one int. 0 and 1 have their own strings, and every
                    // other value, negatives included, falls through to the last string, so no
                    // stored value can fail here.
                    if (PlusSettings.updateAppMethod == 0) {
                        value = LocaleController.getString(2131754151, "AlwaysShowPopup");
                    }
                    else if (PlusSettings.updateAppMethod == 1) {
                        value = LocaleController.getString(2131740374, "WhenConnectedOnWiFi");
                    }
                    else {
                        value = LocaleController.getString(2131746867, "NeverAllow");
                    }
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131751112, "DebugMenuCheckAppUpdate"), value, true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.dialogsClickOnPicRow(settings2)) {
                    cell2.setTag("dialogsClickOnPic");
                    // 0, 1 and any other value map to three labels, so a stored 2 and a stored 9
                    // read the same. The group-picture row below applies the identical mapping to
                    // its own field.
                    int value = PlusSettings.dialogsClickOnPic;
                    String text;
                    if (value == 0) {
                        text = LocaleController.getString(2131744158, "RowGradientDisabled");
                    }
                    else if (value == 1) {
                        text = LocaleController.getString(2131743351, "ShowPics");
                    }
                    else {
                        text = LocaleController.getString(2131743347, "ShowProfile");
                    }
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131751610, "ClickOnContactPic"), text, true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.dialogsClickOnGroupPicRow(settings2)) {
                    cell2.setTag("dialogsClickOnGroupPic");
                    // Same three-way mapping and labels as the contact-picture row, read from
                    // dialogsClickOnGroupPic. The two rows are independent settings that only
                    // share their labels.
                    int value = PlusSettings.dialogsClickOnGroupPic;
                    String text;
                    if (value == 0) {
                        text = LocaleController.getString(2131744158, "RowGradientDisabled");
                    }
                    else if (value == 1) {
                        text = LocaleController.getString(2131743351, "ShowPics");
                    }
                    else {
                        text = LocaleController.getString(2131743347, "ShowProfile");
                    }
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131751609, "ClickOnGroupPic"), text, true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.toastNotificationSizeRow(settings2)) {
                    // Size, padding and similar rows print their ThemeConfig integers with %d and
                    // no unit, so the value reads as a bare number.
                    cell2.setTextAndValue(ResourceUtils2.setTagWithPrefixView(cell2, "toastNotificationSize", "ToastNotificationSize", 2131741913, prefix), String.format("%d", ThemeConfig.toastNotificationSize),true);
                }
                else if (position == SettingsScreen.simultaneousDownloadsRow(settings2)) {
                    // The download count is shown exactly as stored. This row sets no upper or
                    // lower bound on it.
                    cell2.setTextAndValue(ResourceUtils2.setTagWithPrefixView(cell2, "simultaneousDownloads", "SimultaneousDownloads", 2131743300, prefix), String.format("%d", PlusSettings.simultaneousDownloads), true);
                }
                else if (position == SettingsScreen.downloadSpeedBoostRow(settings2)) {
                    cell2.setTag("downloadSpeedBoost");
                    // 0 and 1 pick the first two level labels and every other value shows the
                    // third, so a stored 5 reads the same as 2.
                    int value = PlusSettings.downloadSpeedBoost;
                    String text;
                    if (value == 0) {
                        text = LocaleController.getString(2131750711, "DownloadSpeedBoostNone");
                    }
                    else if (value == 1) {
                        text = LocaleController.getString(2131750712, "DownloadSpeedBoostFast");
                    }
                    else {
                        text = LocaleController.getString(2131750713, "DownloadSpeedBoostExtreme");
                    }
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131750714, "DownloadSpeedBoost"), text, true);
                    cell2.refreshValueStyle();
                }
                else if (position == SettingsScreen.toastNotificationPaddingRow(settings2)) {
                    cell2.setTextAndValue(ResourceUtils2.setTagWithPrefixView(cell2, "toastNotificationPadding", "ToastNotificationPadding", 2131741915, prefix), String.format("%d", ThemeConfig.toastNotificationPadding), true);
                }
                else if (position == SettingsScreen.toastNotificationPositionRow(settings2)) {
                    cell2.setTag("toastNotificationPosition");
                    // 0, 1 and any other value map to three position labels, so a stored 7 is
                    // displayed like 2.
                    int value = ThemeConfig.toastNotificationPosition;
                    String text;
                    if (value == 0) {
                        text = LocaleController.getString(2131747728, "Left");
                    }
                    else if (value == 1) {
                        text = LocaleController.getString(2131752245, "Center");
                    }
                    else {
                        text = LocaleController.getString(2131744177, "Right");
                    }
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131741914, "ToastNotificationPosition"), text, true);
                }
                else if (position == SettingsScreen.chatsToLoadRow(settings2)) {
                    cell2.setTag("chatsToLoad");
                    // Read from plusConfigPrefs with a default of 100 when the key was never
                    // written.
                    int value = PlusSettings.plusConfigPrefs.getInt("chatsToLoad", 100);
                    // Values of 1_000_000 or more are shown as a fixed word instead of a number:
                    // 999999 reads "999999", while 1000000 and above read the word. Both the title
                    // and that word are fixed English literals, not localized strings.
                    cell2.setTextAndValue(prefix + "Chats to load (only beta)", value < 1_000_000 ? String.valueOf(value) : "All", true);
                }
                else if (position == SettingsScreen.dialogsManageTabsRow(settings2)) {
                    // Title-only rows. setTitle receives just the label from the helper and no
                    // value text, so these cells show no current setting and act as entries that
                    // open something else.
                    cell2.setTitle(ResourceUtils2.setTagWithPrefixView(cell2, "dialogsManageTabs", "SortTabs", 2131743260, prefix),true);
                }
                else if (position == SettingsScreen.drawerShowOptionsRow(settings2)) {
                    cell2.setTitle(ResourceUtils2.setTagWithPrefixView(cell2, "drawerShowOptions", "ShowMenuOptions", 2131743373, prefix),true);
                }
                else if (position == SettingsScreen.drawerShowPlusOptionsRow(settings2)) {
                    cell2.setTitle(ResourceUtils2.setTagWithPrefixView(cell2, "drawerShowPlusOptions", "ShowMenuPlusOptions", 2131743372, prefix),true);
                }
                else if (position == SettingsScreen.changeHiddenDialogsPasswordRow(settings2)) {
                    cell2.setTitle(ResourceUtils2.setTagWithPrefixView(cell2, "changeHiddenDialogsPassword", "ChangePasscode", 2131752231, prefix),true);
                }
                else if (position == SettingsScreen.memLeakThresholdRow(settings2)) {
                    // The tag is set directly because the value is formatted by hand below.
                    cell2.setTag("memLeakThreshold");
                    // The stored threshold is divided by 1_048_576 (1024 × 1024) and printed with
                    // two decimals and a GB suffix: 3_145_728 gives "3.00GB" and 1_572_864 gives
                    // "1.50GB". The float divisor keeps the fraction that integer division would
                    // drop. Locale.US fixes the decimal point as a period in every language.
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131747314), String.format(Locale.US, "%.2fGB", PlusSettings.memLeakThreshold / 1_048_576f), true);
                    cell2.refreshValueStyle();
                    // The cell may be drawn disabled; here it is enabled only while
                    // checkMemoryLeak is on, and isEnabled rejects taps under the same
                    // condition.
                    cell2.setCanDisable(true);
                    cell2.setEnabled(PlusSettings.checkMemoryLeak);
                }
                else if (position == SettingsScreen.userRemovedAdsRow(settings2)) {
                    cell2.setTag("userRemovedAds");
                    String text = true ? LocaleController.getString(2131754252) : "";
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131744572), text, true);
                }
                else if (position == SettingsScreen.checkPurchasesRow(settings2)) {
                    cell2.setTag("checkPurchases");
                    String text = true ? LocaleController.getString(2131754252) : "";
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131751736), text, true);
                    cell2.setCanDisable(true);
                    cell2.setEnabled(!true);
                }
                else if (position == SettingsScreen.purchaseRow(settings2)) {
                    // No tag is set on this row and its value text is empty. setEnabled(true)
                    // leaves the cell enabled even if the recycled cell was last bound to a
                    // disabled row.
                    cell2.setTextAndValue(prefix + LocaleController.getString(2131754253), "", true);
                    cell2.setCanDisable(true);
                    cell2.setEnabled(true);
                }
                else if (position == SettingsScreen.currentAdPositionRow(settings2)) {
                    // The value text color is set from the theme on every bind, so the row does
                    // not keep a color the recycled cell was given for another row.
                    cell2.setTag("currentAdPosition");
                    cell2.setTextColor(ThemeConfig.getColor(ThemeConfig.valueTextKey));
                    cell2.setIcon(0);
                    // A negative adPosition falls back to defaultAdPosition, and 0 or above is
                    // used as stored. The result picks one of four labels: 1, 2 and 3 each have
                    // their own, and 0 or anything above 3 share the last one. With adPosition -1
                    // and defaultAdPosition 2, the second label is shown.
                    int position2 = AdsManager.adPosition > -1 ? AdsManager.adPosition : AdsManager.defaultAdPosition;
                    String value;
                    if (position2 == 1) {
                        value = LocaleController.getString(2131754434);
                    }
                    else if (position2 == 2) {
                        value = LocaleController.getString(2131754431);
                    }
                    else if (position2 == 3) {
                        value = LocaleController.getString(2131754432);
                    }
                    else {
                        value = LocaleController.getString(2131754433);
                    }
                    cell2.setTextValueAndState(prefix + LocaleController.getString(2131754435), value, true, true);
                    cell2.setCanDisable(true);
                    // Enabled only while ads are on, matching the adsEnabled condition isEnabled
                    // puts on this row.
                    cell2.setEnabled(AdsManager.adsEnabled);
                }
                break;
            // Check-box rows. Most branches call a ResourceUtils2 helper with the cell and a tag
            // key, plus either a fallback key and id (setTagWithPrefix) or an id alone
            // (setTagAndConcat). The helper's result is the label. The check state comes from a
            // static field or, for a few rows, straight from plusPrefs.
            case 3:
                // Type 3 cells are created as CheckBoxCell, which this cast and all the calls
                // below depend on.
                CheckBoxCell cell3 = (CheckBoxCell) view;
                // Alias for the rows that read a preference directly instead of a static field.
                // Those rows show what is stored under the key, and the default written at each
                // getBoolean call applies when the key was never set.
                SharedPreferences plusPrefs = PlusSettings.plusConfigPrefs;
                if (position == SettingsScreen.disableAudioStopRow(settings2)) {
                    // Label and check state are set in one call, and refreshCheckStyle follows.
                    // Most branches below keep this two-step order.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableAudioStop", "DisableAudioStop", 2131750839, prefix), PlusSettings.disableAudioStop, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showToastOnErrorsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showToastOnErrors", "ShowToastOnErrors", 2131743328, prefix), PlusSettings.showToastOnErrors, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.sendUpdatesReactionsRow(settings2)) {
                    // setTagAndConcat is given no fallback key, so the label comes from the
                    // numeric id alone.
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "sendUpdatesReactions", 2131743689, prefix), PlusSettings.sendUpdatesReactions, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.checkMemoryLeakRow(settings2)) {
                    // This flag also gates the memory-threshold value row, both in how it is drawn
                    // and in isEnabled. After it changes, that row has to be rebound so its look
                    // matches the taps it accepts.
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "checkMemoryLeak", 2131751754, prefix), PlusSettings.checkMemoryLeak, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableMusicStopRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableMusicStop", "DoNoStopMusicWhenRecordingAudio", 2131750743, prefix), PlusSettings.disableMusicStop, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableMessageClickRow(settings2)) {
                    // Read from plusPrefs with a default of false. The edited-mark and date-toast
                    // rows below default to true instead.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableMessageClick", "DisableMessageClick", 2131750831, prefix), plusPrefs.getBoolean("disableMessageClick", false), true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.directShareRepliesRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "directShareReplies", "DirectShareReplies", 2131750845, prefix), plusPrefs.getBoolean("directShareReplies", false), true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.directShareFavsFirstRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "directShareFavsFirst", "DirectShareShowFavsFirst", 2131750844, prefix), plusPrefs.getBoolean("directShareFavsFirst", false), true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showEditedMarkRow(settings2)) {
                    // Defaults to true, so a key that was never written shows as checked. The
                    // date-toast row below does the same.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showEditedMark", "ShowEditedMark", 2131743391, prefix), plusPrefs.getBoolean("showEditedMark", true), true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showDateToastRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showDateToast", "ShowDateToast", 2131743396, prefix), plusPrefs.getBoolean("showDateToast", true), true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideLeftGroupRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideLeftGroup", "HideLeftGroup", 2131748197, prefix), plusPrefs.getBoolean("hideLeftGroup", false),true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideJoinedGroupRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideJoinedGroup", "HideJoinedGroup", 2131748199, prefix), plusPrefs.getBoolean("hideJoinedGroup", false),true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideBotKeyboardRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideBotKeyboard", "HideBotKeyboard", 2131748218, prefix), PlusSettings.hideBotKeyboard, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.startRoundVideoUsingMainCameraRow(settings2)) {
                    // The state comes from ThemeConfig rather than PlusSettings. Whatever changes
                    // this setting has to update the same ThemeConfig field for the row to show
                    // the new state when it is rebound.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "startRoundVideoUsingMainCamera", "StartRoundVideoUsingMainCamera", 2131742805, prefix), ThemeConfig.startRoundVideoUsingMainCamera, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.changePlayerSpeedRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "changePlayerSpeed", "ChangeAudioPlayerSpeedRange", 2131752241, prefix), ThemeConfig.changePlayerSpeed, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.deleteSharedMediaCaptionRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "deleteSharedMediaCaption", "DeleteSharedMediaCaption", 2131750938, prefix), PlusSettings.deleteSharedMediaCaption, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showDownloadProgressRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showDownloadProgress", "ShowDownloadProgress", 2131743394, prefix), ThemeConfig.showDownloadProgress, true);
                }
                else if (position == SettingsScreen.makeTitleScrollableRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "makeTitleScrollableRow", "MakeTitleScrollable", 2131747412, prefix), ThemeConfig.makeTitleScrollable, true);
                }
                else if (position == SettingsScreen.disableShortNumberFormatRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableShortNumberFormat", "DisableShortNumberFormat", 2131750803, prefix), ThemeConfig.disableShortNumberFormat, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.forceEnableBlurInChatRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "forceEnableBlurInChat", "EnableBlurInChat", 2131750477, prefix), PlusSettings.forceEnableBlurInChat, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.enableReturnToMessageStackRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "enableReturnToMessageStack", "EnableReturnToMessageStackInChat", 2131750462, prefix), PlusSettings.enableReturnToMessageStack, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.addSecondsToTimeRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "addSecondsToTime", "AddSecondsToTimeInChat", 2131754303, prefix), PlusSettings.addSecondsToTime, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideReactionsButtonsInMessagesRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideReactionsButtonsInMessages", "HideReactionsButtonsInMessages", 2131748173, prefix), PlusSettings.hideReactionsButtonsInMessages, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showAllRecentStickersRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showAllRecentStickers", "ShowAllRecentStickers", 2131743413, prefix), PlusSettings.showAllRecentStickers, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableLinkPreviewRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableLinkPreview", "DisableLinkPreview", 2131750832, prefix), PlusSettings.disableLinkPreview, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideTimeInStickersRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideTimeInStickers", "HideTimeInStickers", 2131748148, prefix), PlusSettings.hideTimeInStickers, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.stickerTimeBelowRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "stickerTimeBelow", 2131742755, prefix), PlusSettings.stickerTimeBelow, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.actionModeButtonsAtBottomRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "actionModeButtonsAtBottom", 2131754555, prefix), PlusSettings.actionModeButtonsAtBottom, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.increaseInstantVideoQualityRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "increaseInstantVideoQuality", "IncreaseInstantVideoQuality", 2131748020, prefix), PlusSettings.increaseInstantVideoQuality, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.confirmAudioVideoBeforeSendingRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "confirmAudioVideoBeforeSending", "ConfirmAudioVideoBeforeSending", 2131751351, prefix), PlusSettings.confirmAudioVideoBeforeSending, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hidePremiumEmojisTabsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hidePremiumEmojisTabs", "HidePremiumEmojisTabs", 2131748178, prefix), PlusSettings.hidePremiumEmojisTabs, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hidePremiumStickersRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hidePremiumStickers", "HidePremiumStickers", 2131748177, prefix), PlusSettings.hidePremiumStickers, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.forceSmallReactionsLayoutRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "forceSmallReactionsLayout", "ForceSmallReactionsLayout", 2131749826, prefix), PlusSettings.forceSmallReactionsLayout, false);
                    cell3.refreshCheckStyle();
                    // Drawn disabled when isSmallReactionsLayoutDisabled is true. isEnabled
                    // rejects taps on this row under the same condition, so the two must change
                    // together.
                    cell3.setEnabledState(null, !SettingsScreen.isSmallReactionsLayoutDisabled(settings2));
                }
                else if (position == SettingsScreen.showBackForwardAudioPlayerButtonsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showBackForwardAudioPlayerButtons", "ShowBackwardForwardAudioPlayerButtons", 2131743404, prefix), PlusSettings.showBackForwardAudioPlayerButtons, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.copyLinkOnLongClickRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "copyLinkOnLongClick", "CopyLinkOnLongClick", 2131751276, prefix), PlusSettings.copyLinkOnLongClick, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.viewAllTopicsAsMessagesRow(settings2)) {
                    // Parent of the save-topics-option row further down. That row is drawn
                    // disabled and rejects taps while this flag is on, so it has to be rebound
                    // after this one is toggled.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "viewAllTopicsAsMessages", "ViewAllTopicsAsMessages", 2131741257, prefix), PlusSettings.viewAllTopicsAsMessages, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.allowPinTopicsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "allowPinTopics", "AllowPinUnpinTopics", 2131754171, prefix), PlusSettings.allowPinTopics, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.openTopicsAsNormalGroupsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "openTopicsAsNormalGroups", "OpenTopicsAsNormalGroups", 2131746251, prefix), PlusSettings.openTopicsAsNormalGroups, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showOnlyGroupsWithTopicsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showOnlyGroupsWithTopics", "ShowOnlyGroupsWithTopics", 2131743359, prefix), PlusSettings.showOnlyGroupsWithTopics, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableHideTopicOnSwipeRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableHideTopicOnSwipe", "DisableHideTopicOnSwipe", 2131750834, prefix), PlusSettings.disableHideTopicOnSwipe, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.saveViewTopicsAsMessagesOptionRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "saveViewTopicsAsMessagesOption", "SaveViewTopicsAsMessagesOption", 2131744069, prefix), PlusSettings.saveViewTopicsAsMessagesOption, false);
                    cell3.refreshCheckStyle();
                    // Disabled while viewAllTopicsAsMessages is on, the same condition isEnabled
                    // uses to reject taps on this row.
                    cell3.setDisabled(PlusSettings.viewAllTopicsAsMessages);
                }
                else if (position == SettingsScreen.confirmBeforeSendingRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "confirmBeforeSending", "EnableConfirmBeforeSending", 2131750476, prefix), PlusSettings.confirmBeforeSending, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideChatGreetingRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideChatGreeting", "HideChatGreeting", 2131748209, prefix), PlusSettings.hideChatGreeting, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideKeyboardOnScrollRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "HideKeyboardOnScroll", "HideKeyboardOnScroll", 2131748198, prefix), PlusSettings.hideKeyboardOnScroll, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableLoadingNextMediaRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableLoadingNextMedia", "DisableAutoDownloadNextMedia", 2131750837, prefix), PlusSettings.disableLoadingNextMedia, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.dontPlayNextMediaRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "dontPlayNextMedia", "DoNotPlayNextMedia", 2131750732, prefix), PlusSettings.dontPlayNextMedia, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideSenderSelectorRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideSenderSelector", "HideSenderSelector", 2131748162, prefix), PlusSettings.hideSenderSelector, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.alwaysShowSpoilersRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "alwaysShowSpoilers", "AlwaysShowSpoilers", 2131754150, prefix), PlusSettings.alwaysShowSpoilers, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.alwaysShowMediaSpoilersRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "alwaysShowMediaSpoilers", "AlwaysShowMediaSpoilers", 2131754152, prefix), PlusSettings.alwaysShowMediaSpoilers, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.markdownParseLinksRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "markdownParseLinks", "MarkdownParseLinks", 2131747383, prefix), PlusSettings.markdownParseLinks, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.addDateToForwardedMessagesRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "addDateToForwardedMessages", "AddDateAndTimeToForwardedMessages", 2131754380, prefix), PlusSettings.addDateToForwardedMessages, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.improveVoiceRecordingQualityRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "improveVoiceRecordingQuality", "ImproveVoiceRecordingQuality", 2131748041, prefix), PlusSettings.improveVoiceRecordingQuality, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideVoiceTranscriptionButtonRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideVoiceTranscriptionButton", "HideVoiceTranscriptionButton", 2131748145, prefix), PlusSettings.hideVoiceTranscriptionButton, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideSlashBotButtonRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideSlashBotButton", "HideSlashBotButton", 2131748159, prefix), PlusSettings.hideSlashBotButton, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideGiftButtonRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideGiftButton", 2131748204, prefix), PlusSettings.hideGiftButton, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideSummarizeButtonInChatRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideSummarizeButtonInChat", 2131748153, prefix), PlusSettings.hideSummarizeButtonInChat, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideInstantViewSummaryRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideInstantViewSummary", 2131748200, prefix), PlusSettings.hideInstantViewSummary, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideAiButtonRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideAiButton", 2131748221, prefix), PlusSettings.hideAiButton, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableWidgetsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "disableWidgets", 2131750835, prefix), PlusSettings.disableWidgets, true);
                }
                else if (position == SettingsScreen.disableActionBarTransparencyRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "disableActionBarTransparency", 2131750840, prefix), PlusSettings.disableActionBarTransparency, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideActionButtonsInProfileRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideActionButtonsInProfile", 2131748223, prefix), PlusSettings.hideActionButtonsInProfile, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.sendMessageAfterSlowModeRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "sendMessageAfterSlowMode", 2131743710, prefix), PlusSettings.sendMessageAfterSlowMode, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableUsersThemeModificationsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableUsersThemeModifications", "DisableUsersThemeModifications", 2131750799, prefix), PlusSettings.disableUsersThemeModifications, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showUserStatusCircleInChatOnlyIfOnlineRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showUserStatusCircleInChatOnlyIfOnline", "ShowUserStatusCircleOnlyIfOnline", 2131743319, prefix), PlusSettings.showUserStatusCircleInChatOnlyIfOnline, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showUserStatusCircleInMainOnlyIfOnlineRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showUserStatusCircleInMainOnlyIfOnline", "ShowUserStatusCircleOnlyIfOnline", 2131743319, prefix), PlusSettings.showUserStatusCircleInMainOnlyIfOnline, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideStoriesRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideStories", "ArchivePeerStories", 2131754010, prefix), PlusSettings.hideStories, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideSeenStoriesRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideSeenStories", "HideSeenStories", 2131748166, prefix), PlusSettings.hideSeenStories, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideChannelsStoriesRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideChannelsStories", "HideChannelsStories", 2131748211, prefix), PlusSettings.hideChannelsStories, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.doNotMarkStoriesAsReadRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "doNotMarkStoriesAsRead", "DoNotMarkStoriesAsRead", 2131750734, prefix), PlusSettings.doNotMarkStoriesAsRead, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideCreateStoryButtonRow(settings2)
                        || position == SettingsScreen.mainHideCreateStoryButtonRow(settings2)) {
                    // Two positions, the stories-section row and the main-screen row, bind the
                    // same field and tag key, so both always show the same state. Because values
                    // are read only at bind time, both positions have to be rebound after it
                    // changes, or one of them keeps the old state.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideCreateStoryButton", "HideCreateStoryButton", 2131748205, prefix), PlusSettings.hideCreateStoryButton, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableReactionAnimationRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableReactionAnimation", "DisableReactionAnimation", 2131750824, prefix), PlusSettings.disableReactionAnimation, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.enableSwipeInChannelsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "enableSwipeInChannels", "EnableSwipeActionInChannels", 2131750454, prefix), PlusSettings.enableSwipeInChannels, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.doNotShowDialogOnCacheDeletingRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "doNotShowDialogOnCacheDeleting", "DoNotShowDialogOnCacheDeleting", 2131750729, prefix), PlusSettings.doNotShowDialogOnCacheDeleting, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.ignoreBlockedRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "ignoreBlocked", "IgnoreBlockedUsers", 2131748096, prefix), PlusSettings.ignoreBlocked, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.enableFullChatPlusTranslationRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "enableFullChatPlusTranslation", 2131750473, prefix), PlusSettings.enableFullChatPlusTranslation, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showSendWithoutSoundRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showSendWithoutSound", "ShowSendWithoutSoundButton", 2131743341, prefix), PlusSettings.showSendWithoutSound, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideBottomLayoutInChannelsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideBottomLayoutInChannels", "HideBottomLayout", 2131748217, prefix), ThemeConfig.hideBottomLayoutInChannels, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.doNotHideSearchBottomRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "doNotHideSearchBottom", "DoNotHideSearchBottom", 2131750737, prefix), ThemeConfig.doNotHideSearchBottom, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showSearchIconRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showSearchIcon", "ShowSearchIconInHeader", 2131743343, prefix), PlusSettings.showSearchIcon, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideMsgDeletedHintRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideMsgDeletedHint", "HideMessageDeletedHint", 2131748193, prefix), PlusSettings.hideMsgDeletedHint, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.addDateToEventLogMessagesRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "addDateToEventLogMessages", "AddDateToEventLogMessages", 2131754379, prefix), PlusSettings.addDateToEventLogMessages, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableActionsVibrationsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableActionsVibrations", "DisableVibrationInActions", 2131750798, prefix), PlusSettings.disableActionsVibrations, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.addTranslateToSendButtonRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "addTranslateToSendButton", "AddTranslateToSendButton", 2131754272, prefix), PlusSettings.addTranslateToSendButton, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showAnimatedStickersFirstRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showAnimatedStickersFirst", "ShowAnimatedStickersFirst", 2131743410, prefix), PlusSettings.showAnimatedStickersFirst, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableJumpingToNextChannelRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableJumpingToNextChannel", "DisableJumpingToNextChannel", 2131750833, prefix), PlusSettings.disableJumpingToNextChannel, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableRestrictionRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableRestriction", "DiscardRestriction", 2131750785, prefix), ThemeConfig.disableRestriction, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.chatEdgeToEdgeRow(settings2)) {
                    // The chat and main-screen edge-to-edge rows share one string id for their
                    // label and differ only in tag key and field. The section they sit in, or the
                    // prefix, is what tells them apart on screen.
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "chatEdgeToEdge", 2131750474, prefix), PlusSettings.chatEdgeToEdge, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.mainEdgeToEdgeRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "mainEdgeToEdge", 2131750474, prefix), PlusSettings.mainEdgeToEdge, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideImageSizeRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideImageSize", "HideImageSize", 2131748202, prefix), PlusSettings.hideImageSize, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideSenderNameRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideSenderName", "HideSenderName", 2131748164, prefix), PlusSettings.hideSenderName, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.keepOriginalFilenameRow(settings2)) {
                    // Read from plusPrefs with a default of false, so the check shows the stored
                    // preference rather than a cached field.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "keepOriginalFilename", "KeepOriginalFilename", 2131747830, prefix), plusPrefs.getBoolean("keepOriginalFilename", false), false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.keepFilenameEqualRow(settings2)) {
                    // Always shown unchecked and drawn disabled, whatever value is stored. This
                    // row is also absent from isEnabled, so it never responds to taps. Its tag
                    // is still set, so code that looks rows up by tag can find it.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "keepFilenameEqual", "KeepFilenameIdentical", 2131747836, prefix), false, false);
                    cell3.refreshCheckStyle();
                    cell3.setDisabled(true);
                }
                else if (position == SettingsScreen.usePlusFolderRow(settings2)) {
                    // usePlusFolder() is a method call evaluated on each bind, not a field. Its
                    // result also picks the folder name shown in the save-to-option row below, so
                    // toggling it means rebinding that row as well.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3 ,"usePlusFolder", "UsePlusFolder",2131741545,prefix), PlusSettings.usePlusFolder(), false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.useExternalStorageRow(settings2)) {
                    // The detail line comes from ImageLoader at bind time. This setting also
                    // controls the enabled state of the data-path row that follows.
                    cell3.setTextValueAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"useExternalStorage", "UseExternalStorage",2131741552,prefix), ImageLoader.getInstance().getExternalStorageInfo(), PlusSettings.useExternalStorage(), true, false);
                }
                else if (position == SettingsScreen.useTelegramDataPathRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3 ,"useTelegramDataPath", "UseTelegramDataPath",2131741523,prefix), PlusSettings.useTelegramDataPath(), true);
                    // Disabled while external storage is in use. isEnabled applies the same
                    // condition, so the check box cannot be toggled then.
                    cell3.setEnabledState(null, !PlusSettings.useExternalStorage());
                }
                else if (position == SettingsScreen.addAppFolderToSaveToOptionRow(settings2)) {
                    // The tag is set directly because the label is produced by formatString rather
                    // than by a helper.
                    cell3.setTag("addAppFolderToSaveToOption");
                    // One of two fixed folder names, chosen by the same usePlusFolder() result
                    // this row's neighbour shows as a check box. The names are literals and are
                    // not translated.
                    String name = PlusSettings.usePlusFolder() ? "Plus" : "Telegram";
                    cell3.setTextAndCheck(prefix + LocaleController.formatString(2131754408, "AddAppFolderToSaveToOption", name),PlusSettings.addAppFolderToSaveToOption,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.discardMediaTapRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"discardMediaTap", "DiscardMediaTap",2131750790,prefix), PlusSettings.discardMediaTap, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showFullScreenAvatarOnSingleTapRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showFullScreenAvatarOnSingleTap", "ShowFullScreenAvatarOnSingleTap", 2131743387, prefix), PlusSettings.showFullScreenAvatarOnSingleTap, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.profileOpenPicsInsteadOfStoriesRow(settings2)) {
                    // This and the next branch bind the same field and tag key from two different
                    // positions, differing only in the last setTextAndCheck argument. Both rows
                    // therefore always show the same state.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "openProfilePicsInsteadOfStories", "OpenProfilePicsInsteadOfStories", 2131746255, prefix), PlusSettings.openProfilePicsInsteadOfStories,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.openProfilePicsInsteadOfStoriesRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "openProfilePicsInsteadOfStories", "OpenProfilePicsInsteadOfStories", 2131746255, prefix), PlusSettings.openProfilePicsInsteadOfStories,false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showProfilePicDateInsteadOfStatusRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showProfilePicDateInsteadOfStatus","ShowProfilePicDateInsteadOfStatus",2131743346,prefix), PlusSettings.showProfilePicDateInsteadOfStatus, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showOldMediaRowsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showOldMediaRows","ShowOldMediaRows",2131743362,prefix), PlusSettings.showOldMediaRows, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showMuteInNotificationRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showMuteInNotification", "ShowMuteOptionInNotification", 2131743367, prefix), PlusSettings.showMuteInNotification, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showAndroidEmojiRow(settings2)) {
                    // Read from plusPrefs with a default of false. The device-font row below
                    // follows the same pattern.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showAndroidEmoji", "ShowAndroidEmoji", 2131743411, prefix), plusPrefs.getBoolean("showAndroidEmoji", false), true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.useDeviceFontRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "useDeviceFont", "UseDeviceFont", 2131741556, prefix), plusPrefs.getBoolean("useDeviceFont", false), true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideTabsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideTabs", "HideTabs", 2131748151, prefix), ThemeConfig.hideTabs, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideAllTabRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideAllTab", "HideMainTab", 2131748195, prefix), ThemeConfig.hideAllTab, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideCloudFoldersRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideCloudFolders", "HideCloudFolders", 2131748208, prefix), PlusSettings.hideCloudFolders, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.doNotClosePreviewOnReleaseRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "doNotClosePreviewOnRelease", "AllowMorePreviewActions", 2131754172, prefix), PlusSettings.doNotClosePreviewOnRelease, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showMoreByDefaultInGlobalSearchRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showMoreByDefaultInGlobalSearch", "ShowMoreByDefaultInGlobalSearch", 2131743370, prefix), PlusSettings.showMoreByDefaultInGlobalSearch, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.forceShowDownloadsButtonRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "forceShowDownloadsButton", "ShowDownloadsButtonAlways", 2131743393, prefix), PlusSettings.forceShowDownloadsButton, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showPinDialogAlwaysRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showPinDialogAlways", "ShowPinDialogAlways", 2131743350, prefix), PlusSettings.showPinDialogAlways, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.changeDialogReactionRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "changeDialogReaction", "ShowLastReactionInMainScreen", 2131743379, prefix), PlusSettings.changeDialogReaction, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideChatPreviewMenuRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideChatPreviewMenu", "HidePreviewMenu", 2131748176, prefix), PlusSettings.hideChatPreviewMenu, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideContactBirthdayReminderRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideContactBirthdayReminder", 2131748207, prefix), PlusSettings.hideContactBirthdayReminder, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disablePredictiveBackAnimationRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "disablePredictiveBackAnimation", 2131750826, prefix), PlusSettings.disablePredictiveBackAnimation, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideBottomNavigationBarRow(settings2)) {
                    // Disabled while tabsToBottom is on, the same condition isEnabled checks for
                    // this row. Here setDisabled runs before the text and check are set, not after
                    // as in the other disabled rows. The label has no fallback key.
                    cell3.setDisabled(ThemeConfig.tabsToBottom);
                    cell3.setTag("hideBottomNavigationBar");
                    cell3.setTextAndCheck(prefix + LocaleController.getString(2131748216), PlusSettings.hideBottomNavigationBar, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showAppSideMenuRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "showAppSideMenu", 2131743409, prefix), PlusSettings.showAppSideMenu, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hide3dotsMenuRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hide3dotsMenu", 2131748225, prefix), PlusSettings.hide3dotsMenu, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideBottomNavigationBarOnScrollRow(settings2)) {
                    // Same tabsToBottom dependency as the bottom navigation bar row above;
                    // isEnabled rejects taps on it under the same condition.
                    cell3.setDisabled(ThemeConfig.tabsToBottom);
                    cell3.setTag("hideBottomNavigationBarOnScroll");
                    cell3.setTextAndCheck(prefix + LocaleController.getString(2131748215), PlusSettings.hideBottomNavigationBarOnScroll, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideMainTabsContactsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideMainTabsContacts", 2131748206, prefix), PlusSettings.hideMainTabsContacts, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideMainTabsNewsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideMainTabsNews", 2131748188, prefix), PlusSettings.hideMainTabsNews, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideMainTabsTitlesRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideMainTabsTitles", 2131748147, prefix), PlusSettings.hideMainTabsTitles, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.addAccountsToMenuRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "addAccountsToMenu", 2131754420, prefix), PlusSettings.addAccountsToMenu, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideMainSearchBarRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideMainSearchBar", 2131748196, prefix), PlusSettings.hideMainSearchBar, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideNewMessageFloatingButtonRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "hideNewMessageFloatingButton", 2131748189, prefix), PlusSettings.hideNewMessageFloatingButton, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableAvatarAnimationInMainRow(settings2)) {
                    // The main, profile and chat avatar-animation rows share one label id and
                    // fallback key and differ only in tag key and field. Their position in the
                    // list is what tells them apart.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableAvatarAnimationInMain", "DisableAvatarAnimation", 2131750836, prefix), PlusSettings.disableAvatarAnimationInMain, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.drawDialogIconsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "drawDialogIcons", "DrawDialogIconBeforeName", 2131750701, prefix), PlusSettings.drawDialogIcons, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.openArchiveOnPullDownRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "openArchiveOnPullDown", "OpenArchiveOnPullDown", 2131746289, prefix), PlusSettings.openArchiveOnPullDown, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableAvatarAnimationInProfileRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableAvatarAnimationInProfile", "DisableAvatarAnimation", 2131750836, prefix), PlusSettings.disableAvatarAnimationInProfile, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showIdInProfileRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showIdInProfile", "ShowIdInProfile", 2131743382, prefix), PlusSettings.showIdInProfile, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableAvatarAnimationInChatRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableAvatarAnimationInChat", "DisableAvatarAnimation", 2131750836, prefix), PlusSettings.disableAvatarAnimationInChat, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disablePremiumStickersAnimationRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disablePremiumStickersAnimation", "DisablePremiumStickersAnimation", 2131750825, prefix), PlusSettings.disablePremiumStickersAnimation, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.floatingButtonOpensSavedMessagesRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "floatingButtonOpensSavedMessages", "FloatingButtonOpensSavedMessages", 2131749936, prefix), PlusSettings.floatingButtonOpensSavedMessages, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.allowChangingSortingOnDoubleClickRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "allowChangingSortingOnDoubleClick", "AllowChangingSortingOnDoubleClick", 2131754175, prefix), PlusSettings.allowChangingSortingOnDoubleClick, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableTabsAnimationRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableTabsAnimation", "DisableTabsAnimation", 2131750801, prefix), ThemeConfig.disableTabsAnimation, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.tabTitlesModeRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "tabTitlesMode", "ShowTabTitle", 2131743330, prefix), ThemeConfig.tabTitlesMode,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.changeEmojiToIconRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "changeEmojiToIcon", "ChangeEmojiToIcon", 2131752234, prefix), PlusSettings.changeEmojiToIcon,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.tabsShouldExpandRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "tabsShouldExpand", "FitTabsToScreen", 2131749941, prefix), ThemeConfig.tabsShouldExpand,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.tabsToBottomRow(settings2)) {
                    // Parent of the two bottom-navigation rows, which are drawn disabled and
                    // reject taps while this is on. Rebind them after toggling it.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "tabsToBottom", "TabsToBottom", 2131742137, prefix), ThemeConfig.tabsToBottom,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableTabsScrollingRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "disableTabsScrolling", "DisableTabsScrolling", 2131750800, prefix), ThemeConfig.disableTabsScrolling,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideSelectedTabIndicatorRow(settings2)) {
                    // Read from plusPrefs, default false, rather than from ThemeConfig like the
                    // neighbouring tab rows.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideSelectedTabIndicator", "HideSelectedTabIndicator", 2131748165, prefix), plusPrefs.getBoolean("hideSelectedTabIndicator", false), true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.infiniteTabsSwipeRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "infiniteTabsSwipe", "InfiniteSwipe", 2131748017, prefix), ThemeConfig.infiniteTabsSwipe,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideTabsCountersRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideTabsCounters", "HideTabsCounters", 2131748150, prefix),ThemeConfig.hideTabsCounters, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.tabsCountersCountChatsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "tabsCountersCountChats", "HeaderTabCounterCountChats", 2131748240, prefix),PlusSettings.tabsCountersCountChats, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.tabsCountersCountNotMutedRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "tabsCountersCountNotMuted", "HeaderTabCounterCountNotMuted", 2131748239, prefix), PlusSettings.tabsCountersCountNotMuted, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.countArchivedChatsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "countArchivedChats", "CountArchivedChats", 2131751270, prefix), PlusSettings.countArchivedChats, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.countMentionAsUnmutedRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "countMentionAsUnmuted", "CountMentionAsUnmutedChat", 2131751267, prefix), PlusSettings.countMentionAsUnmuted, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showFoldersIfForwardingRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showFoldersIfForwarding", "ShowFoldersIfForwarding", 2131743390, prefix), PlusSettings.showFoldersIfForwarding, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showSetDefaultFolderRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showSetDefaultFolder", "ShowSetDefaultFolder", 2131743336, prefix), PlusSettings.showSetDefaultFolder, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideMobileRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideMobile", "HideMobile", 2131748192, prefix), ThemeConfig.hideMobile,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showUsernameRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showUsername", "ShowUsernameInMenu", 2131743317, prefix), ThemeConfig.showUsername,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideSavedMessagesButtonRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideSavedMessagesButton", "HideSavedMessagesButton", 2131748168, prefix), PlusSettings.hideSavedMessagesButton,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showAccountTurnOffButtonRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "showAccountTurnOffButton", 2131743425, prefix), PlusSettings.showAccountTurnOffButton, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showAccountTurnOffButtonInSettingsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "showAccountTurnOffButtonInSettings", 2131743424, prefix), PlusSettings.showAccountTurnOffButtonInSettings, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.useAvatarAsBackgroundRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "useAvatarAsBackground", "UseAvatarAsBackground", 2131741558, prefix), PlusSettings.useAvatarAsBackground, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.invertMessagesOrderRow(settings2)) {
                    // Read from plusPrefs with a default of false, so an unset preference shows as
                    // unchecked.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "invertMessagesOrder", "InvertMessageOrder", 2131747991, prefix), plusPrefs.getBoolean("invertMessagesOrder", false), false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.searchOnTwitterRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "searchOnTwitter", "SearchUserOnTwitter", 2131743855, prefix), plusPrefs.getBoolean("searchOnTwitter", false), true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showPhotoQualityBarRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showPhotoQualityBar", "ShowPhotoQualityBar", 2131743352, prefix), ThemeConfig.showPhotoQualityBar, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showTypingToastRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showTypingToast", "ShowTypingToast", 2131743324, prefix), ThemeConfig.showTypingToast, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.toastNotificationToBottomRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "toastNotificationToBottom", "ToastNotificationToBottom", 2131741912, prefix), ThemeConfig.toastNotificationToBottom, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showOnlineToastRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "plusShowOnlineToast", "ShowOnlineToast", 2131743360, prefix), ThemeConfig.showOnlineToast, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showOnlineOnlyIfContactFavRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showTypingOnlyIfContactFav", "ShowOnlyIfContactFav", 2131743358, prefix),ThemeConfig.showOnlineOnlyIfContactFav, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showTypingOnlyIfContactFavRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showTypingOnlyIfContactFav", "ShowTypingOnlyIfContactFav", 2131743325, prefix),ThemeConfig.showTypingOnlyIfContactFav, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showOfflineToastRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showOfflineToast", "ShowOfflineToast", 2131743363, prefix), ThemeConfig.showOfflineToast, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideNotificationsIfPlayingRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "plusHideNotificationsIfPlaying", "OverrideNotificationsIfPlaying", 2131746216, prefix), ThemeConfig.hideNotificationsIfPlaying, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.enableDirectReplyRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "enableDirectReply", "EnableDirectReply", 2131750475, prefix), ThemeConfig.enableDirectReply, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showQuickBarRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showQuickBar", "ShowQuickBar", 2131743345, prefix), ThemeConfig.showQuickBar, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.verticalQuickBarRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "verticalQuickBar", "VerticalQuickBar", 2131741331, prefix), ThemeConfig.verticalQuickBar, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.alwaysBackToMainRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "alwaysBackToMain", "AlwaysBackToMain", 2131754156, prefix), ThemeConfig.alwaysBackToMain, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.doNotCloseQuickBarRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "doNotCloseQuickBar", "DoNotCloseQuickBar", 2131750739, prefix), ThemeConfig.doNotCloseQuickBar, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideQuickBarOnScrollRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideQuickBarOnScroll", "HideQuickBarOnScroll", 2131748174, prefix), ThemeConfig.hideQuickBarOnScroll, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.centerQuickBarBtnRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "centerQuickBarBtn", "CenterQuickBarButton", 2131752243, prefix), ThemeConfig.centerQuickBarBtn, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.quickBarShowMembersRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "quickBarShowMembers", "ShowMembersOnQuickBar", 2131743375, prefix), ThemeConfig.quickBarShowMembers, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.saveToCloudQuoteRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "saveToCloudQuote", "SaveToCloudQuote", 2131744094, prefix), ThemeConfig.saveToCloudQuote, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.disableSwipeToReplyVibrationRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "plusDisableSwipeToReplyVibration", "DisableSwipeToReplyVibration", 2131750802, prefix), ThemeConfig.disableSwipeToReplyVibration, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideInstantCameraRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideInstantCamera", "HideInstantCamera", 2131748201, prefix), ThemeConfig.hideInstantCamera, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.playGifAsVideoRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "playGifAsVideo", "PlayGifAsVideo", 2131745583, prefix), PlusSettings.playGifAsVideo, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.doNotHideStickersTabRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "doNotHideStickersTab", "DoNotHideStickersTab", 2131750736, prefix), ThemeConfig.doNotHideStickersTab, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.photoViewerHideStatusBarRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "photoViewerHideStatusBar", "HideStatusBar", 2131748158, prefix), ThemeConfig.photoViewerHideStatusBar, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showFullBioRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showFullBio", "ShowFullBio", 2131743388, prefix), PlusSettings.showFullBio, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.profileEnableGoToMsgRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "profileEnableGoToMsg", "EnableGoToMessage", 2131750472, prefix), ThemeConfig.profileEnableGoToMsg, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.doNotChangeHeaderTitleRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "doNotChangeHeaderTitle", "DoNotChangeHeaderTitle", 2131750741, prefix), ThemeConfig.doNotChangeHeaderTitle, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.drawSingleBigEmojiRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "plusDrawSingleBigEmoji", "EmojiBigSize", 2131750532, prefix), ThemeConfig.drawSingleBigEmoji, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.limitTabsCountersRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "plusLimitTabsCounters", "LimitTabsCounter", 2131747665, prefix), ThemeConfig.limitTabsCounters, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.enableMarkdownRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "enableMarkdown", "Markdown", 2131747384, prefix), ThemeConfig.enableMarkdown, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.moveVersionToSettingsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "moveVersionToSettings", "MoveVersionToSettings", 2131746916, prefix), ThemeConfig.moveVersionToSettings, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.openAvatarInsteadOfSettingsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "openAvatarInsteadOfSettings", "OpenAvatarInsteadOfSettings", 2131746288, prefix), PlusSettings.openAvatarInsteadOfSettings, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showOnlineContactsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showOnlineContacts", "ShowOnlineContacts", 2131743361, prefix), PlusSettings.showOnlineContacts, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showDownloadsOnlyIfActiveRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showDownloadsOnlyIfActive", "ShowDownloadsOnlyIfActive", 2131743392, prefix), PlusSettings.showDownloadsOnlyIfActive, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.includePendingDownloadsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "includePendingDownloads", "ShowPendingDownloads", 2131743353, prefix), PlusSettings.includePendingDownloads, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideScheduledDownloadReminderRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hideScheduledDownloadReminder", "HideScheduledDownloadReminder", 2131748167, prefix), PlusSettings.hideScheduledDownloadReminder, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.uploadSpeedBoostRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "uploadSpeedBoost", "UploadSpeedBoost", 2131741564, prefix), PlusSettings.uploadSpeedBoost, false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.enableHiddenDialogsRow(settings2)) {
                    // Checked only when enableHiddenDialogs is true and the hidden-chats passcode
                    // is non-empty. With the flag on and an empty passcode, the box shows
                    // unchecked. && evaluates left to right, so the passcode length is read only
                    // when the flag is set.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "enableHiddenDialogs", "EnableHiddenChats", 2131750471, prefix), PlusSettings.enableHiddenDialogs && SharedConfig.hiddenChatsPasscode.length() > 0, true);
                }
                else if (position == SettingsScreen.showHiddenDialogsIconRow(settings2)) {
                    // Checked only when hidden chats are enabled and the stored preference is
                    // true. If the preference was never written, showHiddenDialogsIconByDefault is
                    // the fallback. With hidden chats off the box shows unchecked regardless of
                    // the stored value and is drawn disabled. isEnabled does not apply the
                    // enableHiddenDialogs condition to this row.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showHiddenDialogsIcon", "ShowHiddenDialogsIcon", 2131743385, prefix), PlusSettings.enableHiddenDialogs && plusPrefs.getBoolean("showHiddenDialogsIcon", PlusSettings.showHiddenDialogsIconByDefault), true);
                    cell3.refreshCheckStyle();
                    cell3.setDisabled(!PlusSettings.enableHiddenDialogs);
                }
                else if (position == SettingsScreen.showSelectChatsOptionRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showSelectChatsOption", "ShowSelectChatsOption", 2131743342, prefix), ThemeConfig.showSelectChatsOption, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showArchivedDialogsInTabsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showArchivedDialogsInTabs", "ShowArchivedChatsInAnyTab", 2131743407, prefix), PlusSettings.showArchivedDialogsInTabs, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showArchivedChatOnItsTabRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showArchivedChatOnItsTab", "ShowArchivedChatOnItsTab", 2131743408, prefix), PlusSettings.showArchivedChatOnItsTab, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.archiveChatBySwipingToLeftRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "archiveChatBySwipingToLeft", "ArchiveChatBySwipingToLeft", 2131754027, prefix), ThemeConfig.archiveChatBySwipingToLeft, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.openMenuBySwipingToRightRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "openMenuBySwipingToRight", "OpenMenuBySwipingToRight", 2131746258, prefix), ThemeConfig.openMenuBySwipingToRight, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.removeArchiveFromListRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "removeArchiveFromList", "RemoveArchiveFromList", 2131744567, prefix), PlusSettings.removeArchiveFromList,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.pinnedFirstRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"pinnedFirst", "ShowPinnedChatsFirst", 2131743349, prefix), PlusSettings.pinnedFirst,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showUnmutedFirstIfUnreadRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"showUnmutedFirstIfUnread", "ShowUnmutedFirstIfUnread", 2131743323, prefix), PlusSettings.showUnmutedFirstIfUnread,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.closeAppOnBackPressedRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"closeAppOnBackPressed", "CloseAppOnBackPressed", 2131751600, prefix), PlusSettings.closeAppOnBackPressed,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.resumeLastTabRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"resumeLastTab", "ShowLastTab", 2131743378, prefix), PlusSettings.resumeLastTab,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hidePlusPromoDialogRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"hidePlusPromoDialog", "HidePlusPromoDialog", 2131748179, prefix), PlusSettings.hidePlusPromoDialog, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.doNotMinimizeMiniAppsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"doNotMinimizeMiniApps", "DoNotMinimizeMiniApps", 2131750733, prefix), PlusSettings.doNotMinimizeMiniApps, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hideProxySponsorRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"hideProxySponsor", "HideProxySponsor", 2131748175, prefix), PlusSettings.hideProxySponsor, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.increasePinnedDialogsLimitRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"increasePinnedDialogsLimit", "IncreasePinnedDialogsLimit", 2131748018, prefix), ThemeConfig.increasePinnedDialogsLimit, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showAllInAdminTabRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"showAllInAdminTab", "ShowAllInAdminTab", 2131743416, prefix), ThemeConfig.showAllInAdminTab,false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showUserBioRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"showUserBio", "ShowUserBio", 2131743322, prefix), ThemeConfig.showUserBio,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showCallButtonRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"showCallButton", "ShowCallButton", 2131743402, prefix), ThemeConfig.showCallButton,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.setCustomDateAndTimeRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"setCustomDateAndTime", "AddTimeToFloatingDate", 2131754290, prefix), ThemeConfig.setCustomDateAndTime,false);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showSortingInSubtitleRow(settings2)) {
                    // Parent of the next row. While this is off, that row is drawn disabled and
                    // isEnabled rejects taps on it, so it has to be rebound whenever this value
                    // changes.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"showSortingInSubtitle", "ShowSortingMethodInHeader", 2131743335, prefix), ThemeConfig.showSortingInSubtitle,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showSortingInSubtitleIfNotDefaultRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3,"showSortingInSubtitleIfNotDefault", "ShowSortingMethodInHeaderIfNotDefault", 2131743334, prefix), ThemeConfig.showSortingInSubtitleIfNotDefault,false);
                    // Disabled while its parent option showSortingInSubtitle is off. isEnabled
                    // rejects taps on it under the same condition.
                    cell3.setDisabled(!ThemeConfig.showSortingInSubtitle);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.categoriesHideTabsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "categoriesHideTabs", "HideTabsInCategories", 2131748149, prefix), ThemeConfig.categoriesHideTabs, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showCategoriesIconRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showCategoriesIcon", "ShowCategoriesIcon", 2131743400, prefix), ThemeConfig.showCategoriesIcon, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showAddCategoryOptionRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showAddCategoryOption", "ShowAddCategoryInCategoryList", 2131743423, prefix),ThemeConfig.showAddCategoryOption, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.loadLastCategoryOnStartRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "loadLastCategoryOnStart", "LoadLastCategoryOnStart", 2131747509, prefix), ThemeConfig.loadLastCategoryOnStart, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hiddenDialogsHideTabsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hiddenDialogsHideTabs", "HiddenChatsHideTabs", 2131748231, prefix), PlusSettings.hiddenDialogsHideTabs, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.hiddenUseFingerprintRow(settings2)) {
                    // The state is read from SharedConfig, not from PlusSettings or ThemeConfig.
                    // Changes to this setting only show after the row is rebound.
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "hiddenUseFingerprint", "UnlockFingerprint", 2131741652, prefix), SharedConfig.hiddenChatsFingerprint,true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.openHiddenDialogsWithoutPasscodeRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "openHiddenDialogsWithoutPasscode", "OpenHiddenChatsWithoutPassCode", 2131746270, prefix), PlusSettings.openHiddenDialogsWithoutPasscode, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showHiddenDialogsWhenSearchingRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showHiddenDialogsWhenSearching", "ShowHiddenDialogsWhenSearching", 2131743383, prefix), PlusSettings.showHiddenDialogsWhenSearching, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.showHiddenDialogsNotificationsRow(settings2)) {
                    cell3.setTextAndCheck(ResourceUtils2.setTagWithPrefix(cell3, "showHiddenDialogsNotifications", "ShowHiddenDialogsNotifications", 2131743384, prefix), PlusSettings.showHiddenDialogsNotifications, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.forceDebugFingerprintRow(settings2)) {
                    cell3.setTag("forceDebugFingerprint");
                    ApplicationLoader.getApplicationInstance();
                    cell3.setTextAndCheck("Force Debug Fingerprint", false, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.syncDataRow(settings2)) {
                    cell3.setTag("syncData");
                    ApplicationLoader.getApplicationInstance();
                    cell3.setTextAndCheck("Sync Data", false, true);
                    cell3.refreshCheckStyle();
                }
                else if (position == SettingsScreen.userEnabledAdsRow(settings2)) {
                    // Shows AdsManager.adsEnabled, the same flag that decides whether the
                    // ad-position value row is drawn enabled and accepts taps. After toggling it,
                    // that row needs rebinding to match.
                    cell3.setTextAndCheck(ResourceUtils2.setTagAndConcat(cell3, "userEnabledAds", 2131750482, prefix), AdsManager.adsEnabled, true);
                }
                break;
            // Detail rows: a title plus a secondary line. setDetailAndTitle takes the detail text
            // first and the title second, so the variables named tag below end up as titles.
            case 6:
                // Type 6 cells are created as DetailRowView. This cast relies on that.
                DetailRowView cell5 = (DetailRowView) view;
                if (position == SettingsScreen.dialogsTabsRow(settings2)) {
                    cell5.setTag("dialogsTabs");
                    // Prefix plus the localized title, passed second to setDetailAndTitle.
                    String tag = prefix +  LocaleController.getString(2131748160, "HideShowTabs");
                    String text = "";
                    // Lists the visible tabs in a fixed order, adding each name only when its hide
                    // flag is false. A separator goes in before every name except the first one
                    // added. With only the groups and bots tabs visible, the text is "Groups,
                    // Bots" (localized); with every tab hidden, it stays empty.
                    if (!ThemeConfig.hideAllTab) {
                        text = LocaleController.getString(2131754204, "All");
                    }
                    if (!ThemeConfig.hideUsersTab) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131741370, "Users");
                    }
                    if (!ThemeConfig.hideGroupsTab) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131748306, "Groups");
                    }
                    if (!ThemeConfig.hideSuperGroupsTab) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131742193, "SuperGroups");
                    }
                    if (!ThemeConfig.hideChannelsTab) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131751892, "Channels");
                    }
                    if (!ThemeConfig.hideBotsTab) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131752606, "Bots");
                    }
                    if (!ThemeConfig.hideFavoritesTab) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131750125, "Favorites");
                    }
                    if (text.isEmpty()) {
                        text = "";
                    }
                    cell5.setDetailAndTitle(text, tag, true);
                }
                else if (position == SettingsScreen.chatShowDirectShareBtnRow(settings2)) {
                    cell5.setTag("chatShowDirectShareBtn");
                    SharedPreferences plusConfigPrefs = PlusSettings.plusConfigPrefs;
                    // Defaults when a key was never written: users false; groups, supergroups,
                    // channels and bots true. A fresh install therefore lists four chat types.
                    boolean users = plusConfigPrefs.getBoolean("showDSBtnUsers", false);
                    boolean groups = plusConfigPrefs.getBoolean("showDSBtnGroups", true);
                    boolean sgroups = plusConfigPrefs.getBoolean("showDSBtnSGroups", true);
                    boolean channels = plusConfigPrefs.getBoolean("showDSBtnChannels", true);
                    boolean bots = plusConfigPrefs.getBoolean("showDSBtnBots", true);
                    String tag = prefix + LocaleController.getString(2131743395, "ShowDirectShareButton");
                    String text = "";
                    // Unlike the tabs row, these are positive flags, so a type is listed when its
                    // preference is true. The same comma rule applies: with only users and bots
                    // enabled the text is "Users, Bots".
                    if (users) {
                        text += LocaleController.getString(2131741370, "Users");
                    }
                    if (groups) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131748306, "Groups");
                    }
                    if (sgroups) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131742193, "SuperGroups");
                    }
                    if (channels) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131751892, "Channels");
                    }
                    if (bots) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131752606, "Bots");
                    }
                    // When no type is enabled, the summary falls back to string id 2131741392
                    // instead of staying blank. The menu-option rows below use the same id for
                    // their empty case.
                    if (text.isEmpty()) {
                        text = LocaleController.getString(2131741392, "Channels");
                    }
                    cell5.setDetailAndTitle(text, tag, true);
                }
                else if (position == SettingsScreen.profileSharedOptionsRow(settings2)) {
                    cell5.setTag("profileSharedOptions");
                    SharedPreferences plusConfigPrefs = PlusSettings.plusConfigPrefs;
                    // All eight hide flags default to false, so with nothing stored every
                    // shared-media type is listed.
                    boolean media = plusConfigPrefs.getBoolean("hideSharedMedia", false);
                    boolean photos = plusConfigPrefs.getBoolean("hideSharedPhotos", false);
                    boolean videos = plusConfigPrefs.getBoolean("hideSharedVideos", false);
                    boolean gifs = plusConfigPrefs.getBoolean("hideSharedGifs", false);
                    boolean files = plusConfigPrefs.getBoolean("hideSharedFiles", false);
                    boolean music = plusConfigPrefs.getBoolean("hideSharedMusic", false);
                    boolean audios = plusConfigPrefs.getBoolean("hideSharedAudios", false);
                    boolean links = plusConfigPrefs.getBoolean("hideSharedLinks", false);
                    String tag = prefix + LocaleController.getString(2131743495, "SharedMedia");
                    String text = "";
                    // Types are listed in a fixed order whenever their hide flag is false. The
                    // first four names are looked up with a fallback key, and the last four by id
                    // alone.
                    if (!media) {
                        text = LocaleController.getString(2131743493, "SharedMediaTab2");
                    }
                    if (!photos) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131747483, "LocalPhotoCache");
                    }
                    if (!videos) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131747479, "LocalVideoCache");
                    }
                    if (!gifs) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131749619, "Gifs");
                    }
                    if (!files) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131750724);
                    }
                    if (!music) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131753749);
                    }
                    if (!audios) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131753774);
                    }
                    if (!links) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131747616);
                    }
                    if (text.isEmpty()) {
                        text = "";
                    }
                    cell5.setDetailAndTitle(text, tag, true);
                }
                else if (position == SettingsScreen.saveSettingsRow(settings2)) {
                    // Multiline detail is switched on before the text is set. The summary is the
                    // localized sum text followed by a second string in parentheses: sum text S
                    // and note N give "S (N)".
                    cell5.setMultilineDetail(true);
                    String tag = LocaleController.getString(2131744101, "SaveSettings");
                    String text = LocaleController.getString(2131744100, "SaveSettingsSum");
                    text += " (" + LocaleController.getString(2131754163, "AlsoFavorites") + ")";
                    cell5.setDetailAndTitle(text, tag, true);
                }
                else if (position == SettingsScreen.restoreSettingsRow(settings2)) {
                    cell5.setMultilineDetail(true);
                    String tag = LocaleController.getString(2131744257, "RestoreSettings");
                    String text = LocaleController.getString(2131744256, "RestoreSettingsSum");
                    cell5.setDetailAndTitle(text, tag, true);
                }
                else if (position == SettingsScreen.resetSettingsRow(settings2)) {
                    cell5.setMultilineDetail(true);
                    String tag = LocaleController.getString(2131744292, "ResetSettings");
                    String text = LocaleController.getString(2131744291, "ResetSettingsSum");
                    // Same title-and-summary layout as the save and restore rows, but the last
                    // argument is false where those two pass true.
                    cell5.setDetailAndTitle(text, tag, false);
                }
                else if (position == SettingsScreen.chatShowHideOptionsRow(settings2)) {
                    // Builds the list of message-menu entries that are currently shown. Most are
                    // controlled by hide flags and appear when the flag is false. The flags are
                    // read from both ThemeConfig and PlusSettings, so a change to either class
                    // shows up on the next bind.
                    cell5.setTag("chatShowHideOptions");
                    String text = "";
                    if (!ThemeConfig.hideMessageDetailsInMenu) {
                        text = LocaleController.getString(2131747239, "MessageDetails");
                    }
                    // Positive flag, the reverse of its neighbours: direct share is listed only
                    // when showDirectShareInMenu is true.
                    if (ThemeConfig.showDirectShareInMenu) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131750847, "DirectShare");
                    }
                    if (!ThemeConfig.hideSaveToCloudInMenu) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131744095, "SaveToCloud");
                    }
                    if (!PlusSettings.hideMenuForward) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131749819, "Forward");
                    }
                    if (!ThemeConfig.hideForwardNoQuoteInMenu) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131749808, "ForwardNoQuote");
                    }
                    if (!PlusSettings.hideMenuEdit) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131750694, "Edit");
                    }
                    if (!PlusSettings.hideMenuTranslate) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131741750, "Translate");
                    }
                    if (!PlusSettings.hideMenuMarkMessage) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131747385, "MarkMessage");
                    }
                    if (!PlusSettings.hideMenuReply) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131744474, "Reply");
                    }
                    if (!PlusSettings.hideMenuReport) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131744440, "ReportChat");
                    }
                    if (!PlusSettings.hideMenuReactions) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131744649, "Reactions");
                    }
                    if (!PlusSettings.hideMenuStickerSize) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131742756, "StickerSize");
                    }
                    if (!PlusSettings.hideMenuScheduleDownload) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131744019, "ScheduleDownload");
                    }
                    if (!PlusSettings.hideMenuAutoplayGifs) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131753600, "AutoplayGifs");
                    }
                    if (!PlusSettings.hideMenuForwardInPrivate) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131749813, "ForwardInPrivate");
                    }
                    if (!PlusSettings.hideMenuReplyInPrivate) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131744469, "ReplyInPrivate");
                    }
                    if (!PlusSettings.hideMenuViewStatistics) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131741243, "ViewMessageStatistic");
                    }
                    if (!PlusSettings.hideMenuOpenOption) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131746267);
                    }
                    // With every entry hidden, the summary falls back to the same id the
                    // direct-share row uses for its empty case, rather than staying blank.
                    if (text.isEmpty()) {
                        text = LocaleController.getString(2131741392, "UsernameEmpty");
                    }
                    // The title is built inline with the prefix and passed second, as
                    // setDetailAndTitle expects.
                    cell5.setDetailAndTitle(text, prefix + LocaleController.getString(2131743373, "ShowMenuOptions"), true);
                }
                else if (position == SettingsScreen.chatActionModeButtonsRow(settings2)) {
                    cell5.setTag("chatActionModeButtons");
                    String text = "";
                    // Nine hide flags from PlusSettings, each listed when false, in a fixed order
                    // with the same comma rule. With only copy and delete visible, the text is
                    // "Copy, Delete" (localized).
                    if (!PlusSettings.hideActionModeDirectShare) {
                        text = LocaleController.getString(2131750847, "DirectShare");
                    }
                    if (!PlusSettings.hideActionModeSaveToCloud) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131744095, "SaveToCloud");
                    }
                    if (!PlusSettings.hideActionModeForward) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131749819, "Forward");
                    }
                    if (!PlusSettings.hideActionModeForwardNoQuote) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131749808, "ForwardNoQuote");
                    }
                    if (!PlusSettings.hideActionModeEdit) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131750694, "Edit");
                    }
                    if (!PlusSettings.hideActionModeCopy) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131751283, "Copy");
                    }
                    if (!PlusSettings.hideActionModeDelete) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131751060, "Delete");
                    }
                    if (!PlusSettings.hideActionModeReport) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131744417, "ReportSelectMessages");
                    }
                    if (!PlusSettings.hideActionModeAddTags) {
                        if (!text.isEmpty()) {
                            text += ", ";
                        }
                        text += LocaleController.getString(2131754293, "AddTagsToYourSavedMessages1");
                    }
                    // Same empty-case fallback id as the menu-options row, used when every
                    // action-mode button is hidden.
                    if (text.isEmpty()) {
                        text = LocaleController.getString(2131741392, "UsernameEmpty");
                    }
                    cell5.setDetailAndTitle(text, prefix + LocaleController.getString(2131754556, "ActionModeButtons"), true);
                }
                else if (position == SettingsScreen.selectStorageRow(settings2)) {
                    cell5.setTag("selectStorage");
                    String tag = prefix + LocaleController.getString(2131743771, "SelectStorage");
                    // The detail is the current storage directory path from ActivityUtils, read on
                    // each bind. Multiline detail is turned on only after the text is set, unlike
                    // the save, restore and reset rows.
                    cell5.setDetailAndTitle(ActivityUtils.getStorageDirectory().getPath(), tag, true);
                    cell5.setMultilineDetail(true);
                }
                else if (position == SettingsScreen.migrateFilesRow(settings2)) {
                    cell5.setTag("migrateFiles");
                    // The title gets a count suffix only when migrateFilesCount is above zero: 5
                    // gives "<title> (5)", and 0 gives the bare title. The count is fetched twice,
                    // once for the test and once for the text.
                    String tag = LocaleController.getString(2131747047, "MigrateOldFolderButton") + (SettingsScreen.migrateFilesCount(settings2) > 0 ? " (" + SettingsScreen.migrateFilesCount(settings2) + ")" : "");
                    // While FilesMigrationService.migrating is true, the detail is a localized
                    // status followed by an ellipsis character (U+2026). Otherwise the detail is
                    // null, and that null is passed straight to setDetailAndTitle.
                    String details =  FilesMigrationService.migrating ? LocaleController.getString(2131747044) + "\u2026" : null;
                    cell5.setDetailAndTitle(details, tag, true);
                    cell5.setMultilineDetail(true);
                }
                break;
            // Info text rows. Each branch sets only the text and no tag.
            case 7:
                // Type 7 views are created as SectionCell, so this cast holds only while
                // SectionCell is a PlaceholderView.
                PlaceholderView cell4 = (PlaceholderView)view;
                if (position == SettingsScreen.keepOriginalFilenameInfoRow(settings2)) {
                    cell4.setText(LocaleController.getString(2131747829, "KeepOriginalFilenameHelp"));
                }
                else if (position == SettingsScreen.onlineToastInfoRow(settings2)) {
                    cell4.setText(LocaleController.getString(2131746299, "OnlineToastHelp"));
                }
                else if (position == SettingsScreen.showAllInAdminTabInfoRow(settings2)) {
                    cell4.setText(LocaleController.getString(2131743415, "ShowAllInAdminTabHelp"));
                }
                else if (position == SettingsScreen.sendMessageAfterSlowModeInfoRow(settings2)) {
                    cell4.setText(LocaleController.getString(2131743707));
                }
                else if (position == SettingsScreen.hiddenChatsInfoRow(settings2)) {
                    cell4.setText(LocaleController.getString(2131748230, "HiddenChatsInfo"));
                }
                else if (position == SettingsScreen.syncInfoRow(settings2)) {
                    // The text is fetched from SettingsScreen.syncInfoText at bind time, so it
                    // follows whatever the screen currently reports.
                    cell4.setText(SettingsScreen.syncInfoText(settings2));
                }
                else if (position == SettingsScreen.dataPathInfoRow(settings2)) {
                    ApplicationLoader.getApplicationInstance();
                    ApplicationLoader.getApplicationInstance();
                    cell4.setText("");
                }
                break;
            // getItemViewType produces 0, 1, 2, 3, 6 and 7, and only type 0 reaches this default.
            // Shadow separators carry no data, so they need no binding.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Each type builds one fixed cell class, and that class has to match the cast
        // onBindViewHolder applies for the same type.
        Context context = this.context;
        // Starts null. getItemViewType only returns 0, 1, 2, 3, 6 or 7, and each of those assigns
        // a view below.
        View view = null;
        switch (type) {
            case 0:
                // Shadow separators are left without the background color that the other cell
                // types are given.
                view = new ShadowSectionCell(context, null);
                break;
            case 1:
                view = new HeaderCell(context);
                // The background is fixed when the cell is created: customBackgroundColor when
                // hasCustomBackground is set, otherwise the theme's window background. Binding
                // never sets it again, so a recycled cell keeps the color chosen when it was
                // built.
                view.setBackgroundColor(ThemeConfig.hasCustomBackground ? ThemeConfig.customBackgroundColor : ThemeConfig.getThemedColor(null, ThemeConfig.windowBackgroundKey,false));
                break;
            case 2:
                view = new SettingsValueCell(context);
                view.setBackgroundColor(ThemeConfig.hasCustomBackground ? ThemeConfig.customBackgroundColor : ThemeConfig.getThemedColor(null, ThemeConfig.windowBackgroundKey,false));
                break;
            case 3:
                view = new CheckBoxCell(context);
                view.setBackgroundColor(ThemeConfig.hasCustomBackground ? ThemeConfig.customBackgroundColor : ThemeConfig.getThemedColor(null, ThemeConfig.windowBackgroundKey,false));
                break;
            case 6:
                view = new DetailRowView(context);
                view.setBackgroundColor(ThemeConfig.hasCustomBackground ? ThemeConfig.customBackgroundColor : ThemeConfig.getThemedColor(null, ThemeConfig.windowBackgroundKey,false));
                break;
            case 7:
                // Unlike the other cells, this one also receives the adapter. The type 7 cast in
                // onBindViewHolder requires it to be a PlaceholderView.
                view = new SectionCell(this, context);
                // The background is a themed drawable looked up with the shadow key, not a plain
                // color as for the other types.
                view.setBackgroundDrawable(ThemeConfig.getThemedDrawable(context, 2131231352, ThemeConfig.shadowKey));
                if (ThemeConfig.hasCustomBackground) {
                    // PorterDuff SRC_IN keeps the drawable's alpha shape but replaces the color of
                    // every visible pixel with customBackgroundColor, so the drawable takes the
                    // custom color.
                    view.getBackground().setColorFilter(ThemeConfig.customBackgroundColor, PorterDuff.Mode.SRC_IN);
                }
                break;
        }
        return ViewHolders.attachView(view, view,-1,-2);
    }

    @Override
    public int getItemCount() {
        // Whatever the screen reports at call time. Each position from 0 to count - 1 is then
        // typed by getItemViewType, and any position not named in its lists falls back to a value
        // row.
        return SettingsScreen.rowCount(settings);
    }

    // View types: 0 shadow, 1 header, 2 value, 3 check box, 6 detail, 7 info text
    @Override
    public int getItemViewType(int position) {
        // Local copy used by every accessor call below.
        SettingsScreen settings2 = settings;
        // Lists are tested in the order shadow, header, check box, value, detail, info, so if an
        // index ever appeared in two lists the earlier one would decide the type. Every comparison
        // calls its accessor again, so the row layout is read live on each call.
        if (position == SettingsScreen.messagesShadowRow(settings2)
                || position == SettingsScreen.storiesShadowRow(settings2)
                || position == SettingsScreen.topicsShadowRow(settings2)
                || position == SettingsScreen.profileShadowRow(settings2)
                || position == SettingsScreen.drawerShadowRow(settings2)
                || position == SettingsScreen.privacyShadowRow(settings2)
                || position == SettingsScreen.sharedMediaShadowRow(settings2)
                || position == SettingsScreen.dialogsShadowRow(settings2)
                || position == SettingsScreen.notificationsShadowRow(settings2)
                || position == SettingsScreen.toastShadowRow(settings2)
                || position == SettingsScreen.plusShadowRow(settings2)
                || position == SettingsScreen.hiddenChatsShadowRow(settings2)
                || position == SettingsScreen.downloadsShadowRow(settings2)
                || position == SettingsScreen.adsShadowRow(settings2)
                || position == SettingsScreen.huaweiShadowRow(settings2)
        ) {
            return 0;
        }
        if (position == SettingsScreen.generalHeaderRow(settings2)
                || position == SettingsScreen.messagesHeaderRow(settings2)
                || position == SettingsScreen.storiesHeaderRow(settings2)
                || position == SettingsScreen.topicsHeaderRow(settings2)
                || position == SettingsScreen.profileHeaderRow(settings2)
                || position == SettingsScreen.drawerHeaderRow(settings2)
                || position == SettingsScreen.privacyHeaderRow(settings2)
                || position == SettingsScreen.sharedMediaHeaderRow(settings2)
                || position == SettingsScreen.dialogsHeaderRow(settings2)
                || position == SettingsScreen.notificationsHeaderRow(settings2)
                || position == SettingsScreen.toastHeaderRow(settings2)
                || position == SettingsScreen.plusHeaderRow(settings2)
                || position == SettingsScreen.hiddenChatsHeaderRow(settings2)
                || position == SettingsScreen.downloadsHeaderRow(settings2)
                || position == SettingsScreen.adsHeaderRow(settings2)
                || position == SettingsScreen.huaweiHeaderRow(settings2)
        ) {
            return 1;
        }
        // Check-box list. A row added to onBindViewHolder's type 3 case must also appear here;
        // otherwise it falls through to the value type, and its check-box branch is never reached.
        if (position == SettingsScreen.disableAudioStopRow(settings2)
                || position == SettingsScreen.disableMusicStopRow(settings2)
                || position == SettingsScreen.disableMessageClickRow(settings2)
                || position == SettingsScreen.hideTabsRow(settings2)
                || position == SettingsScreen.disableTabsAnimationRow(settings2)
                || position == SettingsScreen.infiniteTabsSwipeRow(settings2)
                || position == SettingsScreen.hideTabsCountersRow(settings2)
                || position == SettingsScreen.tabsCountersCountChatsRow(settings2)
                || position == SettingsScreen.tabsCountersCountNotMutedRow(settings2)
                || position == SettingsScreen.showAndroidEmojiRow(settings2)
                || position == SettingsScreen.useDeviceFontRow(settings2)
                || position == SettingsScreen.keepOriginalFilenameRow(settings2)
                || position == SettingsScreen.keepFilenameEqualRow(settings2)
                || position == SettingsScreen.hideMobileRow(settings2)
                || position == SettingsScreen.showUsernameRow(settings2)
                || position == SettingsScreen.directShareRepliesRow(settings2)
                || position == SettingsScreen.directShareFavsFirstRow(settings2)
                || position == SettingsScreen.showEditedMarkRow(settings2)
                || position == SettingsScreen.showDateToastRow(settings2)
                || position == SettingsScreen.hideLeftGroupRow(settings2)
                || position == SettingsScreen.hideJoinedGroupRow(settings2)
                || position == SettingsScreen.hideBotKeyboardRow(settings2)
                || position == SettingsScreen.invertMessagesOrderRow(settings2)
                || position == SettingsScreen.searchOnTwitterRow(settings2)
                || position == SettingsScreen.showPhotoQualityBarRow(settings2)
                || position == SettingsScreen.tabTitlesModeRow(settings2)
                || position == SettingsScreen.tabsShouldExpandRow(settings2)
                || position == SettingsScreen.disableTabsScrollingRow(settings2)
                || position == SettingsScreen.tabsToBottomRow(settings2)
                || position == SettingsScreen.hideSelectedTabIndicatorRow(settings2)
                || position == SettingsScreen.showTypingToastRow(settings2)
                || position == SettingsScreen.toastNotificationToBottomRow(settings2)
                || position == SettingsScreen.showOnlineToastRow(settings2)
                || position == SettingsScreen.showOfflineToastRow(settings2)
                || position == SettingsScreen.showOnlineOnlyIfContactFavRow(settings2)
                || position == SettingsScreen.showTypingOnlyIfContactFavRow(settings2)
                || position == SettingsScreen.enableDirectReplyRow(settings2)
                || position == SettingsScreen.showQuickBarRow(settings2)
                || position == SettingsScreen.verticalQuickBarRow(settings2)
                || position == SettingsScreen.alwaysBackToMainRow(settings2)
                || position == SettingsScreen.doNotCloseQuickBarRow(settings2)
                || position == SettingsScreen.hideQuickBarOnScrollRow(settings2)
                || position == SettingsScreen.centerQuickBarBtnRow(settings2)
                || position == SettingsScreen.quickBarShowMembersRow(settings2)
                || position == SettingsScreen.saveToCloudQuoteRow(settings2)
                || position == SettingsScreen.hideNotificationsIfPlayingRow(settings2)
                || position == SettingsScreen.hideInstantCameraRow(settings2)
                || position == SettingsScreen.doNotHideStickersTabRow(settings2)
                || position == SettingsScreen.photoViewerHideStatusBarRow(settings2)
                || position == SettingsScreen.profileEnableGoToMsgRow(settings2)
                || position == SettingsScreen.doNotChangeHeaderTitleRow(settings2)
                || position == SettingsScreen.drawSingleBigEmojiRow(settings2)
                || position == SettingsScreen.limitTabsCountersRow(settings2)
                || position == SettingsScreen.enableMarkdownRow(settings2)
                || position == SettingsScreen.moveVersionToSettingsRow(settings2)
                || position == SettingsScreen.showAllInAdminTabRow(settings2)
                || position == SettingsScreen.showUserBioRow(settings2)
                || position == SettingsScreen.showCallButtonRow(settings2)
                || position == SettingsScreen.setCustomDateAndTimeRow(settings2)
                || position == SettingsScreen.disableSwipeToReplyVibrationRow(settings2)
                || position == SettingsScreen.hideImageSizeRow(settings2)
                || position == SettingsScreen.hideSenderNameRow(settings2)
                || position == SettingsScreen.deleteSharedMediaCaptionRow(settings2)
                || position == SettingsScreen.showSortingInSubtitleRow(settings2)
                || position == SettingsScreen.showSortingInSubtitleIfNotDefaultRow(settings2)
                || position == SettingsScreen.startRoundVideoUsingMainCameraRow(settings2)
                || position == SettingsScreen.changePlayerSpeedRow(settings2)
                || position == SettingsScreen.showDownloadProgressRow(settings2)
                || position == SettingsScreen.disableRestrictionRow(settings2)
                || position == SettingsScreen.makeTitleScrollableRow(settings2)
                || position == SettingsScreen.categoriesHideTabsRow(settings2)
                || position == SettingsScreen.showCategoriesIconRow(settings2)
                || position == SettingsScreen.showAddCategoryOptionRow(settings2)
                || position == SettingsScreen.loadLastCategoryOnStartRow(settings2)
                || position == SettingsScreen.usePlusFolderRow(settings2)
                || position == SettingsScreen.showSelectChatsOptionRow(settings2)
                || position == SettingsScreen.showArchivedDialogsInTabsRow(settings2)
                || position == SettingsScreen.showArchivedChatOnItsTabRow(settings2)
                || position == SettingsScreen.increasePinnedDialogsLimitRow(settings2)
                || position == SettingsScreen.hideBottomLayoutInChannelsRow(settings2)
                || position == SettingsScreen.doNotHideSearchBottomRow(settings2)
                || position == SettingsScreen.archiveChatBySwipingToLeftRow(settings2)
                || position == SettingsScreen.openMenuBySwipingToRightRow(settings2)
                || position == SettingsScreen.showSearchIconRow(settings2)
                || position == SettingsScreen.disableShortNumberFormatRow(settings2)
                || position == SettingsScreen.removeArchiveFromListRow(settings2)
                || position == SettingsScreen.hideProxySponsorRow(settings2)
                || position == SettingsScreen.showOnlineContactsRow(settings2)
                || position == SettingsScreen.enableHiddenDialogsRow(settings2)
                || position == SettingsScreen.hiddenUseFingerprintRow(settings2)
                || position == SettingsScreen.hiddenDialogsHideTabsRow(settings2)
                || position == SettingsScreen.openHiddenDialogsWithoutPasscodeRow(settings2)
                || position == SettingsScreen.showHiddenDialogsWhenSearchingRow(settings2)
                || position == SettingsScreen.showHiddenDialogsNotificationsRow(settings2)
                || position == SettingsScreen.showHiddenDialogsIconRow(settings2)
                || position == SettingsScreen.syncDataRow(settings2)
                || position == SettingsScreen.forceDebugFingerprintRow(settings2)
                || position == SettingsScreen.discardMediaTapRow(settings2)
                || position == SettingsScreen.showOldMediaRowsRow(settings2)
                || position == SettingsScreen.showFullScreenAvatarOnSingleTapRow(settings2)
                || position == SettingsScreen.showMuteInNotificationRow(settings2)
                || position == SettingsScreen.useAvatarAsBackgroundRow(settings2)
                || position == SettingsScreen.changeEmojiToIconRow(settings2)
                || position == SettingsScreen.pinnedFirstRow(settings2)
                || position == SettingsScreen.closeAppOnBackPressedRow(settings2)
                || position == SettingsScreen.resumeLastTabRow(settings2)
                || position == SettingsScreen.countArchivedChatsRow(settings2)
                || position == SettingsScreen.showFoldersIfForwardingRow(settings2)
                || position == SettingsScreen.showSetDefaultFolderRow(settings2)
                || position == SettingsScreen.showUnmutedFirstIfUnreadRow(settings2)
                || position == SettingsScreen.hideAllTabRow(settings2)
                || position == SettingsScreen.allowChangingSortingOnDoubleClickRow(settings2)
                || position == SettingsScreen.countMentionAsUnmutedRow(settings2)
                || position == SettingsScreen.hideCloudFoldersRow(settings2)
                || position == SettingsScreen.addDateToEventLogMessagesRow(settings2)
                || position == SettingsScreen.playGifAsVideoRow(settings2)
                || position == SettingsScreen.doNotClosePreviewOnReleaseRow(settings2)
                || position == SettingsScreen.hideMsgDeletedHintRow(settings2)
                || position == SettingsScreen.disableActionsVibrationsRow(settings2)
                || position == SettingsScreen.addTranslateToSendButtonRow(settings2)
                || position == SettingsScreen.showAnimatedStickersFirstRow(settings2)
                || position == SettingsScreen.disableJumpingToNextChannelRow(settings2)
                || position == SettingsScreen.hideChatGreetingRow(settings2)
                || position == SettingsScreen.confirmBeforeSendingRow(settings2)
                || position == SettingsScreen.hideKeyboardOnScrollRow(settings2)
                || position == SettingsScreen.disableLoadingNextMediaRow(settings2)
                || position == SettingsScreen.hideSenderSelectorRow(settings2)
                || position == SettingsScreen.useExternalStorageRow(settings2)
                || position == SettingsScreen.showSendWithoutSoundRow(settings2)
                || position == SettingsScreen.alwaysShowSpoilersRow(settings2)
                || position == SettingsScreen.disableReactionAnimationRow(settings2)
                || position == SettingsScreen.ignoreBlockedRow(settings2)
                || position == SettingsScreen.addAppFolderToSaveToOptionRow(settings2)
                || position == SettingsScreen.floatingButtonOpensSavedMessagesRow(settings2)
                || position == SettingsScreen.enableSwipeInChannelsRow(settings2)
                || position == SettingsScreen.showFullBioRow(settings2)
                || position == SettingsScreen.doNotShowDialogOnCacheDeletingRow(settings2)
                || position == SettingsScreen.showDownloadsOnlyIfActiveRow(settings2)
                || position == SettingsScreen.includePendingDownloadsRow(settings2)
                || position == SettingsScreen.hideScheduledDownloadReminderRow(settings2)
                || position == SettingsScreen.showMoreByDefaultInGlobalSearchRow(settings2)
                || position == SettingsScreen.forceEnableBlurInChatRow(settings2)
                || position == SettingsScreen.enableReturnToMessageStackRow(settings2)
                || position == SettingsScreen.addSecondsToTimeRow(settings2)
                || position == SettingsScreen.forceShowDownloadsButtonRow(settings2)
                || position == SettingsScreen.hideReactionsButtonsInMessagesRow(settings2)
                || position == SettingsScreen.showAllRecentStickersRow(settings2)
                || position == SettingsScreen.disableLinkPreviewRow(settings2)
                || position == SettingsScreen.hideTimeInStickersRow(settings2)
                || position == SettingsScreen.stickerTimeBelowRow(settings2)
                || position == SettingsScreen.useTelegramDataPathRow(settings2)
                || position == SettingsScreen.showPinDialogAlwaysRow(settings2)
                || position == SettingsScreen.changeDialogReactionRow(settings2)
                || position == SettingsScreen.hideChatPreviewMenuRow(settings2)
                || position == SettingsScreen.disableAvatarAnimationInMainRow(settings2)
                || position == SettingsScreen.disableAvatarAnimationInChatRow(settings2)
                || position == SettingsScreen.disableAvatarAnimationInProfileRow(settings2)
                || position == SettingsScreen.disablePremiumStickersAnimationRow(settings2)
                || position == SettingsScreen.increaseInstantVideoQualityRow(settings2)
                || position == SettingsScreen.actionModeButtonsAtBottomRow(settings2)
                || position == SettingsScreen.openAvatarInsteadOfSettingsRow(settings2)
                || position == SettingsScreen.drawDialogIconsRow(settings2)
                || position == SettingsScreen.dontPlayNextMediaRow(settings2)
                || position == SettingsScreen.confirmAudioVideoBeforeSendingRow(settings2)
                || position == SettingsScreen.hidePremiumEmojisTabsRow(settings2)
                || position == SettingsScreen.hidePremiumStickersRow(settings2)
                || position == SettingsScreen.forceSmallReactionsLayoutRow(settings2)
                || position == SettingsScreen.showBackForwardAudioPlayerButtonsRow(settings2)
                || position == SettingsScreen.copyLinkOnLongClickRow(settings2)
                || position == SettingsScreen.viewAllTopicsAsMessagesRow(settings2)
                || position == SettingsScreen.saveViewTopicsAsMessagesOptionRow(settings2)
                || position == SettingsScreen.allowPinTopicsRow(settings2)
                || position == SettingsScreen.openTopicsAsNormalGroupsRow(settings2)
                || position == SettingsScreen.showOnlyGroupsWithTopicsRow(settings2)
                || position == SettingsScreen.uploadSpeedBoostRow(settings2)
                || position == SettingsScreen.alwaysShowMediaSpoilersRow(settings2)
                || position == SettingsScreen.openArchiveOnPullDownRow(settings2)
                || position == SettingsScreen.markdownParseLinksRow(settings2)
                || position == SettingsScreen.showIdInProfileRow(settings2)
                || position == SettingsScreen.disableHideTopicOnSwipeRow(settings2)
                || position == SettingsScreen.improveVoiceRecordingQualityRow(settings2)
                || position == SettingsScreen.showToastOnErrorsRow(settings2)
                || position == SettingsScreen.addDateToForwardedMessagesRow(settings2)
                || position == SettingsScreen.hideVoiceTranscriptionButtonRow(settings2)
                || position == SettingsScreen.showUserStatusCircleInChatOnlyIfOnlineRow(settings2)
                || position == SettingsScreen.showUserStatusCircleInMainOnlyIfOnlineRow(settings2)
                || position == SettingsScreen.hideSlashBotButtonRow(settings2)
                || position == SettingsScreen.hideSavedMessagesButtonRow(settings2)
                || position == SettingsScreen.hideStoriesRow(settings2)
                || position == SettingsScreen.hideCreateStoryButtonRow(settings2)
                || position == SettingsScreen.profileOpenPicsInsteadOfStoriesRow(settings2)
                || position == SettingsScreen.showProfilePicDateInsteadOfStatusRow(settings2)
                || position == SettingsScreen.hideSeenStoriesRow(settings2)
                || position == SettingsScreen.hideChannelsStoriesRow(settings2)
                || position == SettingsScreen.openProfilePicsInsteadOfStoriesRow(settings2)
                || position == SettingsScreen.doNotMarkStoriesAsReadRow(settings2)
                || position == SettingsScreen.disableUsersThemeModificationsRow(settings2)
                || position == SettingsScreen.hidePlusPromoDialogRow(settings2)
                || position == SettingsScreen.doNotMinimizeMiniAppsRow(settings2)
                || position == SettingsScreen.hideGiftButtonRow(settings2)
                || position == SettingsScreen.checkMemoryLeakRow(settings2)
                || position == SettingsScreen.sendMessageAfterSlowModeRow(settings2)
                || position == SettingsScreen.enableFullChatPlusTranslationRow(settings2)
                || position == SettingsScreen.hideContactBirthdayReminderRow(settings2)
                || position == SettingsScreen.userEnabledAdsRow(settings2)
                || position == SettingsScreen.chatEdgeToEdgeRow(settings2)
                || position == SettingsScreen.mainEdgeToEdgeRow(settings2)
                || position == SettingsScreen.hideSummarizeButtonInChatRow(settings2)
                || position == SettingsScreen.hideInstantViewSummaryRow(settings2)
                || position == SettingsScreen.hideActionButtonsInProfileRow(settings2)
                || position == SettingsScreen.disablePredictiveBackAnimationRow(settings2)
                || position == SettingsScreen.hideBottomNavigationBarRow(settings2)
                || position == SettingsScreen.hideBottomNavigationBarOnScrollRow(settings2)
                || position == SettingsScreen.hideMainTabsContactsRow(settings2)
                || position == SettingsScreen.hideMainTabsNewsRow(settings2)
                || position == SettingsScreen.hideMainTabsTitlesRow(settings2)
                || position == SettingsScreen.addAccountsToMenuRow(settings2)
                || position == SettingsScreen.hideMainSearchBarRow(settings2)
                || position == SettingsScreen.hideNewMessageFloatingButtonRow(settings2)
                || position == SettingsScreen.mainHideCreateStoryButtonRow(settings2)
                || position == SettingsScreen.showAppSideMenuRow(settings2)
                || position == SettingsScreen.hide3dotsMenuRow(settings2)
                || position == SettingsScreen.sendUpdatesReactionsRow(settings2)
                || position == SettingsScreen.hideAiButtonRow(settings2)
                || position == SettingsScreen.disableActionBarTransparencyRow(settings2)
                || position == SettingsScreen.disableWidgetsRow(settings2)
                || position == SettingsScreen.showAccountTurnOffButtonRow(settings2)
                || position == SettingsScreen.showAccountTurnOffButtonInSettingsRow(settings2)
        ) {
            return 3;
        }
        // Value rows, including title-only rows such as manage-tabs, drawer options and
        // change-password, which use the same cell class with setTitle.
        if (position == SettingsScreen.emojiPopupSizeRow(settings2)
                || position == SettingsScreen.tabsTextSizeRow(settings2)
                || position == SettingsScreen.tabsHeightRow(settings2)
                || position == SettingsScreen.dialogsClickOnPicRow(settings2)
                || position == SettingsScreen.dialogsClickOnGroupPicRow(settings2)
                || position == SettingsScreen.photoQualityRow(settings2)
                || position == SettingsScreen.toastNotificationSizeRow(settings2)
                || position == SettingsScreen.toastNotificationPaddingRow(settings2)
                || position == SettingsScreen.toastNotificationPositionRow(settings2)
                || position == SettingsScreen.chatsToLoadRow(settings2)
                || position == SettingsScreen.dialogsManageTabsRow(settings2)
                || position == SettingsScreen.drawerShowOptionsRow(settings2)
                || position == SettingsScreen.drawerShowPlusOptionsRow(settings2)
                || position == SettingsScreen.changeHiddenDialogsPasswordRow(settings2)
                || position == SettingsScreen.changeTranslateLanguageRow(settings2)
                || position == SettingsScreen.translationProviderRow(settings2)
                || position == SettingsScreen.tabsSwipeSensitivityRow(settings2)
                || position == SettingsScreen.updateAppMethodRow(settings2)
                || position == SettingsScreen.stickerSizeRow(settings2)
                || position == SettingsScreen.doubleTapActionRow(settings2)
                || position == SettingsScreen.swipeLeftActionRow(settings2)
                || position == SettingsScreen.swipeRightActionRow(settings2)
                || position == SettingsScreen.directShareButtonActionRow(settings2)
                || position == SettingsScreen.simultaneousDownloadsRow(settings2)
                || position == SettingsScreen.tapAvatarActionRow(settings2)
                || position == SettingsScreen.tapAndHoldAvatarActionRow(settings2)
                || position == SettingsScreen.downloadSpeedBoostRow(settings2)
                || position == SettingsScreen.memLeakThresholdRow(settings2)
                || position == SettingsScreen.userRemovedAdsRow(settings2)
                || (position == SettingsScreen.currentAdPositionRow(settings2))
                || (position == SettingsScreen.checkPurchasesRow(settings2))
                || position == SettingsScreen.purchaseRow(settings2)
        ) {
            return 2;
        }
        // Detail rows, bound in onBindViewHolder's type 6 case with setDetailAndTitle.
        if (position == SettingsScreen.dialogsTabsRow(settings2)
                || position == SettingsScreen.chatShowDirectShareBtnRow(settings2)
                || position == SettingsScreen.profileSharedOptionsRow(settings2)
                || position == SettingsScreen.saveSettingsRow(settings2)
                || position == SettingsScreen.restoreSettingsRow(settings2)
                || position == SettingsScreen.resetSettingsRow(settings2)
                || position == SettingsScreen.chatShowHideOptionsRow(settings2)
                || position == SettingsScreen.selectStorageRow(settings2)
                || position == SettingsScreen.migrateFilesRow(settings2)
                || position == SettingsScreen.chatActionModeButtonsRow(settings2)
        ) {
            return 6;
        }
        // Info text rows, bound in the type 7 case.
        if (position == SettingsScreen.keepOriginalFilenameInfoRow(settings2)
                || position == SettingsScreen.onlineToastInfoRow(settings2)
                || position == SettingsScreen.showAllInAdminTabInfoRow(settings2)
                || position == SettingsScreen.hiddenChatsInfoRow(settings2)
                || position == SettingsScreen.syncInfoRow(settings2)
                || position == SettingsScreen.dataPathInfoRow(settings2)
                || position == SettingsScreen.sendMessageAfterSlowModeInfoRow(settings2)
        ) {
            return 7;
        }
        // Fallback for any position none of the lists name. Such a row is created as a value cell,
        // and the type 2 cast in onBindViewHolder still holds for it.
        return 2;
    }

    /**
     * Flags are read when the tap check runs, but a row's drawn state changes only when it is
     * rebound. After a parent flag such as tabsToBottom, checkMemoryLeak or
     * viewAllTopicsAsMessages changes, the dependent rows have to be rebound so their look matches
     * what this method allows. A new clickable row must also be added to this list.
     */
    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        // getAdapterPosition returns the holder's current position, or RecyclerView.NO_POSITION
        // (-1) when it has none, for example while its row is being removed. typeId holds that
        // position and is compared against every accessor like any other position.
        int typeId = holder.getAdapterPosition();
        // The two bottom-navigation terms rely on && binding tighter than ||. Each pairs its own
        // position test with !tabsToBottom without parentheses, and that grouping must be kept if
        // the terms are rewritten.
        SettingsScreen settings2 = settings;
        // A position accepts taps if it matches any listed accessor. Headers, shadows and most
        // info rows are absent, so they never respond. Some rows depend on a live flag:
        // sorting-if-not-default needs showSortingInSubtitle, the data-path row needs external
        // storage off, small reactions need isSmallReactionsLayoutDisabled false, save-topics
        // needs viewAllTopicsAsMessages off, the memory threshold needs checkMemoryLeak, ad
        // position needs adsEnabled, and both bottom-navigation rows need tabsToBottom off.
        return typeId == SettingsScreen.showAndroidEmojiRow(settings2) || typeId == SettingsScreen.useDeviceFontRow(settings2) || typeId == SettingsScreen.emojiPopupSizeRow(settings2)
                || typeId == SettingsScreen.stickerSizeRow(settings2) || typeId == SettingsScreen.tabsTextSizeRow(settings2) || typeId == SettingsScreen.tabsHeightRow(settings2)
                || typeId == SettingsScreen.dialogsTabsRow(settings2) || typeId == SettingsScreen.dialogsManageTabsRow(settings2) || typeId == SettingsScreen.chatShowDirectShareBtnRow(settings2)
                || typeId == SettingsScreen.profileSharedOptionsRow(settings2) || typeId == SettingsScreen.disableAudioStopRow(settings2) || typeId == SettingsScreen.disableMusicStopRow(settings2)
                || typeId == SettingsScreen.disableMessageClickRow(settings2) || typeId == SettingsScreen.directShareRepliesRow(settings2) || typeId == SettingsScreen.directShareFavsFirstRow(settings2)
                || typeId == SettingsScreen.showEditedMarkRow(settings2) || typeId == SettingsScreen.showDateToastRow(settings2) || typeId == SettingsScreen.hideLeftGroupRow(settings2)
                || typeId == SettingsScreen.hideJoinedGroupRow(settings2) || typeId == SettingsScreen.hideBotKeyboardRow(settings2) || typeId == SettingsScreen.hideTabsRow(settings2)
                || typeId == SettingsScreen.disableTabsAnimationRow(settings2) || typeId == SettingsScreen.infiniteTabsSwipeRow(settings2) || typeId == SettingsScreen.hideTabsCountersRow(settings2)
                || typeId == SettingsScreen.tabsCountersCountChatsRow(settings2) || typeId == SettingsScreen.tabsCountersCountNotMutedRow(settings2) || typeId == SettingsScreen.searchOnTwitterRow(settings2)
                || typeId == SettingsScreen.keepOriginalFilenameRow(settings2) || typeId == SettingsScreen.dialogsClickOnPicRow(settings2) || typeId == SettingsScreen.dialogsClickOnGroupPicRow(settings2)
                || typeId == SettingsScreen.hideMobileRow(settings2) || typeId == SettingsScreen.showUsernameRow(settings2) || typeId == SettingsScreen.invertMessagesOrderRow(settings2)
                || typeId == SettingsScreen.saveSettingsRow(settings2) || typeId == SettingsScreen.restoreSettingsRow(settings2) || typeId == SettingsScreen.resetSettingsRow(settings2)
                || typeId == SettingsScreen.photoQualityRow(settings2) || typeId == SettingsScreen.showPhotoQualityBarRow(settings2) || typeId == SettingsScreen.tabTitlesModeRow(settings2)
                || typeId == SettingsScreen.tabsShouldExpandRow(settings2) || typeId == SettingsScreen.disableTabsScrollingRow(settings2) || typeId == SettingsScreen.doNotChangeHeaderTitleRow(settings2)
                || typeId == SettingsScreen.tabsToBottomRow(settings2) || typeId == SettingsScreen.hideSelectedTabIndicatorRow(settings2) || typeId == SettingsScreen.showTypingToastRow(settings2)
                || typeId == SettingsScreen.toastNotificationSizeRow(settings2) || typeId == SettingsScreen.toastNotificationPaddingRow(settings2) || typeId == SettingsScreen.toastNotificationToBottomRow(settings2)
                || typeId == SettingsScreen.toastNotificationPositionRow(settings2) || typeId == SettingsScreen.showOnlineToastRow(settings2) || typeId == SettingsScreen.showOfflineToastRow(settings2)
                || typeId == SettingsScreen.showOnlineOnlyIfContactFavRow(settings2) || typeId == SettingsScreen.showTypingOnlyIfContactFavRow(settings2) || typeId == SettingsScreen.enableDirectReplyRow(settings2)
                || typeId == SettingsScreen.showQuickBarRow(settings2) || typeId == SettingsScreen.verticalQuickBarRow(settings2) || typeId == SettingsScreen.alwaysBackToMainRow(settings2)
                || typeId == SettingsScreen.doNotCloseQuickBarRow(settings2) || typeId == SettingsScreen.hideQuickBarOnScrollRow(settings2) || typeId == SettingsScreen.centerQuickBarBtnRow(settings2)
                || typeId == SettingsScreen.quickBarShowMembersRow(settings2) || typeId == SettingsScreen.saveToCloudQuoteRow(settings2) || typeId == SettingsScreen.hideNotificationsIfPlayingRow(settings2)
                || typeId == SettingsScreen.hideInstantCameraRow(settings2) || typeId == SettingsScreen.doNotHideStickersTabRow(settings2) || typeId == SettingsScreen.photoViewerHideStatusBarRow(settings2)
                || typeId == SettingsScreen.chatsToLoadRow(settings2) || typeId == SettingsScreen.profileEnableGoToMsgRow(settings2) || typeId == SettingsScreen.drawSingleBigEmojiRow(settings2)
                || typeId == SettingsScreen.limitTabsCountersRow(settings2) || typeId == SettingsScreen.enableMarkdownRow(settings2) || typeId == SettingsScreen.moveVersionToSettingsRow(settings2)
                || typeId == SettingsScreen.showAllInAdminTabRow(settings2) || typeId == SettingsScreen.showUserBioRow(settings2) || typeId == SettingsScreen.showCallButtonRow(settings2)
                || typeId == SettingsScreen.setCustomDateAndTimeRow(settings2) || typeId == SettingsScreen.chatShowHideOptionsRow(settings2) || typeId == SettingsScreen.disableSwipeToReplyVibrationRow(settings2)
                || typeId == SettingsScreen.hideImageSizeRow(settings2) || typeId == SettingsScreen.hideSenderNameRow(settings2) || typeId == SettingsScreen.deleteSharedMediaCaptionRow(settings2)
                || typeId == SettingsScreen.showSortingInSubtitleRow(settings2) || (typeId == SettingsScreen.showSortingInSubtitleIfNotDefaultRow(settings2) && ThemeConfig.showSortingInSubtitle)
                || typeId == SettingsScreen.startRoundVideoUsingMainCameraRow(settings2) || typeId == SettingsScreen.changePlayerSpeedRow(settings2) || typeId == SettingsScreen.showDownloadProgressRow(settings2)
                || typeId == SettingsScreen.disableRestrictionRow(settings2) || typeId == SettingsScreen.makeTitleScrollableRow(settings2) || typeId == SettingsScreen.categoriesHideTabsRow(settings2)
                || typeId == SettingsScreen.showCategoriesIconRow(settings2) || typeId == SettingsScreen.showAddCategoryOptionRow(settings2) || typeId == SettingsScreen.loadLastCategoryOnStartRow(settings2)
                || typeId == SettingsScreen.usePlusFolderRow(settings2) || typeId == SettingsScreen.showSelectChatsOptionRow(settings2) || typeId == SettingsScreen.showArchivedDialogsInTabsRow(settings2)
                || typeId == SettingsScreen.showArchivedChatOnItsTabRow(settings2) || typeId == SettingsScreen.increasePinnedDialogsLimitRow(settings2) || typeId == SettingsScreen.drawerShowOptionsRow(settings2)
                || typeId == SettingsScreen.drawerShowPlusOptionsRow(settings2) || typeId == SettingsScreen.hideBottomLayoutInChannelsRow(settings2) || typeId == SettingsScreen.doNotHideSearchBottomRow(settings2)
                || typeId == SettingsScreen.archiveChatBySwipingToLeftRow(settings2) || typeId == SettingsScreen.openMenuBySwipingToRightRow(settings2) || typeId == SettingsScreen.showSearchIconRow(settings2)
                || typeId == SettingsScreen.disableShortNumberFormatRow(settings2) || typeId == SettingsScreen.selectStorageRow(settings2) || typeId == SettingsScreen.removeArchiveFromListRow(settings2)
                || typeId == SettingsScreen.hideProxySponsorRow(settings2) || typeId == SettingsScreen.showOnlineContactsRow(settings2) || typeId == SettingsScreen.enableHiddenDialogsRow(settings2)
                || typeId == SettingsScreen.changeHiddenDialogsPasswordRow(settings2) || typeId == SettingsScreen.hiddenUseFingerprintRow(settings2) || typeId == SettingsScreen.hiddenDialogsHideTabsRow(settings2)
                || typeId == SettingsScreen.openHiddenDialogsWithoutPasscodeRow(settings2) || typeId == SettingsScreen.showHiddenDialogsWhenSearchingRow(settings2) || typeId == SettingsScreen.showHiddenDialogsNotificationsRow(settings2)
                || typeId == SettingsScreen.showHiddenDialogsIconRow(settings2) || typeId == SettingsScreen.discardMediaTapRow(settings2) || typeId == SettingsScreen.showOldMediaRowsRow(settings2)
                || typeId == SettingsScreen.showFullScreenAvatarOnSingleTapRow(settings2) || typeId == SettingsScreen.showMuteInNotificationRow(settings2) || typeId == SettingsScreen.useAvatarAsBackgroundRow(settings2)
                || typeId == SettingsScreen.changeEmojiToIconRow(settings2) || typeId == SettingsScreen.pinnedFirstRow(settings2) || typeId == SettingsScreen.closeAppOnBackPressedRow(settings2)
                || typeId == SettingsScreen.resumeLastTabRow(settings2) || typeId == SettingsScreen.countArchivedChatsRow(settings2) || typeId == SettingsScreen.showFoldersIfForwardingRow(settings2)
                || typeId == SettingsScreen.showSetDefaultFolderRow(settings2) || typeId == SettingsScreen.showUnmutedFirstIfUnreadRow(settings2) || typeId == SettingsScreen.hideAllTabRow(settings2)
                || typeId == SettingsScreen.allowChangingSortingOnDoubleClickRow(settings2) || typeId == SettingsScreen.countMentionAsUnmutedRow(settings2) || typeId == SettingsScreen.hideCloudFoldersRow(settings2)
                || typeId == SettingsScreen.changeTranslateLanguageRow(settings2) || typeId == SettingsScreen.translationProviderRow(settings2) || typeId == SettingsScreen.addDateToEventLogMessagesRow(settings2)
                || typeId == SettingsScreen.tabsSwipeSensitivityRow(settings2) || typeId == SettingsScreen.playGifAsVideoRow(settings2) || typeId == SettingsScreen.doNotClosePreviewOnReleaseRow(settings2)
                || typeId == SettingsScreen.hideMsgDeletedHintRow(settings2) || typeId == SettingsScreen.disableActionsVibrationsRow(settings2) || typeId == SettingsScreen.addTranslateToSendButtonRow(settings2)
                || typeId == SettingsScreen.showAnimatedStickersFirstRow(settings2) || typeId == SettingsScreen.disableJumpingToNextChannelRow(settings2) || typeId == SettingsScreen.updateAppMethodRow(settings2)
                || typeId == SettingsScreen.hideChatGreetingRow(settings2) || typeId == SettingsScreen.confirmBeforeSendingRow(settings2) || typeId == SettingsScreen.hideKeyboardOnScrollRow(settings2)
                || typeId == SettingsScreen.disableLoadingNextMediaRow(settings2) || typeId == SettingsScreen.hideSenderSelectorRow(settings2) || typeId == SettingsScreen.useExternalStorageRow(settings2)
                || typeId == SettingsScreen.migrateFilesRow(settings2) || typeId == SettingsScreen.showSendWithoutSoundRow(settings2) || typeId == SettingsScreen.alwaysShowSpoilersRow(settings2)
                || typeId == SettingsScreen.disableReactionAnimationRow(settings2) || typeId == SettingsScreen.ignoreBlockedRow(settings2) || typeId == SettingsScreen.doubleTapActionRow(settings2)
                || typeId == SettingsScreen.addAppFolderToSaveToOptionRow(settings2) || typeId == SettingsScreen.swipeLeftActionRow(settings2) || typeId == SettingsScreen.swipeRightActionRow(settings2)
                || typeId == SettingsScreen.floatingButtonOpensSavedMessagesRow(settings2) || typeId == SettingsScreen.enableSwipeInChannelsRow(settings2) || typeId == SettingsScreen.showFullBioRow(settings2)
                || typeId == SettingsScreen.directShareButtonActionRow(settings2) || typeId == SettingsScreen.doNotShowDialogOnCacheDeletingRow(settings2) || typeId == SettingsScreen.showDownloadsOnlyIfActiveRow(settings2)
                || typeId == SettingsScreen.includePendingDownloadsRow(settings2) || typeId == SettingsScreen.simultaneousDownloadsRow(settings2) || typeId == SettingsScreen.hideScheduledDownloadReminderRow(settings2)
                || typeId == SettingsScreen.showMoreByDefaultInGlobalSearchRow(settings2) || typeId == SettingsScreen.forceEnableBlurInChatRow(settings2) || typeId == SettingsScreen.enableReturnToMessageStackRow(settings2)
                || typeId == SettingsScreen.addSecondsToTimeRow(settings2) || typeId == SettingsScreen.forceShowDownloadsButtonRow(settings2) || typeId == SettingsScreen.hideReactionsButtonsInMessagesRow(settings2)
                || typeId == SettingsScreen.showAllRecentStickersRow(settings2) || typeId == SettingsScreen.disableLinkPreviewRow(settings2) || typeId == SettingsScreen.hideTimeInStickersRow(settings2)
                || typeId == SettingsScreen.stickerTimeBelowRow(settings2) || (typeId == SettingsScreen.useTelegramDataPathRow(settings2) && !PlusSettings.useExternalStorage())
                || typeId == SettingsScreen.tapAvatarActionRow(settings2) || typeId == SettingsScreen.tapAndHoldAvatarActionRow(settings2) || typeId == SettingsScreen.showPinDialogAlwaysRow(settings2)
                || typeId == SettingsScreen.changeDialogReactionRow(settings2) || typeId == SettingsScreen.syncDataRow(settings2) || typeId == SettingsScreen.syncInfoRow(settings2)
                || typeId == SettingsScreen.forceDebugFingerprintRow(settings2) || typeId == SettingsScreen.dataPathInfoRow(settings2) || typeId == SettingsScreen.hideChatPreviewMenuRow(settings2)
                || typeId == SettingsScreen.disableAvatarAnimationInMainRow(settings2) || typeId == SettingsScreen.disableAvatarAnimationInChatRow(settings2) || typeId == SettingsScreen.disableAvatarAnimationInProfileRow(settings2)
                || typeId == SettingsScreen.disablePremiumStickersAnimationRow(settings2) || typeId == SettingsScreen.increaseInstantVideoQualityRow(settings2) || typeId == SettingsScreen.chatActionModeButtonsRow(settings2)
                || typeId == SettingsScreen.actionModeButtonsAtBottomRow(settings2) || typeId == SettingsScreen.openAvatarInsteadOfSettingsRow(settings2) || typeId == SettingsScreen.drawDialogIconsRow(settings2)
                || typeId == SettingsScreen.dontPlayNextMediaRow(settings2) || typeId == SettingsScreen.confirmAudioVideoBeforeSendingRow(settings2) || typeId == SettingsScreen.hidePremiumEmojisTabsRow(settings2)
                || typeId == SettingsScreen.hidePremiumStickersRow(settings2)
                || (typeId == SettingsScreen.forceSmallReactionsLayoutRow(settings2) && !SettingsScreen.isSmallReactionsLayoutDisabled(settings2))
                || typeId == SettingsScreen.showBackForwardAudioPlayerButtonsRow(settings2) || typeId == SettingsScreen.copyLinkOnLongClickRow(settings2) || typeId == SettingsScreen.viewAllTopicsAsMessagesRow(settings2)
                || (typeId == SettingsScreen.saveViewTopicsAsMessagesOptionRow(settings2) && !PlusSettings.viewAllTopicsAsMessages) || typeId == SettingsScreen.allowPinTopicsRow(settings2)
                || typeId == SettingsScreen.openTopicsAsNormalGroupsRow(settings2) || typeId == SettingsScreen.showOnlyGroupsWithTopicsRow(settings2) || typeId == SettingsScreen.downloadSpeedBoostRow(settings2)
                || typeId == SettingsScreen.uploadSpeedBoostRow(settings2) || typeId == SettingsScreen.alwaysShowMediaSpoilersRow(settings2) || typeId == SettingsScreen.openArchiveOnPullDownRow(settings2)
                || typeId == SettingsScreen.markdownParseLinksRow(settings2) || typeId == SettingsScreen.showIdInProfileRow(settings2) || typeId == SettingsScreen.disableHideTopicOnSwipeRow(settings2)
                || typeId == SettingsScreen.improveVoiceRecordingQualityRow(settings2) || typeId == SettingsScreen.showToastOnErrorsRow(settings2) || typeId == SettingsScreen.addDateToForwardedMessagesRow(settings2)
                || typeId == SettingsScreen.hideVoiceTranscriptionButtonRow(settings2) || typeId == SettingsScreen.showUserStatusCircleInChatOnlyIfOnlineRow(settings2) || typeId == SettingsScreen.showUserStatusCircleInMainOnlyIfOnlineRow(settings2)
                || typeId == SettingsScreen.hideSlashBotButtonRow(settings2) || typeId == SettingsScreen.hideSavedMessagesButtonRow(settings2) || typeId == SettingsScreen.hideStoriesRow(settings2)
                || typeId == SettingsScreen.hideCreateStoryButtonRow(settings2) || typeId == SettingsScreen.profileOpenPicsInsteadOfStoriesRow(settings2) || typeId == SettingsScreen.showProfilePicDateInsteadOfStatusRow(settings2)
                || typeId == SettingsScreen.hideSeenStoriesRow(settings2) || typeId == SettingsScreen.hideChannelsStoriesRow(settings2) || typeId == SettingsScreen.openProfilePicsInsteadOfStoriesRow(settings2)
                || typeId == SettingsScreen.doNotMarkStoriesAsReadRow(settings2) || typeId == SettingsScreen.disableUsersThemeModificationsRow(settings2) || typeId == SettingsScreen.hidePlusPromoDialogRow(settings2)
                || typeId == SettingsScreen.doNotMinimizeMiniAppsRow(settings2) || typeId == SettingsScreen.hideGiftButtonRow(settings2) || typeId == SettingsScreen.checkMemoryLeakRow(settings2)
                || (typeId == SettingsScreen.memLeakThresholdRow(settings2) && PlusSettings.checkMemoryLeak) || typeId == SettingsScreen.sendMessageAfterSlowModeRow(settings2)
                || typeId == SettingsScreen.enableFullChatPlusTranslationRow(settings2) || typeId == SettingsScreen.hideContactBirthdayReminderRow(settings2) || typeId == SettingsScreen.userRemovedAdsRow(settings2)
                || typeId == SettingsScreen.userEnabledAdsRow(settings2) || typeId == SettingsScreen.purchaseRow(settings2)
                || (typeId == SettingsScreen.currentAdPositionRow(settings2) && AdsManager.adsEnabled) || (typeId == SettingsScreen.checkPurchasesRow(settings2) && 1 == 0)
                || typeId == SettingsScreen.chatEdgeToEdgeRow(settings2) || typeId == SettingsScreen.mainEdgeToEdgeRow(settings2)
                || typeId == SettingsScreen.hideSummarizeButtonInChatRow(settings2) || typeId == SettingsScreen.hideInstantViewSummaryRow(settings2) || typeId == SettingsScreen.hideActionButtonsInProfileRow(settings2)
                || typeId == SettingsScreen.disablePredictiveBackAnimationRow(settings2)
                || typeId == SettingsScreen.hideBottomNavigationBarRow(settings2) && !ThemeConfig.tabsToBottom || typeId == SettingsScreen.hideBottomNavigationBarOnScrollRow(settings2) && !ThemeConfig.tabsToBottom
                || typeId == SettingsScreen.hideMainTabsContactsRow(settings2) || typeId == SettingsScreen.hideMainTabsNewsRow(settings2)
                || typeId == SettingsScreen.hideMainTabsTitlesRow(settings2) || typeId == SettingsScreen.addAccountsToMenuRow(settings2) || typeId == SettingsScreen.hideMainSearchBarRow(settings2)
                || typeId == SettingsScreen.hideNewMessageFloatingButtonRow(settings2) || typeId == SettingsScreen.mainHideCreateStoryButtonRow(settings2) || typeId == SettingsScreen.showAppSideMenuRow(settings2)
                || typeId == SettingsScreen.hide3dotsMenuRow(settings2) || typeId == SettingsScreen.sendUpdatesReactionsRow(settings2) || typeId == SettingsScreen.hideAiButtonRow(settings2)
                || typeId == SettingsScreen.disableActionBarTransparencyRow(settings2) || typeId == SettingsScreen.disableWidgetsRow(settings2) || typeId == SettingsScreen.showAccountTurnOffButtonRow(settings2)
                || typeId == SettingsScreen.showAccountTurnOffButtonInSettingsRow(settings2)
        ;
    }
}
