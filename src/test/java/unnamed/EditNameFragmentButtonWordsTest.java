package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.ui.ActionBar.ActionBarLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditNameFragmentButtonWordsTest {

    @Test
    public void theBackAndDoneButtonsShowAWordNotABlankShape() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        EditNameFragment fragment = new EditNameFragment(null);
        assertTrue(layout.presentFragment(fragment));

        assertTrue(hasCutOutMarks(fragment.actionBar.iconView.getDrawable()));
        assertTrue(hasCutOutMarks(fragment.doneButton.iconView.getDrawable()));
    }

    /** Clear pixels in the middle of the shape: the word cut out of it. */
    private static boolean hasCutOutMarks(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        for (int y = h / 4; y < h * 3 / 4; y++) {
            for (int x = w / 4; x < w * 3 / 4; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
