/*
 * Draws a 100dp-high row with a star gift on the left, a gift badge in the middle and a user or
 * chat avatar on the right, centred across the view's width. Attach and detach are passed on to
 * the ImageReceiver so its image work follows the view's window lifetime.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;

public final class GiftPreviewView extends View {

    public final StarGiftDrawable giftDrawable;
    public final ImageReceiver imageReceiver;
    public final Drawable badgeDrawable;

    public GiftPreviewView(Context context, TL_stars.StarGift starGift, TLObject obj) {
        super(context);

        giftDrawable = new StarGiftDrawable(this, starGift, 60, .27f);
        giftDrawable.drawMode = 3;

        AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost) null);
        avatarDrawable.setInfo(obj);
        imageReceiver = new ImageReceiver(this);
        // A 30dp radius is half the 60dp draw size, so the avatar appears as a circle.
        imageReceiver.setRoundRadius(AndroidUtilities.dp(30));
        imageReceiver.setForUserOrChat(obj, avatarDrawable, null);

        // mutate keeps the colour filter from spreading to other users of the same drawable
        // resource.
        badgeDrawable = context.getDrawable(R.drawable.mini_gift_badge).mutate();
        ThemeUtils3.applyColorFilter(this, badgeDrawable, Theme.giftBadgeColor, null, PorterDuff.Mode.MULTIPLY);
        // The 24dp bounds are centred on the origin, so drawing after translating to the view
        // centre centres the badge.
        badgeDrawable.setBounds(AndroidUtilities.dp(-12), AndroidUtilities.dp(-12), AndroidUtilities.dp(12), AndroidUtilities.dp(12));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        imageReceiver.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        imageReceiver.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width keeps whatever size the parent offers, while height is forced to 100dp.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(100), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The 156dp group is a 60dp gift, a 36dp gap and a 60dp avatar; for a 300dp-wide view ox
        // is 72dp, so the gift spans 72 to 132, the badge 138 to 162 and the avatar 168 to 228,
        // while oy centres the 60dp items vertically.
        int gift_size = AndroidUtilities.dp(156);
        int ox = getWidth()/2 - gift_size/2;
        int oy = getHeight()/2 - AndroidUtilities.dp(30);
        giftDrawable.setBounds(ox, oy, ox + AndroidUtilities.dp(60), oy + AndroidUtilities.dp(60));
        giftDrawable.draw(canvas);

        // save and restore keep the translation from shifting the avatar drawn afterwards.
        canvas.save();
        canvas.translate(getWidth()/2f, getHeight()/2f);
        badgeDrawable.draw(canvas);
        canvas.restore();

        ox = ox + AndroidUtilities.dp(96);
        imageReceiver.setImageCoords(ox, oy, AndroidUtilities.dp(60), AndroidUtilities.dp(60));
        imageReceiver.draw(canvas, null);
    }

}
