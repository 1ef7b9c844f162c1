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
        screen.row1 = 0;
        screen.row2 = 1;
        screen.row7 = 2;
        screen.updateRows();
        PrivacyRuleIndex diff = new PrivacyRuleIndex(screen);
        diff.lastIndex = screen.rowCount;
        diff.fillIndex(diff.keyToIndex);

        screen.row4 = 1;
        screen.row8 = 2;
        screen.row2 = 3;
        screen.row7 = -1;
        screen.row9 = 4;
        screen.updateRows();
        diff.fillIndex(diff.valueToIndex);

        assertEquals(Arrays.asList("e", "+", "+", "f", "+"), DiffRows.apply(diff, "e", "f", "h"));
    }
}
