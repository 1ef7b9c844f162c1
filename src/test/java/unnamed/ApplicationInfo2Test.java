/*
 * Checks that ApplicationInfo2.equals returns false for an anonymous BaseApplicationInfo of a
 * different kind.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ApplicationInfo2Test {

    @Test
    public void isNotEqualToAnotherKindOfApplicationInfo() {
        ApplicationInfo2 info = new ApplicationInfo2("id", "1", null, null, null, null);
        assertFalse(info.equals(new BaseApplicationInfo() {}));
    }
}
