/*
 * Round-trips a PagerSavedState through a Parcel. It checks that the position, the fragment state
 * bundle, the class loader used for reading and the super state are all restored, and that reading
 * consumes exactly what was written.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerSavedStateTest {

    /** Position and the fragment state come back through CREATOR in the order they were written, with no class loader given. */
    @Test
    public void restoresPositionAndFragmentState() {
        // EMPTY_STATE as the super state lets the test compare it by identity after restoring.
        PagerSavedState saved = new PagerSavedState(AbsSavedState.EMPTY_STATE);
        saved.position = 3;
        Bundle fragments = new Bundle();
        fragments.putString("f0", "page");
        saved.fragmentState = fragments;

        Parcel parcel = Parcel.obtain();
        try {
            saved.writeToParcel(parcel, 0);
            // Rewinds to the start so that CREATOR reads from the first written byte.
            parcel.setDataPosition(0);
            PagerSavedState restored = PagerSavedState.CREATOR.createFromParcel(parcel);
            assertEquals(3, restored.position);
            assertEquals("page", ((Bundle) restored.fragmentState).getString("f0"));
            // CREATOR is called without a loader, so the restored state holds PagerSavedState's
            // own class loader.
            assertSame(PagerSavedState.class.getClassLoader(), restored.classLoader);
            assertSame(AbsSavedState.EMPTY_STATE, restored.getSuperState());
            // A position equal to the size means the read left no written bytes unread.
            assertEquals(parcel.dataSize(), parcel.dataPosition());
        } finally {
            // Recycling in finally returns the parcel even when an assertion fails.
            parcel.recycle();
        }
    }
}
