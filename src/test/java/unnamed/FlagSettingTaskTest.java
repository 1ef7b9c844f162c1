/*
 * Runs FlagSettingTask on boolean arrays and watches the showchattagsinfo count in the shared
 * preferences. Type 8 lowers the count only the first time a given array is used, and other types
 * leave it alone. The test expects the preference to start unset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;

@RunWith(RobolectricTestRunner.class)
public class FlagSettingTaskTest {

    /** Type 8 lowers the stored counter (default 3) once per shared flag array; other types only set the flag. */
    @Test
    public void typeEightCountsDownOncePerFlagArray() {
        SharedPreferences prefs = MessagesController.getPreferences();
        boolean[] shown = new boolean[1];
        new FlagSettingTask(shown, (byte) 8).run();
        assertTrue(shown[0]);
        // The first run takes the count from 3 to 2.
        assertEquals(2, prefs.getInt("showchattagsinfo", -1));
        new FlagSettingTask(shown, (byte) 8).run();
        // The same array is used again and its flag is already set, so nothing is taken off.
        assertEquals(2, prefs.getInt("showchattagsinfo", -1));
        new FlagSettingTask(new boolean[1], (byte) 8).run();
        // A fresh array takes the count down again, from 2 to 1.
        assertEquals(1, prefs.getInt("showchattagsinfo", -1));

        boolean[] other = new boolean[1];
        new FlagSettingTask(other, (byte) 2).run();
        assertTrue(other[0]);
        assertEquals(1, prefs.getInt("showchattagsinfo", -1));
    }
}
