/*
 * Header strip for a peer. It shows a round 30dp avatar, a bold one-line ellipsized title, and a
 * smaller subtitle that carries an icon. set() fills the avatar and title from a user or a chat;
 * null means the current account's own user, which the constructor shows first. setVisibleAnimated
 * shows or hides the strip with a fade or at once.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class PeerHeaderView extends FrameLayout {
    public ViewPropertyAnimator animator;
    public final int accountIndex;
    public final AvatarDrawable avatarDrawable;
    public final BackupImageView avatarView;
    public final TextView titleView;

    public PeerHeaderView(Activity activity, int accountIndex) {
        super(activity);
        this.accountIndex = accountIndex;
        // One drawable is reused and refilled on every set() call.
        this.avatarDrawable = new AvatarDrawable((RenderHost) null);
        BackupImageView avatarImageView = new BackupImageView(activity);
        this.avatarView = avatarImageView;
        avatarImageView.setRoundRadius(AndroidUtilities.dp(15.0f));
        // Gravity 19 is LEFT | CENTER_VERTICAL. The avatar sits 14dp from the left and ends at
        // 44dp, and the texts start at 53dp to clear it.
        addView(avatarImageView, LayoutHelper.createFrame(30, 30.0f, 19, 14.0f, 0.0f, 0.0f, 0.0f));
        TextView textView = new TextView(activity);
        this.titleView = textView;
        textView.setTextSize(1, 14.0f);
        // -1 is opaque white. The subtitle below uses the same white at 85% alpha.
        textView.setTextColor(-1);
        textView.setTypeface(AndroidUtilities.getBoldTypeface());
        textView.setSingleLine();
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Gravity 51 is TOP | LEFT. The title sits 11.33dp from the top and the subtitle at
        // 29.33dp, so they stack.
        addView(textView, LayoutHelper.createFrame(-1, -2.0f, 51, 53.0f, 11.33f, 12.0f, 0.0f));
        TextView textView2 = new TextView(activity);
        textView2.setTextSize(1, 12.0f);
        textView2.setTextColor(Theme.multAlpha(0.85f, -1));
        addView(textView2, LayoutHelper.createFrame(-1, -2.0f, 51, 53.0f, 29.33f, 12.0f, 0.0f));
        textView2.setText(AndroidUtilities.withIcon(LocaleController.getString(2131747537, null), false, AndroidUtilities.dp(2.6666667f), AndroidUtilities.dp(0.33f), 1.0f, 2131232543));
        set(null);
    }

    public final void setVisibleAnimated(boolean visible, boolean animated) {
        // A running fade is cancelled first so two fades never compete over alpha.
        ViewPropertyAnimator viewPropertyAnimator = this.animator;
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel();
            this.animator = null;
        }
        if (animated) {
            // The view is made VISIBLE (0) before fading so the animation can be seen. What
            // happens at the end is left to the TorchTask end action.
            setVisibility(0);
            ViewPropertyAnimator duration = animate().alpha(visible ? 1.0f : 0.0f).setInterpolator(Interpolators2.STANDARD).withEndAction(new TorchTask(this, visible, (byte) 14)).setDuration(320L);
            this.animator = duration;
            duration.start();
            return;
        }
        // The immediate path uses GONE (8) when hidden, so the strip takes no space.
        setVisibility(visible ? 0 : 8);
        setAlpha(visible ? 1.0f : 0.0f);
    }

    public void set(TLRPC.InputPeer inputPeer) {
        // A non-negative dialog id is treated as a user. A negative one is treated as a chat whose
        // id is the negation; for example, -123 looks up chat 123. A missing chat shows an empty
        // title.
        long id = inputPeer == null ? UserConfig.getInstance(this.accountIndex).getClientUserId() : DialogObject.getPeerDialogId(inputPeer);
        TextView textView = this.titleView;
        BackupImageView avatarImageView = this.avatarView;
        AvatarDrawable avatarDrawable = this.avatarDrawable;
        if (id >= 0) {
            TLRPC.User user = MessagesController.getInstance(this.accountIndex).getUser(id);
            avatarDrawable.setUser(user);
            avatarImageView.setForObject(user, avatarDrawable);
            textView.setText(UserUtils.getFullDisplayName(user));
            return;
        }
        TLRPC.Chat chat = MessagesController.getInstance(this.accountIndex).getChat(-id);
        avatarDrawable.setChat(chat);
        avatarImageView.setForObject(chat, avatarDrawable);
        textView.setText(chat == null ? "" : chat.title);
    }
}
