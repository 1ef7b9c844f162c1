/*
 * Captures message views into one bitmap and holds the animation state (progress, scales, matrix
 * and GL object ids) for a TransitionRenderer. The three constructors fill snapshot, origin and
 * size differently. One takes a supplied bitmap placed by a matrix. One draws a single view with
 * its extra layers. One renders a batch of views over their bounding box, together with group
 * backgrounds and separately drawn cell layers. drawPart draws one layer of a cell at an offset.
 * release frees the GL objects and cancels the pending cleanup, and updateMatrix keeps
 * transformValues in step with matrix.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.ui.Components.RecyclerListView;

public final class MessageTransition {
    public final TransitionRenderer renderer;

    /**
     * Views in the snapshot: none for the matrix constructor, the one target for the single-view
     * constructor, every item for the batch constructor.
     */
    public final ArrayList views;

    public long startTime = -1L;

    /**
     * The matrix constructor starts this at -0.1 instead of 0.
     */
    public float progress = 0.0F;
    public boolean animating = true;
    public Bitmap snapshot;

    /**
     * originX and originY are the snapshot's top-left in the coordinates of the captured views.
     * Batch drawing subtracts them to place each view inside the bitmap.
     */
    public float pivotX = 0.0F;
    public float pivotY = 0.0F;
    public float originX = 0.0F;
    public float originY = 0.0F;

    public final float baseScale = AndroidUtilities.density;
    /**
     * Defaults are replaced per constructor: 4 for startScale in the matrix case, and values
     * derived from the scale argument in the single-view case.
     */
    public float startScale = 1.5F;
    public float endScale = 1.15F;

    /**
     * updateMatrix sets matrixDirty to false. hasMatrix becomes true only in the matrix
     * constructor.
     */
    public boolean matrixDirty = true;
    public boolean hasMatrix = false;

    /**
     * transformValues holds the transpose of matrixValues, written by updateMatrix.
     */
    public final float[] transformValues = new float[9];
    public final float[] matrixValues = new float[9];
    public final Matrix matrix = new Matrix();

    /**
     * A random value in [0, 2), picked once per instance.
     */
    public final float jitter = (float)(Math.random() * 2.0);

    /**
     * GL object names freed by release: one texture and two buffers.
     */
    public final int[] textureIds = new int[1];
    public int lastWidth;
    public final int[] bufferIds = new int[2];
    public int frameCount;
    public float alphaValue;

    /**
     * release cancels this runnable through InvalidatableView.cancelDelayed and then nulls it, so
     * a second release skips the cancel.
     */
    public Runnable cleanup;
    public boolean running;
    public final Runnable endAction;

    public int translateX;
    public int translateY;
    /**
     * Not final, because the single-view constructor narrows it after the first assignment when
     * the target is Drawables.
     */
    public int bitmapWidth;
    public final int bitmapHeight;

    /**
     * Builds a transition for a bitmap that is already rendered and placed on screen by a matrix;
     * views stays empty.
     */
    public MessageTransition(
        TransitionRenderer renderer,
        Matrix matrix,
        Bitmap snapshot,
        Runnable endAction,
        Runnable cleanup
    ) {
        this.renderer = renderer;
        this.views = new ArrayList<>();
        this.running = true;

        // Corner points (0,0), (0,1), (1,0), (1,1) as x,y pairs. After mapPoints they are the
        // matrix images of the unit square. Example: scaling by 200 and 100 and translating by
        // (10,20) maps them to (10,20), (10,120), (210,20), (210,120). That gives origin (10,20),
        // width 200 from the second and fourth points, and height 100 from the third and fourth.
        float[] values = { 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F };
        matrix.mapPoints(values);

        this.originX = values[0];
        this.originY = values[1];

        this.bitmapWidth = (int)GeometryUtils.distance(values[2], values[3], values[6], values[7]);
        this.bitmapHeight = (int)GeometryUtils.distance(values[4], values[5], values[6], values[7]);

        // Copying the matrix and calling updateMatrix right away fills transformValues and leaves
        // matrixDirty false before any drawing.
        this.hasMatrix = true;
        this.matrix.set(matrix);
        this.updateMatrix();

        this.endAction = endAction;
        this.cleanup = cleanup;
        // This path overrides the defaults with startScale 4 and progress -0.1.
        this.startScale = 4.0F;
        this.progress = -0.1F;
        this.snapshot = snapshot;
    }

    /**
     * Snapshots one view into a new ARGB bitmap, drawing its header, footer, top layer, avatar and
     * extras where the view type has them.
     */
    public MessageTransition(
        TransitionRenderer renderer,
        View target,
        float scale,
        Runnable cleanup
    ) {
        this.renderer = renderer;
        this.views = new ArrayList<>();

        this.views.add(target);

        int width;
        int height;
        int drawLeft;

        // The bitmap starts at the view's full size; originY is the view's y.
        width = (int)target.getWidth();
        this.bitmapWidth = width;
        height = (int)target.getHeight();
        this.bitmapHeight = height;

        this.originY = target.getY();
        this.originX = 0.0F;

        // For Drawables the width narrows to the bounds span, at least 1 pixel. Drawing is shifted
        // left so the left bound lands at bitmap x 0. Example: bounds 40..340 give width 300, a
        // translate of -40, and originX 40 before the view's x is added.
        if (target instanceof Drawables) {
            Drawables target2 = (Drawables)target;
            int measured = target2.getBoundsRight();
            int approxLeft = target2.getBoundsLeft();

            width = Math.max(1, measured - approxLeft);
            this.bitmapWidth = width;
            drawLeft = 0 + target2.getBoundsLeft();
            this.originX = (float)drawLeft;
        } else {
            drawLeft = 0;
        }

        this.cleanup = cleanup;
        this.endAction = new SelectionHost2(this, (byte)10);

        // Example with scale 1.6: startScale = 2.4 and endScale = 1.15 / (1 + 0.6 / 3) = 1.15 /
        // 1.2 ≈ 0.958. A scale of 1 keeps the defaults 1.5 and 1.15.
        this.startScale = 1.5F * scale;
        this.endScale = 1.15F / (
            1.0F + (scale - 1.0F) / 3.0F
        );

        Bitmap snapshot = Bitmap
            .createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.snapshot = snapshot;
        Canvas canvas = new Canvas(snapshot);
        int save = canvas.save();

        float offsetX = (-(float)drawLeft);
        canvas.translate(offsetX, 0.0F);

        // inTransition stays true while the cell is drawn and is reset after the avatar step.
        if (target instanceof MessageCell) {
            ((MessageCell)target).inTransition = true;
        }

        // Header and footer are drawn before the view itself, so the view's own drawing lands over
        // them. They are offset by half the header width and by the top padding.
        if (target instanceof MessageFragment && ((MessageFragment)target).hasOverlay()) {
            MessageFragment target2 = (MessageFragment)target;
            canvas.save();
            float translateX1 = target2.headerWidth / 2.0F;
            int padding = target.getPaddingTop();
            canvas.translate(translateX1, padding);

            target2.drawHeader(canvas, true);
            target2.drawFooter(canvas, true);

            canvas.restore();
        } else if (target instanceof MessageCell) {
            MessageCell target2 = (MessageCell)target;
            if (target2.hasTopLayer()) {
                canvas.save();
                float translateX1 = 0.0F;
                int padding = target.getPaddingTop();
                canvas.translate(translateX1, padding);

                target2.drawTopLayer(canvas, true, false);

                canvas.restore();
            }
        }

        // The view draws itself after the header or top layer and before the avatar and extras.
        target.draw(canvas);

        if (target instanceof MessageCell) {
            MessageCell target2 = (MessageCell)target;
            ImageReceiver receiver = target2.getAvatarImage();

            // The avatar is drawn shifted up by the view's y, moving it from list coordinates into
            // the cell's bitmap. This happens only when the receiver's h1 flag is true.
            if (receiver != null) {
                if (receiver.h1) {
                    canvas.save();

                    float rawY = target.getY();
                    canvas.translate(0.0F, (float)(-rawY));
                    receiver.draw(canvas, null);

                    canvas.restore();
                }
            }

            target2.inTransition = false;
        }

        // Extras go last so they sit above everything else in the snapshot.
        if (target instanceof MessageCell) {
            canvas.save();

            float translateX1 = 0.0F;
            int padding = target.getPaddingTop();
            canvas.translate(translateX1, padding);

            ((MessageCell)target).drawExtras(canvas);

            canvas.restore();
        } else if (target instanceof MessageFragment) {
            ((MessageFragment)target).drawDecorations(canvas);
        }

        // A failing restore is logged rather than thrown, so construction still completes.
        try {
            canvas.restoreToCount(save);
        } catch (Exception e) {
            Logger2.logException(e);
        }

        // originX ends as the view's x plus any bounds left, so it points at the captured area's
        // left edge in parent coordinates.
        this.originX += (float)target.getX();
    }

    /**
     * Snapshots a batch of views into one bitmap covering their union. In a chat list it also
     * draws group backgrounds and separately drawn cell layers.
     */
    public MessageTransition(
        TransitionRenderer renderer,
        ArrayList items,
        Runnable cleanup
    ) {
        this.renderer = renderer;
        this.views = new ArrayList<>();
        this.views.addAll(items);

        // Bounding box of all items in parent coordinates. Example: views at (0,100) sized 300x50
        // and (20,160) sized 200x40 give origin (0,100) and size 300x100. With no items the
        // sentinels remain: MIN_VALUE - MAX_VALUE wraps to 1, so the bitmap is 1x1.
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;

        for (int i = 0; i < items.size(); i++) {
            final View view = (View)items.get(i);
            minX = Math.min(minX, (int)view.getX());
            maxX = Math.max(maxX, (int)view.getX() + view.getWidth());
            minY = Math.min(minY, (int)view.getY());
            maxY = Math.max(maxY, (int)view.getY() + view.getHeight());
        }

        this.originY = minY;
        this.originX = minX;

        this.bitmapWidth = maxX - minX;
        this.bitmapHeight = maxY - minY;

        this.cleanup = cleanup;
        this.endAction = new BatchTask(items, (byte)10);

        // Each MessageCell is flagged before drawing; the flags are reset at the end of the list
        // branch below.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MessageCell) {
                ((MessageCell)items.get(i)).inTransition = true;
            }
        }

        this.snapshot = Bitmap.createBitmap(
            this.bitmapWidth,
            this.bitmapHeight,
            Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(this.snapshot);

        // Drawing happens only when the first item's parent is a RecyclerListView whose own parent
        // is a ChatLayoutHost. Otherwise the bitmap stays blank.
        if (items.size() > 0 && ((View)items.get(0)).getParent() instanceof RecyclerListView) {
            RecyclerListView list = (RecyclerListView)((View)items.get(0)).getParent();

            if (list.getParent() instanceof ChatLayoutHost) {
                ChatLayoutHost parent = (ChatLayoutHost)list.getParent();
                ChatFragment3 chatActivity = parent.getChatActivity();

                // groups is refilled on every pass. The four cell lists are filled only on pass 0
                // and are drawn after all views.
                ArrayList groups = new ArrayList<>(10);
                ArrayList overlayCells = new ArrayList<>();
                ArrayList contentCells = new ArrayList<>();
                ArrayList groupCells = new ArrayList<>();
                ArrayList extraCells = new ArrayList<>();

                int save = canvas.save();

                // Group backgrounds are drawn in three passes; the last one only when the list asks for it
                for (int pass = 0; pass < 3; pass++) {
                    groups.clear();

                    if (pass == 2 && !list.includeAll) {
                        continue;
                    }

                    for (int j = 0; j < items.size(); j++) {
                        View view = (View)items.get(j);
                        if (!(view instanceof MessageCell)) {
                            continue;
                        }

                        MessageCell cell = (MessageCell)view;
                        // Cells lying fully above or below the list, or invisible or gone, are
                        // skipped on every pass.
                        if (view.getY() > list.getHeight()
                            || view.getY() + view.getHeight() < 0.0F
                            || cell.getVisibility() == View.INVISIBLE
                            || cell.getVisibility() == View.GONE) {
                            continue;
                        }

                        ItemsSource group = cell.getCurrentMessagesGroup();
                        ItemState state;
                        if (group != null) {
                            state = group.stateFor(cell.getMessageObject());
                        } else {
                            state = null;
                        }

                        // On the first pass, collect the cells whose layers are drawn separately afterwards
                        if (pass == 0 && (state != null || cell.getTransitionParams().isAnimatingIn)) {
                            // overlayCells takes cells with no group state or a leading state.
                            // contentCells takes cells with no state or zero offset that
                            // canAnimateAlone. These lists feed drawPart kinds 0 and 1.
                            if (state == null || state.isLeading || state.offsetX == 0 && state.offsetY == 0) {
                                if (state == null || state.isLeading) {
                                    overlayCells.add(cell);
                                }

                                if ((state == null || state.offsetX == 0 && state.offsetY == 0)
                                    && cell.canAnimateAlone()) {
                                    contentCells.add(cell);
                                }
                            }

                            if (state != null
                                || cell.getTransitionParams().isAnimatingOut
                                || cell.getTransitionParams().isAnimatingIn) {
                                // groupCells takes cells whose state shares a bit with
                                // getGroupFlags, or that have no state. extraCells takes stateless
                                // cells, or cells whose flags have both bits 8 and 1, so flags 9
                                // qualify and 8 alone does not. These feed kinds 2 and 3.
                                if (state == null || (state.positionFlags & cell.getGroupFlags()) != 0) {
                                    groupCells.add(cell);
                                }

                                if (state != null) {
                                    int flags = state.positionFlags;
                                    if ((flags & 8) != 0 && (flags & 1) != 0) {
                                        extraCells.add(cell);
                                    }
                                } else {
                                    extraCells.add(cell);
                                }
                            }
                        }

                        if (group != null) {
                            PressState press = group.pressState;

                            // Pass 0 takes incoming messages of groups with more than one item.
                            // Pass 1 takes outgoing messages of groups whose pressState.isFirst is
                            // set. Pass 2 has neither rule. Passes 0 and 1 then need mirrorSide
                            // false, and pass 2 needs it true.
                            if ((pass != 0 || group.items.size() != 1)
                                && (pass != 1 || press.isFirst)
                                && (pass != 0 || !cell.getMessageObject().isOut)
                                && (pass != 1 || cell.getMessageObject().isOut)) {
                                boolean mirrorSide = cell.mirrorSide;

                                if (pass == 2 ? mirrorSide : !mirrorSide) {
                                    // The first cell of a group in a pass resets its accumulated
                                    // bounds. Since 0 means unset, a real bound of exactly 0 is
                                    // replaced by the next cell's value.
                                    if (!groups.contains(group)) {
                                        press.minLeft = 0;
                                        press.minTop = 0;
                                        press.maxRight = 0;
                                        press.maxBottom = 0;
                                        press.drawBottomEdge = false;
                                        press.drawTopEdge = false;
                                        press.cell = cell;
                                        groups.add(group);
                                    }

                                    press.drawTopEdge = cell.shouldDrawTop();
                                    press.drawBottomEdge = cell.shouldDrawBottom();

                                    // Background drawable bounds in list coordinates; the vertical
                                    // bounds include the top padding.
                                    int leftBound = cell.getLeft() + cell.getBackgroundDrawableLeft();
                                    int rightBound = cell.getLeft() + cell.getBackgroundDrawableRight();
                                    int topBound = cell.getTop() + cell.getPaddingTop() + cell.getBackgroundDrawableTop();
                                    int bottomBound = cell.getTop() + cell.getPaddingTop() + cell.getBackgroundDrawableBottom();

                                    // Without position flag 4 the top extends up by 10dp. Without
                                    // flag 8 the bottom extends down by 10dp.
                                    if ((cell.getCurrentPosition().positionFlags & 4) == 0) {
                                        topBound -= AndroidUtilities.dp(10.0F);
                                    }

                                    if ((cell.getCurrentPosition().positionFlags & 8) == 0) {
                                        bottomBound = AndroidUtilities.dp(10.0F) + bottomBound;
                                    }

                                    // A mirrorSide cell takes over as the group's drawing cell.
                                    if (cell.mirrorSide) {
                                        press.cell = cell;
                                    }

                                    if (press.minTop == 0 || topBound < press.minTop) {
                                        press.minTop = topBound;
                                    }

                                    if (press.maxBottom == 0 || bottomBound > press.maxBottom) {
                                        press.maxBottom = bottomBound;
                                    }

                                    if (press.minLeft == 0 || leftBound < press.minLeft) {
                                        press.minLeft = leftBound;
                                    }

                                    if (press.maxRight == 0 || rightBound > press.maxRight) {
                                        press.maxRight = rightBound;
                                    }
                                }
                            }
                        }
                    }

                    // After the cell scan, each collected group's background is drawn once by its
                    // chosen cell.
                    for (int j = 0; j < groups.size(); j++) {
                        ItemsSource group = (ItemsSource)groups.get(j);
                        PressState press = group.pressState;

                        // The content width is added to both horizontal edges, moving the
                        // rectangle without widening it.
                        float contentWidth = press.cell.getContentWidth(true);
                        float left = press.minLeft + contentWidth + press.paddingLeft;
                        float top = press.minTop + press.paddingTop;
                        float right = press.maxRight + contentWidth + press.paddingRight;
                        float bottom = press.maxBottom + press.paddingBottom;

                        if (!press.ignoreTranslation) {
                            top += press.cell.getTranslationY();
                            bottom += press.cell.getTranslationY();
                        }

                        // The top is clamped to at least listHeight - listOffset - 20dp. The
                        // bottom is clamped to at most 20dp past the list's measured height.
                        if (top < chatActivity.listHeight - chatActivity.listOffset - AndroidUtilities.dp(20.0F)) {
                            top = chatActivity.listHeight - chatActivity.listOffset - AndroidUtilities.dp(20.0F);
                        }

                        if (bottom > AndroidUtilities.dp(20.0F) + list.getMeasuredHeight()) {
                            bottom = AndroidUtilities.dp(20.0F) + list.getMeasuredHeight();
                        }

                        // Shifts the rectangle from list coordinates into the bitmap.
                        top -= this.originY;
                        bottom -= this.originY;
                        left -= this.originX;
                        right -= this.originX;

                        // A scaled cell has its group background scaled too, about a pivot
                        // computed by GeneralUtils.mapFloat from each pair of edges.
                        boolean hasScale = press.cell.getScaleX() != 1.0F || press.cell.getScaleY() != 1.0F;

                        if (hasScale) {
                            canvas.save();
                            canvas.scale(
                                press.cell.getScaleX(),
                                press.cell.getScaleY(),
                                GeneralUtils.mapFloat(right, left, 2.0F, left),
                                GeneralUtils.mapFloat(bottom, top, 2.0F, top)
                            );
                        }

                        press.cell.drawInGroup(
                            canvas,
                            (int)left,
                            (int)top,
                            (int)right,
                            (int)bottom,
                            press.drawTopEdge,
                            press.drawBottomEdge,
                            false,
                            parent.getKeyboardHeight()
                        );
                        // The drawing cell is cleared, so the next pass picks a fresh one.
                        press.cell = null;
                        press.flag = group.hasHeader;

                        if (hasScale) {
                            canvas.restore();

                            for (int k = 0; k < items.size(); k++) {
                                View view = (View)items.get(k);
                                if (view instanceof MessageCell) {
                                    MessageCell cell = (MessageCell)view;
                                    if (cell.getCurrentMessagesGroup() == group) {
                                        int cellLeft = cell.getLeft();
                                        int cellTop = cell.getTop();
                                        // The pivot is the group rectangle's centre in the cell's
                                        // own coordinates. (right - left) / 2 + left is the
                                        // bitmap-space centre; adding the origin and subtracting
                                        // the cell's left or top converts it.
                                        view.setPivotX((right - left) / 2.0F + (left + this.originX - cellLeft));
                                        view.setPivotY((bottom - top) / 2.0F + (top + this.originY - cellTop));
                                    }
                                }
                            }
                        }
                    }
                }

                // Each item is drawn at its position relative to the origin, with its extras or
                // decorations, after all group backgrounds.
                for (int i = 0; i < items.size(); i++) {
                    View view = (View)items.get(i);
                    canvas.save();
                    canvas.translate(view.getX() - this.originX, view.getY() - this.originY);
                    view.draw(canvas);

                    if (view instanceof MessageCell) {
                        ((MessageCell)view).drawExtras(canvas);
                    } else if (view instanceof MessageFragment) {
                        ((MessageFragment)view).drawDecorations(canvas);
                    }

                    canvas.restore();
                }

                list.getY();
                float listHeight = chatActivity.listHeight;
                AndroidUtilities.dp(4.0F);

                // Separately collected layers are drawn last, in kind order 0, 1, 2, 3, so later
                // kinds sit above earlier ones. Each list is cleared after use.
                int count = overlayCells.size();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        MessageCell cell = (MessageCell)overlayCells.get(i);
                        drawPart(canvas, cell, 0, cell.getX() - this.originX, cell.getY() - this.originY);
                    }

                    overlayCells.clear();
                }

                count = contentCells.size();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        MessageCell cell = (MessageCell)contentCells.get(i);
                        drawPart(canvas, cell, 1, cell.getX() - this.originX, cell.getY() - this.originY);
                    }

                    contentCells.clear();
                }

                count = groupCells.size();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        MessageCell cell = (MessageCell)groupCells.get(i);
                        // Kinds 2 and 3 are drawn only for cells that have a position or are
                        // animating in.
                        if (cell.getCurrentPosition() != null || cell.getTransitionParams().isAnimatingIn) {
                            drawPart(canvas, cell, 2, cell.getX() - this.originX, cell.getY() - this.originY);
                        }
                    }

                    groupCells.clear();
                }

                count = extraCells.size();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        MessageCell cell = (MessageCell)extraCells.get(i);
                        if (cell.getCurrentPosition() != null || cell.getTransitionParams().isAnimatingIn) {
                            drawPart(canvas, cell, 3, cell.getX() - this.originX, cell.getY() - this.originY);
                        }
                    }

                    extraCells.clear();
                }

                try {
                    canvas.restoreToCount(save);
                } catch (Exception e) {
                    Logger2.logException(e);
                }

                // Clears the inTransition flags set before drawing.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof MessageCell) {
                        ((MessageCell)items.get(i)).inTransition = false;
                    }
                }
            }
        }
    }

    /**
     * Draws one layer of a cell translated by (mirrorX, mirrorY): kind 0 the background layer, 1
     * the overlay layer, 2 the foreground layer, any other value the content and reply layer.
     * Alpha is the cell's own alpha only when shouldUseAlpha is true, otherwise 1.
     */
    public static void drawPart(
        Canvas canvas,
        MessageCell cell,
        int kind,
        float mirrorX,
        float mirrorY
    ) {
        canvas.save();

        float alpha;
        if (cell.shouldUseAlpha()) {
            alpha = cell.getAlpha();
        } else {
            alpha = 1.0F;
        }

        canvas.translate(mirrorX, mirrorY);
        // Parent invalidation is switched on only around the layer call and switched off before
        // restoring the canvas.
        cell.setInvalidatesParent(true);

        if (kind == 0) {
            cell.drawBackgroundLayer(alpha, canvas, true);
        } else if (kind == 1) {
            cell.drawOverlayLayer(canvas, alpha);
        } else if (kind == 2) {
            // The foreground gets true only when the cell has a position without bit 1. Flags 2
            // give true; flags 3 or no position give false.
            boolean value = true;

            if (cell.getCurrentPosition() == null) {
                value = false;
            } else if ((cell.getCurrentPosition().positionFlags & 1) != 0) {
                value = false;
            }

            cell.drawForegroundLayer(alpha, canvas, value);
        } else {
            // Content is drawn in exactly the cases where kind 2 passes false: no position, or
            // position bit 1 set.
            if (cell.getCurrentPosition() == null
                || (cell.getCurrentPosition().positionFlags & 1) != 0) {
                cell.drawContent(canvas, alpha, null);
                cell.drawReplyLayer(canvas, alpha);
            }
        }

        cell.setInvalidatesParent(false);
        canvas.restore();
    }

    /**
     * Each GL delete sits in its own try, so a failure is logged and the remaining deletes still
     * run. The program belongs to the renderer, so it is deleted once and zeroed; later releases
     * skip it.
     */
    public final void release() {
        try {
            GLES20.glDeleteBuffers(2, this.bufferIds, 0);
        } catch (Exception e) {
            Logger2.logException(e);
        }

        TransitionRenderer _this = this.renderer;
        if (_this.programId != 0) {
            try {
                GLES20.glDeleteProgram(_this.programId);
            } catch (Exception e) {
                Logger2.logException(e);
            }

            _this.programId = 0;
        }

        try {
            GLES20.glDeleteTextures(1, this.textureIds, 0);
        } catch (Exception e) {
            Logger2.logException(e);
        }

        Runnable pending = this.cleanup;
        if (pending != null) {
            InvalidatableView.cancelDelayed(pending);
            this.cleanup = null;
        }
    }

    /**
     * Reads matrix into matrixValues in row-major order and writes the transpose into
     * transformValues, so transformValues[1] is matrixValues[3]. It then marks the matrix clean.
     */
    public final void updateMatrix() {
        this.matrix.getValues(this.matrixValues);

        this.transformValues[0] = this.matrixValues[0];
        this.transformValues[1] = this.matrixValues[3];
        this.transformValues[2] = this.matrixValues[6];
        this.transformValues[3] = this.matrixValues[1];
        this.transformValues[4] = this.matrixValues[4];
        this.transformValues[5] = this.matrixValues[7];
        this.transformValues[6] = this.matrixValues[2];
        this.transformValues[7] = this.matrixValues[5];
        this.transformValues[8] = this.matrixValues[8];
        this.matrixDirty = false;
    }
}
