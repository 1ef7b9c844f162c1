/*
 * Builds a vertical confirmation card with an avatar, a title, a subtitle and a rounded action
 * button, all inside a CardLayout that paints its own shadowed background. The constructor creates
 * and themes these views and stores them in inherited fields. Both the avatar and the action
 * button send clicks to ImageClickListener, which tells them apart by mode 0 and mode 1. The
 * CallPresenter is kept in a public field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class ConfirmationCardView extends LinearContainer {
    public final CallPresenter presenter;

    public ConfirmationCardView(CallPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
        backgroundColor = UserConfig.CARD_BACKGROUND;
        setOrientation(1);
        ThemeUtils3.applyBackground(Theme.w7, null, this);
        CardLayout card = new CardLayout(context, (byte) 2);
        // The card gets its own Path and Paint. setShadowLayer puts a shadow with a 1.33dp blur,
        // offset 0.33dp downward, under whatever the card draws with this paint.
        card.path = new Path();
        Paint paint = new Paint(1);
        card.paint = paint;
        paint.setColor(Theme.B0(null, Theme.z6, false));
        paint.setShadowLayer(AndroidUtilities.dp(1.33f), 0.0f, AndroidUtilities.dp(0.33f), 503316480);
        // A ViewGroup skips onDraw by default, so this call is needed for the card's own drawing
        // code to run at all.
        card.setWillNotDraw(false);
        card.setOrientation(1);
        card.setPadding(AndroidUtilities.dp(32.0f), AndroidUtilities.dp(16.0f), AndroidUtilities.dp(32.0f), AndroidUtilities.dp(32.0f));
        BackupImageView avatar = new BackupImageView(context);
        this.avatarView = avatar;
        avatar.setOnClickListener(new ImageClickListener(this, (byte) 0));
        // Runs after avatarView is assigned and before the avatar is added to the card.
        updateAvatar();
        card.addView(avatar, LayoutHelper.createLinear(130, 130, 49));
        TextView title = new TextView(context);
        this.titleView = title;
        title.setGravity(17);
        title.setTextSize(1, 18.0f);
        ThemeUtils3.applyTextColor(title, Theme.windowTextKey, null);
        title.setTypeface(zo.p());
        // Top margins of 6, 7 and 18 dp space the title, the subtitle and the button one below
        // another, under the avatar.
        card.addView(title, LayoutHelper.linearMargins(-1, -2, 49, 0, 6, 0, 0));
        TextView subtitle = new TextView(context);
        this.subtitleView = subtitle;
        subtitle.setGravity(17);
        subtitle.setTextSize(1, 14.0f);
        ThemeUtils3.applyTextColor(subtitle, Theme.U6, null);
        card.addView(subtitle, LayoutHelper.linearMargins(-1, -2, 49, 0, 7, 0, 0));
        TextView action = new TextView(context);
        this.actionView = action;
        action.setGravity(17);
        action.setBackground(DrawableFactory.roundRect(Theme.actionButtonBackgroundKey, 8.0f));
        action.setTextSize(1, 14.0f);
        ThemeUtils3.applyTextColor(action, Theme.actionButtonTextKey, null);
        action.setTypeface(zo.p());
        action.setPadding(AndroidUtilities.dp(14.0f), AndroidUtilities.dp(14.0f), AndroidUtilities.dp(14.0f), AndroidUtilities.dp(14.0f));
        action.setOnClickListener(new ImageClickListener(this, (byte) 1));
        card.addView(action, LayoutHelper.linearMargins(-1, -2, 49, 0, 18, 0, 0));
        addView(card, LayoutHelper.createLinear(-1, -2));
        set(null);
    }
}
