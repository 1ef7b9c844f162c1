/*
 * Maps theme colour keys to colours and pushes them into views, so most public helpers are one
 * lookup through Theme.getColor followed by one setter. The many same-bodied helpers differ only
 * in the setter they reach: text, hint, link and highlight colours on text views, background
 * colours on any view, and colour filters on images and drawables. Editable-text parts that a
 * plain setter cannot reach, the cursor and the selection handles, go through one private switch
 * keyed by the slot constants. Backgrounds take ColorSpec descriptions instead of colours;
 * bindBackground resolves them against a theme and walks shape, gradient, colour, ripple and
 * state-list drawables to place the fill and the pressed colour.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadioButton;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Colours views from theme keys: each helper resolves the key through the given theme (resources
 * provider; null is the app theme) and sets the result on the view as text, hint, link, highlight,
 * background, image or drawable colour. The counters tell cached colours which theme they came from.
 */
public abstract class ThemeUtils3 {

    /** Editable-text colour slots the four-argument helpers take. */
    public static final int CURSOR = 30;
    /**
     * Both hint slots lead to the same hint-colour setter in setProperty; no branch tells them
     * apart.
     */
    public static final int HINT = 34;
    public static final int HINT_ALT = 35;
    /**
     * The handle slot covers the middle, left and right selection handles together.
     */
    public static final int HANDLES = 36;

    /** Theme-change counters; holders of derived colours recompute when theirs differs. Nothing raises them. */
    public static int generation;
    public static int colorVersion;

    /**
     * Routes one resolved colour to the part of a text view that the slot names; a slot outside
     * the four constants, for example 0, falls to the default branch and becomes the text colour.
     */
    private static void setProperty(TextView view, int property, int color) {
        switch (property) {
            case HINT:
            case HINT_ALT:
                view.setHintTextColor(color);
                break;
            case CURSOR: {
                // This field keeps its cursor colour and remakes the cursor from it when resized.
                if (view instanceof org.telegram.ui.Components.EditTextBoldCursor) {
                    ((org.telegram.ui.Components.EditTextBoldCursor) view).setCursorColor(color);
                    break;
                }
                // getTextCursorDrawable can give null when the view has no cursor drawable, so the
                // tint is skipped instead of throwing.
                Drawable cursor = view.getTextCursorDrawable();
                if (cursor != null) {
                    // mutate gives this view its own drawable state, so the tint does not spread
                    // to other views that share the same cursor resource.
                    cursor.mutate().setTint(color);
                }
                break;
            }
            case HANDLES: {
                // Collected into one array so the same null check and tint apply to each handle;
                // an absent handle is skipped.
                Drawable[] handles = {view.getTextSelectHandle(), view.getTextSelectHandleLeft(), view.getTextSelectHandleRight()};
                for (Drawable handle : handles) {
                    if (handle != null) {
                        handle.mutate().setTint(color);
                    }
                }
                break;
            }
            default:
                view.setTextColor(color);
        }
    }

