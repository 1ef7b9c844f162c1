/*
 * Shows a stack of short text lines that fade and scale in and out as they are swapped. addText
 * builds a themed text view, adds it as a child and hands it to animationSet. The set calls back
 * into onAnimationUpdate, where each tracked item's current value drives the alpha, scale and
 * vertical offset of the view stored in its tag. updateTextColors recolors every tracked view, and
 * getTotalVisibility exposes the controller's overall visibility.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public abstract class AnimatedTextLayout extends FrameLayout implements AnimationCallback {

    /**
     * Reports to this layout as its animation callback, using the default interpolator over 350
     * ms; each item's tag holds the HostTextView it animates.
     */
    public final SwitchableIterable animationSet = new SwitchableIterable(this, Interpolators2.defaultInterpolator, 350L);
    public final RenderHost animator;
    public final AppUpdater textLinks;

    public AnimatedTextLayout(Context context, RenderHost animator, AppUpdater textLinks) {
        super(context);
        this.animator = animator;
        this.textLinks = textLinks;
    }

    @Override
    public void onAnimationUpdate(SwitchableIterable animation) {
        // Alpha follows the item's value directly and scale runs from 0.85 to 1.0, so at 0.5 a
        // view is half transparent at scale 0.925; the vertical offset is interpolated between 9dp
        // (negative for removed items) and 0.
        for (AnimatedItem item : (Iterable<AnimatedItem>) animationSet) {
            final float a = item.getValue();
            final HostTextView item_tag = (HostTextView) item.tag;
            final float scale = AndroidUtilities.lerp(0.85f, 1.0f, a);
            item_tag.setAlpha(a);
            item_tag.setScaleX(scale);
            item_tag.setScaleY(scale);
            item_tag.setTranslationY(AndroidUtilities.lerpInt(a, AndroidUtilities.dp(item.removed ? -9f : 9f), 0));
        }
    }

    @Override
    public final void onDetach() {

    }

    /**
     * Add a new text.
     *
     * @param text    The text.
     */
    public final void addText(CharSequence text, boolean colored) {
        // Empty or null text adds no view and clears the controller's current item instead.
        if (TextUtils.isEmpty(text)) {
            ((ItemController) animationSet.controller).setCurrent(null, true);
            return;
        }
        // Text containing three dots is wrapped in a SpannableString so textLinks can place a span
        // at the first occurrence; only then is the view attached to textLinks.
        final int p = TextUtils.indexOf(text, "...");
        if (p >= 0) {
            SpannableString spannable = SpannableString.valueOf(text);
            text = spannable;
            textLinks.applySpan(spannable, p);
        }
        final HostTextView textView = new HostTextView(this, getContext());
        ThemeUtils3.bindTextColor(textView, Theme.textColorKey, animator);
        ThemeUtils3.bindLinkColor(textView, Theme.textColorKey, animator);
        textView.setTextSize(1, 14);
        // Starts invisible so the animation fades it in from zero rather than flashing fully
        // drawn.
        textView.setAlpha(0f);
        textView.setText(text);
        if (p >= 0) {
            textLinks.attach(textView);
        }
        addView(textView, LayoutHelper.createFrame(-2, -2));
        // Registered last, so onAnimationUpdate only ever sees a view that already has its text
        // and parent.
        animationSet.emit(textView, true);
    }

    /**
     * Re-reads the theme color for text and links on every tracked view, for use after the theme
     * changes.
     */
    public final void updateTextColors() {
        for (AnimatedItem item : (Iterable<AnimatedItem>) animationSet) {
            ((HostTextView) item.tag).setTextColor(Theme.getColor(Theme.textColorKey, animator));
            ((HostTextView) item.tag).setLinkTextColor(Theme.getColor(Theme.textColorKey, animator));
        }
    }

    public float getTotalVisibility() {
        return ((ItemController) animationSet.controller).visibility.state.value;
    }
}
