/*
 * Forwards drawing and geometry calls to one of three sources held by a ViewStateBuilder and
 * chooses the source again on every call from the current ThemeState. Because the choice is made
 * per call, a theme change between two calls can send them to different sources. Tile-specific
 * calls cast the chosen source to TileRenderer, while isTiled checks the type first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

public final class RendererProxy implements ColorSource, TileRenderer {

    public final ViewStateBuilder renderers;

    public RendererProxy(ViewStateBuilder renderers) {
        this.renderers = renderers;
    }

    @Override
    public final int getOriginY() {
        // The cast throws ClassCastException if the chosen source is not a TileRenderer; drawTile,
        // getTileCount and getOriginX have the same requirement.
        return ((TileRenderer) selectDelegate()).getOriginY();
    }

    public final ColorSource selectDelegate() {
        ThemeState ch = CounterHolder.getThemeState();
        // A disabled theme overrides every other setting and always yields tertiarySource.
        if (!ch.enabled) {
            return renderers.tertiarySource;
        }
        // primarySource is used only when modernSdk is set and the device runs API 33 or later, so
        // an enabled theme on API 32 falls back to secondarySource.
        if (ch.modernSdk && Build.VERSION.SDK_INT >= 33) {
            return renderers.primarySource;
        }
        return renderers.secondarySource;
    }

    @Override
    public final void drawBackground(float x, float y, float width, float height, Canvas canvas) {
        selectDelegate().drawBackground(x, y, width, height, canvas);
    }

    @Override
    public final void drawTile(float x, float y, int tile, Canvas canvas, RectF rect) {
        ((TileRenderer) selectDelegate()).drawTile(x, y, tile, canvas, rect);
    }

    @Override
    public final int getTileCount() {
        return ((TileRenderer) selectDelegate()).getTileCount();
    }

    @Override
    public final int getOriginX() {
        return ((TileRenderer) selectDelegate()).getOriginX();
    }

    @Override
    public final boolean isTiled() {
        ColorSource cs = selectDelegate();
        // Unlike the other tile methods, this returns false instead of throwing when the chosen
        // source is not a TileRenderer.
        return cs instanceof TileRenderer && ((TileRenderer) cs).isTiled();
    }
}
