/*
 * Makes a saved-state Bundle from a real SavedStateHandle and passes it, with a defaults Bundle,
 * to SavedStateUtils.restoreState. When saved state is present, the handle holds only the saved
 * pairs. With null state, the defaults fill the handle. With both null, the handle is empty. A
 * bundle whose keys and values lists differ in length is refused with IllegalArgumentException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import androidx.lifecycle.SavedStateHandle;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateUtilsTest {

    /** Saved keys/values come back pairwise (defaults ignored); with no saved state the defaults are used; unmatched lists are refused. */
    @Test
    public void restoresSavedPairsElseDefaultsAndRefusesBrokenBundle() {
        SavedStateHandle saved = new SavedStateHandle();
        saved.set("count", 3);
        saved.set("name", "x");
        Bundle defaults = new Bundle();
        defaults.putString("name", "default");
        defaults.putLong("extra", 9L);

        // saveState gives the bundle form restoreState reads: parallel "keys" and "values" lists.
        SavedStateHandle restored = SavedStateUtils.restoreState(saved.savedStateProvider().saveState(), defaults);
        assertEquals(Integer.valueOf(3), restored.get("count"));
        assertEquals("x", restored.get("name"));
        // "extra" exists only in the defaults, so defaults are not merged in once saved state is
        // given.
        assertNull(restored.get("extra"));

        SavedStateHandle fromDefaults = SavedStateUtils.restoreState(null, defaults);
        assertEquals("default", fromDefaults.get("name"));
        assertEquals(Long.valueOf(9L), fromDefaults.get("extra"));
        // Null state and null defaults give an empty handle rather than an error.
        assertTrue(SavedStateUtils.restoreState(null, null).keys().isEmpty());

        Bundle broken = new Bundle();
        broken.putParcelableArrayList("keys", new ArrayList(Arrays.asList("a", "b")));
        // Two keys but one value, so the lists cannot be paired.
        broken.putParcelableArrayList("values", new ArrayList(Arrays.asList(1)));
        try {
            SavedStateUtils.restoreState(broken, defaults);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Invalid bundle passed as restored state", e.getMessage());
        }
    }
}
