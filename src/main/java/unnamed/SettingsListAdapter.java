/*
 * Adapts seven settings screens to an Android list. getCount reads the fragment's rowCount.
 * getItemViewType turns a position into a row kind by comparing it with the fragment's row index
 * fields. getView builds or reuses the cell for that kind and fills it, and isEnabled decides
 * which positions take taps. getView switches on type: types 2 and 4 go to buildChatView and
 * buildDrawerView, and the other screens are bound inline. Kind numbers name different cell
 * classes on different screens, so each screen's kind mapping and binding code must change
 * together and stay below getViewTypeCount. Every screen except the stats preview ends each bind
 * by setting the row background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;

/**
 * One adapter class serves seven settings screens: a chat stats preview and several theme editors.
 * Each callback switches on type and casts fragment to that screen's class. It then reads the
 * fragment's row index fields to decide what each position shows. The fragment owns the layout and
 * the row order. This class only binds values read from the "theme" or "chatsstats" preferences
 * and from Theme statics. Row views are created lazily and then reused through the list's
 * recycling.
 */
public final class SettingsListAdapter extends BaseAdapter {

    // Selects which settings screen the adapter serves; "fragment" is cast to that screen's class.
    public final byte type;
    /**
     * The screen that owns the rows and their positions. Each callback casts it to the class that
     * matches type, so if type and the fragment's class disagree, the first callback throws
     * ClassCastException.
     */
    public final BaseFragment fragment;
    /**
     * Used only to construct new cells when the list passes no recycled view to reuse.
     */
    public final Context context;

