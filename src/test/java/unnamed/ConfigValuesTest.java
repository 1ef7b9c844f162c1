package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigValuesTest {

    /** A stored value is read under a key of the same name; a missing or null value gives the default; a byte array comes out as a copy. */
    @Test
    public void readsStoredValuesOrTheDefault() {
        Preferences preferences = new Preferences(false);
        preferences.set(new PreferenceKey("theme"), "night");
        preferences.set(new PreferenceKey("cleared"), null);
        byte[] stored = {1, 2, 3};
        preferences.set(new PreferenceKey("blob"), stored);

        assertEquals("night", ConfigValues.getValueOrDefault(preferences, new PreferenceKey("theme"), "day"));
        assertEquals("day", ConfigValues.getValueOrDefault(preferences, new PreferenceKey("cleared"), "day"));
        assertEquals(5, ConfigValues.getValueOrDefault(preferences, new PreferenceKey("missing"), 5));

        byte[] read = (byte[]) ConfigValues.getValueOrDefault(preferences, new PreferenceKey("blob"), null);
        read[0] = 9;
        assertArrayEquals(new byte[] {1, 2, 3}, stored);
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) ConfigValues.getValueOrDefault(preferences, new PreferenceKey("blob"), null));
    }
}
