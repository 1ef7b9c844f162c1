package unnamed;

import static org.junit.Assert.assertNotEquals;

import android.graphics.drawable.ShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabItemViewTest {

    /** In unread mode the value is a counter pill: its text must stand out from the pill's fill. */
    @Test
    public void unreadCounterTextShowsOnItsPill() {
        TabItemView view = new TabItemView(null, RuntimeEnvironment.getApplication(), false);
        view.bind(0, 0, 0, "Chats", "3", true);

        int fill = ((ShapeDrawable) view.valueView.getBackground()).getPaint().getColor();
        assertNotEquals(fill, view.valueView.getCurrentTextColor());
    }
}
