/*
 * Checks that giving an AudioSettings a name through setName makes hasName report true.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AudioSettingsTest {

    @Test
    public void hasNameAfterSetName() {
        AudioSettings settings = new AudioSettings();
        settings.setName("speaker");
        assertTrue(settings.hasName());
    }
}
