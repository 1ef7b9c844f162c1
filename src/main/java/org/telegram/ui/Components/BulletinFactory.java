/*
 * Builds bulletin views for a fragment or for a container. Every creating method ends in make,
 * which stacks an optional bold title and a text line in a dark rounded LinearLayout. It wraps
 * that layout in a Bulletin for the container when one is set, or else for the fragment's screen.
 * The create methods return the bulletin unshown; the show methods set its duration and show it at
 * once. Icon, size and resource arguments are ignored.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

import unnamed.RenderHost;

/**
 * Makes the usual bulletins (a line of text, a title with a text, an error) over a fragment or a
 * container. The icon number the callers pass names an animation; the bulletin shows the text only.
 */
public class BulletinFactory {

    /**
     * Null when the factory was built for a container.
     */
    public final BaseFragment fragment;
    /**
     * Null when the factory was built from a fragment. When set, getContext and make use it before
     * the fragment.
     */
    public final FrameLayout containerLayout;
    public final RenderHost resourcesProvider;

    private BulletinFactory(BaseFragment fragment, FrameLayout containerLayout, RenderHost resourcesProvider) {
        this.fragment = fragment;
        this.containerLayout = containerLayout;
        this.resourcesProvider = resourcesProvider;
    }

    public BulletinFactory(FrameLayout containerLayout, RenderHost resourcesProvider) {
        this(null, containerLayout, resourcesProvider);
    }

    public static BulletinFactory of(BaseFragment fragment) {
        // The fragment may be null; getContext is then null and every bulletin made is empty.
        return new BulletinFactory(fragment, null, fragment != null ? fragment.getResourceProvider() : null);
    }

    public static BulletinFactory forFragment(BaseFragment fragment) {
        return of(fragment);
    }

    public static BulletinFactory create(BaseFragment fragment) {
        return of(fragment);
    }

    /** For the fragment on top of the running activity's stack. */
    public static BulletinFactory global() {
        // If there is no such fragment, this gives a factory whose bulletins are all empty.
        return of(LaunchActivity.getLastFragment());
    }

    public static BulletinFactory getInstance() {
        return global();
    }

    /** A fragment can show a bulletin while it is shown and not finishing. */
    public static boolean canShow(BaseFragment fragment) {
        // A fragment with no parent activity has no screen to show a bulletin on.
        return fragment != null && fragment.getParentActivity() != null && !fragment.isFinishing();
    }

    public static boolean canShowBulletin(BaseFragment fragment) {
        return canShow(fragment);
    }

    private Context getContext() {
        if (containerLayout != null) {
            return containerLayout.getContext();
        }
        return fragment != null ? fragment.getParentActivity() : null;
    }

    private Bulletin make(CharSequence title, CharSequence text) {
        Context context = getContext();
        if (context == null) {
            // Returns an empty bulletin rather than null, so a caller can still call show().
            // Because it has no container, showing it does nothing.
            return Bulletin.empty();
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // A minimum height of 48dp, for example 144px at density 3.
        layout.setMinimumHeight((int) (48 * density));
        layout.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
        // The background is set here, so Bulletin.show keeps it; show adds its own background only
        // when the view has none.
        layout.setBackground(Theme.createRoundRectDrawable((int) (8 * density), 0xf0333333));
        // A null title or null text simply adds no line. If both are null, an empty box is shown.
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            titleView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            titleView.setTextColor(0xffffffff);
            layout.addView(titleView);
        }
        if (text != null) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTextColor(0xffffffff);
            layout.addView(textView);
        }
        if (containerLayout != null) {
            // Starts with the short duration; the private show helper can change it before
            // showing.
            return Bulletin.makeForContainer(containerLayout, layout, Bulletin.DURATION_SHORT);
        }
        // Bulletin.make can itself return an empty bulletin when the fragment has neither a
        // FrameLayout view nor a layout container.
        return Bulletin.make(fragment, layout, Bulletin.DURATION_SHORT);
    }

    public Bulletin createSimpleBulletin(int iconRes, CharSequence text) {
        return make(null, text);
    }

    public Bulletin createSimpleBulletin(int iconRes, CharSequence title, CharSequence text) {
        return make(title, text);
    }

    public Bulletin createSimpleBulletin(Drawable icon, CharSequence text) {
        return make(null, text);
    }

    /** A bulletin with the text; the animation's icon is not shown. */
    public Bulletin createBulletin(int iconRes, int iconSize, CharSequence text) {
        return make(null, text);
    }

    public Bulletin createSimple(int iconRes, int iconSize, CharSequence text) {
        return make(null, text);
    }

    public Bulletin createTitledBulletin(int iconRes, CharSequence title, CharSequence text) {
        return make(title, text);
    }

    public Bulletin createWithTitle(int iconRes, CharSequence title, CharSequence text) {
        return make(title, text);
    }

    public Bulletin createMessage(CharSequence title, CharSequence text) {
        return make(title, text);
    }

    /**
     * The passed resourcesProvider is not used: the colours are the fixed white-on-dark ones from
     * make.
     */
    public Bulletin createErrorBulletin(CharSequence text, RenderHost resourcesProvider) {
        return make(null, text);
    }

    public Bulletin makeText(CharSequence text, RenderHost resourcesProvider) {
        return make(null, text);
    }

    private static Bulletin show(Bulletin bulletin, boolean longDuration) {
        if (bulletin == null) {
            return null;
        }
        // The duration must be set before show, because Bulletin.show posts the hide timer using
        // the value at that moment. A bulletin that is already showing keeps its earlier timer,
        // since show returns early.
        bulletin.duration = longDuration ? Bulletin.DURATION_LONG : Bulletin.DURATION_SHORT;
        return bulletin.show();
    }

    /** Shows the error's text. */
    public Bulletin showError(TLRPC.TL_error error, boolean longDuration) {
        // A null error leaves the text null, so the bulletin shows no text line.
        return show(make(null, error != null ? error.text : null), longDuration);
    }

    public Bulletin showError(CharSequence text, boolean longDuration) {
        return show(make(null, text), longDuration);
    }

    public Bulletin showErrorMessage(CharSequence text, boolean longDuration) {
        return show(make(null, text), longDuration);
    }

    public Bulletin showMessage(CharSequence text, boolean longDuration) {
        return show(make(null, text), longDuration);
    }
}
