/*
 * Supplies a tile grid origin, a tile count and tile drawing, so BlurredShadowLayer can record a
 * background at reduced resolution.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface TileRenderer {
    int getOriginX();

    int getOriginY();

    void drawTile(float x, float y, int gridSize, Canvas canvas, RectF rect);

    int getTileCount();

    boolean isTiled();


}
