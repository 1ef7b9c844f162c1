/*
 * A row view that shows a dialog's avatar and name, and opens a profile on request. The
 * constructor sets up two drawables and an image receiver bound to this view. Long.MAX_VALUE as
 * dialogId selects a fixed localized title and a special avatar type instead of a user lookup.
 * openProfile dismisses the sheet from the holder's secondary cell, then presents a profile for
 * the peer id stored in the holder's primary object.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.ProfileActivity;

public final class GiftLinkView extends TransitionOwner {
    public final MultiTypeHolder dialogSource;

    public GiftLinkView(Context context, long dialogId, MultiTypeHolder holder) {
        super(context);
        this.dialogSource = holder;
        this.bounds = new RectF();
        this.progress = 0;
        this.primaryDrawable = new BaseDrawable(false, true, true);
        this.secondaryDrawable = new BaseDrawable(false, true, false);
        this.primaryDrawable.setCallback(this);
        this.secondaryDrawable.setCallback(this);
        this.dialogId = dialogId;
        AvatarDrawable drawable = new AvatarDrawable((RenderHost) null);
        drawable.scaleSize = 1.5f;
        this.imageReceiver = new ImageReceiver(null);
        this.imageReceiver.setParentView(this);
        // Any other id is looked up as a user in the current account's MessagesController. Emoji
        // in the resulting name are replaced for display.
        if (dialogId == Long.MAX_VALUE) {
            this.title = LocaleController.getString(2131752355, null);
            drawable.setAvatarType(14);
            this.imageReceiver.setImage(null, drawable, null);
        } else {
            this.title = DialogObject.bindUser(this.imageReceiver, drawable, MessagesController.getInstance(UserConfig.selectedAccount).getUser(dialogId));
            this.title = Emoji.replaceEmoji(this.title, null, false, null, 0);
        }
    }

    @Override
    public final void openProfile() {
        MultiTypeHolder holder = this.dialogSource;
        ChartData cell = (ChartData) holder.secondary;
        cell.sheet.dismiss();
        Bundle args = new Bundle();
        // The id comes from holder.primary's limit, not from this view's dialogId.
        long peerId = ((WeightTracker) holder.primary).limit;
        // Positive ids go in as user_id. Zero and negative ids go in as chat_id with the sign
        // flipped, so -100 becomes chat_id 100.
        if (peerId > 0) {
            args.putLong("user_id", peerId);
        } else {
            args.putLong("chat_id", -peerId);
        }
        cell.presentFragment(new ProfileActivity(args, null));
    }
}
