package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * What a drawing stream refers to by id: fonts, drawn canvases and decoded images; null when the
 * id is unknown.
 */
public interface ResourceProvider {
    Paint deviceFont(int id);

    Bitmap canvas(int id);

    Bitmap image(int id);
}
