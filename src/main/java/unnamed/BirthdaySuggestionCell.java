/*
 * Draws a centered card for a suggested-birthday message and opens a birthday picker dialog. It
 * shows an avatar drawable, the sender's name, one column per date part, and an optional pill
 * button. bindMessage must run before draw. It reads the birthday from the message action and
 * builds every text layout, plus the button colour, that draw then places. draw computes positions
 * from the view width alone, top to bottom, and shows the button only when bindMessage marked the
 * message as incoming. openBirthdayPicker passes the stored birthday to a dialog along with a
 * callback that holds this cell.
 */
package unnamed;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

import static unnamed.AndroidUtilities.dp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.Theme;

public final class BirthdaySuggestionCell {
    public final BackgroundView view;
    public final Animation2 avatarDrawable;
    /**
     * Set again on every draw while the button shows, so it holds the button's last drawn bounds
     * and serves as the pivot for the press scale.
     */
    public final RectF buttonRect = new RectF();
    public final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RenderHost resourcesProvider;
    public final PressHelper pressAnimator;

    public final int accountId;

    /**
     * Set by bindMessage, true only for incoming messages.
     */
    public boolean showButton;
    public TL_account.TL_birthday birthday;

    public TextLayoutHolder messageLayout;

    /**
     * Parallel arrays indexed by date part: 0 is day, 1 is month and 2 is year when present.
     * bindMessage gives both the same length, which draw relies on when it reads valueLayouts[i]
     * for each label.
     */
    public TextLayoutHolder[] labelLayouts;
    public TextLayoutHolder[] valueLayouts;

    public TextLayoutHolder buttonLayout;

    public BirthdaySuggestionCell(
            int accountId,
            BackgroundView view,
            RenderHost resourcesProvider) {
        this.accountId = accountId;
        this.view = view;
        this.resourcesProvider = resourcesProvider;

        // Fixed 66dp square that plays once instead of looping; draw uses the same 66dp size for
        // its bounds.
        this.avatarDrawable = new Animation2(2131820563, dp(66), dp(66),
                true, null);
        avatarDrawable.setLooping(false);

        pressAnimator = new PressHelper(this.view);
    }

    public final void draw(Canvas canvas) {
        // avatar
        int avatarSize = dp(66);
        // Centers the avatar horizontally. With dp(66) = 198px on a 300px-wide view, left is (300
        // - 198) / 2 = 51.
        int left = (view.getWidth() - avatarSize) / 2;
        int top = dp(13);
        int right = left + avatarSize;
        int bottom = top + avatarSize;

        avatarDrawable.setBounds(left, top, right, bottom);
        avatarDrawable.draw(canvas);

        // body
        float emojiOffset = messageLayout.getWidth();
        float emojiLeft = (view.getWidth() - emojiOffset) / 2f;
        // The sender text starts at dp(19) plus the avatar size, which is 6dp below the avatar's
        // bottom edge at dp(13) plus the avatar size.
        float emojiTop = dp(19) + avatarSize;
        messageLayout.draw(emojiLeft, emojiTop, 1f, -1, canvas);

        // birthday
        int offsets = 0;
        int blockOffsetY = (int) (emojiTop + messageLayout.getHeight() + dp(17));
        // The first pass sums every column's width so the whole row can be centered. Each column
        // is the wider of its label and value, plus 9dp on each side.
        for (int i = 0; i < labelLayouts.length; i++) {
            offsets += dp(9)
                    + Math.max(labelLayouts[i].getWidth(), valueLayouts[i].getWidth())
                    + dp(9);
        }
        // This is integer division. With 9dp = 27px and column widths of 40, 60 and 30, offsets is
        // 94 + 114 + 84 = 292, so a 400px view gives blockLeft = 54.
        int blockLeft = (int) ((view.getWidth() - offsets) / 2);
        // The second pass walks the same widths left to right, centers the label and value inside
        // each column, then advances blockLeft by the column width.
        for (int i = 0; i < labelLayouts.length; i++) {
            float labelWidth = Math.max(labelLayouts[i].getWidth(), valueLayouts[i].getWidth());
            float itemWidth = dp(9) + labelWidth + dp(9);
            float itemCenterX = blockLeft + itemWidth / 2f;

            TextLayoutHolder layout = labelLayouts[i];
            float layoutLeft = itemCenterX - layout.getWidth() / 2f;
            float layoutTop = blockOffsetY;
            layout.draw(layoutLeft, layoutTop, 0.75f, -1, canvas);

            layout = valueLayouts[i];
            layoutLeft = itemCenterX - layout.getWidth() / 2f;
            // The value row sits 16dp below the label row in the same column.
            layoutTop = blockOffsetY + dp(16);
            layout.draw(layoutLeft, layoutTop, 1f, -1, canvas);

            blockLeft += itemWidth;
        }

        // button
        if (showButton) {
            // Despite its name, this is the button's top edge, 38dp below the date block's top; it
            // is used only as buttonTop.
            int buttonLeft = blockOffsetY + dp(38);
            // save and restore bracket the press scale so it does not carry into later drawing on
            // the same canvas.
            canvas.save();
            float buttonWidth = buttonLayout.getWidth() + dp(26);
            float buttonHeight = dp(30);
            float buttonLeft1 = (view.getWidth() - buttonWidth) / 2f;
            float buttonTop = buttonLeft;
            float buttonRight = (view.getWidth() + buttonWidth) / 2f;
            float buttonBottom = buttonTop + buttonHeight;
            buttonRect.set(buttonLeft1, buttonTop, buttonRight, buttonBottom);
            float scale = pressAnimator.interpolate(0.1f);
            // Scaling about the button's center keeps it in place instead of moving it toward the
            // canvas origin.
            canvas.scale(scale, scale, buttonRect.centerX(), buttonRect.centerY());
            // A corner radius of half the 30dp height gives a pill shape.
            canvas.drawRoundRect(
                    buttonRect,
                    buttonHeight / 2,
                    buttonHeight / 2,
                    buttonPaint);
            // Text starts 13dp in, which is half of the 26dp added to its width, so it sits
            // horizontally centered in the pill.
            buttonLayout.draw(
                    buttonRect.left + dp(13),
                    buttonRect.centerY(),
                    1f,
                    -1,
                    canvas);
            canvas.restore();
        }
    }

