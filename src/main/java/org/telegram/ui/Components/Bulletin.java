package org.telegram.ui.Components;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * A short notice laid over the bottom of a screen; it hides itself after its duration unless it is
 * persistent. One bulletin shows at a time.
 */
public class Bulletin {

    public static final int DURATION_SHORT = 1500;
    public static final int DURATION_LONG = 2750;

    public static Bulletin current;

    public final FrameLayout containerLayout;
    public final View layout;
    public int duration;
    public boolean persistent;
    public boolean canHide = true;
    public boolean showing;
    private boolean top;
    private final Runnable hideRunnable = this::hide;

    private Bulletin(FrameLayout containerLayout, View layout, int duration) {
        this.containerLayout = containerLayout;
        this.layout = layout;
        this.duration = duration;
    }

    /** A bulletin with nowhere to show (its screen is gone): showing and hiding it do nothing. */
    static Bulletin empty() {
        return new Bulletin(null, null, 0);
    }

    /** A bulletin over the fragment's screen; an empty one when it has neither a FrameLayout view nor a layout container. */
    public static Bulletin make(BaseFragment fragment, View layout, int duration) {
        FrameLayout container = fragment.getLayoutContainer();
        if (fragment.fragmentView instanceof FrameLayout) {
            container = (FrameLayout) fragment.fragmentView;
        }
        return container != null ? new Bulletin(container, layout, duration) : empty();
    }

    public static Bulletin makeForContainer(FrameLayout container, View layout, int duration) {
        return new Bulletin(container, layout, duration);
    }

    public static Bulletin makeForDialog(Dialog dialog, View layout, int duration) {
        View decor = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
        return decor instanceof FrameLayout ? new Bulletin((FrameLayout) decor, layout, duration) : empty();
    }

    /** Shows the bulletin at the top of its container when top is set, else at the bottom. */
    public Bulletin show(boolean top) {
        this.top = top;
        return show();
    }

    public Bulletin show() {
        if (showing || containerLayout == null) {
            return this;
        }
        if (current != null) {
            current.hide();
        }
        current = this;
        showing = true;
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        float density = layout.getResources().getDisplayMetrics().density;
        if (layout.getBackground() == null) {
            layout.setBackground(Theme.createRoundRectDrawable((int) (8 * density), 0xf0333333));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, top ? Gravity.TOP : Gravity.BOTTOM);
        params.leftMargin = params.rightMargin = (int) (8 * density);
        if (top) {
            params.topMargin = (int) (8 * density);
        } else {
            params.bottomMargin = (int) (8 * density);
        }
        layout.setAlpha(0f);
        containerLayout.addView(layout, params);
        layout.animate().alpha(1f).setDuration(180).start();
        if (!persistent && duration > 0) {
            layout.postDelayed(hideRunnable, duration);
        }
        return this;
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        layout.removeCallbacks(hideRunnable);
        if (current == this) {
            current = null;
        }
        containerLayout.removeView(layout);
    }

    public static void hideVisible() {
        if (current != null) {
            current.hide();
        }
    }

    public static void hideAll() {
        hideVisible();
    }
}
