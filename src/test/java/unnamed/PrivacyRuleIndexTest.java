package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

        List<String> rows = new ArrayList<>(Arrays.asList("e", "f", "h"));
        DiffUtil.calculateDiff(diff).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                for (int i = 0; i < count; i++) {
                    rows.add(position, "+");
                }
            }

            @Override
            public void onRemoved(int position, int count) {
                for (int i = 0; i < count; i++) {
                    rows.remove(position);
                }
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                rows.add(toPosition, rows.remove(fromPosition) + ">");
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                for (int i = 0; i < count; i++) {
                    rows.set(position + i, rows.get(position + i) + "*");
                }
            }
        });
        assertEquals(Arrays.asList("e", "+", "+", "f", "+"), rows);
    }
}