    /**
     * Stores the three values without reading anything from the fragment. Every callback reads the
     * row fields again, so a change to those fields shows on the next getView or isEnabled call.
     */
    public SettingsListAdapter(final BaseFragment fragment, Context context, byte type) {
        this.type = type;
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Binds one row of the chat theme screen. The row kind comes from getItemViewType. Within each
     * kind, the first row field equal to i decides what is shown. Values come from the "theme"
     * preferences or from Theme statics. Keys that were never written fall back to
     * defaults that depend on the device or on the current theme color. Expects fragment to be a
     * ChatThemeFragment, which holds only while type is 2.
     */
    private final View buildChatView(int i, View view, ViewGroup viewGroup) {
        // The kind must come from getItemViewType. Android hands back recycled views per view
        // type, so a non-null view here is already of the cell class that this kind's casts
        // expect.
        int viewType = getItemViewType(i);
        ChatThemeFragment chatThemeFragment = (ChatThemeFragment) fragment;
        // formatRow(i) is called only while showPrefix is set. Its text is placed in front of
        // every title and label bound below for this position.
        String prefix = "";
        if (chatThemeFragment.showPrefix) {
            prefix = chatThemeFragment.formatRow(i);
        }
        // Opened in private mode on every bind. The second argument of each getInt or getBoolean
        // below is what the row shows when that key has never been written.
        SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);

        View v;
        // Shadow separators carry no data, so a recycled one is passed back untouched before the
        // shared background step.
        if (viewType == 0) {
            if (view == null) {
                view = new ShadowSectionCell(context, null);
            }
            v = view;
        } else if (viewType == 1) {
            if (view == null) {
                view = new HeaderCell(context);
                view.setBackgroundColor(-1);
            }
            // getItemViewType gives kind 1 to position 0 and to chatListHeaderRow, and these are
            // the two texts set here. Both get the same prefix as the value rows.
            if (i == 0) {
                ResourceUtils2.setFormattedText("Header", 2131748257, prefix, (HeaderCell) view);
            } else if (i == chatThemeFragment.chatListHeaderRow) {
                ResourceUtils2.setFormattedText("ChatList2", 2131751848, prefix, (HeaderCell) view);
            }
            v = view;
        } else if (viewType == 2) {
            if (view == null) {
                // A value cell is created once and then rebound. reset() runs before any branch,
                // so a recycled cell does not carry the previous row's values into a position that
                // matches no branch.
                view = new SettingsValueCell(context);
            }
            ((SettingsValueCell) view).reset();
            // Each size row tags the cell with the same key it reads its number from, so the tag
            // and the shown value always name one preference.
            if (i == chatThemeFragment.headerAvatarRadiusRow) {
                ((SettingsValueCell) view).setTag("chatHeaderAvatarRadius");
                // When the key is unset, a tablet shows 35 and other devices show 32. The next row
                // uses the same defaults and the same title under a different key.
                int value = sharedPreferences.getInt("chatHeaderAvatarRadius", AndroidUtilities.isTablet() ? 35 : 32);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131753589, "AvatarRadius")), String.format("%d", value), false, true);
            } else if (i == chatThemeFragment.avatarRadiusRow) {
                ((SettingsValueCell) view).setTag("chatAvatarRadius");
                // The title and defaults match the header avatar radius row above. The two rows
                // differ only in their tag and in the key they read.
                int value = sharedPreferences.getInt("chatAvatarRadius", AndroidUtilities.isTablet() ? 35 : 32);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131753589, "AvatarRadius")), String.format("%d", value), false, true);
            } else if (i == chatThemeFragment.avatarSizeRow) {
                ((SettingsValueCell) view).setTag("chatAvatarSize");
                // The default avatar size is 45 on tablets and 42 elsewhere. The number is
                // formatted as a plain decimal string by String.format with %d.
                int value = sharedPreferences.getInt("chatAvatarSize", AndroidUtilities.isTablet() ? 45 : 42);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131753588, "AvatarSize")), String.format("%d", value), false, true);
            } else if (i == chatThemeFragment.avatarMarginLeftRow) {
                ((SettingsValueCell) view).setTag("chatAvatarMarginLeft");
                // The left margin is the one size in this group whose default does not depend on
                // the device: 6 everywhere.
                int value = sharedPreferences.getInt("chatAvatarMarginLeft", 6);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131753591, "AvatarMarginLeft")), String.format("%d", value), false, true);
            } else if (i == chatThemeFragment.nameSizeRow) {
                ((SettingsValueCell) view).setTag("chatNameSize");
                // The default name size is 20 on tablets and 18 on other devices.
                int value = sharedPreferences.getInt("chatNameSize", AndroidUtilities.isTablet() ? 20 : 18);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131746885, "NameSize")), String.format("%d", value), false, true);
            } else if (i == chatThemeFragment.statusSizeRow) {
                ((SettingsValueCell) view).setTag("chatStatusSize");
                // The default status size is 16 on tablets and 14 elsewhere.
                int value = sharedPreferences.getInt("chatStatusSize", AndroidUtilities.isTablet() ? 16 : 14);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131742780, "StatusSize")), String.format("%d", value), false, true);
            } else if (i == chatThemeFragment.textSizeRow) {
                ((SettingsValueCell) view).setTag("chatTextSize");
                // The default message text size is 18 on tablets and 16 elsewhere.
                int value = sharedPreferences.getInt("chatTextSize", AndroidUtilities.isTablet() ? 18 : 16);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131742022, "TextSize")), String.format("%d", value), false, true);
            } else if (i == chatThemeFragment.timeSizeRow) {
                ((SettingsValueCell) view).setTag("chatTimeSize");
                // The default time size is 14 on tablets and 12 elsewhere.
                int value = sharedPreferences.getInt("chatTimeSize", AndroidUtilities.isTablet() ? 14 : 12);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131741949, "TimeSize")), String.format("%d", value), false, true);
            } else if (i == chatThemeFragment.dateSizeRow) {
                ((SettingsValueCell) view).setTag("chatDateSize");
                // On phones an unset date size follows the current chat font size. With
                // ChatConfig.fontSize at 16 the row shows 14, while a tablet shows 18 whatever the
                // font size is.
                int value = sharedPreferences.getInt("chatDateSize", AndroidUtilities.isTablet() ? 18 : ChatConfig.fontSize - 2);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131751156, "DateSize")), String.format("%d", value), false, true);
            } else if (i == chatThemeFragment.editTextSizeRow) {
                ((SettingsValueCell) view).setValues(ResourceUtils2.setTagWithPrefixView(((SettingsValueCell) view), "chatEditTextSize", "EditTextSize", 2131750570, prefix), String.format("%d", Theme.editTextSize), false, true);
            } else if (i == chatThemeFragment.bubbleStyleRow) {
                ((SettingsValueCell) view).setTag("chatBubbleStyle");
                // Binding this row writes the stored style back into the shared Theme
                // field, so showing the row also refreshes that static. If the key is unset, the
                // static is reset to the first listed bubble style.
                Theme.bubbleStyle = sharedPreferences.getString("chatBubbleStyle", Theme.bubbleStyles[0]);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131752552, "BubbleStyle")), Theme.bubbleStyle, false, true);
            } else if (i == chatThemeFragment.checkStyleRow) {
                ((SettingsValueCell) view).setTag("chatCheckStyle");
                Theme.checkStyle = sharedPreferences.getString("chatCheckStyle", Theme.checkStyles[0]);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131751735, "CheckStyle")), Theme.checkStyle, false, true);
            }
            // Every size and style branch fills the same cell instance. A position that matches
            // none of them returns the cell as reset() left it.
            v = view;
        } else if (viewType == 4) {
            // The check cell is reset before binding for the same reason as the value cell, so a
            // recycled check does not keep the last row's state.
            if (view == null) {
                view = new CheckBoxCell(context);
            }
            ((CheckBoxCell) view).reset();
            // The command check reads the chatCommandColorCheck preference directly. isEnabled and
            // the command color swatch test the same key, so all three stay in step. The other
            // checks read Theme statics.
            if (i == chatThemeFragment.solidBGColorCheckRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "chatSolidBGColorCheck", "SetSolidBGColor", 2131743605, prefix), Theme.solidBgEnabled, false);
            } else if (i == chatThemeFragment.commandColorCheckRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "chatCommandColorCheck", "CommandColorCheck", 2131751558, prefix), sharedPreferences.getBoolean("chatCommandColorCheck", false), false);
            } else if (i == chatThemeFragment.memberColorCheckRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "chatMemberColorCheck", "SetMemberColor", 2131743616, prefix), Theme.memberColorCheck, false);
            } else if (i == chatThemeFragment.showUsernameRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "chatShowUsernameCheck", "ShowUsername", 2131743318, prefix), Theme.showUsername, true);
            } else if (i == chatThemeFragment.avatarAlignTopRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "chatAvatarAlignTop", "AvatarAlignTop", 2131753593, prefix), Theme.avatarAlignTop, true);
            } else if (i == chatThemeFragment.ownAvatarAlignTopRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "chatOwnAvatarAlignTop", "OwnAvatarAlignTop", 2131746215, prefix), Theme.ownAvatarAlignTop, true);
            } else if (i == chatThemeFragment.showContactAvatarRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "chatShowContactAvatar", "ShowContactAvatar", 2131743398, prefix), Theme.showContactAvatar, true);
            } else if (i == chatThemeFragment.showOwnAvatarRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "chatShowOwnAvatar", "ShowOwnAvatar", 2131743355, prefix), Theme.showOwnAvatar, true);
            } else if (i == chatThemeFragment.showOwnAvatarGroupRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "chatShowOwnAvatarGroup", "ShowOwnAvatarGroup", 2131743354, prefix), Theme.showOwnAvatarGroup, true);
            } else if (i == chatThemeFragment.hideStatusIndicatorRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "chatHideStatusIndicator", "HideStatusIndicator", 2131748157, prefix), Theme.hideStatusIndicator, true);
            }
            v = view;
        } else if (viewType == 3) {
            if (view == null) {
                // The swatch is made with a null second argument. setTwoLines is then applied on
                // every bind, to new and recycled swatches alike.
                view = new SwatchRowView(context, null);
            }
            ((SwatchRowView) view).setTwoLines();
            // The stored theme color is the fallback for header, contact name, link and check
            // colors when their own keys are unset. Its default is a fixed constant.
            int themeColor = sharedPreferences.getInt("themeColor", -16738680);
            // themeColorLight and themeColorDark are computed on every swatch bind, whichever
            // branch runs. They come from AppUtils.getThemeColorValue with offsets 21 and -64
            // applied to the themeColor key.
            int themeColorLight = AppUtils.getThemeColorValue(21, "themeColor");
            // themeColorDark is the last fallback for the status color and, through it, for the
            // online and typing colors.
            int themeColorDark = AppUtils.getThemeColorValue(-64, "themeColor");
            String string;
            // The header color row is at position 1 while headerColorRowShifted is set and at 0
            // otherwise. When the key is unset it shows the stored theme color.
            if (i == (chatThemeFragment.headerColorRowShifted ? 1 : 0)) {
                // The string returned by MiscUtils.setTagAndPrefix, given the key, fallback name,
                // resource id and prefix, becomes the swatch title. The same call shape repeats on
                // every swatch branch.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatHeaderColor", "HeaderColor", 2131748256, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatHeaderColor", themeColor), string, false);
            } else if (i == chatThemeFragment.headerGradientColorRow) {
                // A gradient color row shows 0 while its gradient mode key is 0. For any other
                // mode it shows the stored color, here defaulting to Theme.defaultColor.
                // The edit-text, attach and emoji gradient rows below follow the same rule with
                // their own keys.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatHeaderGradientColor", "HeaderColor", 2131744159, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatHeaderGradient", 0) == 0 ? 0 : sharedPreferences.getInt("chatHeaderGradientColor", Theme.defaultColor), string, true);
            } else if (i == chatThemeFragment.headerIconsColorRow) {
                // With no stored value, the header icons color picks one of two fixed constants
                // according to ActionBarStyle.lightIcons.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatHeaderIconsColor", "HeaderIconsColor", 2131748245, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatHeaderIconsColor", ActionBarStyle.lightIcons ? -1 : -16777216), string, true);
            } else if (i == chatThemeFragment.solidBGColorRow) {
                // This swatch shows 0 whenever Theme.solidBgEnabled is false, whatever color is
                // stored in Theme.solidBgColor.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatSolidBGColor", "SolidBGColor", 2131743272, prefix);
                ((SwatchRowView) view).bind(Theme.solidBgEnabled ? Theme.solidBgColor : 0, string, false);
            } else if (i == chatThemeFragment.gradientBGColorRow) {
                // The gradient color needs both a non-zero Theme.gradientType and solid
                // backgrounds enabled. Otherwise it shows 0.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatGradientBGColor", "RowGradientColor", 2131744159, prefix);
                ((SwatchRowView) view).bind(Theme.gradientType != 0 && Theme.solidBgEnabled ? Theme.gradientColor : 0, string, true);
            } else if (i == chatThemeFragment.memberColorRow) {
                // The swatch tests the chatMemberColorCheck preference, while isEnabled tests
                // Theme.memberColorCheck for the same row. The two agree only while that static
                // mirrors the key. An unset color follows themeColorLight.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatMemberColor", "MemberColor", 2131747313, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getBoolean("chatMemberColorCheck", false) ? sharedPreferences.getInt("chatMemberColor", themeColorLight) : 0, string, true);
            } else if (i == chatThemeFragment.contactNameColorRow) {
                // The contact name color falls back to the stored theme color. setTwoLines is
                // called again after bind on this row, as on the bubble and selected-message rows.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatContactNameColor", "SharedContactNameColor", 2131743503, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatContactNameColor", themeColor), string, true);
                ((SwatchRowView) view).setTwoLines();
            } else if (i == chatThemeFragment.forwardRightNameColorRow) {
                // Both forward name colors fall back to themeColorLight when their keys are unset.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatForwardRColor", "ForwardRightNameColor", 2131749801, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatForwardRColor", themeColorLight), string, true);
            } else if (i == chatThemeFragment.forwardLeftNameColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatForwardLColor", "ForwardLeftNameColor", 2131749812, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatForwardLColor", themeColorLight), string, true);
            } else if (i == 0) {
                // Position 0 can reach this branch only while headerColorRowShifted is true.
                // Otherwise the header color branch above matches 0 first.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatMuteColor", "MuteColor", 2131746901, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatMuteColor", -1), string, true);
            } else if (i == chatThemeFragment.rBubbleColorRow) {
                // The right bubble default comes from AppUtils.getDefaultBubbleColor at bind time
                // rather than from a constant. The left bubble below uses a fixed default.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatRBubbleColor", "RBubbleColor", 2131744699, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatRBubbleColor", AppUtils.getDefaultBubbleColor()), string, true);
                ((SwatchRowView) view).setTwoLines();
            } else if (i == chatThemeFragment.lBubbleColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatLBubbleColor", "LBubbleColor", 2131747824, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatLBubbleColor", -1), string, true);
                ((SwatchRowView) view).setTwoLines();
            } else if (i == chatThemeFragment.rTextColorRow) {
                // The right and left text colors share one fixed default constant.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatRTextColor", "RTextColor", 2131744697, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatRTextColor", -16777216), string, true);
            } else if (i == chatThemeFragment.lTextColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatLTextColor", "LTextColor", 2131747822, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatLTextColor", -16777216), string, true);
            } else if (i == chatThemeFragment.selectedMsgBGColorRow) {
                // The selected-message background has its own fixed default constant, and
                // setTwoLines is applied again after bind.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatSelectedMsgBGColor", "SelectedMsgBGColor", 2131743766, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatSelectedMsgBGColor", 1713809050), string, true);
                ((SwatchRowView) view).setTwoLines();
            } else if (i == chatThemeFragment.rLinkColorRow) {
                // Both link colors fall back to the stored theme color, so changing themeColor
                // also changes any link color that was never saved.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatRLinkColor", "RLinkColor", 2131744698, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatRLinkColor", themeColor), string, true);
            } else if (i == chatThemeFragment.lLinkColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatLLinkColor", "LLinkColor", 2131747823, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatLLinkColor", themeColor), string, true);
            } else if (i == chatThemeFragment.nameColorRow) {
                // The name color comes from Theme.nameColor, not preferences, so this swatch shows
                // the value held in memory.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatNameColor", "NameColor", 2131746886, prefix);
                ((SwatchRowView) view).bind(Theme.nameColor, string, true);
            } else if (i == chatThemeFragment.statusColorRow) {
                // The status color falls back to themeColorDark. The online and typing rows below
                // fall back to this stored value in turn.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatStatusColor", "StatusColor", 2131742782, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatStatusColor", themeColorDark), string, true);
            } else if (i == chatThemeFragment.onlineColorRow) {
                // The online color falls back first to the stored chatStatusColor and then to
                // themeColorDark. Editing the status color therefore also changes an online color
                // that was never saved.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatOnlineColor", "OnlineColor", 2131746307, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatOnlineColor", sharedPreferences.getInt("chatStatusColor", themeColorDark)), string, true);
            } else if (i == chatThemeFragment.typingColorRow) {
                // The typing color uses the same two-step fallback as the online color, but passes
                // false as the last bind argument.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatTypingColor", "TypingColor", 2131741702, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatTypingColor", sharedPreferences.getInt("chatStatusColor", themeColorDark)), string, false);
            } else if (i == chatThemeFragment.rTimeColorRow) {
                // The right time color falls back to themeColorLight, while the left time color
                // below has a fixed constant.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatRTimeColor", "RTimeColor", 2131744696, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatRTimeColor", themeColorLight), string, true);
            } else if (i == chatThemeFragment.lTimeColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatLTimeColor", "LTimeColor", 2131747821, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatLTimeColor", -6182221), string, true);
            } else if (i == chatThemeFragment.checksColorRow) {
                // The checks color falls back to the stored theme color.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatChecksColor", "ChecksColor", 2131751729, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatChecksColor", themeColor), string, true);
            } else if (i == chatThemeFragment.commandColorRow) {
                // Shows 0 unless chatCommandColorCheck is set. When it is set, an unset color
                // shows Theme.defaultColor.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatCommandColor", "CommandColor", 2131751559, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getBoolean("chatCommandColorCheck", false) ? sharedPreferences.getInt("chatCommandColor", Theme.defaultColor) : 0, string, true);
            } else if (i == chatThemeFragment.dateColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatDateColor", "DateColor", 2131751163, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatDateColor", -1), string, true);
            } else if (i == chatThemeFragment.dateBubbleColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatDateBubbleColor", "DateBubbleColor", 2131751164, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatDateBubbleColor", 1719044499), string, true);
            } else if (i == chatThemeFragment.sendIconColorRow) {
                // With neither key written, the send icon swatch shows themeColor while the
                // edit-text icons row shows its own constant. The two swatches can differ until
                // the icons color is saved.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatSendIconColor", "SendIcon", 2131743735, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatSendIconColor", sharedPreferences.getInt("chatEditTextIconsColor", themeColor)), string, true);
            } else if (i == chatThemeFragment.editTextColorRow) {
                // The edit-text color and background rows read Theme statics rather than
                // preferences.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatEditTextColor", "EditTextColor", 2131750572, prefix);
                ((SwatchRowView) view).bind(Theme.editTextColor, string, true);
            } else if (i == chatThemeFragment.editTextBGColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatEditTextBGColor", "EditTextBGColor", 2131750573, prefix);
                ((SwatchRowView) view).bind(Theme.editTextBGColor, string, false);
            } else if (i == chatThemeFragment.editTextBGGradientColorRow) {
                // The tag given to setTagAndPrefix is the mode key chatEditTextBGGradient, while
                // the color shown is read from chatEditTextBGGradientColor.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatEditTextBGGradient", "RowGradientColor", 2131744159, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatEditTextBGGradient", 0) == 0 ? 0 : sharedPreferences.getInt("chatEditTextBGGradientColor", -1), string, true);
            } else if (i == chatThemeFragment.attachBGColorRow) {
                // The attach background color has a fixed default, and its gradient row below
                // follows the same mode-zero rule as the header gradient.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatAttachBGColor", "AttachBGColor", 2131753832, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatAttachBGColor", -1), string, false);
            } else if (i == chatThemeFragment.attachBGGradientColorRow) {
                // As with the edit-text gradient, this row is tagged with the mode key
                // chatAttachBGGradient and shows the color stored under chatAttachBGGradientColor.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatAttachBGGradient", "RowGradientColor", 2131744159, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatAttachBGGradient", 0) == 0 ? 0 : sharedPreferences.getInt("chatAttachBGGradientColor", -1), string, true);
            } else if (i == chatThemeFragment.attachTextColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatAttachTextColor", "AttachTextColor", 2131753784, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatAttachTextColor", -9079435), string, true);
            } else if (i == chatThemeFragment.editTextIconsColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatEditTextIconsColor", "EditTextIconsColor", 2131750571, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatEditTextIconsColor", -5395027), string, true);
            } else if (i == chatThemeFragment.emojiViewBGColorRow) {
                // The emoji background and its gradient color fall back to the same constant, so
                // both swatches show one value until either is saved.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatEmojiViewBGColor", "EmojiViewBGColor", 2131750488, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatEmojiViewBGColor", -657673), string, false);
            } else if (i == chatThemeFragment.emojiViewBGGradientColorRow) {
                // Unlike the edit-text and attach gradient rows, this one is tagged with its color
                // key, chatEmojiViewBGGradientColor, rather than the mode key.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatEmojiViewBGGradientColor", "RowGradientColor", 2131744159, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatEmojiViewBGGradient", 0) == 0 ? 0 : sharedPreferences.getInt("chatEmojiViewBGGradientColor", -657673), string, true);
            } else if (i == chatThemeFragment.emojiViewTabIconColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatEmojiViewTabIconColor", "EmojiViewTabIconColor", 2131750486, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatEmojiViewTabIconColor", -5723992), string, true);
            } else if (i == chatThemeFragment.emojiViewTabColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatEmojiViewTabColor", "EmojiViewTabColor", 2131750487, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatEmojiViewTabColor", AppUtils.getThemeColorValue(-21, "themeColor")), string, true);
            } else if (i == chatThemeFragment.quickBarColorRow) {
                // The quick bar color and its names color each have a fixed default. The names row
                // passes false as the last bind argument.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatQuickBarColor", "QuickBarColor", 2131744728, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatQuickBarColor", -1), string, true);
            } else if (i == chatThemeFragment.quickBarNamesColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "chatQuickBarNamesColor", "QuickBarNamesColor", 2131744727, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("chatQuickBarNamesColor", -14606047), string, false);
            }
            // Every swatch branch binds the same view instance. A position matching none of them
            // keeps what setTwoLines and the previous bind left.
            v = view;
        } else if (viewType == 5) {
            if (view == null) {
                // Detail rows here do not call setMultilineText, unlike the drawer screen. Each
                // branch sets single-line detail before choosing its label.
                view = new DetailRowView(context);
            }
            // Detail rows map gradient modes 0 to 4 onto the five RowGradient labels. Any other
            // stored value sets no text, so the row keeps whatever the reused view last showed.
            // This row reads its mode from Theme.gradientType rather than from
            // preferences.
            if (i == chatThemeFragment.gradientBGRow) {
                ((DetailRowView) view).setMultilineDetail(false);
                int gradient = Theme.gradientType;
                // For example, Theme.gradientType 3 lands on the TLBR title. In all five cases the
                // detail line is the prefix followed by the RowGradient string.
                if (gradient == 0) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                } else if (gradient == 1) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                } else if (gradient == 2) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                } else if (gradient == 3) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                } else if (gradient == 4) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                }
            } else if (i == chatThemeFragment.headerGradientRow) {
                ((DetailRowView) view).setMultilineDetail(false);
                // The header gradient mode is read from preferences with default 0, so a key that
                // was never written shows the disabled label.
                int gradient = sharedPreferences.getInt("chatHeaderGradient", 0);
                if (gradient == 0) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                } else if (gradient == 1) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                } else if (gradient == 2) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                } else if (gradient == 3) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                } else if (gradient == 4) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                }
            } else if (i == chatThemeFragment.editTextBGGradientRow) {
                ((DetailRowView) view).setMultilineDetail(false);
                // The edit-text background mode uses the same mapping, read from
                // chatEditTextBGGradient with default 0.
                int gradient = sharedPreferences.getInt("chatEditTextBGGradient", 0);
                if (gradient == 0) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                } else if (gradient == 1) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                } else if (gradient == 2) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                } else if (gradient == 3) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                } else if (gradient == 4) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                }
            } else if (i == chatThemeFragment.attachBGGradientRow) {
                ((DetailRowView) view).setMultilineDetail(false);
                // The attach background mode uses the same mapping, read from chatAttachBGGradient
                // with default 0.
                int gradient = sharedPreferences.getInt("chatAttachBGGradient", 0);
                if (gradient == 0) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                } else if (gradient == 1) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                } else if (gradient == 2) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                } else if (gradient == 3) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                } else if (gradient == 4) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                }
            } else if (i == chatThemeFragment.emojiViewBGGradientRow) {
                ((DetailRowView) view).setMultilineDetail(false);
                // The emoji background mode uses the same mapping, read from
                // chatEmojiViewBGGradient with default 0.
                int gradient = sharedPreferences.getInt("chatEmojiViewBGGradient", 0);
                if (gradient == 0) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                } else if (gradient == 1) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                } else if (gradient == 2) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                } else if (gradient == 3) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                } else if (gradient == 4) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                }
            }
            // Detail rows are returned even when the stored mode is outside 0 to 4. Such a row
            // keeps the recycled cell's previous labels.
            v = view;
        } else {
            // A kind outside 0 to 5 gets back whatever view the list passed in, which may be null.
            v = view;
        }
        // Every row, of whatever kind, gets its background from usePlusTheme at the end. With it
        // off, the themed color for backgroundKey is used; with it on,
        // Theme.backgroundColor is used. v is null only when an unknown kind arrives with
        // no recycled view.
        if (v != null) {
            v.setBackgroundColor(!Theme.usePlusTheme ? Theme.getColor(null, Theme.backgroundKey, false) : Theme.backgroundColor);
        }
        return v;
    }

    /**
     * Binds one row of the drawer theme screen. It follows buildChatView: the kind comes from
     * getItemViewType, then the first row field equal to i decides what is shown. It expects
     * fragment to be a DrawerFragment, which holds while type is 4. Unlike the chat screen, value
     * cells here are not tagged, and several swatches read Theme statics instead of preferences.
     */
    private final View buildDrawerView(int i, View view, ViewGroup viewGroup) {
        int viewType = getItemViewType(i);
        DrawerFragment drawerFragment = (DrawerFragment) fragment;
        String prefix = "";
        if (drawerFragment.showPrefix) {
            prefix = drawerFragment.formatRow(i);
        }
        SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);
        // The stored theme color, used here only as the fallback for the header gradient color.
        int defaultColor = sharedPreferences.getInt("themeColor", -16738680);

        View v;
        // Drawer rows use the same six kind numbers as the chat screen, and getViewTypeCount
        // reports 6 for this type.
        if (viewType == 0) {
            if (view == null) {
                view = new ShadowSectionCell(context, null);
            }
            v = view;
        } else if (viewType == 1) {
            if (view == null) {
                view = new HeaderCell(context);
                view.setBackgroundColor(-1);
            }
            // Position 0 shows the Header title and optionsListRow shows the OptionsList title,
            // each with the prefix.
            if (i == 0) {
                ResourceUtils2.setFormattedText("Header", 2131748257, prefix, (HeaderCell) view);
            } else if (i == drawerFragment.optionsListRow) {
                ResourceUtils2.setFormattedText("OptionsList", 2131746228, prefix, (HeaderCell) view);
            }
            v = view;
        } else if (viewType == 2) {
            if (view == null) {
                view = new SettingsValueCell(context);
            }
            ((SettingsValueCell) view).reset();
            // The drawer avatar radius defaults match the chat screen's: 35 on tablets and 32
            // elsewhere.
            if (i == drawerFragment.avatarRadiusRow) {
                int value = sharedPreferences.getInt("drawerAvatarRadius", AndroidUtilities.isTablet() ? 35 : 32);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131753589, "AvatarRadius")), String.format("%d", value), false, true);
            } else if (i == drawerFragment.avatarSizeRow) {
                // The drawer avatar defaults are larger than the chat ones: 68 on tablets and 64
                // elsewhere.
                int value = sharedPreferences.getInt("drawerAvatarSize", AndroidUtilities.isTablet() ? 68 : 64);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131753588, "AvatarSize")), String.format("%d", value), false, true);
            } else if (i == drawerFragment.nameSizeRow) {
                // The drawer name size is labelled with the OwnNameSize string. It defaults to 17
                // on tablets and 15 elsewhere.
                int value = sharedPreferences.getInt("drawerNameSize", AndroidUtilities.isTablet() ? 17 : 15);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131746214, "OwnNameSize")), String.format("%d", value), false, true);
            } else if (i == drawerFragment.optionSizeRow) {
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131746235, "OptionSize")), String.format("%d", Theme.optionSize), false, true);
            } else if (i == drawerFragment.phoneSizeRow) {
                // The option size row above reads Theme.optionSize rather than preferences. The
                // phone size defaults to 15 on tablets and 13 elsewhere.
                int value = sharedPreferences.getInt("drawerPhoneSize", AndroidUtilities.isTablet() ? 15 : 13);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131745676, "PhoneSize")), String.format("%d", value), false, true);
            } else if (i == drawerFragment.versionSizeRow) {
                // The version size defaults to 15 on tablets and 14 elsewhere. It is the only
                // drawer size row that passes false as the last setValues argument.
                int value = sharedPreferences.getInt("drawerVersionSize", AndroidUtilities.isTablet() ? 15 : 14);
                ((SettingsValueCell) view).setValues(prefix.concat(LocaleController.getString(2131741332, "VersionSize")), String.format("%d", value), false, false);
            }
            v = view;
        } else if (viewType == 3) {
            if (view == null) {
                view = new SwatchRowView(context, null);
            }
            ((SwatchRowView) view).setTwoLines();
            String string;
            // The drawer header color row is a plain row field with no shifted variant, and it
            // shows Theme.drawerHeaderColor.
            if (i == drawerFragment.headerColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerHeaderColor", "HeaderColor", 2131748256, prefix);
                ((SwatchRowView) view).bind(Theme.drawerHeaderColor, string, false);
            } else if (i == drawerFragment.headerGradientColorRow) {
                // Shows 0 while drawerHeaderGradient is 0. Otherwise it shows the stored color,
                // falling back to the stored theme color read above.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerHeaderGradientColor", "RowGradientColor", 2131744159, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("drawerHeaderGradient", 0) == 0 ? 0 : sharedPreferences.getInt("drawerHeaderGradientColor", defaultColor), string, true);
            } else if (i == drawerFragment.topShadowColorRow) {
                // The top shadow and list colors read Theme statics, and both pass false as the
                // last bind argument.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerTopShadowColor", "TopShadowColor", 2131741829, prefix);
                ((SwatchRowView) view).bind(Theme.drawerTopShadowColor, string, false);
            } else if (i == drawerFragment.listColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerListColor", "ListColor", 2131747609, prefix);
                ((SwatchRowView) view).bind(Theme.drawerListColor, string, false);
            } else if (i == drawerFragment.rowGradientColorRow) {
                // Shows 0 while drawerRowGradient is 0. Otherwise it shows the stored color, with
                // a fixed fallback constant.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerRowGradientColor", "RowGradientColor", 2131744159, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("drawerRowGradient", 0) == 0 ? 0 : sharedPreferences.getInt("drawerRowGradientColor", -1), string, true);
            } else if (i == drawerFragment.listDividerColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerListDividerColor", "ListDividerColor", 2131747608, prefix);
                ((SwatchRowView) view).bind(Theme.drawerListDividerColor, string, true);
            } else if (i == drawerFragment.iconColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerIconColor", "IconColor", 2131748099, prefix);
                ((SwatchRowView) view).bind(Theme.drawerIconColor, string, true);
            } else if (i == drawerFragment.optionColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerOptionColor", "OptionColor", 2131746240, prefix);
                ((SwatchRowView) view).bind(Theme.drawerOptionColor, string, true);
            } else if (i == drawerFragment.versionColorRow) {
                // The version color has a fixed default, while the avatar color below falls back
                // to Theme.drawerAvatarDefaultColor.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerVersionColor", "VersionColor", 2131741333, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("drawerVersionColor", -6052957), string, true);
            } else if (i == drawerFragment.avatarColorRow) {
                // The avatar color default is a Theme static rather than a constant, so it follows
                // whatever that field holds at bind time.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerAvatarColor", "AvatarColor", 2131753592, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("drawerAvatarColor", Theme.drawerAvatarDefaultColor), string, true);
            } else if (i == drawerFragment.nameColorRow) {
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerNameColor", "NameColor", 2131746886, prefix);
                ((SwatchRowView) view).bind(Theme.drawerNameColor, string, true);
            } else if (i == drawerFragment.phoneColorRow) {
                // The phone color default is computed from the themeColor key with offset -64, the
                // same offset the chat screen uses for its dark fallback.
                string = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "drawerPhoneColor", "PhoneColor", 2131745693, prefix);
                ((SwatchRowView) view).bind(sharedPreferences.getInt("drawerPhoneColor", AppUtils.getThemeColorValue(-64, "themeColor")), string, true);
            }
            v = view;
        } else if (viewType == 4) {
            if (view == null) {
                view = new CheckBoxCell(context);
            }
            ((CheckBoxCell) view).reset();
            // The hide-background check is at position 1 while hideBackgroundRowShifted is set and
            // at 0 otherwise. It reflects Theme.drawerHeaderBg.
            if (i == (drawerFragment.hideBackgroundRowShifted ? 1 : 0)) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "drawerHeaderBGCheck", "HideBackground", 2131748220, prefix), Theme.drawerHeaderBg, true);
            } else if (i == drawerFragment.hideBackgroundShadowRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "drawerHideBGShadowCheck", "HideBackgroundShadow", 2131748219, prefix), Theme.drawerHideBgShadow, true);
            } else if (i == drawerFragment.centerAvatarRow) {
                ((CheckBoxCell) view).setTextAndCheck(ResourceUtils2.setTagWithPrefix(((CheckBoxCell) view), "drawerCenterAvatarCheck", "CenterAvatar", 2131752244, prefix), Theme.drawerCenterAvatar, false);
            } else if (i == 0) {
                ((CheckBoxCell) view).setTag("drawerRowGradientListCheck");
                // Position 0 can reach here only while hideBackgroundRowShifted is true. The check
                // shows ticked only when the row gradient mode is non-zero and
                // drawerRowGradientListCheck is set, so with mode 0 it shows unticked whatever is
                // stored.
                final int gradient = AppUtils.getThemeGradientValue(0, "drawerRowGradient");
                ((CheckBoxCell) view).setTextAndCheck(prefix.concat(LocaleController.getString(2131744156, "RowGradientList")), gradient == 0 ? false : sharedPreferences.getBoolean("drawerRowGradientListCheck", false), true);
            }
            v = view;
        } else if (viewType == 5) {
            if (view == null) {
                view = new DetailRowView(context);
            }
            ((DetailRowView) view).setMultilineText(true);
            if (i == drawerFragment.headerGradientRow) {
                ((DetailRowView) view).setTag("drawerHeaderGradient");
                ((DetailRowView) view).setMultilineDetail(false);
                // The header gradient mode comes from preferences with default 0 and maps onto the
                // same five labels as on the chat screen. Other values set no text.
                int gradient = sharedPreferences.getInt("drawerHeaderGradient", 0);
                if (gradient == 0) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                } else if (gradient == 1) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                } else if (gradient == 2) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                } else if (gradient == 3) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                } else if (gradient == 4) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                }
            } else if (i == drawerFragment.rowGradientRow) {
                ((DetailRowView) view).setTag("drawerRowGradient");
                ((DetailRowView) view).setMultilineDetail(false);
                // The row gradient mode uses the same mapping, read from drawerRowGradient with
                // default 0.
                int gradient = sharedPreferences.getInt("drawerRowGradient", 0);
                if (gradient == 0) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                } else if (gradient == 1) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                } else if (gradient == 2) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                } else if (gradient == 3) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                } else if (gradient == 4) {
                    String detail = prefix.concat(LocaleController.getString(2131744161, "RowGradient"));
                    ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                }
            }
            v = view;
        } else {
            v = view;
        }
        if (v != null) {
            v.setBackgroundColor(!Theme.usePlusTheme ? Theme.getColor(null, Theme.backgroundKey, false) : Theme.backgroundColor);
        }
        if (v != null) {
            v.setBackgroundColor(!Theme.usePlusTheme ? Theme.getColor(null, Theme.backgroundKey, false) : Theme.backgroundColor);
        }
        return v;
    }

    /**
     * Returns false for every type, so the list asks isEnabled about each position instead of
     * treating every row as tappable.
     */
    @Override
    public final boolean areAllItemsEnabled() {
        switch (type) {
            default:
                return false;
        }
    }

    /**
     * Each type reads rowCount from its own fragment class. The count is read afresh on every
     * call, so the list follows whatever the fragment last set.
     */
    @Override
    public final int getCount() {
        switch (type) {
            case 0:
                return ((PreviewFragment) fragment).rowCount;
            case 1:
                return ((FragmentBase) fragment).rowCount;
            case 2:
                return ((ChatThemeFragment) fragment).rowCount;
            case 3:
                return ((ContactsSettings) fragment).rowCount;
            case 4:
                return ((DrawerFragment) fragment).rowCount;
            case 5:
                return ((FragmentBaseF) fragment).rowCount;
            // Any type value other than 0 to 5 lands here, so the fragment must then be a
            // PreferencesFragment.
            default:
                return ((PreferencesFragment) fragment).rowCount;
        }
    }

    /**
     * Rows carry no item object. Callers identify a row by its position and the fragment's row
     * fields.
     */
    @Override
    public final Object getItem(int i) {
        return null;
    }

    /**
     * The id is the position itself. hasStableIds reports false, so these ids do not follow a row
     * when positions shift.
     */
    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Tests the current screen's row fields in order, and the first match decides the kind. A
     * position listed in two groups takes the earlier kind. getView and the two build methods
     * switch on the same numbers, so moving a row between groups here means moving its binding
     * too.
     */
    @Override
    public final int getItemViewType(int i) {
        // Returned for a stats-preview position that matches no row. Android treats -1 as its
        // ignore type, so the spacer that getView builds for it is not recycled.
        int value = -1;
        switch (type) {
            case 0: {
                PreviewFragment previewFragment = (PreviewFragment) fragment;
                // Stats preview: position 0, createdRow and adminRow give 1 (headers), every count
                // row gives 2, and the two chip rows give 0. For example, i equal to adminRow
                // yields 1.
                return i == 0 || i == previewFragment.createdRow || i == previewFragment.adminRow ? 1 : i == previewFragment.totalRow || i == (previewFragment.usersRowShifted ? 1 : 0) || i == previewFragment.secretRow || i == previewFragment.groupsRow || i == previewFragment.superGroupsRow || i == previewFragment.channelsRow || i == previewFragment.botsRow || i == previewFragment.otherRow || i == previewFragment.favoritesRow || i == previewFragment.ownGroupsRow || i == previewFragment.ownSuperGroupsRow || i == previewFragment.ownChannelsRow || i == previewFragment.adminGroupsRow || i == previewFragment.adminSuperGroupsRow || i == previewFragment.adminChannelsRow || i == previewFragment.archivedRow || i == previewFragment.hiddenRow || i == previewFragment.topicsRow ? 2 : i == previewFragment.chipRowOne || i == previewFragment.chipRowTwo ? 0 : value;
            }
            case 1: {
                FragmentBase fragmentBase = (FragmentBase) fragment;
                // On the base theme screen the three chip rows are tested first and give 0, so a
                // chip row wins over any later group.
                if (i == fragmentBase.chipRowOne || i == fragmentBase.chipRowTwo || i == fragmentBase.chipRowThree) {
                    return 0;
                }
                // The first header is at position 1 while firstHeaderRowShifted is set and at 0
                // otherwise. The other three header fields also give 1.
                if (i == (fragmentBase.firstHeaderRowShifted ? 1 : 0) || i == fragmentBase.secondHeaderRow || i == fragmentBase.thirdHeaderRow || i == fragmentBase.fourthHeaderRow) {
                    return 1;
                }
                // colorRowOne skips every later test and lands on 2. The other color rows reach 2
                // by matching none of the lists below.
                if (i != fragmentBase.colorRowOne) {
                    if (i == fragmentBase.themeDetailRow || i == fragmentBase.saveThemeRow || i == fragmentBase.themeNameRow || i == fragmentBase.themeSettingRow) {
                        return 3;
                    }
                    if (i == fragmentBase.themeColorRow || i == fragmentBase.dialogColorRow || i == fragmentBase.dialogTextColorRow || i == fragmentBase.dialogBGColorRow) {
                        return 4;
                    }
                    // Position 0 gives 5, the usePlusTheme check, only while firstHeaderRowShifted
                    // is true. Otherwise the header test above already claimed position 0.
                    if (i == 0) {
                        return 5;
                    }
                }
                // Any position that matches none of the lists above is treated as a value cell.
                return 2;
            }
            case 2: {
                ChatThemeFragment chatThemeFragment = (ChatThemeFragment) fragment;
                // Chat screen: the shadow row is tested first. Then position 0 and
                // chatListHeaderRow are headers.
                if (i == chatThemeFragment.shadowRow) {
                    return 0;
                }
                if (i == 0 || i == chatThemeFragment.chatListHeaderRow) {
                    return 1;
                }
                // The size and style rows are listed by exclusion: any of them skips the later
                // tests and returns 2, as does any position matching no list.
                if (i != chatThemeFragment.headerAvatarRadiusRow && i != chatThemeFragment.avatarRadiusRow && i != chatThemeFragment.avatarSizeRow && i != chatThemeFragment.avatarMarginLeftRow && i != chatThemeFragment.nameSizeRow && i != chatThemeFragment.statusSizeRow && i != chatThemeFragment.textSizeRow && i != chatThemeFragment.timeSizeRow && i != chatThemeFragment.dateSizeRow && i != chatThemeFragment.editTextSizeRow && i != chatThemeFragment.bubbleStyleRow && i != chatThemeFragment.checkStyleRow) {
                    // Every color swatch row gives 3. The header color position is 1 or 0
                    // depending on headerColorRowShifted.
                    if (i == (chatThemeFragment.headerColorRowShifted ? 1 : 0) || i == chatThemeFragment.headerGradientColorRow || i == 0 || i == chatThemeFragment.headerIconsColorRow || i == chatThemeFragment.solidBGColorRow || i == chatThemeFragment.gradientBGColorRow || i == chatThemeFragment.rBubbleColorRow || i == chatThemeFragment.lBubbleColorRow || i == chatThemeFragment.nameColorRow || i == chatThemeFragment.statusColorRow || i == chatThemeFragment.onlineColorRow || i == chatThemeFragment.typingColorRow || i == chatThemeFragment.commandColorRow || i == chatThemeFragment.dateColorRow || i == chatThemeFragment.dateBubbleColorRow || i == chatThemeFragment.rTextColorRow || i == chatThemeFragment.rLinkColorRow || i == chatThemeFragment.lTextColorRow || i == chatThemeFragment.lLinkColorRow || i == chatThemeFragment.rTimeColorRow || i == chatThemeFragment.lTimeColorRow || i == chatThemeFragment.checksColorRow || i == chatThemeFragment.memberColorRow || i == chatThemeFragment.contactNameColorRow || i == chatThemeFragment.forwardRightNameColorRow || i == chatThemeFragment.forwardLeftNameColorRow || i == chatThemeFragment.sendIconColorRow || i == chatThemeFragment.editTextColorRow || i == chatThemeFragment.editTextBGColorRow || i == chatThemeFragment.editTextBGGradientColorRow || i == chatThemeFragment.editTextIconsColorRow || i == chatThemeFragment.attachBGColorRow || i == chatThemeFragment.attachBGGradientColorRow || i == chatThemeFragment.attachTextColorRow || i == chatThemeFragment.emojiViewBGColorRow || i == chatThemeFragment.emojiViewBGGradientColorRow || i == chatThemeFragment.emojiViewTabIconColorRow || i == chatThemeFragment.emojiViewTabColorRow || i == chatThemeFragment.selectedMsgBGColorRow || i == chatThemeFragment.quickBarColorRow || i == chatThemeFragment.quickBarNamesColorRow) {
                        return 3;
                    }
                    // The ten check rows give 4, which buildChatView binds as CheckBoxCell.
                    if (i == chatThemeFragment.solidBGColorCheckRow || i == chatThemeFragment.commandColorCheckRow || i == chatThemeFragment.memberColorCheckRow || i == chatThemeFragment.showUsernameRow || i == chatThemeFragment.avatarAlignTopRow || i == chatThemeFragment.ownAvatarAlignTopRow || i == chatThemeFragment.showContactAvatarRow || i == chatThemeFragment.showOwnAvatarRow || i == chatThemeFragment.showOwnAvatarGroupRow || i == chatThemeFragment.hideStatusIndicatorRow) {
                        return 4;
                    }
                    // The five gradient mode rows give 5, which buildChatView binds as
                    // DetailRowView.
                    if (i == chatThemeFragment.headerGradientRow || i == chatThemeFragment.gradientBGRow || i == chatThemeFragment.editTextBGGradientRow || i == chatThemeFragment.attachBGGradientRow || i == chatThemeFragment.emojiViewBGGradientRow) {
                        return 5;
                    }
                }
                // This is reached by the size rows and by positions that match no list.
                return 2;
            }
            case 3: {
                ContactsSettings contactsSettings = (ContactsSettings) fragment;
                // Contacts screen: shadow first, then position 0 and contactsListRow as headers.
                if (i == contactsSettings.shadowRow) {
                    return 0;
                }
                if (i == 0 || i == contactsSettings.contactsListRow) {
                    return 1;
                }
                // The three size rows are excluded here and end at 2. The swatch, check and
                // gradient lists follow.
                if (i != contactsSettings.avatarRadiusRow && i != contactsSettings.nameSizeRow && i != contactsSettings.statusSizeRow) {
                    if (i == (contactsSettings.headerColorRowShifted ? 1 : 0) || i == contactsSettings.headerGradientColorRow || i == contactsSettings.headerTitleColorRow || i == contactsSettings.headerIconsColorRow || i == contactsSettings.iconsColorRow || i == contactsSettings.rowColorRow || i == contactsSettings.rowGradientColorRow || i == contactsSettings.nameColorRow || i == contactsSettings.statusColorRow || i == contactsSettings.onlineColorRow) {
                        return 3;
                    }
                    if (i == 0) {
                        return 4;
                    }
                    if (i == contactsSettings.headerGradientRow || i == contactsSettings.rowGradientRow) {
                        return 5;
                    }
                }
                return 2;
            }
            case 4: {
                DrawerFragment drawerFragment = (DrawerFragment) fragment;
                // Drawer screen: shadow first, then position 0 and optionsListRow as headers.
                if (i == drawerFragment.shadowRow) {
                    return 0;
                }
                if (i == 0 || i == drawerFragment.optionsListRow) {
                    return 1;
                }
                // The six size rows are excluded here and end at 2, which buildDrawerView binds as
                // value cells.
                if (i != drawerFragment.avatarRadiusRow && i != drawerFragment.avatarSizeRow && i != drawerFragment.nameSizeRow && i != drawerFragment.phoneSizeRow && i != drawerFragment.optionSizeRow && i != drawerFragment.versionSizeRow) {
                    // The drawer's twelve swatch rows give 3, including the top shadow color row.
                    if (i == drawerFragment.headerColorRow || i == drawerFragment.headerGradientColorRow || i == drawerFragment.listColorRow || i == drawerFragment.rowGradientColorRow || i == drawerFragment.listDividerColorRow || i == drawerFragment.iconColorRow || i == drawerFragment.optionColorRow || i == drawerFragment.versionColorRow || i == drawerFragment.avatarColorRow || i == drawerFragment.nameColorRow || i == drawerFragment.phoneColorRow || i == drawerFragment.topShadowColorRow) {
                        return 3;
                    }
                    // The check rows give 4. The hide-background position is 1 or 0 depending on
                    // hideBackgroundRowShifted.
                    if (i == (drawerFragment.hideBackgroundRowShifted ? 1 : 0) || i == drawerFragment.hideBackgroundShadowRow || i == drawerFragment.centerAvatarRow || i == 0) {
                        return 4;
                    }
                    if (i == drawerFragment.headerGradientRow || i == drawerFragment.rowGradientRow) {
                        return 5;
                    }
                }
                return 2;
            }
            case 5: {
                FragmentBaseF fragmentBaseF = (FragmentBaseF) fragment;
                // Profile screen: shadow first, then position 0 and optionsListRow as headers.
                if (i == fragmentBaseF.shadowRow) {
                    return 0;
                }
                if (i == 0 || i == fragmentBaseF.optionsListRow) {
                    return 1;
                }
                // The four size rows, including the row avatar radius, are excluded here and end
                // at 2.
                if (i != fragmentBaseF.nameSizeRow && i != fragmentBaseF.statusSizeRow && i != fragmentBaseF.avatarRadiusRow && i != fragmentBaseF.rowAvatarRadiusRow) {
                    if (i == (fragmentBaseF.headerColorRowShifted ? 1 : 0) || i == fragmentBaseF.headerGradientColorRow || i == fragmentBaseF.headerIconsColorRow || i == fragmentBaseF.iconsColorRow || i == fragmentBaseF.nameColorRow || i == fragmentBaseF.statusColorRow || i == fragmentBaseF.rowColorRow || i == fragmentBaseF.rowGradientColorRow || i == fragmentBaseF.titleColorRow || i == fragmentBaseF.summaryColorRow || i == fragmentBaseF.onlineColorRow || i == fragmentBaseF.creatorStarColorRow || i == fragmentBaseF.adminStarColorRow) {
                        return 3;
                    }
                    if (i == 0) {
                        return 4;
                    }
                    if (i == fragmentBaseF.headerGradientRow || i == fragmentBaseF.rowGradientRow) {
                        return 5;
                    }
                }
                return 2;
            }
            default: {
                PreferencesFragment preferencesFragment = (PreferencesFragment) fragment;
                // This screen numbers its kinds differently: the two avatar rows give 3, the
                // swatches 2, position 0 and optionsListRow 1, and anything else 0. For example,
                // dividerColorRow yields 2 and is bound as a swatch.
                return i == preferencesFragment.avatarRadiusRow || i == preferencesFragment.avatarSizeRow ? 3 : i == (preferencesFragment.headerColorRowShifted ? 1 : 0) || i == preferencesFragment.headerTitleColorRow || i == preferencesFragment.headerStatusColorRow || i == preferencesFragment.headerIconsColorRow || i == preferencesFragment.avatarColorRow || i == preferencesFragment.backgroundColorRow || i == preferencesFragment.shadowColorRow || i == preferencesFragment.sectionColorRow || i == preferencesFragment.titleColorRow || i == preferencesFragment.summaryColorRow || i == preferencesFragment.dividerColorRow ? 2 : i == 0 || i == preferencesFragment.optionsListRow ? 1 : 0;
            }
        }
    }

    /**
     * Dispatches on type. Types 2 and 4 go to the build helpers, and the rest bind inline in the
     * same pattern: reuse the passed view if present, otherwise construct the cell for the kind,
     * then fill it for the matching row field.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Stays null only when a screen's branch is left without assigning it, or when the passed
        // view is null and the kind matches no construction branch.
        View view2 = null;
        switch (type) {
            case 0:
            {
                // This local type shadows the field of the same name, so inside this block it
                // means the row kind, not the screen. The same shadowing recurs in the cases for
                // types 1, 3, 5 and the default.
                int type = getItemViewType(i);
                if (type == 0) {
                    if (view == null) {
                        view = new ShadowSectionCell(context, null);
                    }
                    view2 = view;
                } else if (type == 1) {
                    if (view == null) {
                        view = new HeaderCell(context);
                    }
                    ((HeaderCell) view).setTextSize(16);
                    PreviewFragment previewFragment = (PreviewFragment) fragment;
                    if (i == 0) {
                        // With 120 chats, the header gets StringFormat.formatWithSuffix(120, ": ")
                        // appended after the Total string. With 0 chats nothing is added. If
                        // cancelled is set, " / " and the Cancelled string follow.
                        int count = previewFragment.totalChats;
                        ((HeaderCell) view).setText(new StringBuilder(LocaleController.getString(2131741768, "Total")).append(count == 0 ? "" : StringFormat.formatWithSuffix(count, ": ")).append(previewFragment.cancelled ? " / ".concat(LocaleController.getString(2131752266, "Cancelled")) : "").toString());
                    } else if (i == previewFragment.createdRow) {
                        // The created header sums the own-groups, own-supergroups and own-channels
                        // counts: for example 2 + 1 + 3 gives 6. The suffix is added only when the
                        // sum is non-zero.
                        int count = previewFragment.ownGroupsCount + previewFragment.ownSuperGroupsCount + previewFragment.ownChannelsCount;
                        ((HeaderCell) view).setText(LocaleController.getString(2131751195, "Created").concat(count != 0 ? StringFormat.formatWithSuffix(count, ": ") : ""));
                    } else if (i == previewFragment.adminRow) {
                        // The administrator header sums the three admin counts the same way.
                        int count = previewFragment.adminGroupsCount + previewFragment.adminSuperGroupsCount + previewFragment.adminChannelsCount;
                        ((HeaderCell) view).setText(LocaleController.getString(2131754255, "Administrator").concat(count != 0 ? StringFormat.formatWithSuffix(count, ": ") : ""));
                    }
                    view2 = view;
                } else if (type == 2) {
                    // The chatsstats preferences hold the counts stored earlier, keyed per account
                    // by statsKeySuffix. Here they are read only to compute a change.
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("chatsstats", 0);
                    if (view == null) {
                        view = new SettingsValueCell(context);
                    }
                    // string stays as initialized when no branch matches. The isEmpty test below
                    // then skips binding, and the recycled cell keeps its old values.
                    String string = "";
                    String value = string;
                    boolean bot = false;
                    int count = 0;
                    PreviewFragment previewFragment = (PreviewFragment) fragment;
                    if (i == previewFragment.totalRow) {
                        count = previewFragment.totalChats;
                        string = LocaleController.getString(2131741768, "Total");
                        // value is not displayed. It is the stem of the chatsstats key, with
                        // statsKeySuffix appended, that holds this row's previous count.
                        value = "totalChatsCount";
                        bot = false;
                    } else if (i == (previewFragment.usersRowShifted ? 1 : 0)) {
                        count = previewFragment.usersCount;
                        string = LocaleController.getString(2131741370, "Users");
                        value = "usersCount";
                        bot = false;
                    } else if (i == previewFragment.groupsRow) {
                        count = previewFragment.groupsCount;
                        string = LocaleController.getString(2131748306, "Groups");
                        value = "groupsCount";
                        bot = false;
                    } else if (i == previewFragment.superGroupsRow) {
                        count = previewFragment.superGroupsCount;
                        string = LocaleController.getString(2131742193, "SuperGroups");
                        value = "superGroupsCount";
                        bot = false;
                    } else if (i == previewFragment.channelsRow) {
                        count = previewFragment.channelsCount;
                        string = LocaleController.getString(2131751892, "Channels");
                        value = "channelsCount";
                        bot = false;
                    } else if (i == previewFragment.botsRow) {
                        count = previewFragment.botsCount;
                        string = LocaleController.getString(2131752606, "Bots");
                        value = "botsCount";
                        bot = true;
                    } else if (i == previewFragment.secretRow) {
                        count = previewFragment.secretCount;
                        string = LocaleController.getString(2131743833, "SecretChat");
                        value = "secretsCount";
                        bot = false;
                    } else if (i == previewFragment.otherRow) {
                        count = previewFragment.otherCount;
                        string = LocaleController.getString(2131744435, "ReportChatOther");
                        value = "otherCount";
                        bot = false;
                    } else if (i == previewFragment.favoritesRow) {
                        count = previewFragment.favoritesCount;
                        string = LocaleController.getString(2131750125, "Favorites");
                        value = "favsCount";
                        bot = false;
                    } else if (i == previewFragment.archivedRow) {
                        count = previewFragment.archivedCount;
                        string = LocaleController.getString(2131753993, "ArchivedChats");
                        value = "archivedCount";
                        bot = false;
                    } else if (i == previewFragment.hiddenRow) {
                        count = previewFragment.hiddenCount;
                        string = LocaleController.getString(2131748232, "HiddenChats");
                        value = "hiddenCount";
                        bot = false;
                    } else if (i == previewFragment.topicsRow) {
                        count = previewFragment.topicsCount;
                        string = LocaleController.getString(2131741792, "Topics");
                        value = "topicsCount";
                        bot = false;
                    } else if (i == previewFragment.ownGroupsRow) {
                        count = previewFragment.ownGroupsCount;
                        string = LocaleController.getString(2131748306, "Groups");
                        value = "ownGroupsCount";
                        bot = false;
                    } else if (i == previewFragment.ownSuperGroupsRow) {
                        count = previewFragment.ownSuperGroupsCount;
                        string = LocaleController.getString(2131742193, "SuperGroups");
                        value = "ownSuperGroupsCount";
                        bot = false;
                    } else if (i == previewFragment.ownChannelsRow) {
                        count = previewFragment.ownChannelsCount;
                        string = LocaleController.getString(2131751892, "Channels");
                        value = "ownChannelsCount";
                        bot = false;
                    } else if (i == previewFragment.adminGroupsRow) {
                        count = previewFragment.adminGroupsCount;
                        string = LocaleController.getString(2131748306, "Groups");
                        value = "adminGroupsCount";
                        bot = false;
                    } else if (i == previewFragment.adminSuperGroupsRow) {
                        count = previewFragment.adminSuperGroupsCount;
                        string = LocaleController.getString(2131742193, "SuperGroups");
                        value = "adminSuperGroupsCount";
                        bot = false;
                    } else if (i == previewFragment.adminChannelsRow) {
                        count = previewFragment.adminChannelsCount;
                        string = LocaleController.getString(2131751892, "Channels");
                        value = "adminChannelsCount";
                        bot = false;
                    } else {
                        // A position that matches no count row keeps the initial label and count.
                        // The isEmpty test then leaves the cell unbound.
                        bot = false;
                    }
                    if (!string.isEmpty()) {
                        // Change since the count last stored for this account
                        int diff;
                        // While totalChats is 0 the change is forced to 0, so no suffix appears
                        // before any chats have been counted.
                        if (previewFragment.totalChats > 0) {
                            // With 12 groups now and 10 stored, diff is 2 and the title gets 2
                            // wrapped by MathUtils.wrap in " (" and ")". A missing key defaults to
                            // count itself, so diff is 0 and no suffix is added.
                            diff = count - sharedPreferences.getInt(new StringBuilder(value).append(previewFragment.statsKeySuffix).toString(), count);
                        } else {
                            diff = 0;
                        }
                        ((SettingsValueCell) view).setValues(string.concat(diff != 0 ? MathUtils.wrap(diff, " (", ")") : ""), String.format("%d", count), false, bot);
                    }
                    view2 = view;
                } else {
                    // Positions of any other kind, including -1, get a spacer whose height is set
                    // to 0, so they take no visible room.
                    if (view == null) {
                        view = new SpacerView(context);
                    }
                    view2 = view;
                    ((SpacerView) view2).setHeight(0);
                }

                // The stats preview returns its cells without the shared background step used by
                // the other screens.
                break;
            }
            case 1:
            {
                // Base theme screen: the local type is the row kind, and FragmentBase supplies the
                // row fields.
                int type = getItemViewType(i);
                String colorTitle = "";
                FragmentBase fragmentBase = (FragmentBase) fragment;
                // The prefix is built only while showRowPrefix is set, by StringHelper.replace
                // given the position, secondHeaderRow, a space and a new builder.
                if (fragmentBase.showRowPrefix) {
                    colorTitle = StringHelper.replace(i, fragmentBase.secondHeaderRow, " ", new StringBuilder());
                }
                if (type == 0) {
                    if (view == null) {
                        view = new ShadowSectionCell(context, null);
                    }
                    view2 = view;
                } else if (type == 1) {
                    if (view == null) {
                        view = new HeaderCell(context);
                    }
                    // The four header texts are fetched by resource id with a null fallback key.
                    if (i == (fragmentBase.firstHeaderRowShifted ? 1 : 0)) {
                        ((HeaderCell) view).setText(LocaleController.getString(2131749628, null));
                    } else if (i == fragmentBase.secondHeaderRow) {
                        ((HeaderCell) view).setText(LocaleController.getString(2131743998, null));
                    } else if (i == fragmentBase.thirdHeaderRow) {
                        ((HeaderCell) view).setText(LocaleController.getString(2131741961, null));
                    } else if (i == fragmentBase.fourthHeaderRow) {
                        ((HeaderCell) view).setText(LocaleController.getString(2131750876, null));
                    }
                    view2 = view;
                } else if (type == 2) {
                    if (view == null) {
                        view = new SettingsValueCell(context);
                    }
                    // The six color rows differ only in title. colorRowSix passes false as the
                    // last setTitle argument and the others pass true.
                    if (i == fragmentBase.colorRowOne) {
                        ((SettingsValueCell) view).setTitle(colorTitle.concat(LocaleController.getString(2131747426, null)), true);
                    } else if (i == fragmentBase.colorRowTwo) {
                        ((SettingsValueCell) view).setTitle(colorTitle.concat(LocaleController.getString(2131751835, null)), true);
                    } else if (i == fragmentBase.colorRowThree) {
                        ((SettingsValueCell) view).setTitle(colorTitle.concat(LocaleController.getString(2131751298, null)), true);
                    } else if (i == fragmentBase.colorRowFour) {
                        ((SettingsValueCell) view).setTitle(colorTitle.concat(LocaleController.getString(2131746883, null)), true);
                    } else if (i == fragmentBase.colorRowFive) {
                        ((SettingsValueCell) view).setTitle(colorTitle.concat(LocaleController.getString(2131744933, null)), true);
                    } else if (i == fragmentBase.colorRowSix) {
                        ((SettingsValueCell) view).setTitle(colorTitle.concat(LocaleController.getString(2131743559, null)), false);
                    }
                    view2 = view;
                } else if (type == 3) {
                    if (view == null) {
                        view = new DetailRowView(context);
                    }
                    if (i == fragmentBase.saveThemeRow) {
                        ((DetailRowView) view).setMultilineDetail(true);
                        ((DetailRowView) view).setMultilineDetail(true);
                        // The save-theme detail is lowercased and then its first character is
                        // uppercased. For example, a localized "SAVE THEME" becomes "Save theme".
                        String detail = LocaleController.getString(2131744098, "SaveTheme").toLowerCase();
                        // An empty string has no first character, so it is kept as is instead of
                        // calling charAt(0).
                        String capitalized = detail.length() > 0 ? String.valueOf(detail.charAt(0)).toUpperCase() + detail.subSequence(1, detail.length()) : detail;
                        ((DetailRowView) view).setTitleAndDetail(LocaleController.formatString(2131744097, null, null, AccountConfig.get().currentAccount), capitalized, true);
                    } else if (i == fragmentBase.themeNameRow) {
                        ((DetailRowView) view).setMultilineDetail(true);
                        // The theme name, detail and setting rows each pair a title and a detail
                        // string fetched by id with a null fallback key.
                        String detail = LocaleController.getString(2131754074, null);
                        ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131754073, null), detail, true);
                    } else if (i == fragmentBase.themeDetailRow) {
                        ((DetailRowView) view).setMultilineDetail(true);
                        String detail = LocaleController.getString(2131744287, null);
                        ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744286, null), detail, false);
                    } else if (i == fragmentBase.themeSettingRow) {
                        ((DetailRowView) view).setMultilineDetail(true);
                        String detail = LocaleController.getString(2131751287, null);
                        ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131751286, null), detail, false);
                    }
                    view2 = view;
                } else if (type == 4) {
                    if (view == null) {
                        view = new SwatchRowView(context, null);
                    }
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);
                    // The stored theme color is shown directly by the theme color row, and it is
                    // the fallback for the dialog color.
                    int defColor = sharedPreferences.getInt("themeColor", -16738680);
                    // Each swatch here is tagged with the preference key it reads, set directly
                    // with setTag rather than through the prefix helper.
                    if (i == fragmentBase.themeColorRow) {
                        view.setTag("themeColor");
                        ((SwatchRowView) view).bind(defColor, LocaleController.getString(2131740213, "themeColor"), false);
                    } else if (i == fragmentBase.dialogColorRow) {
                        view.setTag("dialogColor");
                        String title = LocaleController.getString(2131750874, "DialogColor");
                        ((SwatchRowView) view).bind(sharedPreferences.getInt("dialogColor", defColor), title, true);
                    } else if (i == fragmentBase.dialogTextColorRow) {
                        view.setTag("dialogTextColor");
                        String title = LocaleController.getString(2131750871, "DialogTextColor");
                        ((SwatchRowView) view).bind(sharedPreferences.getInt("dialogTextColor", -14540254), title, false);
                    } else if (i == fragmentBase.dialogBGColorRow) {
                        view.setTag("dialogBGColor");
                        String title = LocaleController.getString(2131750875, "DialogBGColor");
                        ((SwatchRowView) view).bind(sharedPreferences.getInt("dialogBGColor", -1), title, true);
                    }
                    view2 = view;
                } else if (type == 5) {
                    if (view == null) {
                        view = new CheckBoxCell(context);
                    }
                    // Position 0 is the check bound to Theme.usePlusTheme. That same static
                    // chooses the background color that the step below gives every row.
                    if (i == 0) {
                        ((CheckBoxCell) view).setTag("usePlusTheme");
                        ((CheckBoxCell) view).setTextAndCheck(LocaleController.getString(2131741544, "UsePlusTheme"), Theme.usePlusTheme, false);
                    }
                    view2 = view;
                } else {
                    view2 = view;
                }
                // With usePlusTheme off, the themed color for backgroundKey is applied. With it
                // on, Theme.backgroundColor is applied.
                if (view2 != null) {
                    view2.setBackgroundColor(!Theme.usePlusTheme ? Theme.getColor(null, Theme.backgroundKey, false) : Theme.backgroundColor);
                }

                break;
            }
            case 2:
            {
                // Chat screen binding lives in buildChatView, which also applies the background
                // itself.
                view2 = buildChatView(i, view, viewGroup);
                break;
            }
            case 3:
            {
                int type = getItemViewType(i);
                String colorTitle = "";
                ContactsSettings contactsSettings = (ContactsSettings) fragment;
                // The prefix comes from formatRow(i) only while the contacts fragment's showPrefix
                // is set.
                if (contactsSettings.showPrefix) {
                    colorTitle = contactsSettings.formatRow(i);
                }
                // The contacts screen reads preferences for its gradient modes and gradient
                // colors, and Theme statics for most other values.
                SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);
                if (type == 0) {
                    if (view == null) {
                        view = new ShadowSectionCell(context, null);
                    }
                    view2 = view;
                } else if (type == 1) {
                    if (view == null) {
                        view = new HeaderCell(context);
                        view.setBackgroundColor(-1);
                    }
                    if (i == 0) {
                        ResourceUtils2.setFormattedText("Header", 2131748257, colorTitle, (HeaderCell) view);
                    } else if (i == contactsSettings.contactsListRow) {
                        ResourceUtils2.setFormattedText("ContactsList", 2131751302, colorTitle, (HeaderCell) view);
                    }
                    view2 = view;
                } else if (type == 2) {
                    // The value cells here are cleared and then take their numbers from
                    // Theme statics, not from preferences.
                    if (view == null) {
                        view = new SettingsValueCell(context);
                    }
                    ((SettingsValueCell) view).reset();
                    if (i == contactsSettings.avatarRadiusRow) {
                        ((SettingsValueCell) view).setValues(ResourceUtils2.setTagWithPrefixView(((SettingsValueCell) view), "contactsAvatarRadius", "AvatarRadius", 2131753589, colorTitle), String.format("%d", Theme.contactsAvatarRadius), false, true);
                    } else if (i == contactsSettings.nameSizeRow) {
                        ((SettingsValueCell) view).setValues(ResourceUtils2.setTagWithPrefixView(((SettingsValueCell) view), "contactsNameSize", "NameSize", 2131746885, colorTitle), String.format("%d", Theme.contactsNameSize), false, true);
                    } else if (i == contactsSettings.statusSizeRow) {
                        ((SettingsValueCell) view).setValues(ResourceUtils2.setTagWithPrefixView(((SettingsValueCell) view), "contactsStatusSize", "StatusSize", 2131742780, colorTitle), String.format("%d", Theme.contactsStatusSize), false, true);
                    }
                    view2 = view;
                } else if (type == 3) {
                    if (view == null) {
                        view = new SwatchRowView(context, null);
                    }
                    String title;
                    ((SwatchRowView) view).setTwoLines();
                    // The header color row is at position 1 while headerColorRowShifted is set and
                    // at 0 otherwise. It shows Theme.contactsHeaderColor.
                    if (i == (contactsSettings.headerColorRowShifted ? 1 : 0)) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "contactsHeaderColor", "HeaderColor", 2131748256, colorTitle);
                        ((SwatchRowView) view).bind(Theme.contactsHeaderColor, title, false);
                    } else if (i == contactsSettings.headerGradientColorRow) {
                        // Shows 0 while contactsHeaderGradient is 0. Otherwise it shows the stored
                        // color, defaulting to Theme.defaultColor.
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "contactsHeaderGradientColor", "RowGradientColor", 2131744159, colorTitle);
                        ((SwatchRowView) view).bind(sharedPreferences.getInt("contactsHeaderGradient", 0) == 0 ? 0 : sharedPreferences.getInt("contactsHeaderGradientColor", Theme.defaultColor), title, true);
                    } else if (i == contactsSettings.headerTitleColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "contactsHeaderTitleColor", "HeaderTitleColor", 2131748235, colorTitle);
                        ((SwatchRowView) view).bind(Theme.contactsHeaderTitleColor, title, true);
                    } else if (i == contactsSettings.headerIconsColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "contactsHeaderIconsColor", "HeaderIconsColor", 2131748245, colorTitle);
                        ((SwatchRowView) view).bind(Theme.contactsHeaderIconsColor, title, false);
                    } else if (i == contactsSettings.iconsColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "contactsIconsColor", "IconsColor", 2131748098, colorTitle);
                        ((SwatchRowView) view).bind(Theme.contactsIconsColor, title, true);
                    } else if (i == contactsSettings.rowColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "contactsRowColor", "RowColor", 2131744162, colorTitle);
                        ((SwatchRowView) view).bind(Theme.contactsRowColor, title, false);
                    } else if (i == contactsSettings.rowGradientColorRow) {
                        // The row gradient color shows 0 while contactsRowGradient is 0. Otherwise
                        // it shows the stored color, with a fixed fallback constant.
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "contactsRowGradientColor", "RowGradientColor", 2131744159, colorTitle);
                        ((SwatchRowView) view).bind(sharedPreferences.getInt("contactsRowGradient", 0) == 0 ? 0 : sharedPreferences.getInt("contactsRowGradientColor", -1), title, true);
                    } else if (i == contactsSettings.nameColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "contactsNameColor", "NameColor", 2131746886, colorTitle);
                        ((SwatchRowView) view).bind(Theme.contactsNameColor, title, true);
                    } else if (i == contactsSettings.statusColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "contactsStatusColor", "StatusColor", 2131742782, colorTitle);
                        ((SwatchRowView) view).bind(Theme.contactsStatusColor, title, true);
                    } else if (i == contactsSettings.onlineColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "contactsOnlineColor", "OnlineColor", 2131746307, colorTitle);
                        ((SwatchRowView) view).bind(Theme.contactsOnlineColor, title, false);
                    }
                    view2 = view;
                } else if (type == 4) {
                    if (view == null) {
                        view = new CheckBoxCell(context);
                    }
                    // Position 0 is bound as the row gradient list check. As on the drawer screen,
                    // it shows ticked only when the row gradient mode is non-zero and the stored
                    // check is set.
                    if (i == 0) {
                        ((CheckBoxCell) view).setTag("contactsRowGradientListCheck");
                        final int gradient = AppUtils.getThemeGradientValue(0, "contactsRowGradient");
                        ((CheckBoxCell) view).setTextAndCheck(colorTitle.concat(LocaleController.getString(2131744156, "RowGradientList")), gradient == 0 ? false : sharedPreferences.getBoolean("contactsRowGradientListCheck", false), true);
                    }
                    view2 = view;
                } else if (type == 5) {
                    if (view == null) {
                        view = new DetailRowView(context);
                    }
                    if (i == contactsSettings.headerGradientRow) {
                        ((DetailRowView) view).setTag("contactsHeaderGradient");
                        ((DetailRowView) view).setMultilineDetail(false);
                        // The contacts header gradient mode is read from preferences with default
                        // 0. Values outside 0 to 4 set no text.
                        final int gradient = sharedPreferences.getInt("contactsHeaderGradient", 0);
                        if (gradient == 0) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                        } else if (gradient == 1) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                        } else if (gradient == 2) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                        } else if (gradient == 3) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                        } else if (gradient == 4) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                        }
                    } else if (i == contactsSettings.rowGradientRow) {
                        ((DetailRowView) view).setTag("contactsRowGradient");
                        ((DetailRowView) view).setMultilineDetail(false);
                        // The contacts row gradient mode uses the same mapping, read from
                        // contactsRowGradient with default 0.
                        final int gradient = sharedPreferences.getInt("contactsRowGradient", 0);
                        if (gradient == 0) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                        } else if (gradient == 1) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                        } else if (gradient == 2) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                        } else if (gradient == 3) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                        } else if (gradient == 4) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                        }
                    }
                    view2 = view;
                } else {
                    view2 = view;
                }
                if (view2 != null) {
                    view2.setBackgroundColor(!Theme.usePlusTheme ? Theme.getColor(null, Theme.backgroundKey, false) : Theme.backgroundColor);
                }

                break;
            }
            case 4:
            {
                // Drawer screen binding lives in buildDrawerView, which also applies the
                // background itself.
                view2 = buildDrawerView(i, view, viewGroup);
                break;
            }
            case 5:
            {
                // parentContext is the adapter's context under a local name. The profile screen
                // constructs all its cells with it.
                final Context parentContext = context;
                // Profile screen: the local type is the row kind, and FragmentBaseF supplies the
                // row fields.
                int type = getItemViewType(i);
                String colorTitle = "";
                FragmentBaseF fragmentBaseF = (FragmentBaseF) fragment;
                if (fragmentBaseF.showPrefix) {
                    colorTitle = fragmentBaseF.formatRow(i);
                }
                if (type == 0) {
                    if (view == null) {
                        view = new ShadowSectionCell(parentContext, null);
                    }
                    view2 = view;
                } else if (type == 1) {
                    if (view == null) {
                        view = new HeaderCell(parentContext);
                        view.setBackgroundColor(-1);
                    }
                    if (i == 0) {
                        ResourceUtils2.setFormattedText("Header", 2131748257, colorTitle, (HeaderCell) view);
                    } else if (i == fragmentBaseF.optionsListRow) {
                        ResourceUtils2.setFormattedText("OptionsList", 2131746228, colorTitle, (HeaderCell) view);
                    }
                    view2 = view;
                } else if (type == 2) {
                    if (view == null) {
                        view = new SettingsValueCell(parentContext);
                    }
                    ((SettingsValueCell) view).reset();
                    // The profile size rows take their numbers from Theme statics. The two avatar
                    // radius rows share a title and differ in tag and source field.
                    if (i == fragmentBaseF.nameSizeRow) {
                        ((SettingsValueCell) view).setValues(ResourceUtils2.setTagWithPrefixView(((SettingsValueCell) view), "profileNameSize", "NameSize", 2131746885, colorTitle), String.format("%d", Theme.profileNameSize), false, true);
                    } else if (i == fragmentBaseF.statusSizeRow) {
                        ((SettingsValueCell) view).setValues(ResourceUtils2.setTagWithPrefixView(((SettingsValueCell) view), "profileStatusSize", "StatusSize", 2131742780, colorTitle), String.format("%d", Theme.profileStatusSize), false, true);
                    } else if (i == fragmentBaseF.avatarRadiusRow) {
                        ((SettingsValueCell) view).setValues(ResourceUtils2.setTagWithPrefixView(((SettingsValueCell) view), "profileAvatarRadius", "AvatarRadius", 2131753589, colorTitle), String.format("%d", Theme.profileAvatarRadius), false, true);
                    } else if (i == fragmentBaseF.rowAvatarRadiusRow) {
                        ((SettingsValueCell) view).setValues(ResourceUtils2.setTagWithPrefixView(((SettingsValueCell) view), "profileRowAvatarRadius", "AvatarRadius", 2131753589, colorTitle), String.format("%d", Theme.profileRowAvatarRadius), false, true);
                    }
                    view2 = view;
                } else if (type == 3) {
                    if (view == null) {
                        view = new SwatchRowView(parentContext, null);
                    }
                    String title;
                    ((SwatchRowView) view).setTwoLines();
                    // The profile header color row is at position 1 while headerColorRowShifted is
                    // set and at 0 otherwise.
                    if (i == (fragmentBaseF.headerColorRowShifted ? 1 : 0)) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileHeaderColor", "HeaderColor", 2131748256, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileHeaderColor, title, false);
                    } else if (i == fragmentBaseF.headerGradientColorRow) {
                        // The profile gradient colors use the cached Theme modes rather
                        // than preferences. A mode of 0 again shows as 0.
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileHeaderGradientColor", "RowGradientColor", 2131744159, colorTitle);
                        ((SwatchRowView) view).bind(Theme.headerGradient == 0 ? 0 : Theme.profileHeaderGradientColor, title, true);
                    } else if (i == fragmentBaseF.headerIconsColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileHeaderIconsColor", "HeaderIconsColor", 2131748245, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileHeaderIconsColor, title, true);
                    } else if (i == fragmentBaseF.iconsColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileIconsColor", "IconsColor", 2131748098, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileIconsColor, title, true);
                    } else if (i == fragmentBaseF.creatorStarColorRow) {
                        // The creator and admin star colors read Theme statics. The admin row
                        // passes false as the last bind argument.
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileCreatorStarColor", "CreatorStarColor", 2131751194, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileCreatorStarColor, title, true);
                    } else if (i == fragmentBaseF.adminStarColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileAdminStarColor", "AdminStarColor", 2131754257, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileAdminStarColor, title, false);
                    } else if (i == fragmentBaseF.nameColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileNameColor", "NameColor", 2131746886, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileNameColor, title, true);
                    } else if (i == fragmentBaseF.statusColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileStatusColor", "StatusColor", 2131742782, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileStatusColor, title, false);
                    } else if (i == fragmentBaseF.rowColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileRowColor", "RowColor", 2131744162, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileRowColor, title, false);
                    } else if (i == fragmentBaseF.rowGradientColorRow) {
                        // Shows 0 while Theme.rowBackgroundGradient is 0. Otherwise it shows
                        // Theme.profileRowGradientColor.
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileRowGradientColor", "RowGradientColor", 2131744159, colorTitle);
                        ((SwatchRowView) view).bind(Theme.rowBackgroundGradient == 0 ? 0 : Theme.profileRowGradientColor, title, true);
                    } else if (i == fragmentBaseF.titleColorRow) {
                        // The title color row reuses the NameColor label and the summary row
                        // reuses StatusColor. Only the tag and position tell them apart from the
                        // name and status rows.
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileTitleColor", "NameColor", 2131746886, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileTitleColor, title, true);
                    } else if (i == fragmentBaseF.summaryColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileSummaryColor", "StatusColor", 2131742782, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileSummaryColor, title, true);
                    } else if (i == fragmentBaseF.onlineColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "profileOnlineColor", "OnlineColor", 2131746307, colorTitle);
                        ((SwatchRowView) view).bind(Theme.profileOnlineColor, title, true);
                    }
                    view2 = view;
                } else if (type == 4) {
                    // A kind 4 position gets a check cell created or reused, and it is returned as
                    // is.
                    if (view == null) {
                        view = new CheckBoxCell(parentContext);
                    }
                    view2 = view;
                } else if (type == 5) {
                    if (view == null) {
                        view = new DetailRowView(parentContext);
                    }
                    // Both profile gradient rows are tagged with their key before the label is
                    // chosen.
                    if (i == fragmentBaseF.headerGradientRow) {
                        ((DetailRowView) view).setTag("profileHeaderGradient");
                        ((DetailRowView) view).setMultilineDetail(false);
                        // The header mode comes from Theme.headerGradient. Values outside
                        // 0 to 4 set no text.
                        final int gradient = Theme.headerGradient;
                        // For example, Theme.headerGradient 1 lands on the TopBottom title. The
                        // detail is the prefix plus the RowGradient string.
                        if (gradient == 0) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                        } else if (gradient == 1) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                        } else if (gradient == 2) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                        } else if (gradient == 3) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                        } else if (gradient == 4) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                        }
                    } else if (i == fragmentBaseF.rowGradientRow) {
                        ((DetailRowView) view).setTag("profileRowGradient");
                        ((DetailRowView) view).setMultilineDetail(false);
                        // The row mode comes from Theme.rowBackgroundGradient, with the
                        // same 0 to 4 mapping.
                        final int gradient = Theme.rowBackgroundGradient;
                        if (gradient == 0) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744158, "RowGradientDisabled"), detail, false);
                        } else if (gradient == 1) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744154, "RowGradientTopBottom"), detail, false);
                        } else if (gradient == 2) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744157, "RowGradientLeftRight"), detail, false);
                        } else if (gradient == 3) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744155, "RowGradientTLBR"), detail, false);
                        } else if (gradient == 4) {
                            String detail = colorTitle.concat(LocaleController.getString(2131744161, "RowGradient"));
                            ((DetailRowView) view).setTitleAndDetail(LocaleController.getString(2131744160, "RowGradientBLTR"), detail, false);
                        }
                    }
                    view2 = view;
                } else {
                    view2 = view;
                }
                if (view2 != null) {
                    view2.setBackgroundColor(!Theme.usePlusTheme ? Theme.getColor(null, Theme.backgroundKey, false) : Theme.backgroundColor);
                }

                break;
            }
            default:
            {
                // Preferences screen: the local type is the row kind from the default branch of
                // getItemViewType, where kind 2 is a swatch and kind 3 a value cell.
                int type = getItemViewType(i);
                String colorTitle = "";
                PreferencesFragment preferencesFragment = (PreferencesFragment) fragment;
                // The prefix comes from formatRow(i) only while the preferences fragment's
                // showPrefix is set.
                if (preferencesFragment.showPrefix) {
                    colorTitle = preferencesFragment.formatRow(i);
                }
                if (type == 0) {
                    if (view == null) {
                        view = new ShadowSectionCell(context, null);
                    }
                    view2 = view;
                } else if (type == 1) {
                    if (view == null) {
                        view = new HeaderCell(context);
                        view.setBackgroundColor(-1);
                    }
                    if (i == 0) {
                        ResourceUtils2.setFormattedText("Header", 2131748257, colorTitle, (HeaderCell) view);
                    } else if (i == preferencesFragment.optionsListRow) {
                        ResourceUtils2.setFormattedText("OptionsList", 2131746228, colorTitle, (HeaderCell) view);
                    }
                    view2 = view;
                } else if (type == 2) {
                    // On this screen kind 2 is the swatch, not the value cell, matching the
                    // numbering in getItemViewType's default branch.
                    if (view == null) {
                        view = new SwatchRowView(context, null);
                    }
                    String title;
                    ((SwatchRowView) view).setTwoLines();
                    if (i == (preferencesFragment.headerColorRowShifted ? 1 : 0)) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefHeaderColor", "HeaderColor", 2131748256, colorTitle);
                        ((SwatchRowView) view).bind(Theme.prefHeaderColor, title, true);
                    } else if (i == preferencesFragment.headerTitleColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefHeaderTitleColor", "HeaderTitleColor", 2131748235, colorTitle);
                        ((SwatchRowView) view).bind(Theme.prefHeaderTitleColor, title, true);
                    } else if (i == preferencesFragment.headerStatusColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefHeaderStatusColor", "StatusColor", 2131742782, colorTitle);
                        ((SwatchRowView) view).bind(Theme.prefHeaderStatusColor, title, true);
                    } else if (i == preferencesFragment.headerIconsColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefHeaderIconsColor", "HeaderIconsColor", 2131748245, colorTitle);
                        ((SwatchRowView) view).bind(Theme.prefHeaderIconsColor, title, true);
                    } else if (i == preferencesFragment.avatarColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefAvatarColor", "AvatarColor", 2131753592, colorTitle);
                        ((SwatchRowView) view).bind(Theme.prefAvatarColor, title, true);
                    } else if (i == preferencesFragment.backgroundColorRow) {
                        // The background color row shows Theme.backgroundColor, the same static
                        // the final step applies to every row while usePlusTheme is on.
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefBGColor", "BackgroundColorPlus", 2131753575, colorTitle);
                        ((SwatchRowView) view).bind(Theme.backgroundColor, title, true);
                    } else if (i == preferencesFragment.shadowColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefShadowColor", "ShadowColor", 2131743555, colorTitle);
                        ((SwatchRowView) view).bind(Theme.prefShadowColor, title, true);
                    } else if (i == preferencesFragment.sectionColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefSectionColor", "SectionColor", 2131743819, colorTitle);
                        ((SwatchRowView) view).bind(Theme.prefSectionColor, title, true);
                    } else if (i == preferencesFragment.titleColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefTitleColor", "TitleColor", 2131741918, colorTitle);
                        ((SwatchRowView) view).bind(Theme.prefTitleColor, title, true);
                    } else if (i == preferencesFragment.summaryColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefSummaryColor", "SummaryColor", 2131742198, colorTitle);
                        ((SwatchRowView) view).bind(Theme.prefSummaryColor, title, true);
                    } else if (i == preferencesFragment.dividerColorRow) {
                        title = MiscUtils.setTagAndPrefix(((SwatchRowView) view), "prefDividerColor", "DividerColor", 2131750745, colorTitle);
                        ((SwatchRowView) view).bind(Theme.prefDividerColor, title, true);
                    }
                    view2 = view;
                } else if (type == 3) {
                    // Kind 3 is the value cell here. It is not reset before binding, unlike the
                    // value cells on the chat, drawer, contacts and profile screens.
                    if (view == null) {
                        view = new SettingsValueCell(context);
                    }
                    final SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);
                    if (i == preferencesFragment.avatarRadiusRow) {
                        ((SettingsValueCell) view).setTag("prefAvatarRadius");
                        // When the key is unset, the avatar radius shows 35 on tablets and 32
                        // elsewhere.
                        final int radius = sharedPreferences.getInt("prefAvatarRadius", AndroidUtilities.isTablet() ? 35 : 32);
                        ((SettingsValueCell) view).setValues(colorTitle.concat(LocaleController.getString(2131753589, "AvatarRadius")), String.format("%d", radius), false, true);
                    } else if (i == preferencesFragment.avatarSizeRow) {
                        ((SettingsValueCell) view).setTag("prefAvatarSize");
                        // The avatar size defaults to 45 on tablets and 42 elsewhere, and it
                        // passes false as the last setValues argument.
                        final int size = sharedPreferences.getInt("prefAvatarSize", AndroidUtilities.isTablet() ? 45 : 42);
                        ((SettingsValueCell) view).setValues(colorTitle.concat(LocaleController.getString(2131753588, "AvatarSize")), String.format("%d", size), false, false);
                    }
                    view2 = view;
                } else {
                    view2 = view;
                }
                // The preferences screen takes the same background choice as the other inline
                // screens, whichever kind was bound.
                if (view2 != null) {
                    view2.setBackgroundColor(!Theme.usePlusTheme ? Theme.getColor(null, Theme.backgroundKey, false) : Theme.backgroundColor);
                }

                break;
            }
        }
        // Returns the cell from whichever branch ran. For the stats preview this is the cell
        // without a background change.
        return view2;
    }

    /**
     * The count bounds the kinds getItemViewType may return for each screen. Android requires
     * every non-ignored kind to be below it.
     */
    @Override
    public final int getViewTypeCount() {
        switch (type) {
            // The stats preview uses kinds 0, 1 and 2. Its -1 kind is not counted, because the
            // list does not recycle ignored views.
            case 0:
                return 3;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return 6;
            // The preferences screen uses kinds 0 to 3, so it reports 4.
            default:
                return 4;
        }
    }

    /**
     * Returns false for every type, since ids are plain positions that change when rows are
     * inserted or removed.
     */
    @Override
    public final boolean hasStableIds() {
        switch (type) {
            default:
                return false;
        }
    }

    /**
     * Returns false for every type, even when getCount is 0, so the list does not treat this
     * adapter as empty.
     */
    @Override
    public final boolean isEmpty() {
        switch (type) {
            default:
                return false;
        }
    }

    /**
     * A position is tappable only if the current screen's expression lists it. Rows that depend on
     * another setting are included only while that setting holds. Positions not listed return
     * false.
     */
    @Override
    public final boolean isEnabled(int i) {
        switch (type) {
            case 0:
            {
                PreviewFragment previewFragment = (PreviewFragment) fragment;
                // On the stats preview nearly every row is tappable, headers and chip rows
                // included. Positions outside these fields return false.
                return i == 0 || i == previewFragment.totalRow || i == (previewFragment.usersRowShifted ? 1 : 0) || i == previewFragment.secretRow || i == previewFragment.groupsRow || i == previewFragment.superGroupsRow || i == previewFragment.channelsRow || i == previewFragment.botsRow || i == previewFragment.otherRow || i == previewFragment.favoritesRow || i == previewFragment.chipRowOne || i == previewFragment.createdRow || i == previewFragment.ownGroupsRow || i == previewFragment.ownSuperGroupsRow || i == previewFragment.ownChannelsRow || i == previewFragment.chipRowTwo || i == previewFragment.adminRow || i == previewFragment.adminGroupsRow || i == previewFragment.adminSuperGroupsRow || i == previewFragment.adminChannelsRow || i == previewFragment.archivedRow || i == previewFragment.hiddenRow || i == previewFragment.topicsRow;
            }
            case 1:
            {
                FragmentBase fragmentBase = (FragmentBase) fragment;
                // On the base theme screen the chip and header rows are left out, so separators
                // and section titles do not respond to taps.
                return i == fragmentBase.themeColorRow || i == fragmentBase.dialogColorRow || i == fragmentBase.colorRowOne || i == fragmentBase.colorRowTwo || i == fragmentBase.colorRowThree || i == fragmentBase.colorRowFour || i == fragmentBase.colorRowFive || i == fragmentBase.colorRowSix || i == fragmentBase.themeDetailRow || i == fragmentBase.saveThemeRow || i == fragmentBase.themeNameRow || i == 0 || i == fragmentBase.themeSettingRow || i == fragmentBase.dialogBGColorRow || i == fragmentBase.dialogTextColorRow;
            }
            case 2:
            {
                // gradientType, read from chatGradientBG through AppUtils, gates the gradient
                // background color row. The swatch itself reads Theme.gradientType, so the two
                // match only while that static mirrors the stored value.
                final int gradientType = AppUtils.getThemeGradientValue(0, "chatGradientBG");
                ChatThemeFragment chatThemeFragment = (ChatThemeFragment) fragment;
                // The command color row is enabled only while chatCommandColorCheck is set, and
                // the preference file is opened again for that test on every call. The member
                // color row follows Theme.memberColorCheck.
                return i == (chatThemeFragment.headerColorRowShifted ? 1 : 0) || i == chatThemeFragment.headerGradientRow
                        || (AppUtils.getThemeGradientValue(0, "chatHeaderGradient") != 0 && i == chatThemeFragment.headerGradientColorRow)
                        || i == 0 || i == chatThemeFragment.headerIconsColorRow || i == chatThemeFragment.headerAvatarRadiusRow || i == chatThemeFragment.rBubbleColorRow || i == chatThemeFragment.lBubbleColorRow || i == chatThemeFragment.bubbleStyleRow || i == chatThemeFragment.checkStyleRow || i == chatThemeFragment.solidBGColorCheckRow
                        || (Theme.solidBgEnabled && (i == chatThemeFragment.solidBGColorRow || i == chatThemeFragment.gradientBGRow))
                        || (gradientType != 0 && i == chatThemeFragment.gradientBGColorRow)
                        || i == chatThemeFragment.avatarRadiusRow || i == chatThemeFragment.avatarSizeRow || i == chatThemeFragment.avatarMarginLeftRow || i == chatThemeFragment.avatarAlignTopRow || i == chatThemeFragment.ownAvatarAlignTopRow || i == chatThemeFragment.showContactAvatarRow || i == chatThemeFragment.showOwnAvatarRow || i == chatThemeFragment.showOwnAvatarGroupRow || i == chatThemeFragment.hideStatusIndicatorRow || i == chatThemeFragment.nameColorRow || i == chatThemeFragment.nameSizeRow || i == chatThemeFragment.statusColorRow || i == chatThemeFragment.onlineColorRow || i == chatThemeFragment.typingColorRow || i == chatThemeFragment.statusSizeRow || i == chatThemeFragment.textSizeRow || i == chatThemeFragment.timeSizeRow
                        || (ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).getBoolean("chatCommandColorCheck", false) && i == chatThemeFragment.commandColorRow)
                        || i == chatThemeFragment.commandColorCheckRow || i == chatThemeFragment.dateColorRow || i == chatThemeFragment.dateSizeRow || i == chatThemeFragment.dateBubbleColorRow || i == chatThemeFragment.rTextColorRow || i == chatThemeFragment.rLinkColorRow || i == chatThemeFragment.lTextColorRow || i == chatThemeFragment.lLinkColorRow || i == chatThemeFragment.rTimeColorRow || i == chatThemeFragment.lTimeColorRow || i == chatThemeFragment.checksColorRow || i == chatThemeFragment.memberColorCheckRow
                        || (Theme.memberColorCheck && i == chatThemeFragment.memberColorRow)
                        || i == chatThemeFragment.contactNameColorRow || i == chatThemeFragment.forwardRightNameColorRow || i == chatThemeFragment.forwardLeftNameColorRow || i == chatThemeFragment.showUsernameRow || i == chatThemeFragment.editTextSizeRow || i == chatThemeFragment.editTextColorRow || i == chatThemeFragment.editTextIconsColorRow || i == chatThemeFragment.sendIconColorRow || i == chatThemeFragment.editTextBGColorRow || i == chatThemeFragment.editTextBGGradientRow
                        || (AppUtils.getThemeGradientValue(0, "chatEditTextBGGradient") != 0 && i == chatThemeFragment.editTextBGGradientColorRow)
                        || i == chatThemeFragment.attachBGColorRow || i == chatThemeFragment.attachBGGradientRow
                        || (AppUtils.getThemeGradientValue(0, "chatAttachBGGradient") != 0 && i == chatThemeFragment.attachBGGradientColorRow)
                        || i == chatThemeFragment.attachTextColorRow || i == chatThemeFragment.emojiViewBGColorRow || i == chatThemeFragment.emojiViewBGGradientRow
                        || (AppUtils.getThemeGradientValue(0, "chatEmojiViewBGGradient") != 0 && i == chatThemeFragment.emojiViewBGGradientColorRow)
                        || i == chatThemeFragment.emojiViewTabIconColorRow || i == chatThemeFragment.emojiViewTabColorRow || i == chatThemeFragment.selectedMsgBGColorRow || i == chatThemeFragment.quickBarColorRow || i == chatThemeFragment.quickBarNamesColorRow;
            }
            case 3:
            {
                // The contacts row gradient mode enables both its color row and position 0, the
                // list check. Both stay disabled while the mode is 0.
                final int gradientType = AppUtils.getThemeGradientValue(0, "contactsRowGradient");
                ContactsSettings contactsSettings = (ContactsSettings) fragment;
                // The header gradient color row is enabled only while contactsHeaderGradient is
                // non-zero. The mode row itself is always listed.
                return i == (contactsSettings.headerColorRowShifted ? 1 : 0) || i == contactsSettings.headerGradientRow || (AppUtils.getThemeGradientValue(0, "contactsHeaderGradient") != 0 && i == contactsSettings.headerGradientColorRow) || i == contactsSettings.headerTitleColorRow || i == contactsSettings.headerIconsColorRow || i == contactsSettings.iconsColorRow || i == contactsSettings.rowColorRow || i == contactsSettings.rowGradientRow || (gradientType != 0 && (i == contactsSettings.rowGradientColorRow || i == 0)) || i == contactsSettings.avatarRadiusRow || i == contactsSettings.nameColorRow || i == contactsSettings.nameSizeRow || i == contactsSettings.statusColorRow || i == contactsSettings.statusSizeRow || i == contactsSettings.onlineColorRow;
            }
            case 4:
            {
                // The header mode must be positive while the row mode need only be non-zero. A
                // stored -1 therefore disables the header color row but enables the row gradient
                // rows.
                final int gradientType = AppUtils.getThemeGradientValue(0, "drawerHeaderGradient");
                final int gradientType2 = AppUtils.getThemeGradientValue(0, "drawerRowGradient");
                DrawerFragment drawerFragment = (DrawerFragment) fragment;
                // Position 0 is enabled by the hide-background test while not shifted, and by the
                // row gradient mode otherwise.
                return i == drawerFragment.headerColorRow || i == drawerFragment.headerGradientRow || (gradientType > 0 && i == drawerFragment.headerGradientColorRow) || i == (drawerFragment.hideBackgroundRowShifted ? 1 : 0) || i == drawerFragment.hideBackgroundShadowRow || i == drawerFragment.centerAvatarRow || i == drawerFragment.listColorRow || i == drawerFragment.rowGradientRow || (gradientType2 != 0 && (i == drawerFragment.rowGradientColorRow || i == 0)) || i == drawerFragment.listDividerColorRow || i == drawerFragment.iconColorRow || i == drawerFragment.optionColorRow || i == drawerFragment.optionSizeRow || i == drawerFragment.avatarColorRow || i == drawerFragment.avatarRadiusRow || i == drawerFragment.nameColorRow || i == drawerFragment.avatarSizeRow || i == drawerFragment.nameSizeRow || i == drawerFragment.phoneColorRow || i == drawerFragment.phoneSizeRow || i == drawerFragment.versionColorRow || i == drawerFragment.versionSizeRow || i == drawerFragment.topShadowColorRow;
            }
            case 5:
            {
                FragmentBaseF fragmentBaseF = (FragmentBaseF) fragment;
                // The profile screen reads its gradient modes from Theme statics. The
                // header gradient again requires a positive mode.
                return i == (fragmentBaseF.headerColorRowShifted ? 1 : 0) || i == fragmentBaseF.headerGradientRow || (Theme.headerGradient > 0 && i == fragmentBaseF.headerGradientColorRow) || i == fragmentBaseF.headerIconsColorRow || i == fragmentBaseF.iconsColorRow || i == fragmentBaseF.nameColorRow || i == fragmentBaseF.nameSizeRow || i == fragmentBaseF.statusColorRow || i == fragmentBaseF.statusSizeRow || i == fragmentBaseF.rowColorRow || i == fragmentBaseF.rowGradientRow || (Theme.rowBackgroundGradient != 0 && (i == fragmentBaseF.rowGradientColorRow || i == 0)) || i == fragmentBaseF.titleColorRow || i == fragmentBaseF.summaryColorRow || i == fragmentBaseF.onlineColorRow || i == fragmentBaseF.avatarRadiusRow || i == fragmentBaseF.rowAvatarRadiusRow || i == fragmentBaseF.creatorStarColorRow || i == fragmentBaseF.adminStarColorRow;
            }
            default:
            {
                // On the preferences screen the headers and shadows are not listed, so only the
                // swatches and the two avatar rows respond to taps.
                PreferencesFragment preferencesFragment = (PreferencesFragment) fragment;
                // Position 1 or 0, according to headerColorRowShifted, is the header color swatch
                // and is always tappable.
                return i == (preferencesFragment.headerColorRowShifted ? 1 : 0) || i == preferencesFragment.headerTitleColorRow || i == preferencesFragment.headerStatusColorRow || i == preferencesFragment.headerIconsColorRow || i == preferencesFragment.avatarColorRow || i == preferencesFragment.avatarRadiusRow || i == preferencesFragment.avatarSizeRow || i == preferencesFragment.backgroundColorRow || i == preferencesFragment.shadowColorRow || i == preferencesFragment.sectionColorRow || i == preferencesFragment.titleColorRow || i == preferencesFragment.summaryColorRow || i == preferencesFragment.dividerColorRow;
            }
        }
    }
}
