package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_aicompose;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class AiComposeToneItem extends FrameLayout implements ColorKeyProvider {
    public final int accountId;
    public final RenderHost resourceProvider;
    public final BackupImageView emojiView;
    public final TextView titleView;
    /**
     * Radius of the background built in updateColors; it stays 0 until assigned.
     */
    public int cornerRadius;
    /**
     * Last fraction applied by setColorFraction; it is used to skip near-identical updates and is
     * reused by updateColors.
     */
    public float colorFraction;
    /**
     * When true, setColorFraction leaves the image without a tint filter, so an emoji keeps its
     * own colors.
     */
    public boolean hasEmoji;
    /**
     * Defaults to true, so the background is the accent color at 10% alpha until this is cleared;
     * false uses the plain background color.
     */
    public boolean highlighted2 = true;
    public TL_aicompose.AiComposeTone tone;

    public AiComposeToneItem(int accountId, RenderHost resourceProvider, Context context) {
        super(context);
        this.accountId = accountId;
        this.resourceProvider = resourceProvider;
        LinearLayout layout = new LinearLayout(context);
        layout.setClipToPadding(false);
        layout.setOrientation(LinearLayout.VERTICAL);
        // -2 is wrap_content and 17 centers the column in the frame, with 2dp above and below it.
        this.addView(layout, LayoutHelper.createFrame(-2, -2.0F, 17, 0.0F, 2.0F, 0.0F, 2.0F));
        this.emojiView = new BackupImageView(context);
        NotificationCenter.prepare(this.emojiView);
        // 49 places the image at the top and centers it horizontally.
        layout.addView(this.emojiView, LayoutHelper.createLinear(24, 24, 49, 0, 4, 0, 0));
        this.titleView = new TextView(context);
        this.titleView.setTypeface(AndroidUtilities.getTypeface());
        this.titleView.setTextSize(1, 12.0F);
        this.titleView.setGravity(17);
        this.titleView.setSingleLine();
        layout.addView(this.titleView, LayoutHelper.createLinear(-2, -2, 49, 0, 2, 0, 0));
        PressScaleAnimator.apply(this, 0.05F, 1.5F);
        // force is required here: colorFraction already starts at 0, so |0 - 0| < 0.01 would
        // otherwise skip the first tint.
        this.setColorFraction(true, 0.0F);
    }

    public final void setEmojiSticker(String emoji, CharSequence title, Long documentId) {
        // Set before the drawable is replaced, so later setColorFraction calls keep the image
        // untinted.
        this.hasEmoji = true;
        this.emojiView.setColorFilter(null);
        this.emojiView.setImageDrawable(EmojiStore.getEmojiDrawable(emoji));
        this.titleView.setText(title);
        // On a test backend the sticker set is loaded through the first activated production account.
        int account = this.accountId;
        ConnectionsManager cm = ConnectionsManager.getInstance(account);
        if (cm.isTestBackend()) {
            for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; ++a) {
                UserConfig cfg = UserConfig.getInstance(a);
                if (cfg.isActive()) {
                    cm = ConnectionsManager.getInstance(a);
                    if (!cm.isTestBackend()) {
                        account = a;
                        break;
                    }
                }
            }
        }

        // A document id takes precedence over the emoji text and is loaded with this item's own
        // accountId. With neither a document id nor emoji text, only the plain drawable set above
        // remains.
        if (documentId != null) {
            EmojiCache drawable = new EmojiCache(9, this.accountId, documentId);
            this.emojiView.setAnimatedEmojiDrawable(drawable);
        } else if (!TextUtils.isEmpty(emoji)) {
            TLRPC.TL_inputStickerSetShortName req = new TLRPC.TL_inputStickerSetShortName();
            req.short_name = "RestrictedEmoji";
            AccountInstance instance = AccountInstance.getInstance(account);
            ToneItemCallback callback = new ToneItemCallback(this, emoji, (byte) 0);
            instance.getStickerSet(req, null, false, false, callback);
        }
    }

    @Override
    public final void addColorKeys(HashSet set) {
        set.add(Theme.inactiveColorKey);
        set.add(Theme.accentColorKey);
        set.add(Theme.backgroundColorKey);
    }

    public final void setColorFraction(boolean force, float fraction) {
        // Example: with colorFraction at 0.30, a call with 0.305 does nothing, while a call with
        // 0.32, or any call with force set, re-tints the view.
        if (force || Math.abs(fraction - this.colorFraction) >= 0.01F) {
            this.colorFraction = fraction;
            int color1 = Theme.getColor(Theme.inactiveColorKey, this.resourceProvider);
            int color2 = Theme.getColor(Theme.accentColorKey, this.resourceProvider);
            int color = ColorUtils2.blend(fraction, color1, color2);
            // Without an emoji, the whole image is tinted with SRC_IN. The emoji filter on the
            // next line is set in both cases.
            PorterDuffColorFilter filter = !this.hasEmoji ? new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) : null;
            this.emojiView.setColorFilter(filter);
            this.emojiView.setEmojiColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            this.emojiView.invalidate();
            color1 = Theme.getColor(Theme.inactiveColorKey, this.resourceProvider);
            color2 = Theme.getColor(Theme.accentColorKey, this.resourceProvider);
            color = ColorUtils2.blend(fraction, color1, color2);
            this.titleView.setTextColor(color);
        }
    }

    @Override
    public final void updateColors() {
        this.setColorFraction(true, this.colorFraction);
        // With highlighted2 true, the fill is the accent color at 10% alpha. The radius is passed
        // for both corner dimensions.
        int baseColor = this.highlighted2 ? Theme.multAlpha(0.1F, Theme.getColor(Theme.accentColorKey, this.resourceProvider)) : Theme.getColor(Theme.backgroundColorKey, this.resourceProvider);
        int r = this.cornerRadius;
        this.setBackground(Theme.createRoundRectDrawable(baseColor, r, r));
    }
}
