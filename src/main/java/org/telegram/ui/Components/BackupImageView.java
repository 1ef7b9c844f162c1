/*
 * Draws either an image through its ImageReceiver or, while one is set, an EmojiCache drawable in
 * its place. Both are centred in a box of the size set by setSize, or the view's own size. The
 * setters store state and invalidate, and onDraw positions whichever one is active on every frame.
 * Window attach and detach are passed on to the receiver.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import unnamed.EmojiCache;

/**
 * A view that draws one image (an avatar, a sticker, a photo) through its ImageReceiver, scaled into
 * its bounds or into the size set, with rounded corners.
 */
public class BackupImageView extends View {

    /**
     * Comes from createImageReceiver, which a subclass can override to supply its own receiver.
     */
    public final ImageReceiver imageReceiver;
    /**
     * Any value of 0 or less, including the default -1, makes onDraw use the view's own size.
     */
    public int width = -1;
    public int height = -1;
    /** A custom emoji shown in place of the image while set. */
    public EmojiCache animatedEmojiDrawable;
    /**
     * Kept so that a custom emoji set later gets the same tint.
     */
    private ColorFilter emojiColorFilter;

    public BackupImageView(Context context) {
        super(context);
        imageReceiver = createImageReceiver();
        imageReceiver.setParentView(this);
    }

    public ImageReceiver createImageReceiver() {
        return new ImageReceiver(this);
    }

    public ImageReceiver getImageReceiver() {
        return imageReceiver;
    }

    public void setImageDrawable(Drawable drawable) {
        imageReceiver.setImageBitmap(drawable);
        invalidate();
    }

    /** Shows the peer's avatar placeholder: the drawable set up with the peer's name and colour. */
    public void setForObject(TLObject object, AvatarDrawable avatarDrawable) {
        if (avatarDrawable != null) {
            // setInfo picks the user or chat overload from the object's runtime type.
            avatarDrawable.setInfo(object);
        }
        setImageDrawable(avatarDrawable);
    }

    public void setForUser(TLRPC.User user, AvatarDrawable avatarDrawable) {
        setForObject(user, avatarDrawable);
    }

    public void setAvatar(TLRPC.User user, AvatarDrawable avatarDrawable) {
        setForObject(user, avatarDrawable);
    }

    public void setAvatar(TLRPC.Chat chat, AvatarDrawable avatarDrawable) {
        setForObject(chat, avatarDrawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageReceiver.setImageBitmap(bitmap);
        invalidate();
    }

    public void setImageResource(int resId) {
        // getDrawable throws Resources.NotFoundException for an unknown resource id.
        setImageDrawable(getContext().getDrawable(resId));
    }

    public void setRoundRadius(int radius) {
        imageReceiver.setRoundRadius(radius);
        invalidate();
    }

    public void setRoundRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        imageReceiver.setRoundRadius(topLeft, topRight, bottomRight, bottomLeft);
        invalidate();
    }

    /** Draws the image at this size, centred; -1 fills the view. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        invalidate();
    }

    public void setLayerNum(int value) {
    }

    public void setColorFilter(ColorFilter filter) {
        // Unlike the emoji tint, this filter is not stored. Only the drawable present now gets it,
        // so one set later is drawn without it.
        Drawable drawable = imageReceiver.getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(filter);
        }
        invalidate();
    }

    /** Shows the custom emoji instead of the image; null shows the image again. */
    public void setAnimatedEmojiDrawable(EmojiCache drawable) {
        if (animatedEmojiDrawable != null) {
            // Unhooks the old emoji so it no longer redraws this view.
            animatedEmojiDrawable.setCallback(null);
        }
        animatedEmojiDrawable = drawable;
        if (drawable != null) {
            // With this callback the emoji's invalidateSelf reaches this view, and verifyDrawable
            // accepts it.
            drawable.setCallback(this);
            if (emojiColorFilter != null) {
                drawable.setColorFilter(emojiColorFilter);
            }
        }
        invalidate();
    }

    /** Tints the custom emoji, now and when another is set. */
    public void setEmojiColorFilter(ColorFilter filter) {
        emojiColorFilter = filter;
        if (animatedEmojiDrawable != null) {
            animatedEmojiDrawable.setColorFilter(filter);
        }
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // View redraws for a drawable's invalidation only when verifyDrawable accepts that
        // drawable. Without this the emoji's animation frames would not appear.
        return who == animatedEmojiDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        imageReceiver.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        imageReceiver.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 100x100 view with setSize(40, 40) draws into the box from 30 to 70 on
        // both axes.
        int w = width > 0 ? width : getWidth();
        int h = height > 0 ? height : getHeight();
        if (animatedEmojiDrawable != null) {
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            animatedEmojiDrawable.setBounds(left, top, left + w, top + h);
            animatedEmojiDrawable.draw(canvas);
            // Returns here so the image is not drawn under the emoji.
            return;
        }
        // Float division here, but integer division for the emoji. A 101px view with a 40px box
        // puts the image at 30.5 and the emoji at 30.
        imageReceiver.setImageCoords((getWidth() - w) / 2f, (getHeight() - h) / 2f, w, h);
        imageReceiver.draw(canvas);
    }
}
