/*
 * Checks for and installs beta builds through Firebase App Distribution, and keeps a private
 * preferences file that records the last check, downloaded releases and how long the user
 * postponed updates. init must run first: it sets the activity, the Firebase client and the
 * preferences that every later method reads, then calls check. check decides whether to run,
 * checkFirebaseNewRelease asks Firebase for a release and consults canUpdateNow, and
 * updateAppFromFirebase drives the install. The install's progress and failure callbacks feed
 * savePreferences and showIgnoredDialog, whose stored postpone values are read back by
 * canUpdateNow. forceUpdate is shared state that turns a silent background check into a
 * user-visible one.
 */
package org.telegram.plus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.widget.Toast;

import com.google.firebase.appdistribution.AppDistributionRelease;
import com.google.firebase.appdistribution.FirebaseAppDistribution;
import com.google.firebase.appdistribution.FirebaseAppDistributionException;
import com.google.firebase.appdistribution.UpdateProgress;
import com.google.firebase.appdistribution.UpdateStatus;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.PlusSettings;

public class FirebaseAppDistributionHelper {

    /**
     * Lazily created by getInstance with double-checked locking; volatile so the fully built
     * object is seen across threads.
     */
    public static volatile FirebaseAppDistributionHelper Instance;
    public FirebaseAppDistribution firebaseAppDistribution;
    public static SharedPreferences preferences;

    public Activity parentActivity;
    /**
     * forceUpdate is only cleared by init, so after check(true) later plain check() calls stay
     * forced too.
     */
    public boolean forceUpdate, updateShown;

    public AppDistributionRelease currentRelease;


    /**
     * Marks the check as user-requested, which bypasses the build and setting gates and any
     * postpone window.
     */
    public void check(boolean force) {
        this.forceUpdate = force;
        check();
    }

    public void init(Activity activity) {
        this.parentActivity = activity;
        firebaseAppDistribution = FirebaseAppDistribution.getInstance();
        preferences = parentActivity.getSharedPreferences("plusfirebase", Activity.MODE_PRIVATE);
        forceUpdate = false;
        check();
    }

    public void check() {
        // Play Store builds, non-beta builds and a disabled update setting normally skip the check
        // entirely; a forced check still goes ahead.
        if (BuildVars.isPlayStoreApp() || !BuildVars.BETA || !PlusSettings.isUpdateEnabled()) {
            if (!forceUpdate) {
                return;
            }
        }

        updateShown = false;

        // A signed-in tester gets a release check first; otherwise only a forced request starts
        // the update flow directly.
        if (firebaseAppDistribution.isTesterSignedIn()) {
            checkFirebaseNewRelease();
        } else if (forceUpdate) {
            updateAppFromFirebase();
        }

    }

    public void checkFirebaseNewRelease() {
        // Allows disk reads on the calling thread so the SharedPreferences reads below do not trip
        // a stricter thread policy.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitDiskReads().build());
        if (forceUpdate) {
            showToast(LocaleController.getString("Checking", R.string.Checking));
        }
        preferences.edit().putLong("firebase_app_last_check", System.currentTimeMillis()).apply();
        final long versionCode = getVersionCode();

        long fileSize = preferences.getLong("firebase_app_total_bytes", -1);
        String versionName = preferences.getString("firebase_app_version_number", null);
        boolean secondRun = preferences.getBoolean("firebase_already_downloaded", false);

        firebaseAppDistribution.checkForNewRelease()
                .addOnSuccessListener(release -> {
                    this.currentRelease = release;
                    if (release != null) {
                        // Updates when the release has a higher version code than the installed
                        // one, or when no download has yet been marked as already done; either way
                        // canUpdateNow must also allow it.
                        if (versionCode < release.getVersionCode() || !secondRun) {
                            if (canUpdateNow()) {
                                updateAppFromFirebase();
                                return;
                            }
                        }
                    }
                    // Reached when there is no release, it is not newer, or the user postponed it;
                    // only a forced check reports that.
                    if (forceUpdate) {
                        noUpdateAvailableMsg();
                    }
                })
                .addOnFailureListener(e -> {
                    noUpdateAvailableMsg();
                });
    }

    public final void noUpdateAvailableMsg() {
        showToast("No update available");
    }


