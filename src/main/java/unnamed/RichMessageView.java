/*
 * A View that lays out and draws a TL_iv.RichMessage through an InstantPageLayout, with its own
 * padding, height limits and touch handling. set() stores the message on a MessageObject and drops
 * the layout. onMeasure then builds a new layout for the width inside the padding and sizes the
 * view from the layout's height. onDraw paints the blocks and fades the bottom edge when content
 * overflows. The layout is attached while the view is in a window and detached whenever it is
 * replaced or discarded, and touches feed an optional selection helper and a delayed long-press
 * runnable before reaching the layout in content coordinates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;

final public class RichMessageView extends View implements BoundedContent {
   
    /**
     * Account used for the MessageObject that set() creates.
     */
    public final int currentAccount;

    public MessageObject messageObject;
    public TL_iv.RichMessage richMessage;
    /**
     * Null until onMeasure has a positive content width and a message, and reset to null by set().
     */
    public InstantPageLayout layout;

    /**
     * Padding is kept only in these fields. Measuring, drawing and touch code read them directly
     * rather than the View's own padding.
     */
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;

    /**
     * Only positive values take effect, so the default -1 leaves height unbounded.
     */
    public int minHeight = -1;
    public int maxHeight = -1;

    public boolean allowActions = true;
    
    public RenderHost resourcesProvider;
    
    public TextSelector textSelectionHelper;

    /**
     * Created on the first ACTION_DOWN and reposted on each later one.
     */
    public DelayedRunnable pendingLongPress;

    /**
     * Copied into each layout's hasSelection flag.
     */
    public boolean translationLoading;

    /**
     * Position of the last ACTION_DOWN, used for the touch-slop test on moves.
     */
    private float longPressDownX, longPressDownY;

    public RichMessageView(final int currentAccount, final RenderHost resourcesProvider, final Context context) {
        super(context);
        this.currentAccount = currentAccount;
        this.resourcesProvider = resourcesProvider;
        NotificationCenter.register(this);
    }

    
    @Override
    public final void collectClickableParts(final ArrayList out) {
        // Adds one DelegatingTextLine per text row, offset by the left and top padding. Nothing is
        // added before a layout exists.
        if (this.layout != null) {
            InstantPageLayout layout = this.layout;
            final int offsetX = this.paddingLeft;
            final int offsetY = this.paddingTop;

            for (int i = 0; i < layout.textRows.size(); i++) {
                final TextRunInfo row = (TextRunInfo) layout.textRows.get(i);
                DelegatingTextLine part = new DelegatingTextLine(row, offsetX, offsetY, (byte) 3);
                out.add(part);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A layout built while the view was detached is attached here and its text layouts
        // refreshed.
        if (this.layout != null) {
            this.layout.attachView(this);
            this.layout.refreshTextLayouts(0);
        }
    }
    
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.layout != null) {
            this.layout.detachView(this);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.layout != null) {
            // Height available to content. When it is positive, drawBlocks receives true and this
            // value as its bound.
            final float maxHeight = getHeight() - paddingTop - paddingBottom;

            // Clipping and the bottom fade apply only when the layout is taller than that space.
            boolean enableClip = this.layout.getHeight() > getHeight() - paddingTop - paddingBottom;

            Canvas restoreCanvas = canvas;
            // The save counts balance: this save, the optional layer and the fade's save are
            // undone by the three restores below, or by the last restore alone when no clip is
            // needed.
            canvas.save();
            
            if (enableClip) {
                int canvasType = Canvas.ALL_SAVE_FLAG;
                restoreCanvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0xFF, canvasType);
            }
            
            canvas.translate(paddingLeft, paddingTop);

            InstantPageLayout layout = this.layout;
            final int translationX = this.paddingLeft;
            final int containerWidth = getWidth();
            final int contentWidth = this.layout.contentWidth; 

            // The space to the right of the content, kept non-negative. Width 400, content width
            // 360 and left padding 16 give 24.
            int sidePadding = containerWidth - contentWidth - paddingLeft;
            
            sidePadding = Math.max(0, sidePadding);

            
            layout.setHorizontalBounds(translationX, sidePadding);
            
            int channelKeyTheme = Theme.linkKey;
            // Channel posts take their link colour from the channel link key.
            if (layout.isChannelPost()) {
                channelKeyTheme = Theme.channelLinkKey;
            }
            
            layout.textPaint.linkColor = Theme.getColor(channelKeyTheme, layout.resourcesProvider);

            layout.drawBlocks(canvas, null, maxHeight > 0, 0, maxHeight);

            // Selected text gets an extra filtered pass.
            if (layout.hasSelectedText()) {
                layout.drawWithFilter(canvas, null);
            }

            if (enableClip) {
                // The fade is drawn in view coordinates across the bottom 24dp of the full width.
                canvas.translate(-paddingLeft, -paddingTop);
                canvas.save();
                
                // fade the bottom edge of the clipped content
                RectF rect = AndroidUtilities.tempRect;
                rect.set(0f, getHeight() - AndroidUtilities.dp(24f), getWidth(), getHeight());
                this.layout.quoteDrawer.drawQuote(canvas, rect, 3, 1f);
                
                canvas.restore();
                canvas.restore();
            }
            
            // Restores the state from the first save, so the selection below is drawn
            // untranslated.
            canvas.restore();

            SelectionBase selectionHelper = this.textSelectionHelper;
            
            // Selection segments are drawn per text row, at that row's position plus padding, with
            // the row index identifying the segment.
            if (selectionHelper != null && selectionHelper.isActive()) {
                final int offsetX = this.paddingLeft;
                final int offsetY = this.paddingTop;
                
                for (int i = 0; i < this.layout.textRows.size(); i++) {
                    TextRunInfo row = (TextRunInfo) this.layout.textRows.get(i);
                    canvas.save();
                    canvas.translate(row.getX() + offsetX, row.getY() + offsetY);
                    this.textSelectionHelper.drawSegment(canvas, this, i);
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Width is always the full spec size; only the height is derived.
        final int widthSize = MeasureSpec.getSize(widthSpec);

        int contentWidth = widthSize - paddingLeft - paddingRight;
        InstantPageLayout layout = this.layout;
        // With no usable width or no message, any layout is detached and dropped, and the height
        // is padding only.
        if (contentWidth <= 0 || this.richMessage == null) {
            if (this.layout != null) {
                this.layout.detachView(this);
            }
            layout = null;
        } else if (
            layout == null || this.layout.needsRelayout(this.richMessage, contentWidth)
        ) {
            if (this.layout != null) {
                this.layout.detachView(this);
            }
            
            // A new layout is built when none exists or when needsRelayout returns true for the
            // message and width. It takes the current translationLoading flag and resources
            // provider.
            this.layout = new InstantPageLayout(this.messageObject, contentWidth, null);
            this.layout.hasSelection = translationLoading;
            this.layout.resourcesProvider = this.resourcesProvider;
            this.layout.relaidOut = true;
            layout = this.layout;
            layout.applyPeerColor(null, null);
            
            // Attaching only while the view is in a window keeps attach and detach calls paired
            // with onAttachedToWindow and onDetachedFromWindow.
            if (this.isAttachedToWindow()) {
                this.layout.attachView(this);
                this.layout.refreshTextLayouts(0);
            }
        }

        this.layout = layout;

        int totalHeight = paddingTop + paddingBottom;

        if (layout != null) {
            totalHeight += layout.getHeight();
        }

        // maxHeight is applied before minHeight, so minHeight wins when they conflict. Padding 16
        // plus a layout of 500, with maxHeight 300 and minHeight 400, gives 400.
        if (this.maxHeight > 0 && totalHeight > this.maxHeight) {
            totalHeight = this.maxHeight;
        }

        if (this.minHeight > 0 && totalHeight < this.minHeight) {
            totalHeight = this.minHeight;
        }

        // An EXACTLY spec overrides everything above, AT_MOST caps the result, and UNSPECIFIED
        // keeps it.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            if (MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST) {
                totalHeight = Math.min(totalHeight, MeasureSpec.getSize(heightSpec));
            }
        } else {
            totalHeight = MeasureSpec.getSize(heightSpec);
        }

        setMeasuredDimension(widthSize, totalHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With actions disallowed, selection, long press and layout touches are all skipped.
        if (!this.allowActions) return super.onTouchEvent(event);
        if (this.textSelectionHelper != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    this.textSelectionHelper.startDrag(this, (int) event.getX(), (int) event.getY());
                    this.longPressDownX = event.getX();
                    this.longPressDownY = event.getY();

                    // The runnable is created once and reused. Removing it before posting keeps a
                    // single long press pending.
                    if (this.pendingLongPress == null)
                    {
                        this.pendingLongPress = new DelayedRunnable(this, (byte) 29);
                    }
                    
                    removeCallbacks(this.pendingLongPress); // cancel pendingLongPressEvent
                    postDelayed(this.pendingLongPress, ViewConfiguration.getLongPressTimeout()); // set pendingLongPressEvent
                } break;
                // A move beyond the touch slop cancels the pending long press.
                case MotionEvent.ACTION_MOVE: {
                    // A move that stays within touchSlop on both axes keeps the long press
                    // pending. A larger move falls through and cancels it, as UP and CANCEL do.
                    if (Math.abs(event.getX() - this.longPressDownX) <= AndroidUtilities.touchSlop && Math.abs(event.getY() - this.longPressDownY) <= AndroidUtilities.touchSlop) {
                        break;
                    }
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    if (this.pendingLongPress != null) {
                        removeCallbacks(this.pendingLongPress);  // cancel pendingLongPressEvent
                    }
                } break;
            }
        }

        if (this.layout != null) {
            // The layout sees coordinates relative to its content. The shift is undone so later
            // handlers get the original event.
            event.offsetLocation(-this.paddingLeft, -this.paddingTop);
            boolean intercepted = this.layout.onTouchEvent(event);
            event.offsetLocation(this.paddingLeft, this.paddingTop);
        
            if (intercepted) {
                return true;
            }
        }
        
        return super.onTouchEvent(event);
    }
    
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Unchanged values cause no relayout or redraw.
        if (
            this.paddingLeft != left || this.paddingTop != top || this.paddingRight != right || this.paddingBottom != bottom
        ) {
            this.paddingLeft = left;
            this.paddingTop = top;
            this.paddingRight = right;
            this.paddingBottom = bottom;
            requestLayout();
            invalidate();
        }
    }

    public void set(TL_iv.RichMessage message) {
        // Setting the same instance again does nothing. A different one forces a new layout on the
        // next measure.
        if (this.richMessage == message) return;
        this.richMessage = message;
        MessageObject messageObject = this.messageObject;
        // The first call creates a MessageObject around a new outgoing TL_message for this
        // account. Later calls reuse it and only replace its rich_message.
        if (messageObject == null) {
            TLRPC.TL_message tlRPCMessage = new TLRPC.TL_message();
            tlRPCMessage.out = true;
            messageObject = this.messageObject = new MessageObject(this.currentAccount, tlRPCMessage, false, false);
        }
        messageObject.messageOwner.rich_message = message;
        if (this.layout != null) {
            this.layout.detachView(this);
        }
        this.layout = null;
        requestLayout();
        invalidate();
    }

    public void setMinHeight(int minHeight) {
        // Takes effect at the next measure, since no layout is requested here; the same holds for
        // setMaxHeight.
        this.minHeight = minHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setAllowActions(boolean allow) {
        this.allowActions = allow;
    }

    public void setResourcesProvider(RenderHost resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
        // New layouts copy the provider in onMeasure, and the current layout is updated directly.
        if (this.layout != null) {
            this.layout.resourcesProvider = resourcesProvider;
        }
    }

    public void setTextSelectionHelper(TextSelector helper) {
        this.textSelectionHelper = helper;
    }

    public void setTranslationLoading(boolean translationLoading) {
        this.translationLoading = translationLoading;
        // The flag is mirrored into the current layout's hasSelection and the view redrawn.
        // onMeasure copies it into later layouts.
        if (this.layout != null) {
            this.layout.hasSelection = translationLoading;
        }
        invalidate();
    }
}
