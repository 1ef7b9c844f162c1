package unnamed;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemesAppOpenerTest {

    /** With no store app to open the page, a click on the ad does nothing instead of crashing. */
    @Test
    public void clickWithoutStoreAppDoesNotCrash() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        new ThemesAppOpener(false).onClick(new View(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
