/*
 * Page block view that renders a math formula's source into a bitmap and shows it centered in a
 * horizontally scrollable ImageView. It paints a rounded highlight behind the formula while a text
 * selection covers its adapter row. bind renders the bitmap, and computeBounds gives the same
 * rectangle to onDraw and collectRects. updateColors tints the image with the theme text color,
 * and onDraw re-runs it when that color changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.LayoutHelper;

public final class MathBlockView extends BaseBlockView implements ColorKeyProvider, BoundedContent {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RenderHost theme;
    public PageListAdapter selectionOwner;
    public final HorizontalScrollView scrollView;
    public final ImageView imageView;
    public Bitmap bitmap;
    /**
     * Text color last applied as the image tint; onDraw compares it with the current theme color.
     */
    public int filterColor = 0;
    /**
     * Makes the first updateColors call install the filter even when the text color equals the
     * initial 0.
     */
    public boolean colorsApplied;
    /**
     * Reused buffer holding left, top, right and bottom from computeBounds.
     */
    public final int[] bounds = new int[4];

    public MathBlockView(Context context, RenderHost theme) {
        super(context);
        this.theme = theme;
        // Without this the view would skip onDraw, and no selection highlight would be painted.
        setWillNotDraw(false);

        int hPadding = AndroidUtilities.dp(16);
        int vPadding = AndroidUtilities.dp(6);
        setContentPadding(hPadding, vPadding, hPadding, vPadding);

        imageView = new ImageView(context);

        // The formula image is centered and can be scrolled horizontally when it is wider than the view
        FrameLayout row = new FrameLayout(context);
        row.addView(imageView, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER));

        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setClipToPadding(false);
        scrollView.setPadding(0, 0, 0, 0);
        // Stretches the row to at least the scroll view's width, so a narrower image sits centered
        // in the view.
        scrollView.setFillViewport(true);
        scrollView.addView(row, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, LayoutHelper.create(-1, -2, Gravity.CENTER_VERTICAL));

        updateColors();
    }

    private String getSource() {
        PageBlockHolder row = this.row;
        if (row != null && row.block instanceof TL_iv.pageBlockMath)
            return ((TL_iv.pageBlockMath) row.block).source;
        return null;
    }

    @Override
    public void addColorKeys(HashSet out) {
        out.add(ThemeColors.selectionColor);
        out.add(ThemeColors.textColor);
    }

    public PageBlockHolder getRow() {
        return row;
    }

    public void bind(PageBlockHolder row, PageListAdapter owner) {
        this.row = row;
        selectionOwner = owner;
        bindBlock(row);
        // Cleared before rendering, so an empty source or a failed render shows nothing rather
        // than the previous row's formula.
        bitmap = null;
        scrollView.scrollTo(0, 0);

        String source = getSource();
        if (!TextUtils.isEmpty(source)) {
            // The formula size follows the font setting: a font size of 16 renders at dp(20).
            int side = AndroidUtilities.dp(SharedConfig.fontSize + 4);
            RenderedFormula result = RenderedFormula.render(source, side, false);
            if (result != null)
                bitmap = result.bitmap;
        }

        imageView.setImageBitmap(bitmap);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to EXACTLY the size the parent offers, whatever its mode; the height
        // spec passes through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void computeBounds(int[] out) {
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        // When the image overflows the scroll view, the highlight spans the full padded width.
        boolean wide = bitmap != null && imageView.getWidth() > scrollView.getWidth();
        if (wide) {
            out[0] = getPaddingLeft();
            out[1] = top;
            out[2] = getWidth() - getPaddingRight();
            out[3] = bottom;
        } else {
            // Otherwise the highlight hugs the centered image with dp(4) on each side. A width of
            // 400 and a bitmap of 100 give left 150 - dp(4) and right 250 + dp(4). Without a
            // bitmap, half the view width (at least 1) is used instead.
            int imageWidth = bitmap != null ? bitmap.getWidth() : Math.max(1, getWidth() / 2);
            int imageLeft = (getWidth() - imageWidth) / 2;
            out[0] = imageLeft - AndroidUtilities.dp(4);
            out[1] = top;
            out[2] = imageLeft + imageWidth + AndroidUtilities.dp(4);
            out[3] = bottom;
        }
    }

    @Override
    public void collectRects(ArrayList out) {
        computeBounds(bounds);
        out.add(TextLayoutCache.createLayoutPair(bounds[0], bounds[1], bounds[2], bounds[3]));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (filterColor != ThemeColors.getColor(ThemeColors.textColor, theme))
            updateColors();

        if (bitmap == null || selectionOwner == null)
            return;

        TextSelector helper = selectionOwner.host.getTextSelectionHelper();
        if (helper == null || !helper.isSelectionActive() || !(getParent() instanceof RecyclerView))
            return;

        int pos = ((RecyclerView) getParent()).getChildAdapterPosition(this);
        // pos >= 0 drops views with no adapter position. The row range includes both of its ends.
        if (pos >= 0 && pos >= helper.startRow && pos <= helper.endRow) {
            computeBounds(bounds);
            canvas.drawRoundRect(bounds[0], bounds[1], bounds[2], bounds[3],
                    AndroidUtilities.dp(4), AndroidUtilities.dp(4), paint);
        }
    }

    @Override
    public void updateColors() {
        paint.setColor(ThemeColors.getColor(ThemeColors.selectionColor, theme));
        int color = ThemeColors.getColor(ThemeColors.textColor, theme);
        // The selection paint color is refreshed on every call. A new color filter is built only
        // on the first call or after the text color changes.
        if (!colorsApplied || color != filterColor) {
            colorsApplied = true;
            filterColor = color;
            imageView.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN));
        }
        invalidate();
    }
}
