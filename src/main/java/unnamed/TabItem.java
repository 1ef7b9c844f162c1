/*
 * Holds one tab's display state, namely id, title, unread count, icon and color, for a tab strip
 * owned by a TabsHost, and works out its icon and width from that host's paints and stores.
 * resolveIcon picks a Drawable from Theme.icons through a fixed order of checks: the host's
 * default tab, an id beyond the account's dialog states, a system dialog, a dialog emoji, a stored
 * emoji match, and finally the dialog type. measureWidth sizes the tab from its title plus an
 * unread counter or dot. setTitle replaces the title with emoji-rendered text and, when native
 * emoji are off, re-resolves the icon from the new name.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;

public final class TabItem {
    // 属于哪个容器
    public final TabsHost tabsOwner;
    /**
     * Used both for the default-tab check and as the index into the account's dialog-state list;
     * the constructor fills it from dialogId.
     */
    public int tabId;
    public CharSequence title;
    /**
     * Cached count; measureWidth refreshes it only when asked to and otherwise reuses it.
     */
    public int unreadCount;
    /**
     * Pixel width from the last measureWidth call, rounded up.
     */
    public int titleWidth;
    public boolean counterVisible;
    public boolean selected;
    /**
     * A muted tab gets no unread dot in measureWidth.
     */
    public boolean muted;
    /**
     * Set by setTitle only when native emoji are off; a non-null icon makes measureWidth use a
     * fixed glyph width.
     */
    public Drawable icon;
    // 图标颜色
    public int iconColor;
    /**
     * 0 for the default tab, or the dialog type 20–29 when the type branch supplied the icon;
     * other branches leave it as it was.
     */
    public int iconId;

    public TabItem(TabsHost tabsOwner, int dialogId, CharSequence title, boolean counterVisible) {
        this.tabsOwner = tabsOwner;
        this.tabId = dialogId;
        this.title = title;
        this.counterVisible = counterVisible;
    }

    /**
     * Returns null when the tab should show text instead of an icon; fullEmoji is the name passed
     * by setTitle and also forms part of the preference keys.
     */
    public final Drawable resolveIcon(String fullEmoji) {
        // The host's default tab always gets the first icon and the default tab color, before any
        // dialog lookup.
        if (this.tabId == this.tabsOwner.getDefaultTabId()) {
            this.iconId = 0;
            this.iconColor = Theme.defaultTabColor;
            return Theme.icons[0];
        }

        final int account = UserConfig.selectedAccount;
        // An id past the end of the dialog-state list gets icon 9 without reading preferences,
        // which also keeps the get() below from running past the end.
        if (this.tabId >= MessagesController.getInstance(account).dialogStates.size()) {
            return Theme.icons[9];
        }

        // 配置
        SharedPreferences config = PlusSettings.plusConfigPrefs;
        final DialogState dialog = (DialogState) MessagesController.getInstance(account).dialogStates.get(this.tabId);

        // System dialogs return before the color is read, so iconColor keeps its earlier value.
        if (dialog.isSystem()) {
            return Theme.icons[0];
        }

        // 颜色按 "sort_" 键读取
        this.iconColor = config.getInt("sort_" + fullEmoji + dialog.id, 0);
        config.getBoolean(new StringBuilder("hide_").append(fullEmoji).append(dialog.id).toString(), false);

        // A non-empty dialog emoji skips the type lookup: it either maps to an icon or becomes the
        // title.
        if (!TextUtils.isEmpty(dialog.emoji)) {
            // Emoji map to icons only when the global setting is on or the dialog is premium;
            // otherwise the emoji goes straight to the title.
            if (PlusSettings.changeEmojiToIcon || dialog.premium) {
                String emoji = dialog.emoji;
                int iconIndex;
                // The first switch turns one of 31 fixed emoji strings into an index from 0 to 30,
                // or -1 for anything else; the second switch maps that index to an icon slot.
                switch (emoji) {
                    case "\u26bd":
                        iconIndex = 0;
                        break;
                    case "\u2705":
                        iconIndex = 1;
                        break;
                    case "\u2708":
                        iconIndex = 2;
                        break;
                    case "\u2764":
                        iconIndex = 3;
                        break;
                    case "\u2b50":
                        iconIndex = 4;
                        break;
                    case "\ud83d\udc31":
                        iconIndex = 5;
                        break;
                    case "\ud83d\udc51":
                        iconIndex = 6;
                        break;
                    case "\ud83d\udc64":
                        iconIndex = 7;
                        break;
                    case "\ud83d\udc65":
                        iconIndex = 8;
                        break;
                    case "\ud83d\udca1":
                        iconIndex = 9;
                        break;
                    case "\ud83d\udcac":
                        iconIndex = 10;
                        break;
                    case "\ud83d\udcb0":
                        iconIndex = 11;
                        break;
                    case "\ud83d\udcbc":
                        iconIndex = 12;
                        break;
                    case "\ud83d\udcc1":
                        iconIndex = 13;
                        break;
                    case "\ud83d\udcc8":
                        iconIndex = 14;
                        break;
                    case "\ud83d\udccb":
                        iconIndex = 15;
                        break;
                    case "\ud83d\udcd5":
                        iconIndex = 16;
                        break;
                    case "\ud83d\udce2":
                        iconIndex = 17;
                        break;
                    case "\ud83d\udcf8":
                        iconIndex = 18;
                        break;
                    case "\ud83d\udd11":
                        iconIndex = 19;
                        break;
                    case "\ud83d\udd14":
                        iconIndex = 20;
                        break;
                    case "\ud83e\udd16":
                        iconIndex = 21;
                        break;
                    case "\ud83d\udeeb":
                        iconIndex = 22;
                        break;
                    case "\ud83c\udf39":
                        iconIndex = 23;
                        break;
                    case "\ud83c\udf78":
                        iconIndex = 24;
                        break;
                    case "\ud83c\udf93":
                        iconIndex = 25;
                        break;
                    case "\ud83c\udfa8":
                        iconIndex = 26;
                        break;
                    case "\ud83c\udfad":
                        iconIndex = 27;
                        break;
                    case "\ud83c\udfae":
                        iconIndex = 28;
                        break;
                    case "\ud83c\udfb5":
                        iconIndex = 29;
                        break;
                    case "\ud83c\udfe0":
                        iconIndex = 30;
                        break;
                    default:
                        iconIndex = -1;
                        break;
                }
                switch (iconIndex) {
                    case 0:
                        return Theme.icons[13];
                    case 1:
                        return Theme.icons[29];
                    case 2:
                        return Theme.icons[23];
                    case 3:
                        return Theme.icons[15];
                    case 4:
                        return Theme.icons[5];
                    case 5:
                        return Theme.icons[12];
                    case 6:
                        // Premium dialogs get a different icon for this emoji, as they also do for
                        // index 20.
                        return dialog.premium ? Theme.icons[6] : Theme.icons[24];
                    case 7:
                        return Theme.icons[1];
                    case 8:
                        // Type 21 dialogs get the same icon here as type 21 gets in the type
                        // branch below.
                        return dialog.type == 21 ? Theme.icons[27] : Theme.icons[2];
                    case 9:
                        return Theme.icons[36];
                    case 10:
                        return Theme.icons[28];
                    case 11:
                        return Theme.icons[31];
                    case 12:
                        return Theme.icons[14];
                    case 13:
                        return Theme.icons[9];
                    case 14:
                        return Theme.icons[10];
                    case 15:
                        return Theme.icons[22];
                    case 16:
                        return Theme.icons[32];
                    case 17:
                        return Theme.icons[3];
                    case 18:
                        return Theme.icons[34];
                    case 19:
                        return Theme.icons[6];
                    case 20:
                        return dialog.premium ? Theme.icons[8] : Theme.icons[17];
                    case 21:
                        return Theme.icons[4];
                    case 22:
                        return Theme.icons[37];
                    case 23:
                        return Theme.icons[16];
                    case 24:
                        return Theme.icons[11];
                    case 25:
                        return Theme.icons[20];
                    case 26:
                        return Theme.icons[33];
                    case 27:
                        return Theme.icons[25];
                    case 28:
                        return Theme.icons[19];
                    case 29:
                        return Theme.icons[35];
                    case 30:
                        return Theme.icons[18];
                    default:
                        break;
                }
            }
            // 没有对应图标时直接以 emoji 作为标题
            this.title = dialog.emoji;
            // A null result leaves the tab without an icon, so measureWidth measures the emoji
            // title.
            return null;
        }
        // A name that EmojiStore recognizes also yields no icon.
        if (EmojiStore.findEmoji(fullEmoji) != null) {
            return null;
        }
        int dialogType = dialog.type;
        // Types 20–29 each have a fixed icon and Theme color and record the type in iconId; e.g.
        // type 24 gives icon 3 with tabColorD. Any other type falls back to icon 9, the same slot
        // as an out-of-range id.
        if (dialogType >= 20 && dialogType <= 29) {
            this.iconId = dialogType;
            switch (dialogType) {
                case 20:
                    this.iconColor = Theme.tabColorA;
                    return Theme.icons[1];
                case 21:
                    this.iconColor = Theme.tabColorB;
                    return Theme.icons[27];
                case 22:
                    this.iconColor = Theme.tabColorC;
                    return Theme.icons[2];
                case 23:
                    this.iconColor = Theme.tabColorB;
                    return Theme.icons[2];
                case 24:
                    this.iconColor = Theme.tabColorD;
                    return Theme.icons[3];
                case 25:
                    this.iconColor = Theme.tabColorE;
                    return Theme.icons[4];
                case 26:
                    this.iconColor = Theme.tabColorF;
                    return Theme.icons[5];
                case 27:
                    this.iconColor = Theme.tabColorG;
                    return Theme.icons[6];
                case 28:
                    this.iconColor = Theme.tabColorH;
                    return Theme.icons[7];
                case 29:
                    this.iconColor = Theme.tabColorI;
                    return Theme.icons[8];
                default:
                    return Theme.icons[9];
            }
        } else {
            return Theme.icons[9];
        }
    }

    /**
     * 測量標簽寬度,給它計算文字統計渲染的寬度
     */
    public final int measureWidth(boolean updateCount) {
        // The result is in pixels and never below 16dp; the call also stores titleWidth and, when
        // updateCount is true, unreadCount.
        TextPaint titlePaint = this.tabsOwner.textPaint;
        this.titleWidth = (int) Math.ceil(BaseBubbleDrawable.measureWidth(this.title, titlePaint));

        int size = 0;
        int count;
        if (updateCount) {
            // A fresh count comes from the host's unread store; negative values are clamped to 0
            // before being cached.
            count = this.tabsOwner.unreadStore.getUnreadCount(this.tabId);
            if (count < 0) {
                count = 0;
            }
            if (updateCount) {
                this.unreadCount = count;
            }
        } else {
            count = this.unreadCount;
        }
        // Counter width is the count text, at least 7.333dp, plus 8dp net padding; e.g. at 1px per
        // dp a 20px count gives max(≈7.3, 20) + 10 − 2 = 28px.
        if (count > 0) {
            String value = String.format("%d", Integer.valueOf(count));
            int countWidth = (int) Math.ceil(this.tabsOwner.counterPaint.measureText(value));
            size = Math.max(AndroidUtilities.dp(7.333f), countWidth) + AndroidUtilities.dp(10.0f) + AndroidUtilities.dp(-2.0f);
        } else if (!this.muted && this.tabsOwner.unreadDotVisible) {
            size = AndroidUtilities.dp(12.333f);
        }
        int total = this.titleWidth + size;
        // With custom emoji rendering and an icon set, the width collapses to one fixed glyph
        // string and drops both the title and counter widths.
        if (!Theme.useNativeEmoji && this.icon != null) {
            this.titleWidth = (int) Math.ceil(titlePaint.measureText("👨\u200D"));
            total = this.titleWidth;
        }
        return Math.max(AndroidUtilities.dp(16.0f), total);
    }

    public final void setTitle(String name) {
        TextPaint titlePaint = this.tabsOwner.textPaint;
        // Identical text triggers no rebuild, so repeated calls keep the current spans, counter
        // flag and icon.
        if (TextUtils.equals(this.title, name)) {
            return;
        }
        // The title goes through two emoji passes using the host's font metrics, which sizes the
        // emoji to the title font.
        this.title = new SpannableStringBuilder(name);
        this.title = Emoji.replaceEmoji(this.title, titlePaint.getFontMetricsInt(), false, null, 0);
        this.title = MessageObject.replaceAnimatedEmoji(this.title, null, titlePaint.getFontMetricsInt(), false);
        // Renaming hides the counter.
        this.counterVisible = false;
        // The icon is re-resolved only without native emoji; with native emoji the previous icon
        // stays.
        if (!Theme.useNativeEmoji) {
            this.icon = resolveIcon(name);
        }
    }
}
