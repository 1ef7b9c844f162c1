/*
 * Draws a single list row: a 30 dp rounded thumbnail, then an ellipsized name and, after a gap, a
 * dimmer count, each centered vertically. The constructor sets paints, padding and the
 * accessibility text, and chooses the thumbnail source from the photo entry. onMeasure builds the
 * two StaticLayouts and caches each one's first-line left offset and width, which dispatchDraw
 * then uses to place them left to right. The ImageReceiver is forwarded this view's attach and
 * detach events, and updateColors reapplies the title color to both paints.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.ui.ActionBar.Theme;

/**
 * The Class MediaCountView.
 */
public final class MediaCountView extends View implements ColorKeyProvider {

    /** The count layout. */
    public StaticLayout countLayout;
    
    /** The name layout. */
    public StaticLayout nameLayout;
    
    /** The count left. */
    public float countLeft;
    
    /** The count paint. */
    public final TextPaint countPaint;
    
    /** The count text. */
    public final String countText;
    
    /** The count width. */
    public float countWidth;
    
    /** The image receiver. */
    public final ImageReceiver imageReceiver;
    
    /** The name left. */
    public float nameLeft;
    
    /** The name paint. */
    public final TextPaint namePaint;
    
    /** The name width. */
    public float nameWidth;

    /** The theme. */
    public final RenderHost theme;
    
    /** The name. */
    public final String name;

