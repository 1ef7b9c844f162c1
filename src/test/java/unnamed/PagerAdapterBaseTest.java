/*
 * Checks that PagerAdapterBase sends notifyDataSetChanged to a registered PagerObserver and stops
 * once the observer is unregistered, running under Robolectric.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerAdapterBaseTest {

    /** A registered observer hears a change, and after it is unregistered it hears no more. */
    @Test
    public void unregisteredObserverStopsHearingChanges() {
        // Zero items is enough, since the test only drives observer notifications.
        PagerAdapterBase adapter = new PagerAdapterBase() {
            @Override
            public int getCount() {
                return 0;
            }
        };
        // A one-element array lets the anonymous observer increment a counter captured from the
        // enclosing method.
        int[] changes = new int[1];
        PagerObserver observer = new PagerObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        adapter.registerDataSetObserver(observer);
        adapter.notifyDataSetChanged();
        assertEquals(1, changes[0]);
        adapter.unregisterDataSetObserver(observer);
        adapter.notifyDataSetChanged();
        // The count is still 1 after unregistering, so the second notice reached no observer.
        assertEquals(1, changes[0]);
    }
}
