package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.ActionBar.Theme;

@RunWith(RobolectricTestRunner.class)
public class LinkColorStyleTest {

    /** Text under the span takes the message link colour, which is a visible colour. */
    @Test
    public void linkTextIsDrawnInAVisibleColour() {
        TextPaint paint = new TextPaint();
        new LinkColorStyle().updateDrawState(paint);
        assertEquals(255, Color.alpha(paint.getColor()));
        assertEquals(Theme.getColor(Theme.keyLinkText), paint.getColor());
    }
}
