/*
 * Builds a padded FrameLayout holding a horizontal row of label and count badge, plus a spinner
 * centred over that row. Text setters write straight into the label, setCount toggles the badge,
 * and setLoading swaps the row for the spinner. Every colour, radius or style change goes through
 * updateColors, which rebuilds the label, badge and background drawables from the current flags,
 * so any order of setter calls gives the same final look.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * A rounded action button: a centred label with an optional count after it, and a spinner in the
 * label's place while loading. Filled buttons take the accent colour with white text; the secondary
 * style is text in the accent colour on a clear background.
 */
public class ActionButton extends FrameLayout {

    /**
     * May be null, as the one-argument constructor passes; updateColors hands it to Theme.getColor
     * when resolving the accent.
     */
    public RenderHost resourcesProvider;
    private final LinearLayout content;
    private final TextView textView;
    private final TextView countView;
    private final ProgressBar progressView;

    private boolean filled;
    private int roundRadius = 8;
    private int color;
    private int textColor;
    /**
     * Once setColor or setTextColor has run, updateColors uses the stored colour instead of the
     * theme's; nothing here clears these flags.
     */
    private boolean customColor;
    private boolean customTextColor;

    /**
     * setLoading always writes both flags with the same value.
     */
    public boolean loading;
    public boolean busy;
    private boolean useWrapContent;

    public ActionButton(Context context) {
        this(null, context, true);
    }

    public ActionButton(RenderHost resourcesProvider, Context context, boolean filled) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        this.filled = filled;

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // The row is wrap-size and centred, so the label and badge sit in the middle of whatever
        // width the button gets.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        content.addView(textView);

        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        countView.setTypeface(Typeface.DEFAULT_BOLD);
        countView.setGravity(Gravity.CENTER);
        countView.setPadding(AndroidUtilities.dp(5), 0, AndroidUtilities.dp(5), 0);
        countView.setVisibility(GONE);
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AndroidUtilities.dp(18));
        countParams.leftMargin = AndroidUtilities.dp(6);
        content.addView(countView, countParams);

        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        // Added after the row, so the spinner draws above it as a fixed 20dp square centred at the
        // same point.
        addView(progressView, new LayoutParams(AndroidUtilities.dp(20), AndroidUtilities.dp(20), Gravity.CENTER));

        setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        setMinimumHeight(AndroidUtilities.dp(44));
        updateColors();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * The animated and moveDown flags are ignored; the text changes at once.
     */
    public void setText(CharSequence text, boolean animated, boolean moveDown) {
        setText(text);
    }

    public void setButtonText(CharSequence text, boolean animated, boolean moveDown) {
        setText(text);
    }

    /** Whether the button keeps to its content's width even where the parent gives it an exact width. */
    public void setUseWrapContent(boolean value) {
        useWrapContent = value;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Turning an exact width into an at-most width of the same size lets the frame shrink to
        // its content: an EXACTLY 300px spec becomes AT_MOST 300px, so a short label plus padding
        // yields a narrower button.
        if (useWrapContent && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMinWidth(int width) {
        setMinimumWidth(width);
    }

    /** A positive count shows after the label; zero hides it. */
    public void setCount(int count, boolean animated) {
        countView.setText(String.valueOf(count));
        // Negative counts hide the badge too, since only values above zero show it.
        countView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** While loading the spinner stands in for the label and taps do nothing. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        this.busy = loading;
        // INVISIBLE rather than GONE keeps the row measured, so the button keeps its width while
        // the spinner shows.
        content.setVisibility(loading ? INVISIBLE : VISIBLE);
        progressView.setVisibility(loading ? VISIBLE : GONE);
        setClickable(!loading);
    }

    /** Corner radius in dp. */
    public void setRoundRadius(int radius) {
        roundRadius = radius;
        updateColors();
    }

    public void setColor(int color) {
        this.color = color;
        customColor = true;
        updateColors();
    }

    public void setTextColor(int color) {
        textColor = color;
        customTextColor = true;
        updateColors();
    }

    public void applyStyle() {
        filled = true;
        updateColors();
    }

    public void applySecondaryStyle() {
        filled = false;
        updateColors();
    }

    public void updateColors() {
        // Example, filled with no custom colours: white label, a badge with accent text on a white
        // pill, and an accent background whose pressed colour is ColorUtils2.blend of accent with
        // opaque black at 0.15. The secondary style gives an accent label, a white-on-accent badge
        // and a clear background pressed to accent at alpha 0x1F.
        int accent = customColor ? color : Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider);
        int text = customTextColor ? textColor : filled ? 0xFFFFFFFF : accent;
        textView.setTextColor(text);
        countView.setTextColor(filled ? accent : 0xFFFFFFFF);
        // A 9dp radius on the 18dp-high badge gives it fully rounded ends.
        countView.setBackground(Theme.createSimpleSelectorRoundRectDrawable(AndroidUtilities.dp(9), filled ? text : accent, filled ? text : accent));
        int radius = AndroidUtilities.dp(roundRadius);
        setBackground(filled
                ? Theme.createSimpleSelectorRoundRectDrawable(radius, accent, ColorUtils2.blend(0.15f, accent, 0xFF000000))
                : Theme.createSimpleSelectorRoundRectDrawable(radius, 0, ColorUtils2.withAlpha(accent, 0x1F)));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled buttons draw at half opacity; re-enabling restores alpha 1.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
