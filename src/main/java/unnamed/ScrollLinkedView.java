/*
 * Lets a TextSwitcher hand its alpha and visibility to a separate NestedScrollView while it sits
 * inside a given FrameLayout. setScrollView and setContainer come first. onAttachedToWindow links
 * the two only when the parent is that container: it moves the stored alpha onto the scroll view
 * and holds its own alpha at 1. Detaching hides the scroll view and restores the switcher's own
 * alpha, and while unlinked the overrides act on the switcher itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.core.widget.NestedScrollView;

public final class ScrollLinkedView extends TextSwitcher {

    public NestedScrollView scrollView;
    public FrameLayout container;
    public boolean attached;
    /**
     * Last requested alpha, kept even while linked so getAlpha can report it and detaching can
     * restore it.
     */
    public float alpha;

    public ScrollLinkedView(Context context) {
        super(context);
        alpha = 1.0f;
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    @Override
    public float getAlpha() {
        return attached ? alpha : super.getAlpha();
    }

    @Override
    public void setAlpha(float value) {
        alpha = value;
        if (attached) {
            scrollView.setAlpha(value);
        } else {
            super.setAlpha(value);
        }
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        if (attached) {
            scrollView.invalidate();
        }
    }

    @Override
    public void setVisibility(int value) {
        applyVisibility(value, true);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (container != null && getParent() == container) {
            attached = true;
            scrollView.setVisibility(getVisibility());
            scrollView.setAlpha(alpha);
            super.setAlpha(1.0f);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            attached = false;
            scrollView.setVisibility(View.GONE);
            super.setAlpha(alpha);
        }
    }

    /**
     * With propagate false only the switcher changes, and a linked scroll view keeps its
     * visibility.
     */
    public final void applyVisibility(int value, boolean propagate) {
        super.setVisibility(value);
        if (attached && propagate) {
            scrollView.setVisibility(value);
        }
    }
}
