/*
 * Draws a popup preview that grows from model.fromRect to fill this view as model.progress runs
 * from 0 to 1. Each frame, dispatchDraw paints the background (itself or through the holder's
 * delegate), the fading header and the holder's bubbles. It then moves each preview cell onto the
 * grid cell in chatLayout.listView that shows the same reaction, scaling it to that cell's size,
 * while unmatched items fade out. After the children are drawn, it advances a press-and-hold on
 * chatLayout.pressedCell, which calls holder.onReactionClicked once complete, and it keeps
 * invalidating while an animator exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

public final class ContextMenuPreviewView extends FrameLayout implements ColorKeyProvider {
    public final PreviewModel model;

    /**
     * Inset of 7dp on every side by which the shadow drawable reaches beyond toRect.
     */
    public final Rect padding = new Rect();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Drawable background;
    /**
     * Reused each frame to hold an image receiver's four corner radii while they are overridden.
     */
    public final int[] scratchState = new int[4];
    /**
     * Cleared and refilled on every dispatchDraw; it maps each reaction to the attached MediaCell
     * in the list that shows it.
     */
    public final HashMap avatarViews = new HashMap();

    /**
     * The five drag and anchor values are reset on every frame and then set from the first preview
     * cell that has a matching grid cell; 0 for both dragX and dragY means not yet set.
     */
    public float dragX = 0f;
    public float dragY = 0f;
    public float dragScale = 1f;
    public float anchorX = 0f;
    public float anchorY = 0f;
    public final Path clipPath = new Path();

    public ContextMenuPreviewView(PreviewModel model, Context context) {
        super(context);
        this.model = model;

        // mutate() gives this view its own drawable state, so the tint and alpha set below do not
        // change other users of the same resource.
        Drawable drawable = context.getDrawable(2131233069).mutate();
        this.background = drawable;
        int inset = AndroidUtilities.dp(7.0f);
        this.padding.bottom = inset;
        this.padding.right = inset;
        this.padding.top = inset;
        this.padding.left = inset;
        int colorKey = Theme.colorShadow;
        RenderHost theme = model.resourcesProvider;
        ThemeUtils3.applyTint(this, drawable, colorKey, theme, PorterDuff.Mode.MULTIPLY);
        if (model.type != 2) {
            this.paint.setColor(Theme.getColor(Theme.colorPopupBackground, theme));
        } else {
            // Type 2 gets a fixed color from ColorUtils2.blend with 0.13, opaque black (-16777216)
            // and white (-1), not a theme color.
            int dim = ColorUtils2.blend(0.13f, -16777216, -1);
            this.paint.setColor(dim);
        }
    }

    @Override
    public final void updateColors() {
        try {
            byte mode = this.model.type;
            // Type 2 keeps the fixed color from the constructor, so theme changes do not touch it.
            if (mode != 2) {
                if (this.paint != null) {
                    int actionColor = Theme.getColor(Theme.colorPopupBackground, this.model.resourcesProvider);
                    this.paint.setColor(actionColor);
                    this.invalidate();
                }
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        PreviewModel model = this.model;
        MenuDelegateHolder holder = model.menuHolder;
        byte mode = model.type;
        // In these cases dispatchDraw hands background drawing to the delegate, so the chat
        // layout's container is redrawn along with this view.
        if (mode == 1 || (holder != null && holder.getDelegate() != null && holder.getDelegate().needsBackgroundDraw())) {
            ChatLayout chatLayout = model.layout;
            View containerView = chatLayout.containerView;
            containerView.invalidate();
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int width;
        int height;
        PreviewModel model = this.model;
        MenuDelegateHolder holder = model.menuHolder;
        byte mode = model.type;
        // Width rule: types 1, 2 and 4 copy the holder's measured width; type 5 uses a fixed 8 ×
        // 36dp + 12dp (300px at density 1); every other type takes the smaller spec size, capped
        // at that same 300px-at-density-1 value.
        if (mode == 1 || mode == 2 || mode == 4) {
            width = holder.getMeasuredWidth();
        } else if (mode == 5) {
            width = (AndroidUtilities.dp(36.0f) << 3) + AndroidUtilities.dp(12.0f);
        } else {
            width = Math.min(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getSize(heightSpec));
            int maxWidth = (AndroidUtilities.dp(36.0f) << 3) + AndroidUtilities.dp(12.0f);
            if (maxWidth < width) {
                width = maxWidth;
            }
        }
        // Height rule: type 4 is fixed at 8 × 36dp − 8dp; a collapsed holder makes the view
        // square; an expanded one uses rows of 8 items, e.g. 20 items give ceil(2.5) = 3 rows,
        // i.e. 3 × 36dp + 8dp, and more than 8 rows fall back to 8 × 36dp − 8dp.
        if (mode == 4) {
            height = (AndroidUtilities.dp(36.0f) << 3) - AndroidUtilities.dp(8.0f);
        } else if (!holder.expanded) {
            height = width;
        } else {
            int rows = (int) Math.ceil(model.items.size() / 8.0f);
            height = rows <= 8 ? (AndroidUtilities.dp(36.0f) * rows) + AndroidUtilities.dp(8.0f) : (AndroidUtilities.dp(36.0f) << 3) - AndroidUtilities.dp(8.0f);
        }
        if (mode == 5) {
            height = Math.min(AndroidUtilities.dp(254.0f), height);
        }
        // 1073741824 is MeasureSpec.EXACTLY, so the children get exactly the size computed above.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
    }

    @Override
    public final void addColorKeys(HashSet keys) {
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        PreviewModel model = this.model;
        RectF fromRect = model.fromRect;
        byte previewType = model.type;
        RectF toRect = model.toRect;
        ChatLayout chatLayout = model.layout;
        MenuDelegateHolder holder = model.menuHolder;
        // While the model is inactive nothing is drawn at all, children included, because
        // super.dispatchDraw is not reached.
        if (!model.active) {
            return;
        }
        // Utilities.clamp takes (value, max, min), so this keeps progress within 0..1;
        // model.progress itself is still used unclamped in the lerps below.
        float clampedProgress = Utilities.clamp(model.progress, 1f, 0f);
        RectF cachedRect = AndroidUtilities.rectTmp;
        cachedRect.set(0f, 0f, this.getMeasuredWidth(), this.getMeasuredHeight());
        // For type 4 the start rectangle is rebuilt every frame from the holder's bounds shifted
        // by the model offsets.
        if (previewType == 4) {
            fromRect.set(holder.bounds);
            fromRect.offset(model.offsetX, model.offsetY);
        }
        // toRect equals fromRect at progress 0 and the whole view at progress 1; the corner radius
        // likewise runs from fromRadius to 20dp for type 5 or 8dp otherwise.
        AndroidUtilities.lerpRect(fromRect, cachedRect, model.progress, toRect);
        float rx = AndroidUtilities.lerp(model.fromRadius, AndroidUtilities.dp(previewType == 5 ? 20.0f : 8.0f), model.progress);
        HashMap avatarViews = this.avatarViews;
        avatarViews.clear();
        if (previewType != 1 && (holder.getDelegate() == null || !holder.getDelegate().needsBackgroundDraw())) {
            // Background alpha ramps up over the first 5% of progress: for example, 0.025 / 0.05 =
            // 0.5 gives alpha 127, and from 0.05 on it stays at 255.
            int backgroundAlpha = (int) (Utilities.clamp(clampedProgress / 0.05f, 1f, 0f) * 255.0f);
            Drawable background = this.background;
            background.setAlpha(backgroundAlpha);
            int left = (int) toRect.left;
            Rect padding = this.padding;
            background.setBounds(left - padding.left, (int) toRect.top - padding.top, (int) toRect.right + padding.right, (int) toRect.bottom + padding.bottom);
            // A model-supplied background drawable replaces both the shadow and the painted round
            // rect; it is given toRect rounded and grown by 8dp per side, the paint's alpha and
            // the current radius.
            if (model.backgroundDrawable != null) {
                cachedRect.set(toRect);
                Rect roundedRect = AndroidUtilities.rectTmp2;
                cachedRect.round(roundedRect);
                roundedRect.inset(-AndroidUtilities.dp(8.0f), -AndroidUtilities.dp(8.0f));
                model.backgroundDrawable.setBounds(roundedRect);
                model.backgroundDrawable.setAlpha(this.paint.getAlpha());
                model.backgroundDrawable.setCornerRadius(rx);
                model.backgroundDrawable.draw(canvas);
            } else {
                background.draw(canvas);
                canvas.drawRoundRect(toRect, rx, rx, this.paint);
            }
        } else {
            MenuDelegate delegate = holder.getDelegate();
            float x = this.getX();
            View anchorView = model.anchorView;
            // The vertical position passed to the delegate is the anchor's Y minus the status bar
            // height for type 1, and the anchor's Y plus the inner view's Y otherwise.
            delegate.drawBackground(canvas, toRect, rx, x, previewType == 1 ? anchorView.getY() - AndroidUtilities.statusBarHeight : anchorView.getY() + model.innerView.getY(), 255, true);
        }
        if (holder.headerView != null) {
            canvas.save();
            float translateX = toRect.left;
            float translateY = toRect.top;
            // For types 3, 4 and 5 the header is also shifted up by holder.bounds.top so it
            // follows the holder's content inside toRect.
            canvas.translate(translateX, holder.headerView.getY() + translateY - (previewType != 3 && previewType != 4 && previewType != 5 ? 0f : holder.bounds.top));
            float headerWidth = holder.headerView.getMeasuredWidth();
            float headerHeight = holder.headerView.getMeasuredHeight();
            float headerAlpha = holder.headerView.getAlpha() * 255.0f;
            // The header fades out as progress rises: its layer alpha is (1 − progress) times its
            // own alpha × 255. 31 is Canvas.ALL_SAVE_FLAG. The two restores below undo this layer
            // and the save above.
            canvas.saveLayerAlpha(0.0f, 0.0f, headerWidth, headerHeight, (int) ((1f - model.progress) * headerAlpha), 31);
            holder.headerView.draw(canvas);
            canvas.restore();
            canvas.restore();
        }
        // Translating by bubbleX places holder.bounds.right at toRect.right; the Y offset below
        // likewise places the holder's bottom at toRect.bottom.
        float radiusTop = toRect.left - holder.bounds.left;
        float bubbleX = toRect.width() - holder.bounds.width() + radiusTop;
        if (model.progress > 0.05f || previewType == 5) {
            canvas.save();
            float y2 = toRect.top - holder.bounds.top;
            canvas.translate(bubbleX, toRect.height() - holder.bounds.height() + y2);
            // Maps transitionProgress from 0.25..1 onto 0..1, e.g. 0.625 → 0.5; anything at or
            // below 0.25 gives 0.
            float bubbleProgress = (Math.max(0.25f, Math.min(holder.transitionProgress, 1f)) - 0.25f) / 0.75f;
            float scaleX = holder.anchorPointX * bubbleProgress;
            float scaleY = holder.anchorPointY * bubbleProgress;
            int bubbleAlpha;
            if (holder.layoutType == 5) {
                bubbleAlpha = 255;
            } else {
                float appear = Utilities.clamp(holder.appearProgress / 0.2f, 1f, 0f);
                bubbleAlpha = (int) ListUtils.interpolate(1f, holder.appearProgress, appear, 255f);
            }
            holder.drawBubbles(scaleX, bubbleProgress, scaleY, bubbleAlpha, canvas);
            canvas.restore();
        }

        // Type 5 clips the rest of the drawing to the rounded toRect; this save is undone by the
        // restore near the end of the method.
        if (previewType == 5) {
            Path clipPathRef = this.clipPath;
            clipPathRef.rewind();
            clipPathRef.addRoundRect(toRect, rx, rx, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPathRef);
        }

        this.dragX = 0f;
        this.dragY = 0f;
        this.dragScale = 1f;
        this.anchorX = 0f;
        this.anchorY = 0f;
        if (holder != null) {
            // collect the grid cells that are currently shown, keyed by their reaction
            for (int childIndex = chatLayout.listView.getChildCount() - 1; childIndex >= 0; childIndex--) {
                if (chatLayout.listView.getChildAt(childIndex) instanceof MediaCell) {
                    MediaCell mediaCell = (MediaCell) chatLayout.listView.getChildAt(childIndex);
                    // Only attached cells that carry a reaction are recorded; since the loop runs
                    // from the last child to the first, the lowest-index cell wins when two show
                    // the same reaction.
                    if (mediaCell.attached) {
                        VisibleReaction reaction = mediaCell.reaction;
                        if (reaction != null) {
                            avatarViews.put(reaction, mediaCell);
                        }
                    }
                }
            }
            // The saved count lets restoreToCount undo every nested save and layer made in the
            // loop below in one step.
            int save = canvas.save();
            float startX = toRect.left;
            float startY = toRect.top;
            float topOffset = holder.getTopOffset();
            float endY = holder.getTopMargin() + topOffset;
            // Horizontally the content starts at toRect.left; the vertical offset comes from
            // ViewUtils2.mapRange applied to progress, the holder's top margin plus offset, and
            // toRect.top.
            canvas.translate(startX, ViewUtils2.mapRange(1f, model.progress, endY, startY));
            // The alpha is the larger of (1 − overlay alpha when the overlay is VISIBLE) and (1 −
            // progress); e.g. a visible overlay at alpha 1 with progress 0.4 gives 0.6, i.e. layer
            // alpha 153. At exactly 1 no layer is made.
            float scrollFactor = Math.max(1f - (chatLayout.overlayView.getVisibility() == 0 ? chatLayout.overlayView.getAlpha() : 0f), 1f - model.progress);
            if (scrollFactor != 1f) {
                canvas.saveLayerAlpha(0.0f, 0.0f, toRect.width(), toRect.height(), (int) (scrollFactor * 255.0f), 31);
            }

            float layoutX = chatLayout.getX();
            int listX = (int) (chatLayout.listView.getX() + layoutX);
            float layoutY = chatLayout.getY();
            int listY = (int) (chatLayout.listView.getY() + layoutY);
            boolean hasTabs = chatLayout.tabsView.getParent() != null;
            if (previewType != 5) {
                // Everything except type 5 is clipped to the list's area; when the tabs view is
                // attached, the top edge moves down by 36dp × progress.
                canvas.clipRect(listX, hasTabs ? listY + AndroidUtilities.dp(36.0f) * model.progress : 0f, chatLayout.listView.getMeasuredWidth() + listX,
                        chatLayout.listView.getMeasuredHeight() + listY);
            }

            // Index −1 stands for holder.leadingView, followed by the recycler's children; items
            // with a negative left or visibility GONE (8) are skipped.
            for (int childIndex = -1; childIndex < holder.recyclerView.getChildCount(); childIndex++) {
                View itemCell = childIndex == -1 ? holder.leadingView : holder.recyclerView.getChildAt(childIndex);
                if (itemCell.getLeft() >= 0 && itemCell.getVisibility() != 8) {
                    canvas.save();
                    if (itemCell instanceof PreviewCell) {
                        PreviewCell previewCell = (PreviewCell) itemCell;
                        PreviewView2 fallbackView = previewCell.fallbackView;
                        PreviewView2 previewView = previewCell.imageView;
                        View chatBubble = previewCell.overlayView;
                        if (chatBubble != null) {
                            chatBubble.setAlpha(1f - model.progress);
                        }

                        // A preview cell with a matching grid cell flies to that cell; without one
                        // it stays in place and fades.
                        MediaCell mediaCellRef = (MediaCell) avatarViews.get(previewCell.reaction);
                        float adjustedScale;
                        float topInset;
                        float leftInset;
                        float bottomInset;
                        float rightInset;

                        if (mediaCellRef != null) {
                            float itemX = itemCell.getX();
                            float itemY = itemCell.getY();
                            // The leading view's coordinates are offset by the recycler's position
                            // so that they share the recycler children's origin.
                            if (childIndex == -1) {
                                itemX -= holder.recyclerView.getX();
                                itemY -= holder.recyclerView.getY();
                            }

                            float originX = mediaCellRef.getX();
                            float offsetX = chatLayout.getX() + originX;
                            // The target is the grid cell's on-screen position (chat layout, then
                            // content view and list offsets for Y) minus the preview view's offset
                            // inside its cell, less 1dp horizontally.
                            float targetX = chatLayout.listView.getX() + offsetX - previewView.getX() - AndroidUtilities.dp(1f);
                            float originY = mediaCellRef.getY();
                            float offsetY = chatLayout.getY() + originY;
                            offsetY = chatLayout.contentView.getY() + offsetY;
                            float targetY = chatLayout.listView.getY() + offsetY - previewView.getY();

                            float listWidth = mediaCellRef.getMeasuredWidth();
                            // For type 4 the target shrinks to 87%, and for a selected cell to 95%
                            // of that; half the lost width is added to both X and Y to keep it
                            // centred. Example: width 100, type 4 and selected → 87 → 82.65, shift
                            // 8.675.
                            if (mediaCellRef.selected || previewType == 4) {
                                float scaledWidth;
                                if (previewType == 4) {
                                    targetX -= (float) AndroidUtilities.dp(0.33f);
                                    targetY -= (float) AndroidUtilities.dp(1.33f);
                                    scaledWidth = 0.87f * listWidth;
                                } else {
                                    scaledWidth = listWidth;
                                }
                                if (mediaCellRef.selected) {
                                    scaledWidth = 0.95f * scaledWidth;
                                }
                                float widthDelta = (listWidth - scaledWidth) / 2.0f;
                                listWidth = scaledWidth;
                                targetX += widthDelta;
                                targetY += widthDelta;
                            }

                            float translatedX = AndroidUtilities.lerp(itemX, targetX, model.progress);
                            float translatedY = AndroidUtilities.lerp(itemY, targetY, model.progress);
                            // rawScale is the target width over the preview view's width; the
                            // applied scale runs from 1 at progress 0 to rawScale at progress 1.
                            float rawScale = listWidth / previewView.getMeasuredWidth();
                            adjustedScale = AndroidUtilities.lerp(1f, rawScale, model.progress);

                            // Corner radii: index 0 gets 6dp in the first and last setRoundRadius
                            // slots, a single cell gets 6dp in all four, others none; these radii
                            // shrink to 0 as progress reaches 1.
                            if (previewCell.index == 0) {
                                topInset = AndroidUtilities.dp(6.0f);
                                bottomInset = topInset;
                                leftInset = 0f;
                                rightInset = 0f;
                            } else if (previewCell.isSingle) {
                                topInset = AndroidUtilities.dp(6.0f);
                                leftInset = topInset;
                                bottomInset = leftInset;
                                rightInset = bottomInset;
                            } else {
                                topInset = 0f;
                                leftInset = 0f;
                                bottomInset = 0f;
                                rightInset = 0f;
                            }

                            canvas.translate(translatedX, translatedY);
                            canvas.scale(adjustedScale, adjustedScale);

                            // Only the first matched cell sets the drag values: the offset goes
                            // from its starting distance to 0 and the scale from 1/rawScale to 1.
                            if (this.dragX == 0f && this.dragY == 0f) {
                                this.dragX = AndroidUtilities.lerp(fromRect.left + itemX - targetX, 0f, model.progress);
                                this.dragY = AndroidUtilities.lerp(fromRect.top + itemY - targetY, 0f, model.progress);
                                this.dragScale = AndroidUtilities.lerp(1f / rawScale, 1f, model.progress);
                                this.anchorX = targetX;
                                this.anchorY = targetY;
                            }
                        } else {
                            // An unmatched cell is drawn at its own position plus the preview
                            // view's offset, unscaled, with no corner override.
                            float newX = itemCell.getX();
                            float offsetXFinal = previewView.getX() + newX;
                            float newY = itemCell.getY();
                            canvas.translate(offsetXFinal, previewView.getY() + newY);
                            bottomInset = 0f;
                            topInset = 0f;
                            leftInset = 0f;
                            rightInset = 0f;
                            adjustedScale = 1f;
                        }

                        if (mediaCellRef != null) {
                            if (mediaCellRef.selected) {
                                float scaledWidth = previewCell.getMeasuredWidth() / 2f;
                                float scaledHeight = previewCell.getMeasuredHeight() / 2f;
                                float startSize = previewCell.getMeasuredWidth() - AndroidUtilities.dp(2.0f);
                                // The selector size goes from the cell width − 2dp to the grid
                                // cell width − 2dp divided by the current scale, so that after the
                                // canvas scale it matches the grid cell; its radius goes from a
                                // circle to 4dp.
                                float size = AndroidUtilities.lerp(startSize, (mediaCellRef.getMeasuredWidth() - AndroidUtilities.dp(2.0f)) / adjustedScale, model.progress);
                                RectF playholderRect = AndroidUtilities.rectTmp;
                                float halfSize = size / 2.0f;
                                playholderRect.set(scaledWidth - halfSize, scaledHeight - halfSize, scaledWidth + halfSize, scaledHeight + halfSize);
                                float radius = AndroidUtilities.lerp(startSize / 2.0f, AndroidUtilities.dp(4.0f), model.progress);
                                canvas.drawRoundRect(playholderRect, radius, radius, chatLayout.selectorPaint);
                            }
                            previewCell.allowDraw = false;

                            // A non-zero bottom inset occurs only for index 0 or a single cell, so
                            // only those override the receiver's corner radii for this draw.
                            if (bottomInset != 0.0f) {
                                ImageReceiver receiver = previewView.getImageReceiver();
                                previewCell.prepareImage();
                                // When the preview has an animated emoji with its own receiver,
                                // that receiver's radii are changed instead.
                                EmojiCache emojiCache = previewView.animatedEmoji;
                                if (emojiCache != null) {
                                    ImageReceiver emojiReceiver = emojiCache.imageReceiver;
                                    if (emojiReceiver != null) {
                                        receiver = emojiReceiver;
                                    }
                                }

                                // keep the current corner radii so they can be restored after drawing
                                int[] saved = receiver.roundRadius;
                                // The radii are copied into scratchState and handed back to
                                // restoreRoundRadius after the draw.
                                int[] tmp = this.scratchState;
                                for (int i = 0; i < 4; i++) {
                                    tmp[i] = saved[i];
                                }

                                receiver.setRoundRadius((int) AndroidUtilities.lerp(topInset, 0.0f, model.progress),
                                        (int) AndroidUtilities.lerp(leftInset, 0.0f, model.progress),
                                        (int) AndroidUtilities.lerp(rightInset, 0.0f, model.progress),
                                        (int) AndroidUtilities.lerp(bottomInset, 0.0f, model.progress));
                                previewCell.draw(canvas);
                                receiver.restoreRoundRadius(tmp);
                            } else {
                                previewCell.draw(canvas);
                            }
                            previewCell.allowDraw = true;
                            // The grid cell is flagged and invalidated only on the first frame it
                            // is found, not on every frame.
                            if (!mediaCellRef.hiddenForTransition) {
                                mediaCellRef.hiddenForTransition = true;
                                mediaCellRef.invalidate();
                            }
                        } else if (previewCell.hasFallback && previewView.getImageReceiver().getCurrentDrawable() == null) {
                            float imageAlpha = fallbackView.getImageReceiver().getAlpha();
                            fallbackView.getImageReceiver().setAlpha((1f - clampedProgress) * imageAlpha);
                            fallbackView.draw(canvas);
                            fallbackView.getImageReceiver().setAlpha(imageAlpha);
                        } else {
                            // Otherwise the preview image, or its animated emoji receiver when
                            // present, fades the same way, and its alpha is restored after
                            // drawing.
                            previewCell.prepareImage();
                            ImageReceiver imageReceiver = previewView.getImageReceiver();
                            EmojiCache emojiCache = previewView.animatedEmoji;
                            if (emojiCache != null) {
                                ImageReceiver receiver = emojiCache.imageReceiver;
                                if (receiver != null) {
                                    imageReceiver = receiver;
                                }
                            }
                            float imageAlpha = imageReceiver.getAlpha();
                            imageReceiver.setAlpha((1f - clampedProgress) * imageAlpha);
                            previewView.draw(canvas);
                            imageReceiver.setAlpha(imageAlpha);
                        }
                        // Visibility other than VISIBLE (0) requests another frame.
                        if (previewView.getVisibility() != 0) {
                            invalidate();
                        }
                    } else {
                        float x = itemCell.getX();
                        // Items that are not preview cells are right-aligned to toRect like the
                        // bubbles, faded by (1 − progress) and shrunk about their centre by the
                        // same factor; the first restore undoes that layer.
                        canvas.translate(toRect.width() + x - holder.bounds.width(), itemCell.getY() + fromRect.top - toRect.top);
                        canvas.saveLayerAlpha(0f, 0f, itemCell.getMeasuredWidth(), itemCell.getMeasuredHeight(), (int) ((1f - clampedProgress) * 255.0f), 31);
                        float expand = 1f - model.progress;
                        canvas.scale(expand, expand, itemCell.getMeasuredWidth() >> 1, itemCell.getMeasuredHeight() >> 1);
                        itemCell.draw(canvas);
                        canvas.restore();
                    }
                    // Pairs with the save made at the start of this item.
                    canvas.restore();
                }
            }
            canvas.restoreToCount(save);
        }
        // The view's own children are drawn after the transition content, so they appear on top of
        // it.
        super.dispatchDraw(canvas);

        // Counts only the first frames: on the fourth drawn frame (count 3) the holder is told to
        // skip drawing, and counting stops at 5.
        int frameCount = model.drawFrameCount;
        if (frameCount < 5) {
            if (frameCount == 3) {
                holder.setSkipDraw(true);
            }
            model.drawFrameCount++;
        }

        Paint tp = chatLayout.highlightPaint;
        View listView = chatLayout.listView;
        ImageReceiver imageReceiver = chatLayout.previewImageReceiver;
        if (chatLayout.pressedCell != null) {
            imageReceiver.setParentView(this);
            MediaCell targetCell = chatLayout.pressedCell;
            if (targetCell != null) {
                float pressProgress = chatLayout.pressProgress;
                // While the press is active, progress rises by 0.010666667 per frame, so it takes
                // 94 frames from 0 to reach 1, where it is clamped.
                if (pressProgress != 1f && !chatLayout.pressCancelled && chatLayout.pressStarted) {
                    chatLayout.pressProgress = pressProgress + 0.010666667f;
                    if (chatLayout.pressProgress >= 1f) {
                        chatLayout.pressProgress = 1f;
                        TypedWrapper button = chatLayout.selectionListener;
                        if (button != null) {
                            ReactionSelectCallback callback = (ReactionSelectCallback) button;
                            boolean isDefault = targetCell.isDefaultReaction;
                            MenuDelegateHolder target = (MenuDelegateHolder) callback.target;
                            // A default reaction is passed on as the cell's own reaction;
                            // otherwise a new VisibleReaction is built with the document id as
                            // both documentId and hash.
                            if (isDefault) {
                                target.onReactionClicked(targetCell, targetCell.reaction, true);
                            } else {
                                long hash = targetCell.document.documentId;
                                VisibleReaction reaction = new VisibleReaction();
                                reaction.documentId = hash;
                                reaction.hash = hash;
                                target.onReactionClicked(targetCell, reaction, true);
                            }
                        }
                    }
                    MediaCell cell = chatLayout.pressedCell;
                    pressProgress = chatLayout.pressProgress;
                    // The cell is given the same progress as the chat layout.
                    cell.pressProgress = pressProgress;
                }

                // The image scale grows from 1 to 3 with progress, e.g. 0.5 gives 2, pivoting on
                // the horizontal centre and bottom edge of the cell.
                float scale = pressProgress * 2f + 1f;
                canvas.save();
                float listX = listView.getX();
                float cellX = chatLayout.pressedCell.getX() + listX;
                float contentY = chatLayout.contentView.getY();
                float listY = listView.getY() + contentY;
                canvas.translate(cellX, chatLayout.pressedCell.getY() + listY);
                tp.setColor(Theme.getColor(Theme.colorPopupBackground, chatLayout.resourcesProvider));
                // A rectangle in the popup background color is painted under the scaled image,
                // covering the cell's unscaled area.
                canvas.drawRect(0f, 0f, chatLayout.pressedCell.getMeasuredWidth(), chatLayout.pressedCell.getMeasuredHeight(), tp);
                canvas.scale(scale, scale, chatLayout.pressedCell.getMeasuredWidth() / 2f, chatLayout.pressedCell.getMeasuredHeight());
                MediaCell pressedCell = chatLayout.pressedCell;
                // The shared preview receiver is used for default reactions and the cell's own
                // receiver otherwise; a pressed emoji with a loaded image overrides both.
                if (!pressedCell.isDefaultReaction) {
                    imageReceiver = pressedCell.imageReceiver;
                }
                EmojiCache pressedEmoji = chatLayout.pressedEmoji;
                if (pressedEmoji != null) {
                    ImageReceiver receiver = pressedEmoji.imageReceiver;
                    if (receiver != null && receiver.hasImageLoaded()) {
                        imageReceiver = chatLayout.pressedEmoji.imageReceiver;
                    }
                }
                if (imageReceiver != null) {
                    imageReceiver.setImageCoords(0.0f, 0.0f, chatLayout.pressedCell.getMeasuredWidth(), chatLayout.pressedCell.getMeasuredHeight());
                    imageReceiver.draw(canvas, null);
                }
                canvas.restore();
                // Keeps redrawing every frame while a cell is pressed.
                invalidate();
            }
        }

        // Undoes the type 5 clip saved before the grid items were drawn.
        if (previewType == 5) {
            canvas.restore();
        }
        // Redraws continuously while the model has an animator.
        if (model.animator != null) {
            invalidate();
        }
        // A pending runnable runs once after this frame is drawn and is then cleared.
        Runnable pending = Pending.pendingRunnable;
        if (pending != null) {
            pending.run();
            Pending.pendingRunnable = null;
        }
    }
}
