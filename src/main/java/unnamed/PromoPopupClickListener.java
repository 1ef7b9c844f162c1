/*
 * Click handler that flips a shared boolean, plays the matching half of a frame animation and
 * replaces any tooltip already showing. It then shows a new tooltip above the bottom sheet's
 * container, with text chosen by whether the id is a channel, another chat, the current user or
 * another user. The one-element arrays are shared with whoever creates this listener, so the
 * toggle state and the current tooltip persist between clicks.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class PromoPopupClickListener implements View.OnClickListener {
    public final boolean[] toggleState;
    public final DrawableView2 progressAnimator;
    public final BaseBubbleDrawable[] popupHolder;
    public final long chatId;
    public final Context context;
    public final long selfUserId;
    public final ActionBarMenu parentFragment;
    public final BottomSheet containerBinding;

    public PromoPopupClickListener(boolean[] toggleState, DrawableView2 progressAnimator, BaseBubbleDrawable[] popupHolder, long chatId, Context context, long selfUserId, ActionBarMenu parentFragment, BottomSheet containerBinding) {
        this.toggleState = toggleState;
        this.progressAnimator = progressAnimator;
        this.popupHolder = popupHolder;
        this.chatId = chatId;
        this.context = context;
        this.selfUserId = selfUserId;
        this.parentFragment = parentFragment;
        this.containerBinding = containerBinding;
    }

    @Override
    public final void onClick(View view) {
        // After the flip, toggleState[0] holds the new state, and the text selection below reads
        // it again.
        boolean isEnabled = !this.toggleState[0];
        this.toggleState[0] = isEnabled;
        DrawableView2 animator = this.progressAnimator;
        // Enabling plays frames 0 to 40 and disabling plays 40 to 80. The start frame is reset
        // only when the animation is outside that half.
        if (isEnabled) {
            if (animator.currentFrame >= 40) animator.setCurrentFrame(0);
            animator.setEndFrame(40);
            animator.start();
        } else {
            if (animator.currentFrame < 40) animator.setCurrentFrame(40);
            animator.setEndFrame(80);
            animator.start();
        }
        // Only one tooltip is kept: the previous one is hidden and dropped before the new one is
        // stored in popupHolder[0].
        if (this.popupHolder[0] != null) {
            this.popupHolder[0].hide(true);
            this.popupHolder[0] = null;
        }
        // The same id is looked up as a user and, negated, as a chat.
        TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(this.chatId);
        TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-this.chatId);
        BaseBubbleDrawable popup = new BaseBubbleDrawable(this.context, 3);
        this.popupHolder[0] = popup;
        popup.prepare();
        popup.setPadding(AndroidUtilities.dp(8.0f), 0, AndroidUtilities.dp(8.0f), 0);
        popup.setCornerRadius(20.0f);
        popup.setShadow(AndroidUtilities.dp(12.0f), AndroidUtilities.dp(4.0f), Theme.multAlpha(0.25f, -16777216));
        // Channel text is checked first. A chat, or an id with no user, gets the general text; the
        // current user gets its own text; any other user gets text formatted with their short
        // first name. Each branch picks one of two strings by the toggle state.
        if (ChatObject.isChannel(chat)) popup.setText(LocaleController.getString(this.toggleState[0] ? 2131744013 : 2131744017, null));
        else if (chat != null || user == null) popup.setText(LocaleController.getString(this.toggleState[0] ? 2131744011 : 2131744015, null));
        else if (this.chatId == this.selfUserId) popup.setText(LocaleController.getString(this.toggleState[0] ? 2131744010 : 2131744014, null));
        else popup.setText(LocaleController.formatString(this.toggleState[0] ? 2131744012 : 2131744016, null, null, UserUtils.getShortFirstName(user)));
        popup.duration = 5000L;
        // With a parentFragment the arrow offset is -(20 + 42) = -62, otherwise -(20 - 8) = -12.
        int offset = this.parentFragment != null ? 42 : -8;
        popup.setArrowPosition(1.0f, -(20 + offset));
        popup.onHide = new TooltipDismissListener(popup, (byte) 0);
        // Clipping is turned off so the tooltip, placed with a -194 top margin, can draw outside
        // the container's bounds.
        this.containerBinding.container.setClipToPadding(false);
        this.containerBinding.container.setClipChildren(false);
        this.containerBinding.container.addView(popup, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 200.0f, Gravity.TOP, 0.0f, -194.0f, 0.0f, 0.0f));
        popup.show();
    }
}
