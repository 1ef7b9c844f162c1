package unnamed;

import android.graphics.Paint;

/**
 * What a widget's drawing needs from the widget: the picture renderer's fonts, images and canvas
 * bitmaps, and the fonts that canvas commands draw text with.
 */
public interface RenderResources extends ResourceProvider {
    Paint font(int id);
}
