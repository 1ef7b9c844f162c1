/*
 * Round-trips locale strings through AppLocalesStorage using the Robolectric application context.
 * An unset record loads as the empty string, a later save replaces the earlier one, and saving the
 * empty string removes the backing record file from the context's file list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLocalesStorageTest {

    @Test
    public void savedLocalesLoadBackAndAnEmptyListRemovesTheRecord() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", AppLocalesStorage.loadLocales(context));
        // The comma-joined list is stored and returned as one string, neither split nor reordered.
        AppLocalesStorage.saveLocales(context, "en-US,de");
        assertEquals("en-US,de", AppLocalesStorage.loadLocales(context));
        AppLocalesStorage.saveLocales(context, "fr");
        assertEquals("fr", AppLocalesStorage.loadLocales(context));

        AppLocalesStorage.saveLocales(context, "");
        assertEquals("", AppLocalesStorage.loadLocales(context));
        // Checking fileList shows the empty save deletes the file rather than writing an empty
        // one.
        assertFalse(Arrays.asList(context.fileList()).contains(
                "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"));
    }
}
