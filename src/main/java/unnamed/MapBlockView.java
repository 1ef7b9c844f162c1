/*
 * Lays out, draws and handles taps for an instant-page map block. The constructor fixes the
 * content size from the block's aspect ratio and the available width, with the height capped. It
 * then starts loading the map into an ImageReceiver, either as a static map location or as a URL,
 * depending on the account's map provider. getWidth and getHeight add padding to that size, and
 * draw paints a placeholder, the image and, for provider 2, an overlay. onTouchEvent opens a geo:
 * intent when a press is released inside the content.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

public final class MapBlockView
extends BaseBlock {
    /**
     * Created by the first draw and shared by every MapBlockView; its color is set again on each
     * draw.
     */
    public static Paint sharedPaint;
    public final int contentHeight;
    public final int contentWidth;
    public final TL_iv.pageBlockMap pageBlock;
    public final ImageReceiver imageReceiver;
    public boolean pressed;
    public int mapProvider;
    public Drawable overlayDrawable;

    public MapBlockView(InstantPageLayout instantPageLayout, Rect rect, int position, TL_iv.pageBlockMap block) {
        super(instantPageLayout, rect, position);
        this.imageReceiver = new ImageReceiver(null);
        this.pageBlock = block;
        this.imageReceiver.Q1 = true;
        // Non-positive block sizes fall back to 100, so a missing size gives a square map.
        int blockWidth = block.w > 0 ? block.w : 100;
        int blockHeight = block.h > 0 ? block.h : 100;
        int width = this.availableWidth;
        // Example: an available width of 1000 and a 600x400 block give a height of 1000 / 600 *
        // 400 = 666.
        int height = (int)((float)width / (float)Math.max(1, blockWidth) * (float)blockHeight);
        Point point = AndroidUtilities.displaySize;
        int maxHeight = (int)((float)Math.max(point.x, point.y) * 0.55f);
        // Tall maps are capped to 55% of the larger screen side, keeping the aspect ratio
        if (height > maxHeight) {
            // Example: on a 1080x2400 screen the cap is 1320. A 400x800 block at width 1000 would
            // be 2000 high, so the width becomes 1320 / 800 * 400 = 660 and the height 1320.
            width = (int)((float)maxHeight / (float)Math.max(1, blockHeight) * (float)blockWidth);
            height = maxHeight;
        }
        this.contentWidth = width;
        this.contentHeight = height;
        this.imageReceiver.setImageCoords(0.0f, 0.0f, this.contentWidth, this.contentHeight);
        InstantPageLayout parentLayout = this.layout;
        // Without a geo point the block keeps its size but loads no image, and mapProvider stays
        // 0.
        if (block.geo == null) return;
        this.mapProvider = MessagesController.getInstance(parentLayout.accountId).mapProvider;
        // The map is requested in density-independent units; for example, 660 pixels at density
        // 2.75 becomes 240.
        int mapWidth = (int)((float)this.contentWidth / AndroidUtilities.density);
        int mapHeight = (int)((float)this.contentHeight / AndroidUtilities.density);
        int zoom = block.zoom > 0 ? block.zoom : 15;
        TLRPC.GeoPoint geoPoint = block.geo;
        if (this.mapProvider == 2) {
            // The scale is ceil(density) capped at 2, so density 2.75 gives 2 and density 1.0
            // gives 1.
            this.imageReceiver.d0(ImageSource.of(StaticMapLocation.create(geoPoint, mapWidth, mapHeight, zoom, Math.min(2, (int)Math.ceil(AndroidUtilities.density)))), null, null, null, parentLayout.messageObjectRef, 0);
            return;
        }
        String url = AndroidUtilities.buildMapUrl(parentLayout.accountId, geoPoint.lat, geoPoint._long, mapWidth, mapHeight, true, zoom, -1);
        this.imageReceiver.e0(url, null, null, null, 0L);
    }

    @Override
    public final int getHeight() {
        Rect rect = this.padding;
        return rect.top + this.contentHeight + rect.bottom;
    }

    @Override
    public final int getMinWidth() {
        // Equal to the full width, so the layout cannot narrow the block.
        return this.getWidth();
    }

    @Override
    public final int getWidth() {
        Rect rect = this.padding;
        return rect.left + this.contentWidth + rect.right;
    }

    @Override
    public final void onAttach() {
        this.imageReceiver.p0(this.parentView);
        this.imageReceiver.onAttachedToWindow();
    }

    @Override
    public final void onDetach() {
        this.imageReceiver.onDetachedFromWindow();
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = MapBlockView.sharedPaint;
        if (paint == null) {
            MapBlockView.sharedPaint = paint = new Paint(1);
        }
        paint.setColor(AppTheme.getColor(AppTheme.placeholderColorKey, this.layout.resourcesProvider));
        boolean inGroup = this.isInGroup();
        boolean selfMessage = this.layout.isSelfMessage();
        // Outside groups and self messages, the background and the image bleed into the layout's
        // side paddings. They start at a negative x and end at the width plus the right padding.
        int leftExtra = !inGroup && !selfMessage ? this.layout.paddingLeft : 0;
        int rightExtra = !inGroup && !selfMessage ? this.layout.paddingRight : 0;
        ImageReceiver imageReceiver = this.imageReceiver;
        int height = this.contentHeight;
        int width = this.contentWidth;
        // Self messages get 12dp rounded corners on both the background and the image.
        if (selfMessage) {
            AndroidUtilities.tmpRect.set(0.0f, 0.0f, width, height);
            canvas.drawRoundRect(AndroidUtilities.tmpRect, AndroidUtilities.dp(12.0f), AndroidUtilities.dp(12.0f), MapBlockView.sharedPaint);
            imageReceiver.setRoundRadius(AndroidUtilities.dp(12.0f));
        } else {
            canvas.drawRect(-leftExtra, 0.0f, width + rightExtra, height, MapBlockView.sharedPaint);
        }
        Drawable drawable = AppTheme.placeholderDrawables[this.layout.isChannelPost() ? 1 : 0];
        if (drawable != null) {
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // The placeholder icon is centered; for example, a 48x48 icon in a 660x1320 block sits
            // at left 306, top 636.
            int left = (width - drawableWidth) / 2;
            int top = (height - drawableHeight) / 2;
            drawable.setBounds(left, top, left + drawableWidth, top + drawableHeight);
            drawable.draw(canvas);
        }
        // The image bounds are set on every draw because the bleed depends on the group and
        // message state read above.
        imageReceiver.setImageCoords(-leftExtra, 0.0f, leftExtra + width + rightExtra, height);
        imageReceiver.draw(canvas, null);
        if (this.mapProvider == 2 && imageReceiver.E()) {
            Drawable overlay = this.overlayDrawable;
            if (overlay == null && this.parentView != null) {
                // The overlay is loaded once from the parent's context. mutate keeps alpha changes
                // on this copy from affecting other users of the same resource.
                this.overlayDrawable = overlay = this.parentView.getContext().getDrawable(2131231831).mutate();
            }
            if (overlay != null) {
                int overlayWidth = (int)((float)overlay.getIntrinsicWidth() * 0.8f);
                int overlayHeight = (int)((float)this.overlayDrawable.getIntrinsicHeight() * 0.8f);
                // The overlay is drawn at 80% of its intrinsic size, centered horizontally, with
                // its bottom edge at the vertical center. For example, 100x120 becomes 80x96,
                // which in a 660x1320 block gives left 290, top 564 and bottom 660.
                int left = (width - overlayWidth) / 2;
                int top = height / 2 - overlayHeight;
                // The alpha follows imageReceiver.y1 scaled to the 0–255 range.
                this.overlayDrawable.setAlpha((int)(imageReceiver.y1 * 255.0f));
                this.overlayDrawable.setBounds(left, top, overlayWidth + left, overlayHeight + top);
                this.overlayDrawable.draw(canvas);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        // Touch points are moved into content space by removing the padding; the content edges
        // count as inside.
        float x = motionEvent.getX() - (float)this.padding.left;
        float y = motionEvent.getY() - (float)this.padding.top;
        boolean inside = x >= 0.0f && x <= (float)this.contentWidth && y >= 0.0f && y <= (float)this.contentHeight;
        // On ACTION_DOWN a press is tracked only if it starts inside; a down outside returns
        // false.
        if (action == 0) {
            if (inside) {
                this.pressed = true;
                return true;
            }
        } else {
            if (action != 1) {
                // Actions other than ACTION_UP and ACTION_CANCEL, such as moves, return whether a
                // press is active so the gesture stays with this block. A cancel clears the press.
                if (action != 3) return this.pressed;
                this.pressed = false;
                return this.pressed;
            }
            if (this.pressed) {
                this.pressed = false;
                // A release counts as a tap only if it is still inside and both a geo point and a
                // parent view exist; otherwise the method returns false.
                if (inside && this.pageBlock.geo != null && this.parentView != null) {
                    // 0 is the standard click sound effect.
                    this.parentView.playSoundEffect(0);
                    try {
                        double lat = this.pageBlock.geo.lat;
                        double lon = this.pageBlock.geo._long;
                        // The point is used both as the position and as the query, e.g.
                        // geo:1.5,2.5?q=1.5,2.5. A failed launch is logged and the tap is still
                        // consumed.
                        this.parentView.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon)));
                        return true;
                    }
                    catch (Exception exception) {
                        Logger2.error(exception);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
