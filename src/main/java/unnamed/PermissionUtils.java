/*
 * Static helpers for Android runtime permissions that work against the current LaunchActivity,
 * falling back to the activity found from the application context, and do nothing, or return
 * false, when neither exists. The two request methods first check grant state, may show a themed
 * explanation dialog and report FALSE, and otherwise go through requestPermissionsInternal, which
 * pairs each system request with a fresh request code and a NotificationCenter observer that
 * receives the outcome. Results reach callers only through the Acceptor.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

public abstract class PermissionUtils {
    
    /**
     * Next request code to hand out; it starts at 1500 and grows by one per
     * requestPermissionsInternal call, so separate requests can be told apart by their code.
     */
    public static int requestCode = 1500;
    
    public static boolean shouldShowNotificationRationale() {
        Activity activity = LaunchActivity.instance;
        if(activity == null) {
            activity = AndroidUtilities.findActivity(ApplicationLoader.applicationContext);
        }
        if(activity == null) {
            return false;
        }
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
    }
    
    /**
     * Reports TRUE only when every entry of permissions is already granted; if any entry wants a
     * rationale, it shows the explanation dialog and reports FALSE; otherwise it asks for
     * permissions2, which may differ from the checked list. If no activity is found, the acceptor
     * is never called.
     */
    public static void requestPermissionsWithRationale(String[] permissions, String[] permissions2, Acceptor acceptor) {
        Activity activity = LaunchActivity.instance;
        if(activity == null) {
            activity = AndroidUtilities.findActivity(ApplicationLoader.applicationContext);
        }
        if(activity == null) {
            return;
        }
        
        boolean hasPermissions = true;
        
        for(String perm : permissions) {
            if(activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
                break;
            }
        }
        
        if(hasPermissions) {
            acceptor.accept(Boolean.TRUE);
            return;
        }
        
        for(String perm : permissions) {
            if(activity.shouldShowRequestPermissionRationale(perm)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(0, null, activity);
                int themeId = Theme.dialogAccentKey;
                builder.setTopImage(2131820725, 72, Theme.getColor(null, themeId, false), null);
                builder.setTopColor(themeId, null);
                builder.dialog.message = AndroidUtilities.toSpannable(LocaleController.getString(2131745710, null));
                builder.setPositiveButton(LocaleController.getString(2131745699, null), new ConsentActions(activity, (byte)5));
                builder.setNegativeButton(LocaleController.getString(2131751299, null), null);
                builder.dialog.show();
                acceptor.accept(Boolean.FALSE);
                return;
            }
        }
        
        requestPermissionsInternal(permissions2, new PermissionResultCallback(permissions2, activity, acceptor, (byte)1));
    }
    
    public static void requestPermissionsWithMessage(int titleRes, int messageRes, String[] permissions, String[] permissions2, Acceptor acceptor) {
        Activity activity = LaunchActivity.instance;
        if(activity == null) {
            activity = AndroidUtilities.findActivity(ApplicationLoader.applicationContext);
        }
        if(activity == null) {
            return;
        }
        
        // Unlike the method above, a single granted entry is enough: with {CAMERA, RECORD_AUDIO}
        // and only CAMERA granted, the acceptor gets TRUE at once.
        for(String perm : permissions) {
            if(activity.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
                acceptor.accept(Boolean.TRUE);
                return;
            }
        }
        
        // Here the dialog appears for the first entry whose rationale flag is false, the opposite
        // test from requestPermissionsWithRationale; only when every entry wants a rationale does
        // the system request run.
        for(String perm : permissions) {
            if(!activity.shouldShowRequestPermissionRationale(perm)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(0, null, activity);
                int themeId = Theme.dialogAccentKey;
                builder.setTopImage(titleRes, 72, Theme.getColor(null, themeId, false), null);
                builder.setTopColor(themeId, null);
                builder.dialog.message = AndroidUtilities.toSpannable(LocaleController.getString(messageRes, null));
                builder.setPositiveButton(LocaleController.getString(2131745699, null), new ConsentActions(activity, (byte)4));
                builder.setNegativeButton(LocaleController.getString(2131751299, null), null);
                builder.dialog.show();
                acceptor.accept(Boolean.FALSE);
                return;
            }
        }
        
        requestPermissionsInternal(permissions2, new PermissionResultCallback(permissions2, activity, acceptor, (byte)0));
    }
    
    public static boolean hasPermission(String permission) {
        Activity activity = LaunchActivity.instance;
        if(activity == null) {
            activity = AndroidUtilities.findActivity(ApplicationLoader.applicationContext);
        }
        if(activity == null) {
            return false;
        }
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    
    public static void requestPermissionsInternal(String[] permissions, Acceptor acceptor) {
        Activity activity = LaunchActivity.instance;
        if(activity == null) {
            activity = AndroidUtilities.findActivity(ApplicationLoader.applicationContext);
        }
        if(activity == null) {
            return;
        }
        // Reads and then bumps the shared counter: the first call uses 1500 and leaves 1501 for
        // the next.
        int localRequestCode = requestCode;
        requestCode = localRequestCode + 1;
        // The one-element array is handed to the observer before its own slot is filled, so the
        // observer can later reach the instance that was registered.
        NotificationCenter.NotificationCenterDelegate[] observers = new NotificationCenter.NotificationCenterDelegate[1];
        observers[0] = new PermissionResultObserver(localRequestCode, acceptor, observers);
        // Registration happens before requestPermissions so the observer is in place for the
        // permissionsRequestResult notification carrying this code.
        NotificationCenter.getGlobalInstance().addObserver(observers[0], NotificationCenter.permissionsRequestResult);
        activity.requestPermissions(permissions, localRequestCode);
    }
    
    public static void openAppSettings() {
        Activity activity = LaunchActivity.instance;
        if(activity == null) {
            activity = AndroidUtilities.findActivity(ApplicationLoader.applicationContext);
        }
        if(activity == null) {
            return;
        }
        // Opens the system app-details screen for this package through a package: URI; a failure
        // to start it is logged and not rethrown.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
        try {
            activity.startActivity(intent);
        }
        catch(Exception exception) {
            Logger2.logError(exception);
            return;
        }
    }
}
