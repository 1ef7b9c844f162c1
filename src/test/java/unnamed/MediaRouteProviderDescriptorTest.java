/*
 * Builds provider bundles by hand under the keys "routes" and "supportsDynamicGroupRoute". It
 * checks that MediaRouteProviderDescriptor.fromBundle reads them back, including the validity
 * summary that toString appends after the route list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteDescriptor;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaRouteProviderDescriptorTest {

    /** fromBundle reads the routes and dynamic-group flag; toString reports validity of every route. */
    @Test
    public void readsRoutesFromBundleAndReportsValidity() {
        MediaRouteDescriptor good = new MediaRouteDescriptor.Builder("id1", "Speaker").build();
        ArrayList<Bundle> routes = new ArrayList<>();
        routes.add(good.asBundle());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("routes", routes);
        bundle.putBoolean("supportsDynamicGroupRoute", true);

        MediaRouteProviderDescriptor read = MediaRouteProviderDescriptor.fromBundle(bundle);
        assertTrue(read.supportsDynamicGroupRoute);
        assertEquals(1, read.routes.size());
        assertEquals("id1", ((MediaRouteDescriptor) read.routes.get(0)).getId());
        // The message argument prints the whole string if the suffix check fails.
        assertTrue(read.toString(), read.toString().endsWith(", isValid=true }"));

        // A route without a name is invalid, and so is the whole descriptor.
        routes.add(new MediaRouteDescriptor.Builder("id2", "").build().asBundle());
        // With the flag key gone, fromBundle is expected to read false, so a missing boolean
        // defaults to off.
        bundle.remove("supportsDynamicGroupRoute");
        // The bundle is not updated again, so this read relies on it seeing the second route added
        // to the same list after putParcelableArrayList.
        MediaRouteProviderDescriptor mixed = MediaRouteProviderDescriptor.fromBundle(bundle);
        assertFalse(mixed.supportsDynamicGroupRoute);
        assertEquals(2, mixed.routes.size());
        assertTrue(mixed.toString(), mixed.toString().endsWith(", isValid=false }"));

        // A bundle without a routes key yields an empty list rather than null, and an empty list
        // counts as valid.
        MediaRouteProviderDescriptor empty = MediaRouteProviderDescriptor.fromBundle(new Bundle());
        assertEquals(0, empty.routes.size());
        assertTrue(empty.toString().endsWith("routes=[], isValid=true }"));
        // A null bundle gives a null descriptor rather than an exception.
        assertNull(MediaRouteProviderDescriptor.fromBundle(null));
    }
}
