/*
 * Shows a page's slideshow block: a 310dp pager fed by SlideshowPagerAdapter, a 10dp indicator
 * over the pager's lower part, and optional caption and credit text layouts drawn by hand beneath.
 * onMeasure builds both text layouts from slideshowBlock and records their positions. onDraw,
 * onTouchEvent and the accessibility text then reuse those positions, so a measure pass must come
 * first. Without a slideshowBlock the view measures 1 px high and draws nothing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;

public final class SlideshowBlockView extends FrameLayout implements BoundedContent, ColorKeyProvider {

    /**
     * Last edge-effect color applied to the pager; updateColors compares against it to skip
     * reapplying the same color.
     */
    public int cachedColor;

    /**
     * Caption layout height plus 4dp, or 0 without a caption; the credit is drawn this far below
     * captionTop.
     */
    public int captionHeight;
    /**
     * Caption top in px: the 310dp pager height plus 16dp.
     */
    public int captionTop;

    public TextLayout captionLayout;
    public float creditTop;
    public int currentPage;
    public TextLayout creditLayout;

    public final org.telegram.ui.k pager;
    public final SlideshowPagerAdapter adapter;
    public final SlideshowIndicator indicator;
    public final org.telegram.ui.o host;
    /**
     * Inset on both sides, so the text width is the view width minus 36dp.
     */
    public final int padding = AndroidUtilities.dp(18.0f);
    public final BlockStyle pageStyle;
    public TL_iv.pageBlockSlideshow slideshowBlock;


    public SlideshowBlockView(org.telegram.ui.o host, Activity activity, BlockStyle pageStyle) {
        super(activity);
        this.host = host;
        this.pageStyle = pageStyle;
        // The first instance lazily creates a shared static Paint on the host class, anti-aliased
        // (flag 1) and white (-1).
        if (org.telegram.ui.o.W1 == null) {
            org.telegram.ui.o.W1 = new Paint(1);
            org.telegram.ui.o.W1.setColor(-1);
        }

        pager = new org.telegram.ui.k(this, activity);
        pager.b(new PageChangeListener(this, (byte) 0));
        adapter = new SlideshowPagerAdapter(this);
        pager.setAdapter(adapter);
        cachedColor = Theme.getColor(null, Theme.key_edgeEffect, false);
        AndroidUtilities.setEdgeEffectColor(pager, cachedColor);
        addView(pager);
        indicator = new SlideshowIndicator(this, activity);
        addView(indicator);
        // FrameLayout skips onDraw by default, and the caption and credit are painted only there.
        setWillNotDraw(false);
    }

    @Override
    public final void addColorKeys(HashSet keys) {
        keys.add(Theme.key_edgeEffect);
    }

    @Override
    public final void collectInnerViews(ArrayList list) {
        // Reports only non-null layouts; within this class they are set only in onMeasure.
        if (captionLayout != null) {
            list.add(captionLayout);
        }
        if (creditLayout != null) {
            list.add(creditLayout);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Mirrors onDetachedFromWindow, which detaches the same two layouts.
        if (captionLayout != null) {
            captionLayout.attach(this);
        }

        if (creditLayout != null) {
            creditLayout.attach(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (captionLayout != null) {
            captionLayout.detach(this);
        }

        if (creditLayout != null) {
            creditLayout.detach(this);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (slideshowBlock != null) {
            // Counts text blocks already drawn, so the credit gets index 1 after a caption and 0
            // when there is none.
            int position = 0;
            if (captionLayout != null) {
                canvas.save();
                canvas.translate(padding, captionTop);
                org.telegram.ui.o.v(host, canvas, this, 0);
                captionLayout.draw(canvas, this);
                canvas.restore();
                position++;
            }

            if (creditLayout != null) {
                canvas.save();
                // captionTop plus captionHeight, which equals captionTop when there is no caption.
                canvas.translate(padding, captionTop + captionHeight);
                org.telegram.ui.o.v(host, canvas, this, position);
                creditLayout.draw(canvas, this);
                canvas.restore();
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibility_node_info) {
        super.onInitializeAccessibilityNodeInfo(accessibility_node_info);
        accessibility_node_info.setEnabled(true);

        // Reads as the localized label, then ", " and the caption text, then ", " and the credit
        // text, each only when that layout exists.
        StringBuilder text = new StringBuilder(LocaleController.getString(2131754851, null));
        if (captionLayout != null) {
            text.append(", ");
            text.append(captionLayout.layout.getText());
        }

        if (creditLayout != null) {
            text.append(", ");
            text.append(creditLayout.layout.getText());
        }

        accessibility_node_info.setText(text);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The pager is shifted 8dp down, and the indicator's top is set 23dp above the pager's
        // bottom. For example, with dp(1) equal to 1 px the pager spans 8 to 318 and the indicator
        // 295 to 305.
        pager.layout(0, AndroidUtilities.dp(8.0f), pager.getMeasuredWidth(), pager.getMeasuredHeight() + AndroidUtilities.dp(8.0f));
        int height = pager.getBottom() - AndroidUtilities.dp(23.0f);
        indicator.layout(0, height, indicator.getMeasuredWidth(), indicator.getMeasuredHeight() + height);
    }

    @Override
    public final void onMeasure(int width, int height) {
        // Stays 1 when no slideshow block is set, so the empty view still has a non-zero height.
        int height_inner = 1;
        width = MeasureSpec.getSize(width);

        if (slideshowBlock != null) {
            height_inner = AndroidUtilities.dp(310.0f);
            pager.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height_inner, MeasureSpec.EXACTLY));
            slideshowBlock.items.size();
            indicator.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(10.0f), MeasureSpec.EXACTLY));
            int max_width = width - AndroidUtilities.dp(36.0f);

            // Worked height with dp(1) equal to 1 px, a 40 px caption and a 20 px credit: 310 +
            // (44 + 4) + (4 + 20) + 16 = 398.
            captionTop = AndroidUtilities.dp(16.0f) + height_inner;
            captionLayout = org.telegram.ui.o.q(host, this, null, slideshowBlock.caption.text, max_width, captionTop, slideshowBlock, Layout.Alignment.ALIGN_NORMAL, 0, pageStyle);
            if (captionLayout != null) {
                captionHeight = AndroidUtilities.dp(4.0f) + captionLayout.layout.getHeight();
                height_inner += captionHeight + AndroidUtilities.dp(4.0f);
                captionLayout.x = padding;
                captionLayout.y = captionTop;
            } else {
                captionHeight = 0;
            }

            // The credit alignment flips to TextAlignments.alignOpposite() when pageStyle.isRtl is
            // set.
            creditLayout = org.telegram.ui.o.q(host, this, null, slideshowBlock.caption.credit, max_width, 0, slideshowBlock, pageStyle.isRtl ? TextAlignments.alignOpposite() : Layout.Alignment.ALIGN_NORMAL, 0, pageStyle);
            if (creditLayout != null) {
                height_inner += AndroidUtilities.dp(4.0f) + creditLayout.layout.getHeight();
                creditLayout.x = padding;
                creditLayout.y = captionTop + captionHeight;
            }

            height_inner += AndroidUtilities.dp(16.0f);
        }
        setMeasuredDimension(width, height_inner);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motion_event) {
        // The caption gets the event first, then the credit, then FrameLayout. The first one that
        // returns true ends the chain, and the view reports the event handled if any did.
        if (!org.telegram.ui.o.l(host, pageStyle, motion_event, this, captionLayout, padding, captionTop) && !org.telegram.ui.o.l(host, pageStyle, motion_event, this, creditLayout, padding, captionTop + captionHeight) && !super.onTouchEvent(motion_event)) {
            return false;
        }
        return true;
    }

    @Override
    public final void updateColors() {
        // Re-reads the edge-effect color and applies it only when it differs from cachedColor; any
        // exception is logged.
        if (pager != null) {
            try {
                int k = Theme.getColor(null, Theme.key_edgeEffect, false);
                if (k != cachedColor) {
                    cachedColor = k;
                    AndroidUtilities.setEdgeEffectColor(pager, k);
                    return;
                }
            } catch (Exception exception) {
                Logger2.error(exception);
                return;
            }
        }
    }

}
