/*
 * Checks PermissionRequester.requestPermissionsSafely on a Robolectric activity. At the default
 * SDK level the request passes unchanged. With SDK_INT forced to 32, every POST_NOTIFICATIONS
 * entry is removed before the request. A list left empty sends no request, and an empty permission
 * string throws IllegalStateException without any request.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    /**
     * The notification permission that is filtered out below API 33.
     */
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";

    /** Below API 33 every POST_NOTIFICATIONS entry is dropped, order kept; nothing left means no request. */
    @Test
    public void dropsNotificationPermissionBelowApi33() {
        // Saved so the finally block can restore the real level after faking 32.
        int sdk = Build.VERSION.SDK_INT;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        PermissionRequester.requestPermissionsSafely(activity, new String[] {"a.CAMERA", NOTIFY}, 3);
        // At the default level both entries, including the notification permission, go through as
        // given.
        assertArrayEquals(new String[] {"a.CAMERA", NOTIFY}, shadow.getLastRequestedPermission().requestedPermissions);
        try {
            // SDK_INT is a static final field, and ReflectionHelpers overwrites it so that the
            // code sees API 32.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
            PermissionRequester.requestPermissionsSafely(activity, new String[] {NOTIFY, "a.CAMERA", NOTIFY, "a.MIC"}, 7);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            assertArrayEquals(new String[] {"a.CAMERA", "a.MIC"}, request.requestedPermissions);
            assertEquals(7, request.requestCode);

            Activity other = Robolectric.buildActivity(Activity.class).setup().get();
            // A fresh activity, so a null last request proves no request was made here, instead of
            // finding the earlier one.
            PermissionRequester.requestPermissionsSafely(other, new String[] {NOTIFY, NOTIFY}, 8);
            assertNull(shadowOf(other).getLastRequestedPermission());
            try {
                PermissionRequester.requestPermissionsSafely(other, new String[] {"a.CAMERA", ""}, 9);
                fail();
            } catch (IllegalStateException expected) {
                // Still null after the throw, so nothing was requested before the exception.
                assertNull(shadowOf(other).getLastRequestedPermission());
            }
        } finally {
            // Restores the saved level so that later tests run at the real API.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
