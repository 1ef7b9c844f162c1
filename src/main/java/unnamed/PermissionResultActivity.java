/*
 * Maps Android runtime-permission results to follow-up actions. On a grant it resumes the feature
 * that asked: clicking the call screen's action button, reloading images, refreshing contacts,
 * starting the camera, or posting a NotificationCenter event. On a denial it shows an alert, built
 * by createAlertDialog with an icon, tagged message text and two buttons, the positive one handled
 * by an ActionAdapter2. handlePermissionResult returns false only for a denied request 5 or a
 * fully granted request 3 or 150; every other path returns true.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import android.text.SpannableStringBuilder;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.camera.CameraController;
import org.telegram.ui.ActionBar.AlertDialog;

public abstract class PermissionResultActivity extends LoadError {
    /**
     * Passed to ContactsController.getInstance when request 5 is granted. It starts at -1.
     */
    public int pendingRequestCode = -1;

    public final AlertDialog createAlertDialog(int iconRes, String text) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        int colorKey = ThemeColors.headerColorKey;
        alertDialogBuilder.o(iconRes, 72, ThemeColors.getColor(null, colorKey, false), null);
        alertDialogBuilder.p(colorKey, null);
        SpannableStringBuilder spannableStringBuilder = AndroidUtilities.replaceTags(text);
        // The message is set directly on the builder's dialog, and that dialog is returned without
        // being shown.
        AlertDialog alertDialog = alertDialogBuilder.dialog;
        alertDialog.message = spannableStringBuilder;
        alertDialogBuilder.setPositiveButton(LocaleController.getString(2131745699, null), new ActionAdapter2(this, (byte) 4));
        alertDialogBuilder.setNegativeButton(LocaleController.getString(2131751299, null), null);
        return alertDialog;
    }

    public final boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        String[] permissionList;
        int[] resultList;
        // Null arrays become empty, so later code needs no null tests. An empty result list counts
        // as denied.
        if (grantResults == null) {
            resultList = new int[0];
        } else {
            resultList = grantResults;
        }
        if (permissions == null) {
            permissionList = new String[0];
        } else {
            permissionList = permissions;
        }
        // Only the first result decides every branch except requests 3 and 150. A value of 0 is
        // PackageManager.PERMISSION_GRANTED.
        boolean granted = resultList.length > 0 && resultList[0] == 0;
        if (requestCode == 104) {
            CallActivity callActivity = CallActivity.instance;
            if (granted) {
                // The call screen may be gone by the time the result arrives, so a missing
                // instance is skipped.
                if (callActivity != null) {
                    callActivity.actionButton.callOnClick();
                }
            } else {
                showAlertDialog(2131820725, LocaleController.getString(2131740938, null));
            }
        } else if (requestCode == 4 || requestCode == 151) {
            if (!granted) {
                // Requests 151 and 4 are handled the same way and differ only in the denial text.
                String message = requestCode == 151 ? LocaleController.getString(2131745700, null) : LocaleController.getString(2131745697, null);
                showAlertDialog(2131820727, message);
            } else {
                ImageLoader.getInstance().reload(null);
            }
        } else if (requestCode == 5) {
            if (!granted) {
                showAlertDialog(2131820726, LocaleController.getString(2131745707, null));
                return false;
            }
            ContactsController.getInstance(this.pendingRequestCode).refresh();
        } else if (requestCode == 3 || requestCode == 150) {
            // Walks only the pairs that both arrays cover, and a permission missing from the list
            // keeps its default of granted. Example: permissions CAMERA and RECORD_AUDIO with
            // results 0 and -1 leave audio denied and camera granted, so request 3 shows the audio
            // alert and request 150 shows the combined one.
            int min = Math.min(permissionList.length, resultList.length);
            boolean cameraGranted = true;
            boolean audioGranted = true;
            for (int index = 0; index < min; index++) {
                if ("android.permission.RECORD_AUDIO".equals(permissionList[index])) {
                    if (resultList[index] == 0) {
                        audioGranted = true;
                    } else {
                        audioGranted = false;
                    }
                } else if ("android.permission.CAMERA".equals(permissionList[index])) {
                    if (resultList[index] == 0) {
                        cameraGranted = true;
                    } else {
                        cameraGranted = false;
                    }
                }
            }
            // Request 150 shows one alert for either denial. Request 3 reports an audio denial
            // before a camera denial.
            if (requestCode == 150 && (!audioGranted || !cameraGranted)) {
                showAlertDialog(2131820725, LocaleController.getString(2131745710, null));
                return true;
            } else if (!audioGranted) {
                showAlertDialog(2131820729, LocaleController.getString(2131745713, null));
                return true;
            } else if (!cameraGranted) {
                showAlertDialog(2131820725, LocaleController.getString(2131745709, null));
                return true;
            } else {
                // The camera is initialized only when SharedConfig enables it, and this fully
                // granted path returns false.
                if (SharedConfig.cameraEnabled) {
                    CameraController.getInstance().initCamera(null);
                }
                return false;
            }
        } else if (requestCode != 18 && requestCode != 19 && requestCode != 20 && requestCode != 22) {
            if (requestCode == 2) {
                NotificationCenter.getGlobalInstance().postEvent(granted ? NotificationCenter.permissionGranted : NotificationCenter.permissionDenied);
            } else if (requestCode == 211) {
                NotificationCenter.getGlobalInstance().postEvent(granted ? NotificationCenter.permissionGranted : NotificationCenter.permissionDenied, 1);
            }
        } else if (!granted) {
            showAlertDialog(2131820725, LocaleController.getString(2131745709, null));
        }
        return true;
    }

    public final void showAlertDialog(int iconRes, String text) {
        AlertDialog dialog = createAlertDialog(iconRes, text);
        dialog.show();
    }
}