    /**
     * Like every helper down to setProgressColorKey, this resolves the key once through
     * Theme.getColor and sets the result as the plain text colour; the view keeps that single
     * colour, so a later theme switch needs another call.
     */
    public static void applyTextColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setTextColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void bindTextColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setTextColorKey(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void applyColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void apply(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    /**
     * Resolves two keys and hands both to the radio button in one call, the key's colour first and
     * the checkedKey's colour second.
     */
    public static void bindRadioColors(RadioButton view, int key, int checkedKey, RenderHost resourcesProvider) {
        view.setColor(Theme.getColor(key, resourcesProvider), Theme.getColor(checkedKey, resourcesProvider));
    }

    public static void applyStyle(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setTextColorTheme(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void tintText(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void tintButtonText(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setSecondaryTextColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void bindTitleColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void bindLabelColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void applyThemeColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void applyThemeKey(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void bindAnimatedTextColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setViewColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setProgressColorKey(TextView view, int key, RenderHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    /**
     * The hint helpers down to setHintColorTheme set only the colour of the hint shown while the
     * field is empty; the typed text keeps its own colour.
     */
    public static void setHintTextColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setHintTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void bindHintColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setHintTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setHintColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setHintTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void applyHintColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setHintTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setHintColorTheme(TextView view, int key, RenderHost resourcesProvider) {
        view.setHintTextColor(Theme.getColor(key, resourcesProvider));
    }

    /**
     * The link helpers down to setLinkColorKey colour the clickable link spans in the text, not
     * the rest of the text.
     */
    public static void bindLinkColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setLinkTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setLinkColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setLinkTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setLinkTextColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setLinkTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void applyLinkTextColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setLinkTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setLinkColorKey(TextView view, int key, RenderHost resourcesProvider) {
        view.setLinkTextColor(Theme.getColor(key, resourcesProvider));
    }

    /**
     * The highlight is the background drawn behind selected text.
     */
    public static void bindHighlightColor(TextView view, int key, RenderHost resourcesProvider) {
        view.setHighlightColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setHighlightColorKey(TextView view, int key, RenderHost resourcesProvider) {
        view.setHighlightColor(Theme.getColor(key, resourcesProvider));
    }

    /**
     * Both cursor helpers go through setProperty, so the bold-cursor field takes the colour its
     * own way before the drawable route is tried.
     */
    public static void setCursorColor(TextView view, int key, RenderHost resourcesProvider) {
        setProperty(view, CURSOR, Theme.getColor(key, resourcesProvider));
    }

    public static void applyCursorColor(TextView view, int key, RenderHost resourcesProvider) {
        setProperty(view, CURSOR, Theme.getColor(key, resourcesProvider));
    }

    /**
     * The background helpers down to setDividerColor take the view last and fill its background
     * with one colour; a background that is not a colour drawable is replaced by one, so a shape
     * or ripple set earlier is lost.
     */
    public static void applyBackground(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    public static void bindBackgroundColor(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    public static void applyBackgroundColor(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    public static void applyTheme(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    public static void apply(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    public static void applyThemeBackground(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setBackgroundColor(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    public static void setBackground(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    /**
     * A divider is coloured as a background, so it shows as a filled rectangle the size of the
     * view.
     */
    public static void setDividerColor(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    /**
     * The image helpers down to tint build a fresh PorterDuffColorFilter on each call; the mode
     * sets how the colour meets the image, e.g. SRC_IN keeps the image's alpha and paints its
     * visible pixels in the colour.
     */
    public static void setImageTint(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void bindImageTint(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void bindColorFilter(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void applyTint(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void setColorFilter(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void applyColorFilter(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void applyColor(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void tintImage(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void setIconTint(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void bindIconColor(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void bindImageColor(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void setImageColor(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void setImageTintKey(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void setTintColor(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    public static void tint(ImageView view, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    /**
     * The drawable helpers down to bindDrawableTint filter a drawable that the view draws itself,
     * then invalidate the view so the next frame shows the new filter.
     */
    public static void applyTint(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
        view.invalidate();
    }

    public static void applyColorFilter(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
        view.invalidate();
    }

    public static void setDrawableColorKey(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
        view.invalidate();
    }

    public static void bindDrawableColor(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
        view.invalidate();
    }

    public static void applyDrawableColor(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
        view.invalidate();
    }

    public static void bindDrawableTint(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
        view.invalidate();
    }

    /**
     * The three slot helpers pass the caller's slot straight to setProperty, so CURSOR, HINT,
     * HINT_ALT and HANDLES reach their parts and any other value sets the text colour.
     */
    public static void bindColor(TextView view, int property, int key, RenderHost resourcesProvider) {
        setProperty(view, property, Theme.getColor(key, resourcesProvider));
    }

    public static void bindProperty(TextView view, int property, int key, RenderHost resourcesProvider) {
        setProperty(view, property, Theme.getColor(key, resourcesProvider));
    }

    public static void applyColor(TextView view, int property, int key, RenderHost resourcesProvider) {
        setProperty(view, property, Theme.getColor(key, resourcesProvider));
    }

    /**
     * Sets the highlight colour whatever the slot argument says.
     */
    public static void setHighlightColor(TextView view, int property, int key, RenderHost resourcesProvider) {
        view.setHighlightColor(Theme.getColor(key, resourcesProvider));
    }

    /**
     * Sets the hint colour whatever the slot argument says.
     */
    public static void setHintColor(TextView view, int property, int key, RenderHost resourcesProvider) {
        view.setHintTextColor(Theme.getColor(key, resourcesProvider));
    }

    /**
     * Always colours the three selection handles, whatever slot is passed.
     */
    public static void setHandleColor(TextView view, int property, int key, RenderHost resourcesProvider) {
        setProperty(view, HANDLES, Theme.getColor(key, resourcesProvider));
    }

    /**
     * Always colours the cursor, whatever slot is passed.
     */
    public static void setCursorColorTheme(TextView view, int property, int key, RenderHost resourcesProvider) {
        setProperty(view, CURSOR, Theme.getColor(key, resourcesProvider));
    }
    /**
     * The bare lookup, for callers that need the colour itself rather than a view to set it on.
     */
    public static int color(int key, RenderHost resourcesProvider) {
        return Theme.getColor(key, resourcesProvider);
    }

    /**
     * The list is coloured as a whole background; a drawable background it had is replaced, as
     * with the plain background helpers.
     */
    public static void applyThemeColor(RecyclerListView listView, int key, RenderHost resourcesProvider) {
        listView.setBackgroundColor(color(key, resourcesProvider));
    }

    /** Action-bar colour slot 1 is the items' (icons, back button) colour, slot 3 their pressed background. */
    public static void setActionBarColor(org.telegram.ui.ActionBar.ActionBar actionBar, int slot, int key, RenderHost resourcesProvider) {
        int color = Theme.getColor(key, resourcesProvider);
        // Only slot 3 selects the pressed background; every other slot, including unknown ones,
        // sets the items' colour.
        if (slot == 3) {
            actionBar.setItemsBackgroundColor(color, false);
        } else {
            actionBar.setItemsColor(color, false);
        }
    }

    /** The field's underline colours: idle, focused and with an error. */
    public static void setLineColors(org.telegram.ui.Components.EditTextBoldCursor view, int key, int activeKey, int errorKey, RenderHost resourcesProvider) {
        // Three lookups, passed in the order idle, focused, error; swapping the keys swaps which
        // state shows which colour.
        view.setLineColors(Theme.getColor(key, resourcesProvider), Theme.getColor(activeKey, resourcesProvider), Theme.getColor(errorKey, resourcesProvider));
    }
    /** The key's colour as a spec for a bound background. */
    public static ColorSpec colorsFor(int key) {
        // A factor of 1.0 keeps the colour's own alpha; -1 marks the alpha override and the
        // overlay key as unused, as the other factories show.
        return new ColorSpec(key, 1.0f, -1, -1);
    }

    /** The key's colour with its alpha multiplied by the factor. */
    public static ColorSpec alphaColor(float alpha, int key) {
        // No theme is given here, so the colour can only be looked up later, when bindBackground
        // resolves the spec.
        return new ColorSpec(key, alpha, -1, -1);
    }

    /** The key's colour with its alpha replaced by alpha (0..255). */
    public static ColorSpec colorSpecWithAlpha(int key, int alpha) {
        // Here the factor stays 1.0 and the third value carries the replacement, so 0 gives a
        // fully transparent colour and 255 an opaque one.
        return new ColorSpec(key, 1.0f, alpha, -1);
    }

    /** The key's colour with the overlay key's colour laid over it, as a pressed state shows it. */
    public static ColorSpec pressedColorFor(int key, int overlayKey) {
        // The overlay key takes the fourth position; the base alpha is left as it is.
        return new ColorSpec(key, 1.0f, -1, overlayKey);
    }

    /**
     * Colours the background drawable from the specs, resolved in the given theme (null is the app
     * theme), and makes it the view's background: fill is the drawable's own colour, ripple its
     * pressed colour; a null spec leaves that colour as the drawable has it.
     */
    public static void bindBackground(View view, Drawable drawable, ColorSpec fill, ColorSpec ripple, RenderHost resourcesProvider) {
        // The fill is placed before the pressed colour, so for a state list the default entries
        // get the fill and the stateful entries are then set from the ripple spec.
        if (fill != null) {
            setFillColor(drawable, fill.resolve(resourcesProvider));
        }
        if (ripple != null) {
            setPressedColor(drawable, ripple.resolve(resourcesProvider));
        }
        // Set only when the view holds another drawable, so rebinding the same drawable on a theme
        // change does not go through setBackground again.
        if (view.getBackground() != drawable) {
            view.setBackground(drawable);
        }
        // Invalidated every time, because the colours changed inside the drawable that the view
        // already holds.
        view.invalidate();
    }

    /**
     * Finds where each drawable kind keeps its fill colour and recurses into ripple and state-list
     * children; a null drawable is ignored.
     */
    private static void setFillColor(Drawable drawable, int color) {
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
            // Changing the paint directly does not notify the drawable, so invalidateSelf asks its
            // host to redraw.
            drawable.invalidateSelf();
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        } else if (drawable instanceof RippleDrawable) {
            // The ripple's content layers carry the fill; the mask only bounds the ripple.
            RippleDrawable ripple = (RippleDrawable) drawable;
            // Each non-mask layer is coloured in turn, so a ripple over a shape gets the shape's
            // fill.
            for (int i = 0; i < ripple.getNumberOfLayers(); i++) {
                if (ripple.getId(i) != android.R.id.mask) {
                    setFillColor(ripple.getDrawable(i), color);
                }
            }
        } else if (drawable instanceof StateListDrawable) {
            StateListDrawable states = (StateListDrawable) drawable;
            for (int i = 0; i < states.getStateCount(); i++) {
                // An empty state set matches every state, so only the default entries take the
                // fill and stateful entries are left for setPressedColor; for example, entries
                // [pressed] and [] give the fill to [] alone.
                if (states.getStateSet(i).length == 0) {
                    setFillColor(states.getStateDrawable(i), color);
                }
            }
        } else if (drawable != null) {
            // Any other kind is handed to Theme.setDrawableColor.
            Theme.setDrawableColor(drawable, color);
        }
    }

    /**
     * Only ripple and state-list drawables get a pressed colour here; a shape, gradient or plain
     * colour drawable passes through unchanged.
     */
    private static void setPressedColor(Drawable drawable, int color) {
        // The ripple's colour becomes a single-colour list, so every state draws the ripple in
        // that colour.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(ColorStateList.valueOf(color));
        } else if (drawable instanceof StateListDrawable) {
            StateListDrawable states = (StateListDrawable) drawable;
            for (int i = 0; i < states.getStateCount(); i++) {
                // Stateful entries, such as [pressed], take the pressed colour through the same
                // fill logic, so a shape under such an entry gets its paint set.
                if (states.getStateSet(i).length != 0) {
                    setFillColor(states.getStateDrawable(i), color);
                }
            }
        }
    }
}
