/*
 * Builds one compact chat row and fills it from a DialogItem. The constructor nests a round
 * avatar, a hidden unread badge and a white single-line title inside a horizontal strip. set()
 * looks up the user or chat for the selected account, binds the avatar, shows or hides the badge,
 * sets the title and redraws the strip. set() reads the child views, so it only works on a
 * constructed view and can be called again to rebind the row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class ChatItemView extends FrameLayout {

	public final ProgressStripView row;
	public final BackupImageView avatar;
	public final FadingTextView titleView;
	public final ImageView badge;
	/**
	 * One placeholder drawable is reused across set() calls; its info is refreshed before the
	 * avatar is bound.
	 */
	public final AvatarDrawable nameBinder;

	public DialogItem item;

	public ChatItemView(Context context) {
		super(context);
		ViewUtils.attach(this);

		row = new ProgressStripView(this, context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.FILL, 0, 0, 6, 0));

		nameBinder = new AvatarDrawable((RenderHost) null);
		this.avatar = new BackupImageView(context);
		// An 11dp radius on the 22dp avatar makes it a full circle.
		avatar.setRoundRadius(AndroidUtilities.dp(11));

		row.addView(avatar, LayoutHelper.createFrameWithMargins(22, 22, 0, Gravity.LEFT | Gravity.TOP, 3, 2, 7, 2));

		badge = new ImageView(context);
		badge.setVisibility(View.GONE);
		row.addView(badge, LayoutHelper.createLinear(18, 18, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 3, 0));

		titleView = new FadingTextView(context);
		titleView.setLines(1);
		titleView.setSingleLine();
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
		titleView.setTypeface(AndroidUtilities.getTypeface());
		row.addView(titleView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 7, 0));
	}

	public void set(DialogItem item) {
		this.item = item;
		long dialogId = item.dialogId;
		int currentAccount = UserConfig.selectedAccount;
		BackupImageView avatar = this.avatar;
		AvatarDrawable nameBinder = this.nameBinder;
		// The sign of the id picks the lookup: a non-negative id is a user, a negative one is a
		// chat with the id negated, e.g. -123 looks up chat 123.
		if (dialogId >= 0) {
			TLRPC.User user = MessagesController.get(currentAccount).getUser(dialogId);
			nameBinder.setInfo(user);
			avatar.setInfo(user, nameBinder);
		} else {
			TLRPC.Chat chat = MessagesController.get(currentAccount).getChat(-dialogId);
			nameBinder.setInfo(chat);
			avatar.setInfo(chat, nameBinder);
		}
		int unreadCount = item.unreadCount;
		// Each positive count builds a fresh badge drawable; zero or a negative count hides the
		// badge, and GONE frees its space in the strip.
		if (unreadCount > 0) {
			MultiStateDrawable icon = new MultiStateDrawable(getContext(), unreadCount);
			badge.setImageDrawable(icon);
			badge.setVisibility(View.VISIBLE);
		} else {
			badge.setVisibility(View.GONE);
		}
		long dialogId1 = item.dialogId;

		// The title comes from the account and dialog id, not from the user or chat name.
		String uniqueId = DialogObject.format(UserConfig.selectedAccount, dialogId1);

		titleView.setText(uniqueId);
		// The strip is invalidated so it redraws with the rebound contents.
		row.invalidate();
	}
}