    public final void updateAppFromFirebase() {
        updateShown = true;

        firebaseAppDistribution.updateIfNewReleaseAvailable()
                .addOnProgressListener(updateProgress -> {
                    // Only DOWNLOADED does anything; the other states are ignored.
                    UpdateStatus status = updateProgress.getUpdateStatus();
                    switch (status) {
                        case PENDING:
                            break;
                        case DOWNLOADING:
                            break;
                        case DOWNLOADED:
                            savePreferences(updateProgress);

                            break;
                        case NEW_RELEASE_CHECK_FAILED:
                            break;
                    }
                })
                .addOnFailureListener(e -> {
                    // Failures that are not FirebaseAppDistributionException are dropped silently,
                    // and so is NOT_IMPLEMENTED.
                    if (e instanceof FirebaseAppDistributionException) {
                        switch (((FirebaseAppDistributionException) e).getErrorCode()) {
                            case NOT_IMPLEMENTED:
                                break;
                            case INSTALLATION_CANCELED:
                                // A cancelled install offers the postpone or ignore choices
                                // instead of an error.
                                showIgnoredDialog();
                                break;
                            default:
                                showToast(e.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * Records a finished download and clears any postpone, so canUpdateNow no longer blocks later
     * checks.
     */
    public final void savePreferences(UpdateProgress updateProgress) {
        long lastTotalSize = preferences.getLong("firebase_app_total_bytes", 0);
        SharedPreferences.Editor editor = preferences
                .edit()
                .putBoolean("firebase_already_downloaded", lastTotalSize == updateProgress.getApkFileTotalBytes())
                .putLong("firebase_app_total_bytes", updateProgress.getApkFileTotalBytes())
                .putLong("firebase_app_download_time", System.currentTimeMillis())
                .remove("postpone_time");
        if (currentRelease != null) {
            editor.putLong("firebase_app_version_code", currentRelease.getVersionCode())
                    .putString("firebase_app_version_number", currentRelease.getDisplayVersion());
        }
        editor.apply();
    }

    public final void showIgnoredDialog() {
        if (parentActivity == null) {
            return;
        }
        BottomSheet.Builder builder = new BottomSheet.Builder(parentActivity);
        builder.setTitle("Ignore");
        // Item order matters: the click handler maps indexes 0, 1 and 2 to 1, 6 and 24 hours and
        // index 3 to ignoring this version.
        CharSequence[] charSequenceArr = new CharSequence[]{LocaleController.formatString("Hours_one", R.string.Hours_one, 1),
                LocaleController.formatString("Hours_many", R.string.Hours_many, 6),
                LocaleController.formatString("Days_one", R.string.Days_one, 1),
                "Ignore this version"
        };
        builder.setItems(charSequenceArr, (di, i) -> {
            int postponDurationHours = 0;
            if (i == 0) {
                postponDurationHours = 1;
            } else if (i == 1) {
                postponDurationHours = 6;
            } else if (i == 2) {
                postponDurationHours = 24;
            } else if (i == 3) {
                // Ignoring stores the same flags as a finished download, so the version check only
                // offers a build with a higher version code.
                SharedPreferences.Editor editor = preferences
                        .edit()
                        .putBoolean("firebase_already_downloaded", true)
                        .putLong("firebase_app_download_time", System.currentTimeMillis())
                        .remove("postpone_time");
                if (currentRelease != null) {
                    editor.putLong("firebase_app_version_code", currentRelease.getVersionCode())
                            .putString("firebase_app_version_number", currentRelease.getDisplayVersion());
                }
                editor.apply();
                return;
            }

            // Hours to milliseconds, e.g. 6 gives 6 * 3,600,000 = 21,600,000 ms.
            final long postpone = postponDurationHours * 60 * 60 * 1000;
            // The threshold and its start time are written together, one second later, on the UI
            // thread.
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    preferences
                            .edit()
                            .putLong("postpone_time_threshold", postpone)
                            .putLong("postpone_time", System.currentTimeMillis())
                            .apply();
                }
            }, 1000);
        });
        builder.create().show();
    }


    /**
     * Forced checks always pass; otherwise the update is allowed once the postpone window has
     * ended.
     */
    public final boolean canUpdateNow() {
        if (forceUpdate) {
            return true;
        }
        long now = System.currentTimeMillis();
        long postponedTime = preferences.getLong("postpone_time",0);

        // postpone time lies in the future (clock changed): drop it
        if (now < postponedTime) {
            preferences.edit().remove("postpone_time").apply();
            return true;
        }

        // With nothing stored both values default to 0, so endTime is 0 and any current time
        // passes; after a 6 hour postpone at time T, updates resume once now reaches T +
        // 21,600,000.
        long endTime = postponedTime + preferences.getLong("postpone_time_threshold", 0);
        return now >= endTime;
    }

    public final void showToast(final String msg) {
        // Posted to the UI thread so callbacks from any thread can show it; nothing is shown
        // without an activity.
        AndroidUtilities.runOnUIThread(() -> {
            try {
                if (parentActivity != null) {
                    Toast.makeText(parentActivity, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    public static FirebaseAppDistributionHelper getInstance() {
        FirebaseAppDistributionHelper localInstance = Instance;
        if (localInstance == null) {
            synchronized (FirebaseAppDistributionHelper.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new FirebaseAppDistributionHelper();
                }
            }
        }
        return localInstance;
    }

    /**
     * Returns -1 when the package lookup fails.
     */
    public final long getVersionCode() {
        int verCode = -1;
        try {
            verCode = ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }
}
