/*
 * Draws a story's suggested-reaction area: a background bubble, with the reaction icon centered on
 * it. The area is placed from percentage coordinates relative to a viewport. draw computes bounds
 * on every call and rotates about the area's center. setAttached and setParentView forward only to
 * the icon drawable, which owns the image loading.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.tl.TL_stories;

public final class ReactionMediaArea extends MediaAreaRenderer {
    public final TL_stories.TL_mediaAreaSuggestedReaction reaction;
    public final AreaViewport viewport;
    public final ReactionBackgroundDrawable backgroundDrawable;

    public final ReactionIconDrawable iconDrawable;

    /**
     * The flipped and dark flags are applied once here, so later changes to reaction are not
     * reflected.
     */
    public ReactionMediaArea(AreaViewport viewport, TL_stories.TL_mediaAreaSuggestedReaction reaction) {
        this.viewport = viewport;
        this.backgroundDrawable = new ReactionBackgroundDrawable(null);
        this.iconDrawable = new ReactionIconDrawable(null);
        this.reaction = reaction;
        if (reaction.flipped) {
            backgroundDrawable.setFlipped(true, false);
        }
        if (reaction.dark) {
            this.backgroundDrawable.setDark();
        }
        this.iconDrawable.autoplay = true;
        this.iconDrawable.setReaction(VisibleReaction.fromReaction(reaction.reaction));
    }

    @Override
    public final void draw(Canvas canvas, float contentAlpha) {
        ImageReceiver imageReceiver;
        // The image comes from the animated emoji when present, else from the icon's own receiver.
        // Drawing is skipped until that receiver passes both D() and C(), or while its animation
        // is recycled.
        if (iconDrawable.animatedEmoji != null) {
            imageReceiver = iconDrawable.animatedEmoji.imageReceiver;
        } else {
            imageReceiver = this.iconDrawable.imageReceiver;
        }
        if (imageReceiver == null || !imageReceiver.D() || !imageReceiver.C()) {
            return;
        }
        var animation = imageReceiver.getAnimation();
        if (animation != null && animation.isRecycled()) {
            return;
        }
        // Coordinates are percentages of the viewport. For example, a viewport at left 0 and
        // 1000px wide with x 50 and w 20 gives cx = 500 and a width of 200px.
        float cx = (float) (this.viewport.left + (this.reaction.coordinates.x * this.viewport.width / 100.0));
        float cy = (float) (this.viewport.top + (this.reaction.coordinates.y * this.viewport.height / 100.0));
        float w = (float) (this.reaction.coordinates.w * this.viewport.width / 100.0);
        float h = (float) (this.reaction.coordinates.h * this.viewport.height / 100.0);
        this.backgroundDrawable.setBounds((int) (cx - w / 2.0f), (int) (cy - h / 2.0f), (int) (cx + w / 2.0f), (int) (cy + h / 2.0f));
        this.backgroundDrawable.alpha = (int) (255.0f * contentAlpha);
        canvas.save();

        // Rotation is applied after save and around the area's center, so the restore below undoes
        // it.
        if (reaction.coordinates.rotation != 0.0) {
            canvas.rotate((float) reaction.coordinates.rotation, cx, cy);
        }
        // The icon is a square whose side is 0.61 of the bubble height, centered on the bubble.
        // For example, a 100px bubble holds a 61px icon.
        float s = this.backgroundDrawable.getBounds().height() * 0.61f;
        Rect rect = AndroidUtilities.tmpIntRect;
        float centerX = this.backgroundDrawable.getBounds().centerX();
        float f = s / 2.0f;
        rect.set((int) (centerX - f), (int) (this.backgroundDrawable.getBounds().centerY() - f), (int) (this.backgroundDrawable.getBounds().centerX() + f), (int) (this.backgroundDrawable.getBounds().centerY() + f));
        this.backgroundDrawable.setScale(1.0f);
        this.backgroundDrawable.draw(canvas);
        this.iconDrawable.setBounds(rect);
        this.iconDrawable.alpha = contentAlpha;
        // The icon is drawn white (-1) on colorStyle 1 and black otherwise.
        this.iconDrawable.setColor(this.backgroundDrawable.colorStyle == 1 ? -1 : -16777216);
        this.iconDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void setAttached(boolean attached) {
        ReactionIconDrawable icon = this.iconDrawable;
        icon.setAttached(attached);
    }

    @Override
    public final void setParentView(View newParentView) {
        ReactionIconDrawable icon = this.iconDrawable;
        View view = icon.parentView;

        if (view == newParentView) {
            icon.parentView = newParentView;
        }
        else if (icon.attached) {
            icon.setAttached(false);
            this.iconDrawable.parentView = newParentView;
            this.iconDrawable.setAttached(true);
        } else {
            icon.parentView = newParentView;
        }
    }
}
