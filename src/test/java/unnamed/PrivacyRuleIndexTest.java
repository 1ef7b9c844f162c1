package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.PrivacyControlActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyRuleIndexTest {

    /** The privacy editor's rows diff by their fixed ids: rows that came are inserted, kept rows stay, a row gone is removed, even as the count changes. */
    @Test
    public void rowsDiffByTheirIds() {
        PrivacyControlActivity screen = new PrivacyControlActivity(11, false);
        screen.e0 = 0;
        screen.f0 = 1;
        screen.h0 = 2;
        screen.updateRows();
        PrivacyRuleIndex diff = new PrivacyRuleIndex(screen);
        diff.lastIndex = screen.J0;
        diff.fillIndex(diff.keyToIndex);

        screen.g0 = 1;
        screen.j0 = 2;
        screen.f0 = 3;
        screen.h0 = -1;
        screen.k0 = 4;
        screen.updateRows();
        diff.fillIndex(diff.valueToIndex);

        assertEquals(Arrays.asList("e", "+", "+", "f", "+"), DiffRows.apply(diff, "e", "f", "h"));
    }
}
