package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import org.telegram.ui.ActionBar.Theme;

/**
 * The dark theme's resources, handed to dialogs, menus and sheets shown over the photo viewer,
 * stories or an open sheet, whatever the app's theme is: it answers dark and otherwise resolves
 * colours and paints through the global Theme; it keeps no drawables of its own.
 */
public class RtlHost implements RenderHost {

    @Override
    public ColorFilter getColorFilter() {
        return null;
    }

    @Override
    public Drawable getDrawable(String key) {
        return null;
    }

    @Override
    public int getItemHeight(int key) {
        return getOffset(key);
    }

    @Override
    public int getItemWidth(int key) {
        return getOffset(key);
    }

    @Override
    public int getOffset(int key) {
        return Theme.getColor(key);
    }

    @Override
    public Paint getPaint(String key) {
        return Theme.getThemePaint(key);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public boolean isHorizontal() {
        return false;
    }

    @Override
    public void setSize(int width, int height) {
    }

    @Override
    public void drawLabel(float x, float y, int width, int height) {
    }
}
