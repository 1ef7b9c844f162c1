/*
 * The constructor builds every child view once, with margins derived from avatarPadding and
 * nameLeft, and setData then fills them for each bound item. needDivider and statusOnline are
 * shared between calls: setData sets them, onMeasure and onDraw read the first, and
 * setStatusColors reads the second to choose the colour to reapply. The options button reports
 * through the delegate read at click time, so setDelegate may come after construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;

/**
 * A row for a user or a chat in a members list: the avatar, the name and a status line, with an
 * optional divider under it.
 */
public class UserCell2 extends FrameLayout {

    /**
     * Used for colour lookups in the constructor and again on every divider draw.
     */
    public final RenderHost resourcesProvider;
    public final BackupImageView avatarImageView;
    public final AvatarDrawable avatarDrawable;
    public final TextView nameTextView;
    public final TextView statusTextView;
    /** The options button, for rows made with one. */
    public final ImageView optionsButton;
    /**
     * A null delegate makes taps on the options button do nothing.
     */
    private ItemClickListener5 delegate;
    /** The row may be picked (checked) by the list it is in. */
    public boolean allowSelection;
    /**
     * The colour is read again on each draw, so a theme change shows without rebuilding the row.
     */
    private final Paint dividerPaint = new Paint();
    /**
     * Extra indent in dp that shifts both text lines and the divider's left end.
     */
    private final int nameLeft;
    private final float density;
    private boolean needDivider;
    /**
     * Both colours are kept so setStatusColors can reapply whichever one the last setData chose.
     */
    private int statusColor;
    private int statusOnlineColor;
    private boolean statusOnline;

    public UserCell2(Context context, int avatarPadding, int nameLeft, boolean needOption, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        this.nameLeft = nameLeft;
        density = context.getResources().getDisplayMetrics().density;
        statusColor = Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider);
        statusOnlineColor = Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider);

        avatarDrawable = new AvatarDrawable(resourcesProvider);
        avatarImageView = new BackupImageView(context);
        // A radius of half the 46dp side makes the avatar a circle.
        avatarImageView.setRoundRadius(dp(23));
        LayoutParams avatarParams = new LayoutParams(dp(46), dp(46), Gravity.START | Gravity.TOP);
        avatarParams.leftMargin = dp(13 + avatarPadding);
        avatarParams.topMargin = dp(6);
        addView(avatarImageView, avatarParams);

        nameTextView = new TextView(context);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        // The name sits at 8dp and the status at 31dp, both starting at 68 + nameLeft dp and
        // leaving 16dp on the right.
        addView(nameTextView, textParams(8));

        statusTextView = new TextView(context);
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        statusTextView.setSingleLine(true);
        statusTextView.setEllipsize(TextUtils.TruncateAt.END);
        statusTextView.setTextColor(statusColor);
        addView(statusTextView, textParams(31));

        if (needOption) {
            optionsButton = new ImageView(context);
            optionsButton.setImageResource(R.drawable.ic_ab_other);
            optionsButton.setScaleType(ImageView.ScaleType.CENTER);
            optionsButton.setColorFilter(statusColor);
            optionsButton.setOnClickListener(v -> {
                if (delegate != null) {
                    // The second argument is always false from this button.
                    delegate.onItemClick(this, false);
                }
            });
            // The button is as tall as the 58dp row and sits at its end.
            addView(optionsButton, new LayoutParams(dp(48), dp(58), Gravity.END | Gravity.TOP));
        } else {
            optionsButton = null;
        }
        // Without this the FrameLayout skips onDraw, and the divider would never appear.
        setWillNotDraw(false);
    }

    public void setDelegate(ItemClickListener5 delegate) {
        this.delegate = delegate;
    }

    private LayoutParams textParams(int top) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP);
        params.leftMargin = dp(68 + nameLeft);
        params.rightMargin = dp(16);
        params.topMargin = dp(top);
        return params;
    }

    /**
     * Rounds up, so density 2.625 gives 23dp as 60.375, drawn as 61 pixels.
     */
    private int dp(float value) {
        return (int) Math.ceil(density * value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: the row is always 58dp, plus one pixel for the
        // divider line; at density 2 that is 116 or 117 pixels.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dp(58) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    /**
     * Shows a user or a chat. A null name takes the user's name or the chat's title; a null status
     * leaves the status line empty.
     */
    public void setData(TLObject object, CharSequence name, CharSequence status, boolean divider) {
        // This can change the height, which is why the method ends with requestLayout.
        needDivider = divider;
        if (object instanceof TLRPC.User) {
            TLRPC.User user = (TLRPC.User) object;
            avatarDrawable.setInfo(user);
            avatarImageView.setForUser(user, avatarDrawable);
            nameTextView.setText(name != null ? name : UserObject.getUserName(user));
        } else if (object instanceof TLRPC.Chat) {
            TLRPC.Chat chat = (TLRPC.Chat) object;
            avatarDrawable.setInfo(chat);
            avatarImageView.setAvatar(chat, avatarDrawable);
            nameTextView.setText(name != null ? name : chat.title);
        } else {
            // Neither user nor chat: the avatar is cleared and the given name is shown as passed,
            // possibly null.
            avatarImageView.setImageDrawable(null);
            nameTextView.setText(name);
        }
        statusTextView.setText(status);
        // Only a user whose status expires after the selected account's current server time counts
        // as online; chats and users without a status use the usual colour.
        boolean online = object instanceof TLRPC.User && ((TLRPC.User) object).status != null
                && ((TLRPC.User) object).status.expires > ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTime();
        statusOnline = online;
        statusTextView.setTextColor(online ? statusOnlineColor : statusColor);
        requestLayout();
        invalidate();
    }

    /** The status line's colours: the usual one and the one for a user who is online now. */
    public void setStatusColors(int color, int onlineColor) {
        statusColor = color;
        statusOnlineColor = onlineColor;
        // Applies at once, choosing by the online state of the last setData.
        statusTextView.setTextColor(statusOnline ? onlineColor : color);
    }

    public void setStatusAlpha(int alpha) {
        // Maps 0..255 to the view's 0..1 alpha; 128 gives about 0.5.
        statusTextView.setAlpha(alpha / 255f);
    }

    /** Lets go of the avatar image when the row leaves the list. */
    public void recycle() {
        avatarImageView.getImageReceiver().clearImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needDivider) {
            dividerPaint.setColor(Theme.getColor(Theme.key_divider, resourcesProvider));
            // The line fills the bottom pixel, the one onMeasure added, from the text indent to
            // the right edge.
            canvas.drawRect(dp(68 + nameLeft), getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight(), dividerPaint);
        }
    }
}