    /**
     * Instantiates a new media count view.
     *
     * @param context the context
     * @param cifProfile the cif profile
     * @param title the title
     * @param count the count
     * @param theme the theme
     */
    public MediaCountView(Context context, MediaController.PhotoEntry cifProfile, String title, int count, RenderHost theme) {
        super(context);
        imageReceiver = new ImageReceiver(this);
        namePaint = new TextPaint(1);
        countPaint = new TextPaint(1);
        this.theme = theme;
        setPadding(AndroidUtilities.dp(16.0f), 0, AndroidUtilities.dp(16.0f), 0);
        setBackground(Theme.createSelectorDrawable(false));
        setMinimumWidth(AndroidUtilities.dp(196.0F));
        setLayoutParams(new LinearLayout.LayoutParams(-1, 48));
        int i = Theme.titleColorKey;
        namePaint.setColor(Theme.getColor(i, theme));
        namePaint.setTextSize(AndroidUtilities.dp(16.0F));
        countPaint.setColor(Theme.getColor(i, theme));
        // Alpha 102 of 255 shows the count at about 40 percent opacity in the same color as the
        // name.
        countPaint.setAlpha(102);
        countPaint.setTextSize(AndroidUtilities.dp(13.0F));
        // String.valueOf turns a null title into the text "null" instead of leaving a null name
        // for ellipsizing later.
        name = String.valueOf(title);
        countText = String.valueOf(count);
        imageReceiver.setRoundRadius(AndroidUtilities.dp(4.0F));
        // The icon is mutated before its color filter is set, so the filter does not spread to
        // other users of the same drawable resource.
        Drawable drawable = context.getResources().getDrawable(2131232522).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(0x4dffffff, PorterDuff.Mode.MULTIPLY));
        // backgroundDrawable is passed to the receiver in every branch below.
        BackgroundDrawable backgroundDrawable = new BackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(6.0F), 0xff2e2e2f), drawable);
        backgroundDrawable.clip = false;
        backgroundDrawable.iconWidth = AndroidUtilities.dp(18.0F);
        backgroundDrawable.iconHeight = AndroidUtilities.dp(18.0F);
        // Source order: the url first, then the path; with neither, or with no entry at all, only
        // backgroundDrawable is handed to the receiver.
        if (cifProfile != null) {
            String s = cifProfile.url;
            if (s != null) {
                imageReceiver.a0(ImageLocation.forUrl(s), "", null, null, backgroundDrawable, null, 0);
            } else {
                s = cifProfile.path;
                if (s != null) {
                    boolean c = cifProfile.isCached;
                    int profileId = cifProfile.photoId;
                    if (c) {
                        imageReceiver.a0(ImageLocation.forUrl((new StringBuilder()).append(profileId).append(":").append(s).toString()), "", null, null, backgroundDrawable, null, 0);
                    } else {
                        imageReceiver.a0(ImageLocation.forUrl((new StringBuilder()).append("thumb://").append(profileId).append(":").append(s).toString()), "", null, null, backgroundDrawable, null, 0);
                    }
                } else {
                    imageReceiver.g0(backgroundDrawable);
                }
            }
        } else {
            imageReceiver.g0(backgroundDrawable);
        }
        title = (new StringBuilder()).append(this.name).toString();
        // The description is the name alone when count is 0 or less, otherwise the name, a space
        // and a pluralized media count.
        if (count > 0) {
            title += " " + LocaleController.formatPluralString(',', "Media", count);
        }
        setContentDescription(title);
    }

    /* (non-Javadoc)
     * @see unnamed.ColorKeyProvider#addColorKeys(java.util.HashSet)
     */
    @Override
    public final void addColorKeys(HashSet linearLayout) {
    }

    /**
     * Dispatch draw.
     *
     * @param canvas the canvas
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Drawing runs left to right from the left padding, starting with the image as a 30 dp
        // square centered vertically.
        float f = getPaddingLeft();
        float f1 = ((float) getMeasuredHeight() - (float) AndroidUtilities.dp(30.0f)) / 2.0f;
        float f2 = AndroidUtilities.dp(30.0F);
        float f3 = AndroidUtilities.dp(30.0F);
        ImageReceiver imageReceiver = this.imageReceiver;
        imageReceiver.setImageCoords(f, f1, f2, f3);
        imageReceiver.draw(canvas, null);
        // x moves past the image and a 12 dp gap, the same width onMeasure subtracts before sizing
        // the text.
        f += (float) AndroidUtilities.dp(30.0f) + (float) AndroidUtilities.dp(12.0f);
        if (nameLayout != null) {
            canvas.save();
            // Translating by minus nameLeft cancels the layout's own first-line offset so the text
            // starts exactly at x, and the vertical offset centers the layout in the row.
            canvas.translate(f - nameLeft, (getMeasuredHeight() - nameLayout.getHeight()) / 2.0F);
            nameLayout.draw(canvas);
            f += nameWidth + (float) AndroidUtilities.dp(6.0f);
            canvas.restore();
        }
        if (countLayout != null) {
            canvas.save();
            // The count is centered the same way, then shifted down by 1.6 dp.
            canvas.translate(f - countLeft, ((float) getMeasuredHeight() - (float) countLayout.getHeight()) / 2.0F + AndroidUtilities.dpFloat(1.6F));
            countLayout.draw(canvas);
            canvas.restore();
        }
    }

    /* (non-Javadoc)
     * @see android.view.View#onAttachedToWindow()
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        imageReceiver.onAttachedToWindow();
    }

    /* (non-Javadoc)
     * @see android.view.View#onDetachedFromWindow()
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        imageReceiver.onDetachedFromWindow();
    }

    /**
     * On measure.
     *
     * @param i the i
     * @param j the j
     */
    @Override
    public final void onMeasure(int i, int j) {
        // k is the width left for text after padding, image and gap; for example at density 1 a
        // 300 px spec leaves 300 - 16 - 30 - 12 - 16 = 226.
        int k = View.MeasureSpec.getSize(i) - AndroidUtilities.dp(30.0f) - AndroidUtilities.dp(12.0f) - getPaddingLeft() - getPaddingRight();
        // Layouts are rebuilt only when missing or when the available width changed, so repeated
        // passes at one width reuse them.
        if (nameLayout == null || nameLayout.getWidth() != k) {
            float f = k;
            // Ellipsizing to k keeps the name on one line ending in an ellipsis, and Math.max
            // keeps a negative k from reaching StaticLayout, which rejects negative widths.
            Object obj = TextUtils.ellipsize(name, namePaint, f, android.text.TextUtils.TruncateAt.END);
            nameLayout = new StaticLayout(((CharSequence) (obj)), namePaint, Math.max(0, k), android.text.Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            float f2;
            // A layout with no lines gets offset and width 0.
            if (nameLayout.getLineCount() > 0) {
                f2 = nameLayout.getLineLeft(0);
            } else {
                f2 = 0.0F;
            }
            nameLeft = f2;
            if (nameLayout.getLineCount() > 0) {
                f2 = nameLayout.getLineWidth(0);
            } else {
                f2 = 0.0F;
            }
            nameWidth = f2;
            // The count gets what the name leaves minus an 8 dp gap; continuing the example, a 100
            // px name leaves 226 - 108 = 118 for the count.
            k = k - (int) (nameWidth + (float) AndroidUtilities.dp(8.0f));
            obj = TextUtils.ellipsize(countText, countPaint, k, android.text.TextUtils.TruncateAt.END);
            countLayout = new StaticLayout(((CharSequence) (obj)), countPaint, Math.max(0, k), android.text.Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            if (countLayout.getLineCount() > 0) {
                f2 = countLayout.getLineLeft(0);
            } else {
                f2 = 0.0F;
            }
            countLeft = f2;
            if (countLayout.getLineCount() > 0) {
                f2 = countLayout.getLineWidth(0);
            } else {
                f2 = 0.0F;
            }
            countWidth = f2;
        }
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 0x40000000 is EXACTLY; only these two modes
        // reach setMeasuredDimension here, and the height is 48 dp in both.
        if (View.MeasureSpec.getMode(i) != Integer.MIN_VALUE) {
            if (View.MeasureSpec.getMode(i) == 0x40000000) {
                setMeasuredDimension(View.MeasureSpec.getSize(i), AndroidUtilities.dp(48.0f));
            }
        } else {
            // Under AT_MOST the width wraps the content (padding, image, 12 dp gap, name, 8 dp
            // gap, count, padding), capped at the spec size.
            j = (int) Math.min((float) getPaddingLeft() + (float) AndroidUtilities.dp(30.0f) + (float) AndroidUtilities.dp(12.0f) + nameWidth + (float) AndroidUtilities.dp(8.0f) + countWidth + (float) getPaddingRight(), View.MeasureSpec.getSize(i));
            setMeasuredDimension(j, AndroidUtilities.dp(48.0f));
        }
    }

    /* (non-Javadoc)
     * @see unnamed.ColorKeyProvider#updateColors()
     */
    @Override
    public final void updateColors() {
        TextPaint textpaint = countPaint;
        try {
            // Both paints take the same title color; setColor also replaces the alpha, so the
            // count's 102 alpha is set again afterwards.
            int i = Theme.getColor(Theme.titleColorKey, theme);
            namePaint.setColor(i);
            textpaint.setColor(i);
            textpaint.setAlpha(102);
            invalidate();
        } catch (Exception exception) {
            // Failures while recoloring are logged, not thrown.
            Logger2.logException(exception);
        }
    }
}
