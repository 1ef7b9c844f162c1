/*
 * Requests runtime permissions for an activity after checking the list and dropping
 * POST_NOTIFICATIONS on devices below API 33, where it is not a runtime permission; any null or
 * empty entry stops the request.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

public abstract class PermissionRequester extends ContextHelper {

    public static void requestPermissionsSafely(Activity activity, String[] permissions, int requestCode) {
        final HashSet<Integer> specialRequestedPermissionIndices = new HashSet<>();

        // Indices rather than names are collected, so every copy of the dropped permission is
        // removed.
        for (int i = 0; i < permissions.length; i++) {
            if (!TextUtils.isEmpty(permissions[i])) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
                        specialRequestedPermissionIndices.add(i);
                    }
                }
            } else {
                // One null or empty entry aborts the whole request after Errors.fail.
                Errors.fail("Permission request for permissions " + Arrays.toString(permissions)
                        + " must not contain null or empty values");
                return;
            }
        }

        final int specialRequestedPermissionsSize = specialRequestedPermissionIndices.size();
        final String[] requestedPermissions =
                new String[specialRequestedPermissionsSize > 0
                        ? permissions.length - specialRequestedPermissionsSize
                        : permissions.length];

        if (specialRequestedPermissionsSize > 0) {
            // If every entry was dropped there is nothing to ask for, so no request is made.
            if (specialRequestedPermissionsSize == permissions.length) {
                return;
            }
            int requestedPermissionsIndex = 0;

            for (int i = 0; i < permissions.length; i++) {
                if (!specialRequestedPermissionIndices.contains(i)) {
                    requestedPermissions[requestedPermissionsIndex] = permissions[i];
                    requestedPermissionsIndex++;
                }
            }
        } else {
            System.arraycopy(permissions, 0, requestedPermissions, 0, permissions.length);
        }

        // The filtered array keeps the caller's order, and requestCode is passed unchanged.
        activity.requestPermissions(requestedPermissions, requestCode);
    }
}
