/*
 * Draws overlays for a location message in a MessageCell onto a Canvas, taking images, layouts,
 * theme keys and progress from the cell. drawBadge places a badge over the photo that fades in and
 * slides down as the image's y1 rises. drawGeoLive draws the title and address. For live locations
 * it also draws a countdown ring showing the remaining time or a pin, then a marker with the
 * avatar. It writes the drawn values back to cell.liveState so later frames can redraw them while
 * liveState.animating. Drawables load lazily and are cached in cell.sharedDrawables or
 * pinDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

public final class GeoLiveRenderer {

    public final MessageCell cell;
    /**
     * Loaded with mutate(), so tinting it with a color filter leaves other drawables from the same
     * resource alone.
     */
    public Drawable pinDrawable;
    /**
     * The color last applied as pinDrawable's filter. Each frame compares it so a new
     * PorterDuffColorFilter is built only when the live paint color changes.
     */
    public int cachedColor = -1;

    public GeoRecord geoRecord;
    public String text;
    public int lastColor;
    public MediaInfo mediaTemp;

    public GeoLiveRenderer(MessageCell cell) {
        this.cell = cell;
    }

    /**
     * Draws a badge at 80% of its intrinsic size, centered on the photo horizontally with its
     * bottom edge at the photo's vertical middle.
     */
    public final void drawBadge(Canvas canvas) {

        ImageReceiver receiver = cell.photoImage;
        SharedHelper drawables = cell.sharedDrawables;

        Drawable badgeDrawable = (Drawable) drawables.tertiary;
        // The badge is created once from drawables.primary used as a Context, then reused through
        // drawables.tertiary.
        if (badgeDrawable == null) {
            badgeDrawable = androidx.core.content.ContextCompat.getDrawable((Context) drawables.primary, 2131231831);
            drawables.tertiary = badgeDrawable;
        }
        int badgeDrawableWidth = (int) (badgeDrawable.getIntrinsicWidth() * 0.8f);
        int badgeDrawableHeight = (int) (badgeDrawable.getIntrinsicHeight() * 0.8f);
        int badgeDrawableX = (int) GeneralUtils.mapFloat(receiver.imageW, badgeDrawableWidth, 2.0f, receiver.imageX);
        float halfHeight = ((float) receiver.imageH) / 2.0f;
        // The bottom edge sits at half of imageH plus imageY. The badge is lifted by dp(16) × (1 −
        // interpolated y1), so it settles downward as y1 grows.
        int badgeDrawableY = (int) ((halfHeight - ((float) badgeDrawableHeight)) + receiver.imageY - (AndroidUtilities.dp(16.0f) * (1.0f - Interpolators2.DEFAULT.getInterpolation(receiver.y1))));
        // Alpha is full once y1 reaches 0.2. For example, y1=0.1 gives 0.5·255, which is 127.
        badgeDrawable.setAlpha((int) (Math.min(1.0f, receiver.y1 * 5.0f) * 255.0f));
        badgeDrawable.setBounds(badgeDrawableX, badgeDrawableY, badgeDrawableWidth + badgeDrawableX, badgeDrawableHeight + badgeDrawableY);
        badgeDrawable.draw(canvas);
        // Requests another frame until y1 reaches 1, so the slide and fade keep moving.
        if (receiver.y1 < 1.0f) {
            cell.invalidate();
        }
    }

    /**
     * Draws nothing unless cell.titleLayout is set.
     */
    public final void drawGeoLive(Canvas canvas) {
        if (cell.titleLayout != null) {
            // Outgoing and incoming messages use different keys, and highlighting picks the
            // selected address key. With custom colors, the title color comes from the "theme"
            // preferences and falls back to -14606047 when the key is missing.
            if (cell.messageObject.isOutgoing()) {
                Theme.locationTitlePaint.setColor(Theme.getColor(Theme.keyOutTitle, cell.resourcesProvider));
                Theme.locationAddressPaint.setColor(Theme.getColor(cell.isHighlighted() ? Theme.keyOutAddressSelected : Theme.keyOutAddress, cell.resourcesProvider));
                if (Theme.customColors) {
                    Theme.locationTitlePaint.setColor(org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).getInt("chatRTextColor", -14606047));
                    Theme.locationAddressPaint.setColor(Theme.customOutAddressColor);
                }
            } else {
                Theme.locationTitlePaint.setColor(Theme.getColor(Theme.keyInTitle, cell.resourcesProvider));
                Theme.locationAddressPaint.setColor(Theme.getColor(cell.isHighlighted() ? Theme.keyInAddressSelected : Theme.keyInAddress, cell.resourcesProvider));
                if (Theme.customColors) {
                    Theme.locationTitlePaint.setColor(org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).getInt("chatLTextColor", -14606047));
                    Theme.locationAddressPaint.setColor(Theme.customInAddressColor);
                }
            }
            // Live locations get the ring, time text and avatar marker. Other media only get title
            // and address, drawn in the else branch.
            if (MessageObject.getMedia(cell.messageObject.messageOwner) instanceof TLRPC.TL_messageMediaGeoLive) {
                // top is the vertical center of the ring, dp(30) below photoImage.x().
                int top = (int) (cell.photoImage.x() + ((float) AndroidUtilities.dp(30.0f)));

                // With live info hidden and no animation running, the saved liveState values are
                // cleared so a later animation cannot replay stale text or layouts.
                if (cell.liveInfoHidden && !cell.liveState.animating) {
                    cell.liveState.timeText = null;
                    cell.liveState.titleLayout = null;
                    cell.liveState.addressLayout = null;
                } else {
                    cell.liveInfoDrawn = true;
                    StaticLayout titleLayout = cell.titleLayout;
                    StaticLayout descriptionLayout = cell.addressLayout;
                    float animationProgress;
                    float timeProgress;
                    String description;
                    // true when the live period is unlimited: a pin is drawn instead of the remaining time
                    boolean instant;
                    // During an animation the values saved on the previous frame are redrawn,
                    // faded by 1 − animationProgress and later shifted up by
                    // dp(50)·animationProgress. At 0.4 that is alpha ×0.6 and a shift of −dp(20).
                    if (cell.liveState.animating) {
                        timeProgress = cell.liveState.progress;
                        description = cell.liveState.timeText;
                        titleLayout = cell.liveState.titleLayout;
                        descriptionLayout = cell.liveState.addressLayout;
                        animationProgress = 1.0f - cell.liveState.animationProgress;
                        instant = false;
                    } else {
                        // A period of Integer.MAX_VALUE is treated as unlimited: the ring is full
                        // and the pin is drawn instead of text.
                        if (MessageObject.getMedia(cell.messageObject.messageOwner).period == Integer.MAX_VALUE) {
                            description = "";
                            instant = true;
                            timeProgress = 1.0f;
                        } else {
                            // With a period of 900 s and 300 s elapsed, timeProgress is 1 −
                            // 300/900 ≈ 0.667 and the text is formatDuration(600).
                            timeProgress = 1.0f - (((float) Math.abs(ConnectionsManager.getInstance(cell.currentAccount).getCurrentTime() - cell.messageObject.messageOwner.date)) / ((float) MessageObject.getMedia(cell.messageObject.messageOwner).period));
                            description = LocaleController.formatDuration(Math.abs(MessageObject.getMedia(cell.messageObject.messageOwner).period - (ConnectionsManager.getInstance(cell.currentAccount).getCurrentTime() - cell.messageObject.messageOwner.date)));
                            instant = false;
                        }
                        animationProgress = 1.0f;
                    }
                    // liveRect is a dp(30) square whose horizontal span runs from photoImage.w() −
                    // dp(43) to w() − dp(13), vertically centered on top.
                    cell.liveRect.set(((float) cell.photoImage.w()) - AndroidUtilities.dp(43.0f), (float) (top - AndroidUtilities.dp(15.0f)), ((float) cell.photoImage.w()) - AndroidUtilities.dp(13.0f), (float) (AndroidUtilities.dp(15.0f) + top));
                    if (cell.messageObject.isOutgoing()) {
                        Theme.radialProgressPaint.setColor(Theme.getColor(Theme.keyOutLiveProgress, cell.resourcesProvider));
                        Theme.livePaint.setColor(Theme.getColor(Theme.keyOutLiveProgress, cell.resourcesProvider));
                    } else {
                        Theme.radialProgressPaint.setColor(Theme.getColor(Theme.keyInLiveProgress, cell.resourcesProvider));
                        Theme.livePaint.setColor(Theme.getColor(Theme.keyInLiveProgress, cell.resourcesProvider));
                    }
                    // The Theme paints are shared statics, so their alphas are saved here and
                    // restored after drawing whenever they were scaled.
                    int oldAlpha = Theme.locationTitlePaint.getAlpha();
                    int oldAlpha2 = Theme.locationAddressPaint.getAlpha();
                    int oldAlpha3 = Theme.livePaint.getAlpha();
                    // canvas.save() here is matched by the restore at the end, after the alphas
                    // are restored.
                    if (animationProgress != 1.0f) {
                        Theme.locationTitlePaint.setAlpha((int) (((float) oldAlpha) * animationProgress));
                        Theme.locationAddressPaint.setAlpha((int) (((float) oldAlpha2) * animationProgress));
                        Theme.livePaint.setAlpha((int) (((float) oldAlpha3) * animationProgress));
                        canvas.save();
                        canvas.translate(0.0f, (-((float) AndroidUtilities.dp(50.0f))) * cell.liveState.animationProgress);
                    }
                    // A faint full circle at alpha 50 forms the track. The arc then starts at the
                    // top and sweeps counterclockwise for 360·timeProgress degrees, so 0.5 draws
                    // half the ring.
                    Theme.radialProgressPaint.setAlpha((int) (((float) 50) * animationProgress));
                    canvas.drawCircle(cell.liveRect.centerX(), cell.liveRect.centerY(), (float) AndroidUtilities.dp(15.0f), Theme.radialProgressPaint);
                    Theme.radialProgressPaint.setAlpha((int) (((float) 255) * animationProgress));
                    canvas.drawArc(cell.liveRect, -90.0f, -360.0f * timeProgress, false, Theme.radialProgressPaint);
                    if (instant) {
                        if (pinDrawable == null) {
                            pinDrawable = cell.getContext().getResources().getDrawable(2131231216).mutate();
                        }
                        // Re-tints only when the live paint color differs from the last one
                        // applied.
                        if (Theme.livePaint.getColor() != cachedColor) {
                            cachedColor = Theme.livePaint.getColor();
                            pinDrawable.setColorFilter(new PorterDuffColorFilter(cachedColor, PorterDuff.Mode.SRC_IN));
                        }
                        pinDrawable.setBounds(AnimationMath.centeredLeft(2, (int) cell.liveRect.centerX(), pinDrawable), AnimationMath.centeredTop(2, (int) cell.liveRect.centerY(), pinDrawable), AnimationMath.centeredRight(2, (int) cell.liveRect.centerX(), pinDrawable), AnimationMath.centeredBottom(2, (int) cell.liveRect.centerY(), pinDrawable));
                        pinDrawable.draw(canvas);
                    } else {
                        // The width is measured before scaling, and the scale pivots on liveRect's
                        // center, so the text stays centered. Text of 5 or more characters shrinks
                        // to 0.75, 4 characters to 0.85, and shorter text stays at 1.
                        float textX = Theme.livePaint.measureText(description);
                        int length = description.length();
                        float scale = 1.0f;
                        if (length > 4) {
                            scale = 0.75f;
                        } else if (length > 3) {
                            scale = 0.85f;
                        }
                        canvas.save();
                        canvas.scale(scale, scale, cell.liveRect.centerX(), cell.liveRect.centerY());
                        canvas.drawText(description, cell.liveRect.centerX() - (textX / 2.0f), (float) (top + AndroidUtilities.dp(4.0f)), Theme.livePaint);
                        canvas.restore();
                    }
                    // Title and address are drawn together only when both exist, with the address
                    // dp(23) below the title.
                    if (!(descriptionLayout == null || titleLayout == null)) {
                        canvas.save();
                        canvas.translate(cell.photoImage.imageX + ((float) AndroidUtilities.dp(10.0f)), cell.photoImage.x() + ((float) AndroidUtilities.dp(10.0f)));
                        titleLayout.draw(canvas);
                        canvas.translate(0.0f, (float) AndroidUtilities.dp(23.0f));
                        descriptionLayout.draw(canvas);
                        canvas.restore();
                    }
                    if (animationProgress != 1.0f) {
                        Theme.locationTitlePaint.setAlpha(oldAlpha);
                        Theme.locationAddressPaint.setAlpha(oldAlpha2);
                        Theme.livePaint.setAlpha(oldAlpha3);
                        canvas.restore();
                    }
                    // Saves what was just drawn so an animating frame can redraw exactly these
                    // values.
                    cell.liveState.progress = timeProgress;
                    cell.liveState.timeText = description;
                    cell.liveState.titleLayout = titleLayout;
                    cell.liveState.addressLayout = descriptionLayout;
                }
                // progress drives the marker: it slides down by dp(16)·(1 − interpolated progress)
                // and reaches full alpha once progress is 0.2.
                float progress = cell.photoImage.G() ? 1.0f : cell.photoImage.y1;
                if (progress > 0.0f && (cell.photoImage.E() || cell.photoImage.G())) {
                    int cx = (int) ((cell.photoImage.imageX + (((float) cell.photoImage.imageW) / 2.0f)) - ((float) AndroidUtilities.dp(31.0f)));
                    int cy = (int) ((cell.photoImage.imageY + (((float) cell.photoImage.imageH) / 2.0f)) - ((float) AndroidUtilities.dp(38.0f)) - ((float) (AndroidUtilities.dp(16.0f) * (1.0f - Interpolators2.DEFAULT.getInterpolation(progress)))));
                    // Like the badge, the marker drawable is created once and kept in
                    // sharedDrawables.secondary.
                    Drawable drawable = (Drawable) cell.sharedDrawables.secondary;
                    if (drawable == null) {
                        drawable = androidx.core.content.ContextCompat.getDrawable((Context) cell.sharedDrawables.primary, 2131231817);
                        cell.sharedDrawables.secondary = drawable;
                    }
                    Drawables.placeAt(cx, cy, drawable);
                    drawable.setAlpha((int) (Math.min(1.0f, progress * 5.0f) * 255.0f));
                    drawable.draw(canvas);
                    // The avatar is a dp(52) square placed dp(5) inside the marker's placement
                    // point and faded with the same alpha.
                    cell.liveAvatar.setCoords(cx + AndroidUtilities.dp(5.0f), cy + AndroidUtilities.dp(5.0f), AndroidUtilities.dp(52.0f), AndroidUtilities.dp(52.0f));
                    cell.liveAvatar.setAlpha(Math.min(1.0f, progress * 5.0f));
                    cell.liveAvatar.draw(canvas, null);
                }
            } else {
                // Static locations draw the title offset by dp(6) and dp(8), and the address
                // dp(21) below it when present.
                canvas.save();
                canvas.translate(((float) AndroidUtilities.dp(6.0f)) + cell.photoImage.imageX, ((float) AndroidUtilities.dp(8.0f)) + cell.photoImage.x());
                cell.titleLayout.draw(canvas);
                if (cell.addressLayout != null) {
                    canvas.translate(0.0f, (float) AndroidUtilities.dp(21.0f));
                    cell.addressLayout.draw(canvas);
                }
                canvas.restore();
            }
        }
    }
}
