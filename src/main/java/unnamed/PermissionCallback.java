/*
 * Runs a two-step grant for a WebView permission request. Modes 0 and 1 handle the user's answer
 * to a pending prompt; on yes they ask the runtime for RECORD_AUDIO or CAMERA, with a follow-up
 * callback in mode 2 or 3. Those follow-up modes grant the web request's resource key when the
 * permission is given and deny the request otherwise.
 */
package unnamed;

import android.webkit.PermissionRequest;

public final class PermissionCallback implements ResultConsumer {

    public final byte mode;
    public final PermissionHost owner;
    public final PermissionRequest request;
    public final String permission;

    public PermissionCallback(PermissionHost owner, PermissionRequest request, String key, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.request = request;
        this.permission = key;
    }

    @Override
    public final void accept(Object activity) {

        byte mode = this.mode;
        String key = this.permission;
        PermissionRequest request = this.request;
        PermissionHost activity2 = this.owner;
        // Unboxing cast: a null argument, or one that is not a Boolean, throws.
        boolean value = (boolean) activity;
        switch (mode) {
            case 0:
                // Checking and clearing pending makes the answer count once; a later call finds it
                // null and does nothing, not even deny.
                if (activity2.pending != null) {
                    activity2.pending = null;
                    if (value) {
                        PermissionManager activity3 = activity2.activity.manager;
                        String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};

                        boolean flag = PermissionManager.initialized;
                        activity3.requestPermissions(permissions, new PermissionCallback( activity2, request, key, (byte) 2 ));
                    } else {
                        request.deny();
                    }
                }
                break;
            case 1:
                if (activity2.pending != null) {
                    activity2.pending = null;
                    if (value) {
                        PermissionManager activity3 = activity2.activity.manager;
                        String[] permissions = new String[]{"android.permission.CAMERA"};
                        boolean flag = PermissionManager.initialized;
                        activity3.requestPermissions(permissions, new PermissionCallback( activity2, request, key, (byte) 3 ));
                    } else {
                        request.deny();
                    }
                }
                break;
            case 2:
                if (value) {
                    // Grants only the single resource key given at construction and records
                    // hasPermission on the manager.
                    request.grant(new String[]{key});
                    activity2.activity.manager.hasPermission = true;
                } else {
                    request.deny();
                }
                break;
            // Every mode other than 0, 1 and 2 behaves like mode 2.
            default:
                if (value) {
                    request.grant(new String[]{key});
                    activity2.activity.manager.hasPermission = true;
                } else {
                    request.deny();
                }
        }
    }
}
