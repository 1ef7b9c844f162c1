/*
 * Adapts one owner object to RenderHost by switching on the kind byte fixed at construction.
 * Colour, drawable, paint and flag lookups go to the owner's theme resources where that kind has
 * them, and otherwise to Theme's global state. For kind 3, getOffset checks a per-fragment
 * override table before its provider, and getItemWidth and getItemHeight reuse that path.
 * getColorFilter, isFinished and setSize never look at the kind.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

/**
 * kind fixes the expected owner type: 5 ThemeHolder, 3 BaseFragment, 2 ChatFragment3, 1
 * org.telegram.ui.ActionBar.BaseFragment, 0 AlertDialog, and any other value BaseSearchFragment. Kind 4
 * reads only Theme globals. An owner of the wrong type makes the casts throw ClassCastException.
 */
public final class ThemeDelegate implements RenderHost {
    public final Object owner;
    /**
     * Final, so the route every call takes is set for the object's lifetime.
     */
    public final byte kind;

    public ThemeDelegate(final Object owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void setPadding(final int first, final int second) {
    }

    private final void onScrolled(final int first, final int second) {
    }

    private final void onLayoutChanged(final int first, final int second) {
    }

    private final void onDrawRange(final int first, final int second) {
    }

    private final void onWidthChanged(final int first, final int second) {
    }

    private final void onAnimateFrame(final int first, final int second) {
    }

    private final void onStateChanged(final int first, final int second) {
    }

    /**
     * Kind 5 asks the editor's theme resources and kind 3 reads the fragment's own flag; every
     * other kind reports Theme's shared default state.
     */
    @Override
    public final boolean isEnabled() {
        final byte kind = this.kind;
        final Object owner = this.owner;
        switch (kind) {
            case 5: {
                return ((ThemeHolder)owner).editor.themeResources.isEnabled();
            }
            case 3: {
                return ((BaseFragment)owner).enabled;
            }
            default: {
                return Theme.defaultState.isActive();
            }
        }
    }

    /**
     * Every kind gets the same global filter.
     */
    @Override
    public final ColorFilter getColorFilter() {
        final byte kind = this.kind;
        return Theme.defaultColorFilter;
    }

    /**
     * Comes from SharedConfig for every kind, never from the owner.
     */
    @Override
    public final boolean isFinished() {
        final byte kind = this.kind;
        return SharedConfig.finished;
    }

    /**
     * For each kind this returns what getOffset does for that kind, and kind 3 calls getOffset
     * directly so its override table applies here too.
     */
    @Override
    public final int getItemWidth(final int key) {
        final byte kind = this.kind;
        final Object owner = this.owner;
        switch (kind) {
            case 5: {
                return ((ThemeHolder)owner).editor.themeResources.getOffset(key);
            }
            case 4: {
                return Theme.getColor(key);
            }
            case 3: {
                return this.getOffset(key);
            }
            case 2: {
                return ((ChatFragment3)owner).getThemedColor(key);
            }
            case 1: {
                return ((org.telegram.ui.ActionBar.BaseFragment)owner).getThemedColor(key);
            }
            case 0: {
                return ((AlertDialog)owner).getColor(key);
            }
            default: {
                return ((BaseSearchFragment)owner).getColor(key);
            }
        }
    }

    /**
     * Only kind 5 can report true; every other value falls through to false.
     */
    @Override
    public final boolean isHorizontal() {
        final byte kind = this.kind;
        switch (kind) {
            case 5: {
                return ((ThemeHolder)this.owner).editor.themeResources.isHorizontal();
            }
            case 4:
            case 3:
            case 2:
            case 1:
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * No kind does anything with the sizes.
     */
    @Override
    public final void setSize(final int first, final int second) {
        final byte kind = this.kind;
    }

    /**
     * Kinds 5 and 4 answer the four outgoing-message names from fields on their editor or
     * downloads fragment, and kind 3 answers the two incoming names from its fragment. Other names
     * go to the owner's resources when present, else to Theme. For example, kind 5 with
     * "drawableMsgOut" returns editor.outDrawable, while "drawableMsgIn" falls through to the
     * resources. Kinds 0, 1, 2 and all others return null for any name.
     */
    @Override
    public final Drawable getDrawable(final String s) {
        final byte kind = this.kind;
        final Object owner = this.owner;
        switch (kind) {
            case 5: {
                final ThemeEditorFragment editor = ((ThemeHolder)owner).editor;
                if (s.equals("drawableMsgOut")) {
                    return editor.outDrawable;
                }
                if (s.equals("drawableMsgOutSelected")) {
                    return editor.outSelectedDrawable;
                }
                if (s.equals("drawableMsgOutMedia")) {
                    return editor.outMediaDrawable;
                }
                if (s.equals("drawableMsgOutMediaSelected")) {
                    return editor.outMediaSelectedDrawable;
                }
                // A null themeResources is handled here, so the editor's theme is optional for
                // drawables.
                return (editor.themeResources != null) ? editor.themeResources.getDrawable(s) : Theme.getThemeDrawable(s);
            }
            case 4: {
                final DownloadsFragment downloads = ((DownloadHolder)owner).downloads;
                if (s.equals("drawableMsgOut")) {
                    return downloads.outDrawable;
                }
                if (s.equals("drawableMsgOutSelected")) {
                    return downloads.outSelectedDrawable;
                }
                if (s.equals("drawableMsgOutMedia")) {
                    return downloads.outMediaDrawable;
                }
                if (s.equals("drawableMsgOutMediaSelected")) {
                    return downloads.outMediaSelectedDrawable;
                }
                return Theme.getThemeDrawable(s);
            }
            case 3: {
                final BaseFragment baseFragment = (BaseFragment)owner;
                if (s.equals("drawableMsgIn")) {
                    return baseFragment.incomingDrawable;
                }
                if (s.equals("drawableMsgInSelected")) {
                    return baseFragment.incomingSelectedDrawable;
                }
                // Without a resources provider, the fragment's drawables come from the global
                // theme.
                return (baseFragment.resourcesProvider != null) ? baseFragment.resourcesProvider.getDrawable(s) : Theme.getThemeDrawable(s);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Matches getItemWidth for every kind except 5, which asks the resources for an item height
     * instead of an offset.
     */
    @Override
    public final int getItemHeight(final int key) {
        final byte kind = this.kind;
        final Object owner = this.owner;
        switch (kind) {
            case 5: {
                return ((ThemeHolder)owner).editor.themeResources.getItemHeight(key);
            }
            case 4: {
                return Theme.getColor(key);
            }
            case 3: {
                return this.getOffset(key);
            }
            case 2: {
                return ((ChatFragment3)owner).getThemedColor(key);
            }
            case 1: {
                return ((org.telegram.ui.ActionBar.BaseFragment)owner).getThemedColor(key);
            }
            case 0: {
                return ((AlertDialog)owner).getColor(key);
            }
            default: {
                return ((BaseSearchFragment)owner).getColor(key);
            }
        }
    }

    /**
     * Kind 5 draws through the editor's resources when they exist and otherwise falls back to
     * Theme, as every other kind does.
     */
    @Override
    public final void drawLabel(final float x, final float y, final int start, final int end) {
        switch (this.kind) {
            default: {
                Theme.drawLabel(x, y, start, end);
                break;
            }
            case 5: {
                final ThemeResources themeResources = ((ThemeHolder)this.owner).editor.themeResources;
                if (themeResources != null) {
                    themeResources.drawLabel(x, y, start, end);
                    break;
                }
                Theme.drawLabel(x, y, start, end);
            }
        }
    }

    /**
     * Only kind 5 uses its own resources; kind 3 and every other value read the global theme
     * paint.
     */
    @Override
    public final Paint getPaint(final String s) {
        switch (this.kind) {
            default: {
                return Theme.getThemePaint(s);
            }
            case 5: {
                return ((ThemeHolder)this.owner).editor.themeResources.getPaint(s);
            }
            case 3: {
                return Theme.getThemePaint(s);
            }
        }
    }

    /**
     * Central colour lookup that getItemWidth and getItemHeight also use for kind 3.
     */
    @Override
    public final int getOffset(final int key) {
        final byte kind = this.kind;
        final Object owner = this.owner;
        switch (kind) {
            case 5: {
                return ((ThemeHolder)owner).editor.themeResources.getOffset(key);
            }
            case 4: {
                return Theme.getColor(key);
            }
            case 3: {
                // Kind 3 resolves in three steps: override table, then resources provider, then
                // the global theme colour.
                final BaseFragment baseFragment = (BaseFragment)owner;
                final SparseIntArray colorOverrides = baseFragment.colorOverrides;
                // A non-negative index means the key has an override. With overrides {7 → black},
                // key 7 returns black, while key 8 moves on to the provider or Theme.
                final int indexOfKey = colorOverrides.indexOfKey(key);
                if (indexOfKey >= 0) {
                    return colorOverrides.valueAt(indexOfKey);
                }
                // The global fallback is called with no provider and false, so it depends on
                // Theme's current colours alone.
                return (baseFragment.resourcesProvider != null) ? baseFragment.resourcesProvider.getOffset(key) : Theme.getColor(null, key, false);
            }
            case 2: {
                return ((ChatFragment3)owner).getThemedColor(key);
            }
            case 1: {
                return ((org.telegram.ui.ActionBar.BaseFragment)owner).getThemedColor(key);
            }
            case 0: {
                return ((AlertDialog)owner).getColor(key);
            }
            default: {
                return ((BaseSearchFragment)owner).getColor(key);
            }
        }
    }
}