    public final void openBirthdayPicker() {
        final Context context = view.getContext();
        // The dialog receives whatever birthday is bound, which is null if bindMessage has not run
        // yet.
        String title = LocaleController.getString(2131751159, null);
        String subtitle = LocaleController.getString(2131751158, null);
        PermissionDialogs.showDialog(
                context,
                title,
                subtitle,
                birthday,
                new DialogCallback(this, (byte) 18),
                null,
                true,
                false,
                resourcesProvider).show();
    }

    public final void bindMessage(MessageObject messageObject) {
        // An unchecked cast, so this only accepts messages whose action is a birthday suggestion;
        // any other action throws ClassCastException.
        TLRPC.TL_messageActionSuggestBirthday action = (TLRPC.TL_messageActionSuggestBirthday) messageObject.messageOwner.action;
        birthday = action.birthday;
        CharSequence emoji = TextUtils.concat(messageObject.senderName, ":");
        messageLayout = new TextLayoutHolder(emoji, 13, null);
        messageLayout.setMaxLines(6);
        messageLayout.build();
        // The width cap is 174dp minus 16dp of padding on each side, i.e. 142dp.
        int maxWidth = dp(174) - dp(16 + 16);
        messageLayout.setMaxWidth(maxWidth);

        // Bit 1 of flags marks a known year and adds a third column: flags 1 yields day, month and
        // year, while flags 0 yields day and month only.
        int size = (action.birthday.flags & 1) != 0 ? 3 : 2;
        labelLayouts = new TextLayoutHolder[size];
        valueLayouts = new TextLayoutHolder[size];

        String label;
        String value;
        Typeface typeface;

        label = LocaleController.getString(2131751162, null);
        labelLayouts[0] = new TextLayoutHolder(label, 11, null);
        value = String.valueOf(action.birthday.day);
        typeface = AndroidUtilities.getTypeface();
        valueLayouts[0] = new TextLayoutHolder(value, 11, typeface);

        label = LocaleController.getString(2131751160, null);
        labelLayouts[1] = new TextLayoutHolder(label, 11, null);
        // Month is 1-based in the action and is shifted to 0–11 for the name lookup; outside that
        // range the shifted number itself is shown, so 13 displays as "12".
        int month = action.birthday.month - 1;
        int[] monthNames = {};
        if (month >= 0 && month < 12) {
            value = LocaleController.getString(monthNames[month], null);
        } else {
            value = String.valueOf(month);
        }
        typeface = AndroidUtilities.getTypeface();
        valueLayouts[1] = new TextLayoutHolder(value, 11, typeface);

        if ((action.birthday.flags & 1) != 0) {
            label = LocaleController.getString(2131751155, null);
            labelLayouts[2] = new TextLayoutHolder(label, 11, null);
            value = String.valueOf(action.birthday.year);
            typeface = AndroidUtilities.getTypeface();
            valueLayouts[2] = new TextLayoutHolder(value, 11, typeface);
        }

        showButton = !messageObject.isOutgoing();
        // Button fill is white on dark themes and black otherwise, at 12% alpha. A non-null
        // resourcesProvider decides darkness in place of the global theme.
        boolean dark = resourcesProvider != null ? resourcesProvider.isEnabled() : Theme.currentTheme.isDark();
        int color = dark ? 0xFFFFFFFF : 0xFF000000;
        color = Theme.multAlpha(.12f, color);
        buttonPaint.setColor(color);
        value = LocaleController.getString(2131742262, null);
        typeface = AndroidUtilities.getTypeface();
        buttonLayout = new TextLayoutHolder(value, 14, typeface);
    }
}
