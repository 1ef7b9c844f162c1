/*
 * Draws a placeholder avatar: a filled circle whose hue comes from a peer id, with up to two
 * uppercase initials centred on it. Every setInfo overload for users and chats ends in setInfo(id,
 * first, last, custom), which sets color and initials and calls invalidateSelf. draw reads those
 * fields together with the alpha stored by setAlpha.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import unnamed.RenderHost;

/**
 * The avatar shown while a photo is missing: a circle coloured by the peer's id with the initials of
 * its name.
 */
public class AvatarDrawable extends Drawable {

    public final RenderHost resourcesProvider;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String initials = "";
    /**
     * Starts with the colour for id 0, which is hue 0.
     */
    private int color = colorFor(0);
    private int alpha = 255;

    public AvatarDrawable(RenderHost resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
        textPaint.setColor(0xffffffff);
        // A size in raw pixels, not dp; setTextSize replaces it.
        textPaint.setTextSize(46);
    }

    public AvatarDrawable(TLRPC.User user) {
        // The cast selects the RenderHost constructor, because a bare null would be ambiguous
        // between the three constructors.
        this((RenderHost) null);
        setInfo(user);
    }

    public AvatarDrawable(TLRPC.Chat chat) {
        this((RenderHost) null);
        setInfo(chat);
    }

    public void setInfo(TLObject object) {
        // Any other object, and null, is ignored, so the previous colour and initials stay.
        if (object instanceof TLRPC.User) {
            setInfo((TLRPC.User) object);
        } else if (object instanceof TLRPC.Chat) {
            setInfo((TLRPC.Chat) object);
        }
    }

    public void setInfo(TLRPC.User user) {
        if (user != null) {
            setInfo(user.id, user.first_name, user.last_name, null);
        }
    }

    public void setUser(TLRPC.User user) {
        setInfo(user);
    }

    public void setChat(TLRPC.Chat chat) {
        setInfo(chat);
    }

    public void setInfo(TLRPC.Chat chat) {
        if (chat != null) {
            // A chat has only a title, so it gets a single initial.
            setInfo(chat.id, chat.title, null, null);
        }
    }

    /** Colour from the id; initials from the first letters of the first and last name, or of the custom text. */
    public void setInfo(long id, String firstName, String lastName, String custom) {
        color = colorFor(id);
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(custom)) {
            // Custom text takes priority over the names. codePointAt reads a whole code point, so
            // an emoji built from a surrogate pair stays intact.
            builder.appendCodePoint(custom.codePointAt(0));
        } else {
            if (!TextUtils.isEmpty(firstName)) {
                // Uses the first character after trimming, so "  anna" gives 'a'. A name of only
                // spaces falls back to its raw first character.
                builder.appendCodePoint(firstName.trim().isEmpty() ? firstName.codePointAt(0) : firstName.trim().codePointAt(0));
            }
            // A blank last name adds nothing. For "anna" and "smith" the initials become "AS".
            if (!TextUtils.isEmpty(lastName) && !lastName.trim().isEmpty()) {
                builder.appendCodePoint(lastName.trim().codePointAt(0));
            }
        }
        initials = builder.toString().toUpperCase();
        invalidateSelf();
    }

    /** The circle's colour: its hue is taken from the id, so a peer keeps the same colour. */
    private static int colorFor(long id) {
        // Java's % keeps the sign of id, so abs is needed: -725 % 360 is -5, which gives hue 5.
        // Hues therefore fall in 0 to 359, with fixed saturation 0.6 and value 0.5.
        return Color.HSVToColor(new float[]{Math.abs(id % 360), 0.6f, 0.5f});
    }

    public void setAvatarType(int type) {
        invalidateSelf();
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(color);
        // Scales the colour's own alpha, which is 255 from HSVToColor, by the drawable alpha:
        // setAlpha(128) draws the circle at 128.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        // The radius is half the shorter side, so the circle fits inside bounds that are not
        // square.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
        if (!initials.isEmpty()) {
            textPaint.getTextBounds(initials, 0, initials.length(), textBounds);
            // Subtracts the centre of the glyphs' ink box, which is measured from the baseline
            // origin. This centres the visible letters rather than the baseline. The box's top is
            // negative, so the text moves down.
            canvas.drawText(initials, bounds.exactCenterX() - textBounds.exactCenterX(), bounds.exactCenterY() - textBounds.exactCenterY(), textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // The text alpha is applied at once, while the circle's alpha is combined at draw time. No
        // redraw is requested here.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the circle is filtered; the initials keep their white paint.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
