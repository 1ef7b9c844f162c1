/*
 * Shows one ranked participant row: a fixed-width rank cell, a 32dp round avatar, a name that
 * takes the remaining width and a status text, all vertically centered in a row measured at 52dp
 * tall. setRank and setUser fill the cells, and setRank can show medal emoji for places 1 to 3.
 * While attached, the view observes emojiLoaded and redraws the rank so medal emoji appear once
 * they load; dispatchDraw adds an optional bottom divider.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class ParticipantRowView extends LinearLayout implements NotificationCenter.NotificationCenterDelegate {
    public final BackupImageView avatarView;
    public final BadgeTextView nameView;
    public final BadgeTextView rankView;
    public final BadgeTextView statusView;
    /**
     * When true, dispatchDraw draws a divider along the bottom pixel row.
     */
    public boolean showDivider;
    public final IconSpan[] tempHolders = new IconSpan[1];

    public ParticipantRowView(Context context, RenderHost renderHost) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        this.nameView = new BadgeTextView(context, false, false, false);
        int textColorKey = Theme.keyPrimaryText;
        // Name and rank share the primary text color key; status uses the secondary one.
        ThemeUtils3.applyTextColor(this.nameView, textColorKey, renderHost);
        this.nameView.setTextSize(AndroidUtilities.dp(15.0f));
        this.nameView.setPadding(AndroidUtilities.dp(12.0f), 0, AndroidUtilities.dp(12.0f), 0);
        this.nameView.setEllipsizeByGradient(true);
        this.statusView = new BadgeTextView(context, false, false, false);
        ThemeUtils3.applyTextColor(this.statusView, Theme.keySecondaryText, renderHost);
        this.statusView.setTextSize(AndroidUtilities.dp(15.0f));
        this.avatarView = new BackupImageView(context);
        this.rankView = new BadgeTextView(context, false, false, false);
        this.rankView.setTextSize(AndroidUtilities.dp(15.0f));
        this.rankView.setPadding(AndroidUtilities.dp(20.0f), 0, 0, 0);
        ThemeUtils3.applyTextColor(this.rankView, textColorKey, renderHost);
        this.rankView.setTypeface(AndroidUtilities.getBoldTypeface());
        this.rankView.setGravity(Gravity.CENTER);
        // The order of the addView calls sets the left-to-right order: rank is 66 wide, then the
        // avatar, then the name with zero width and weight 1 so it absorbs the leftover space,
        // then the status with a right margin of 20.
        addView(this.rankView, LayoutHelper.linear(66, LayoutHelper.WRAP_CONTENT, 0.0f, Gravity.CENTER_VERTICAL));
        addView(this.avatarView, LayoutHelper.linear(32, 32, 0.0f, Gravity.CENTER_VERTICAL));
        addView(this.nameView, LayoutHelper.linear(0, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.CENTER_VERTICAL));
        addView(this.statusView, LayoutHelper.linearMargins(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0.0f, Gravity.CENTER_VERTICAL, 0, 0, 20, 0));
    }

    public final void setRank(int rank, boolean useMedals, boolean animated) {
        BadgeTextView badgeTextView = this.rankView;
        // Numbers are shown for every rank when medals are off, and for ranks above 3 when medals
        // are on. Example: 12000 gets size 12, 1500 gets size 14 and 42 gets size 15.
        if (!useMedals || rank > 3) {
            // Shrink the text as the number gets longer
            if (rank >= 10000) {
                badgeTextView.setTextSize(AndroidUtilities.dp(12.0f));
            } else if (rank >= 1000) {
                badgeTextView.setTextSize(AndroidUtilities.dp(14.0f));
            } else {
                badgeTextView.setTextSize(AndroidUtilities.dp(15.0f));
            }
            badgeTextView.setText(Integer.toString(rank), animated, true);
            return;
        }
        // Medal emoji keep whatever text size the number path last set. With medals on, a rank of
        // 0 or below matches no branch, and the old text stays.
        if (rank == 1) {
            badgeTextView.setText(Emoji.replaceEmoji("🥇", badgeTextView.getPaint().getFontMetricsInt(), 20, null), animated, true);
        } else if (rank == 2) {
            badgeTextView.setText(Emoji.replaceEmoji("🥈", badgeTextView.getPaint().getFontMetricsInt(), 20, null), animated, true);
        } else if (rank == 3) {
            badgeTextView.setText(Emoji.replaceEmoji("🥉", badgeTextView.getPaint().getFontMetricsInt(), 20, null), animated, true);
        }
    }

    public final void setUser(TLRPC.User user, boolean animated) {
        // A new avatar placeholder is built from the user on each call.
        AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost) null);
        avatarDrawable.setInfo(user);
        this.avatarView.setForUser(user, avatarDrawable);
        this.avatarView.setRoundRadius(AndroidUtilities.dp(16.0f));
        this.nameView.setText(UserUtils.getFullDisplayName(user));
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Any emojiLoaded notification just redraws the rank cell, since medal emoji may finish
        // loading after setRank has run.
        this.rankView.invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.showDivider) {
            // The line runs from 112dp in to 16dp short of the right edge, one pixel above the
            // bottom.
            canvas.drawLine((float) AndroidUtilities.dp(112.0f), (float) (getMeasuredHeight() - 1), (float) (getMeasuredWidth() - AndroidUtilities.dp(16.0f)), (float) (getMeasuredHeight() - 1), Theme.dividerPaint);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and removed on detach, so a detached row receives no
        // emoji callbacks.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.emojiLoaded);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.emojiLoaded);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY, so the height is 52dp whatever the parent offers.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(52.0f), View.MeasureSpec.EXACTLY));
    }
}
