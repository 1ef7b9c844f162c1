/*
 * Lays out and draws the row of contact action buttons (view, share, add) under a message cell.
 * layoutButtons turns the three has* flags into a bitmask, grows the cell's content height, and
 * rebuilds the buttons list only when the mask changes. drawButtons paints the block background,
 * border, side icons, divider and each button, and creates helpers on the shared MessageCell the
 * first time they are needed. Buttons are drawn only once layoutButtons has filled the list. The
 * Theme paints are static and shared, so colors set here carry over to later drawing elsewhere.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;

public final class ContactButtonsRenderer {

    /**
     * Cell whose geometry, theme state and animators are read here, and into which lazily created
     * helpers are written back.
     */
    public final MessageCell chatCell;

    /**
     * Gate for layoutButtons; while false, the existing buttons list and mask are left untouched.
     */
    public boolean enabled;
    public boolean hasViewContact;
    public boolean hasShareContact;
    public boolean hasAddContact;
    public boolean refreshPending;
    // Bits: 1 = view contact, 2 = share contact, 4 = add contact
    public int buttonFlags = 0;
    /**
     * Null when no flag is set; otherwise ordered view, share, add, matching the low-to-high bits
     * of buttonFlags.
     */
    public ArrayList<ContactButton> buttons;

    public ContactButtonsRenderer(MessageCell chatCell) {
        this.chatCell = chatCell;
    }

    public final void layoutButtons() {
        // The offset is reset on every call, even when the renderer is disabled.
        chatCell.setButtonsOffset(0);
        if (enabled) {
            // This local mask shadows the field and is compared with it below to decide whether
            // the list must be rebuilt.
            int buttonFlags = 0;
            int buttonsCount = 0;
            if (hasViewContact) {
                buttonFlags |= 0x01;
                buttonsCount++;
            }
            if (hasShareContact) {
                buttonFlags |= 0x02;
                buttonsCount++;
            }
            if (hasAddContact) {
                buttonFlags |= 0x04;
                buttonsCount++;
            }
            // With all three flags false, the list is dropped and the mask zeroed, so the next
            // non-empty layout always rebuilds.
            if (buttonsCount == 0) {
                buttons = null;
                this.buttonFlags = 0;
                return;
            }
            // Height is added on every enabled, non-empty layout, whether or not the buttons
            // change.
            chatCell.contentHeight += AndroidUtilities.dp(60.0f);
            if (buttonFlags != this.buttonFlags) {
                // The field is cleared and then set bit by bit alongside the buttons, so it ends
                // equal to the local mask.
                this.buttonFlags = 0;
                int textX = ViewUtils2.computeSlot(75.0f, chatCell.availableWidth, buttonsCount);
                // Each button gets an equal share of the width minus a 37dp inset; e.g. 400px
                // available, a 37px inset and three buttons give 121px each.
                float w = (chatCell.availableWidth - AndroidUtilities.dpf(37f)) / buttonsCount;
                if (buttons == null) {
                    buttons = new ArrayList<>(buttonsCount);
                } else {
                    buttons.clear();
                }
                if (hasViewContact) {
                    this.buttonFlags |= 0x01;
                    ContactButton button = MessageCell.createContactButton(5, LocaleController.getString(2131741250, "ViewContact"), textX, w);
                    buttons.add(button);
                }
                if (hasShareContact) {
                    this.buttonFlags |= 0x02;
                    ContactButton button = MessageCell.createContactButton(30, LocaleController.getString(2131743504, "SharedContactMessage"), textX, w);
                    buttons.add(button);
                }
                if (hasAddContact) {
                    this.buttonFlags |= 0x04;
                    ContactButton button = MessageCell.createContactButton(31, LocaleController.getString(2131743505, "SharedContactAdd"), textX, w);
                    buttons.add(button);
                }
            }
        }
    }

    public final void drawButtons(Canvas canvas) {
        // Topic mode, or disabled user theme modifications, forces the drawer's default colors.
        if (chatCell.blockDrawer == null) {
            chatCell.blockDrawer = new BlockDrawer(chatCell);
            chatCell.blockDrawer.forceDefaultColors = chatCell.chatListener != null && chatCell.chatListener.isTopicMode() ||
                    PlusSettings.disableUsersThemeModifications;
        }
        int i;
        final int outColor = chatCell.blockDrawer.computeBackgroundColor(chatCell.messageObject, chatCell.contentX, chatCell.contentY, chatCell.resourcesProvider, 4);
        if (chatCell.scaleAnimator == null) {
            chatCell.scaleAnimator = new ViewAnimator3(chatCell, 2.0f, 2.0f);
        }
        // The left edge starts 13dp left of the avatar and is truncated to a whole pixel.
        final float offsetX = (int) (chatCell.avatarImage.imageX - AndroidUtilities.dp(13f));
        int textEndX = chatCell.cellWidth - AndroidUtilities.dp(62f);
        if (!chatCell.textBlock.isEmpty) {
            textEndX -= chatCell.textBlock.extraWidth;
        }
        // i becomes the divider's y; the block's bottom is 38dp below it, and the buttons start
        // 2dp below it.
        i = textEndX;
        if (chatCell.hasTimeWidth)
            i -= AndroidUtilities.dp(chatCell.isCompactTime() ? 39.3f : 41f);
        if (chatCell.buttonsBounds == null) {
            chatCell.buttonsBounds = new RectF();
        }
        final int backgroundExtra = chatCell.getBackgroundDrawableRight();
        // Outgoing messages that are neither stickers nor channel posts pull the right edge in by
        // a further 6dp.
        final int outOff =
            chatCell.messageObject.isOutOwner() && !chatCell.isSticker && !chatCell.isChannelPost ?
                AndroidUtilities.dp(6) :                                                                 0;
        float outWidth = backgroundExtra - (AndroidUtilities.dp(10) + outOff) - chatCell.getExtraTextX();
        if (chatCell.scrollState.hasOffset)
            outWidth += chatCell.scrollState.offset;
        chatCell.buttonsBounds.set(offsetX, chatCell.avatarImage.imageY - AndroidUtilities.dp(9), outWidth, AndroidUtilities.dp(38f) + i);
        final float outOffsetY = i;
        // When the scale is not exactly 1, the whole block is scaled about its center; the
        // matching restore is at the end of the method.
        float outScale = chatCell.scaleAnimator.interpolate(0.0125f);
        final boolean scaled = outScale != 1.0f;
        if (scaled) {
            canvas.save();
            canvas.scale(outScale, outScale, chatCell.buttonsBounds.centerX(), chatCell.buttonsBounds.centerY());
        }
        if (chatCell.backgroundDrawables[0] != null) {
            chatCell.backgroundAlphas[0] = 0;
            chatCell.backgroundDrawables[0].setBounds((int) offsetX, (int) (chatCell.avatarImage.imageY - AndroidUtilities.dp(9)), (int) outWidth, AndroidUtilities.dp(38f) + i);
            // The color is reapplied only when the cached backgroundColor differs from the drawer
            // color at 10% alpha, and the cache is updated in the same call.
            if (chatCell.backgroundColor != Theme.multAlpha(0.1f, chatCell.blockDrawer.getColor())) {
                Theme.setDrawableColor(chatCell.backgroundDrawables[0],
                        chatCell.backgroundColor = Theme.multAlpha(0.1f, chatCell.blockDrawer.getColor()), true);
            }
            chatCell.backgroundDrawables[0].draw(canvas);
        }
        // The corner radius is a third of the configured radius, rounded down; e.g. 10 gives 3.
        final float outRadius = (float) Math.floor(SharedConfig.cornerRadius / 3f);
        chatCell.blockDrawer.drawBlock(outRadius, outRadius, outRadius, 1f, canvas, chatCell.buttonsBounds);
        chatCell.blockDrawer.drawBorder(canvas, chatCell.buttonsBounds, 1f);
        Theme.statusPaint.setColor(outColor);
        Theme.textPaint.setColor(Theme.getColor(Theme.textColorKey, chatCell.resourcesProvider));
        if (chatCell.messageObject.isOutOwner()) {
            Theme.textPaint.setColor(Theme.getColor(Theme.rightBubbleTextKey, chatCell.resourcesProvider));
        } else {
            Theme.textPaint.setColor(Theme.getColor(Theme.leftBubbleTextKey, chatCell.resourcesProvider));
        }
        // Custom chat colors override both paints. The status color becomes the custom bubble
        // color when the contact has no user id or that color differs from the default. The text
        // color is read from the "theme" preferences, using the left or right key by message
        // direction.
        if (Theme.useCustomChatColors) {
            if (chatCell.messageObject.messageOwner.media.user_id == 0L || Theme.customBubbleColor != Theme.defaultBubbleColor) {
                Theme.statusPaint.setColor(Theme.customBubbleColor);
            }
            SharedPreferences preferences = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);
            int textForegroundColor = preferences.getInt("chatLTextColor", Theme.getDefaultColor(null, Theme.leftTextColorKey, false));
            if (chatCell.messageObject.isOutOwner()) {
                textForegroundColor = preferences.getInt("chatRTextColor", Theme.getDefaultColor(null, Theme.rightTextColorKey, false));
            }
            Theme.textPaint.setColor(textForegroundColor);
        }
        // Icons sit 9dp right of the avatar, 27dp and 50dp below iconOffsetY; save and restore
        // keep each translation local.
        if (chatCell.topIcon != null) {
            canvas.save();
            canvas.translate(chatCell.avatarImage.imageX + chatCell.avatarImage.imageW + AndroidUtilities.dp(9), chatCell.iconOffsetY + AndroidUtilities.dp(27f));
            AnimatedSpan.draw(canvas, chatCell.topIcon);
            canvas.restore();
        }
        if (chatCell.bottomIcon != null) {
            canvas.save();
            canvas.translate(chatCell.avatarImage.imageX + chatCell.avatarImage.imageW + AndroidUtilities.dp(9), chatCell.iconOffsetY + AndroidUtilities.dp(50f));
            AnimatedSpan.draw(canvas, chatCell.bottomIcon);
            canvas.restore();
        }
        if (buttons != null && buttons.size() > 0) {
            Theme.linePaint.setColor(outColor);
            Theme.lineHighlightPaint.setColor(Theme.multAlpha(0.1f, outColor));
            // The divider is drawn at 18% of the current alpha, and the alpha is then restored
            // because linePaint is a shared static paint.
            i = Theme.linePaint.getAlpha();
            Theme.linePaint.setAlpha((int) (i * 0.18f));
            canvas.drawRect(chatCell.buttonsBounds.left + AndroidUtilities.dp(10), outOffsetY + AndroidUtilities.dp(2), chatCell.buttonsBounds.right - AndroidUtilities.dp(7), outOffsetY + AndroidUtilities.dp(2) + Math.max(1, AndroidUtilities.dp(0.66f)), Theme.linePaint);
            Theme.linePaint.setAlpha(i);
            int cf = (int) outOffsetY + AndroidUtilities.dp(2);
            // Buttons are placed left to right from 3dp inside the block; each right edge is
            // clamped to the block's right edge.
            float lastOffsetX = offsetX + AndroidUtilities.dp(3);
            // Backgrounds are created only when there is more than one button. The last one gets a
            // rounded corner of outRadius, and the cell becomes the drawable callback.
            boolean hasRound = buttons != null && buttons.size() > 1;
            int bnum = chatCell.blockDrawer.colorIndex;
            for (int a = 0; a < buttons.size(); a++) {
                ContactButton button = buttons.get(a);
                float localWidth = button.width;
                float newOffset = Math.min(lastOffsetX + localWidth, chatCell.buttonsBounds.right);
                button.bounds.set(lastOffsetX, cf, newOffset, cf + AndroidUtilities.dp(36f));
                if (hasRound && button.background == null) {
                    chatCell.pendingColorIndex = bnum;
                    button.background = Theme.createButtonBackground(bnum, 0, 0,
                            a == buttons.size() - 1 ? (int) outRadius : 0, 0);
                    button.background.setCallback(chatCell);
                }
                if (button.background != null) {
                    button.background.setBounds((int) lastOffsetX, cf, (int) newOffset, cf + AndroidUtilities.dp(36f));
                    button.background.draw(canvas);
                }
                float iconScale;
                boolean iconScaled;
                // Per-button scaling is skipped while the whole block is already scaled.
                if (!scaled && button.animator != null) {
                    iconScale = button.animator.interpolate(0.02f);
                    iconScaled = iconScale != 1.0f;
                } else {
                    iconScale = 1.0f;
                    iconScaled = false;
                }
                if (iconScaled) {
                    canvas.save();
                    canvas.scale(iconScale, iconScale, button.bounds.centerX(), button.bounds.centerY());
                }
                if (button.icon != null) {
                    canvas.save();
                    canvas.translate(lastOffsetX + button.iconOffsetX, cf + AndroidUtilities.dp(10.5f));
                    button.icon.draw(canvas);
                    canvas.restore();
                }
                if (iconScaled)
                    canvas.restore();
                // The next button starts after the unclamped width, so spacing stays even.
                lastOffsetX += localWidth;
            }
        }
        if (scaled) {
            canvas.restore();
        }
    }
}
