/*
 * Handles results and failures for an AppUpdater. onResult records the download's size, version
 * and time in AppUpdater.prefs when a status maps to 2. onFailure either reports a message, offers
 * a postpone sheet or does nothing, chosen by actionType and the mapped error code.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BottomSheet;

public final class UpdateFailureHandler implements OnFailureListener, ResultListener6 {

    public final byte actionType;
    public final AppUpdater updater;

    public UpdateFailureHandler(AppUpdater appUpdater, byte type) {
	this.actionType = type;
	this.updater = appUpdater;
    }

    @Override
    public void onResult(UpdateProgress updateProgress) {
	int updateStatus = updateProgress.updateStatus;
	// Runs only for a raw status other than 2 whose ordinalOf mapping is 2;
	// firebase_already_downloaded is true when the stored total, 0 if unset, equals the new APK
	// size, and postpone_time is cleared.
	if (updateStatus != 2 && ActionNames.ordinalOf(updateStatus) == 2) {
	    long savedTotalBytes = AppUpdater.prefs.getLong("firebase_app_total_bytes", 0L);
	    AppUpdater.prefs.edit()
			    .putBoolean("firebase_already_downloaded", savedTotalBytes == updateProgress.apkFileTotalBytes)
			    .putLong("firebase_app_version_code", ((VersionInfo) updater.versionInfo).versionCode)
			    .putString("firebase_app_version_number", ((VersionInfo) updater.versionInfo).versionName)
			    .putLong("firebase_app_total_bytes", updateProgress.apkFileTotalBytes)
			    .putLong("firebase_app_download_time", System.currentTimeMillis())
			    .remove("postpone_time")
			    .apply();
	}
    }

    @Override
    public void onFailure(Exception e) {
	// actionType 0 reports "No update available" for any failure; every other type looks only at
	// ArtifactException and ignores other exceptions.
	switch (actionType) {
	    case 0:
		AndroidUtilities.postTask(new TopicTaskRunnable(updater, "No update available", (byte) 24));
		return;
	    default:
		AppUpdater appUpdater = updater;
		if (e instanceof ArtifactException) {
		    int status = ActionNames.ordinalOf(((ArtifactException) e).errorCode);
		    // A mapped status of 6 shows the postpone sheet, 9 is dropped without a message, and
		    // any other status posts the exception message.
		    if (status != 6) {
			if (status != 9) {
			    AndroidUtilities.postTask(new TopicTaskRunnable(appUpdater, e.getMessage(), (byte) 24));
			    return;
			} else {
			    return;
			}
		    } else {
			Activity activity = (Activity) appUpdater.activity;
			if (activity != null) {
			    BottomSheet dialog = Interpolation2.createDialog(activity, false, 1, null);
			    dialog.buttonText = "Ignore";
			    // The sheet cannot be dismissed by cancelling and offers one hour, six hours, one
			    // day or ignoring this version, handled by DialogClickHandler with mode 2; it
			    // appears only while the updater holds an activity.
			    dialog.cancelable = false;
			    dialog.items = new CharSequence[]{LocaleController.formatString(2131748107, "Hours_one", null, 1), LocaleController.formatString(2131748108, "Hours_many", null, 6), LocaleController.formatString(2131751126, "Days_one", null, 1), "Ignore this version"};
			    dialog.itemClickListener = new DialogClickHandler(appUpdater, (byte) 2);
			    dialog.show();
			    return;
			}
		    }
		}
	}
    }
}
