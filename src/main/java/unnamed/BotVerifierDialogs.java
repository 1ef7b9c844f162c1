/*
 * Shows a confirmation alert for a bot verifier acting on a user or chat, with the positive button
 * drawn in red. A centered pill in the dialog body shows the target's avatar, the verifier's
 * animated emoji icon and the target's name. The title and message come from localized resources,
 * and the message depends on whether the target is a user or a chat. Confirming hands the account,
 * both ids, a shared flag and the callback to a BotVerifierListener. The negative button gets no
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ShapeDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public abstract class BotVerifierDialogs {

    public static void showBotVerifierDialog(Activity activity, int account, long did, long dialogId, TL_bots.BotVerifierSettings verifierSettings, BotVerifierCallback callback) {
        TLObject object;
        String title;
        // Non-negative ids name users. Negative ids name chats, which are looked up by the negated
        // id. A chat missing from the cache leaves an empty title.
        if (dialogId >= 0) {
            object = MessagesController.getInstance(account).getUser(dialogId);
            title = UserUtils.getDisplayName((TLRPC.User) object);
        } else {
            object = MessagesController.getInstance(account).getChat(-dialogId);
            title = object == null ? "" : ((TLRPC.Chat) object).title;
        }
        ViewGroup container = new FrameLayout(activity);
        FrameLayout subscriptionPill = new FrameLayout(activity);
        // Both 28dp values go into the pill's rounded background shape, matching the 28dp avatar.
        int subBackground = AndroidUtilities.dp(28);
        int imageSize = AndroidUtilities.dp(28);
        int rippleColor = Theme.keyPillBackground;
        ShapeDrawable pillBackground = Theme.createRoundRectDrawable(subBackground, imageSize, Theme.getColor(null, rippleColor, false));
        ColorSpec stateColors = ThemeUtils3.colorsFor(rippleColor);
        subscriptionPill.setBackground(pillBackground);
        ThemeUtils3.bindBackground(subscriptionPill, pillBackground, stateColors, null, null);
        BackupImageView image = new BackupImageView(activity);
        image.setRoundRadius(AndroidUtilities.dp(28));
        AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost) null);
        avatarDrawable.setInfo(object);
        image.setForObject(object, avatarDrawable);
        // The avatar is 28x28dp at gravity 51 (top and left).
        subscriptionPill.addView(image, LayoutHelper.createFrame(28, 28, 51));
        BackupImageView icon = new BackupImageView(activity);
        icon.setEmojiColorFilter(new PorterDuffColorFilter(Theme.getColor(null, Theme.keyIconTint, false), PorterDuff.Mode.SRC_IN));
        icon.setAnimatedEmojiDrawable(EmojiCache.createDrawable(account, verifierSettings.icon, null, 3));
        // The icon is 20x20dp, vertically centered at gravity 19, and offset 34dp from the left so
        // it sits past the 28dp avatar.
        subscriptionPill.addView(icon, LayoutHelper.createFrameWithMargins(20, 20f, 19, 34f, 0f, 0f, 0f));
        AnimatedTextView subscriptionPills = new AnimatedTextView(activity);
        ThemeUtils3.bindTextColor(subscriptionPills, Theme.keyPillText, null);
        subscriptionPills.setTextSize(13);
        subscriptionPills.setEllipsizeByGradient(true);
        subscriptionPills.setText(title, false);
        subscriptionPills.setWidthWrapContent(true);
        // -2 means wrap content. The 57dp left margin clears the icon, which ends at 54dp, and the
        // 10dp right margin pads the end of the pill.
        subscriptionPill.addView(subscriptionPills, LayoutHelper.createFrameWithMargins(-2, -2f, 19, 57f, 0f, 10f, 0f));
        // Gravity 17 centers the pill in the container, with 16dp on each side.
        container.addView(subscriptionPill, LayoutHelper.createFrameWithMargins(-2, -2f, 17, 16f, 0f, 16f, 0f));

        // A single-element array, so the listener receives a flag it shares by reference rather
        // than a copied boolean.
        boolean[] checked = new boolean[1];

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog params = builder.dialog;
        params.title = LocaleController.getString(2131752714, null);
        params.message = LocaleController.getString(dialogId >= 0 ? 2131752715 : 2131752716, null);
        builder.setView(container);
        builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
        builder.setPositiveButton(LocaleController.getString(2131744573, null), new BotVerifierListener(checked, account, did, dialogId, callback));
        // -1 is the positive button, so the confirm action is drawn in red.
        builder.makeRed(-1);
        builder.show();
    }
}
