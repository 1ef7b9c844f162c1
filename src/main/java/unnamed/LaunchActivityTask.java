/*
 * A single Runnable class that carries out one of many small jobs for the main launch activity,
 * chosen by a byte code fixed at construction. Callers post an instance (usually to the UI
 * thread), and several jobs post further instances with another code, so one job can chain into
 * another or run again later. The jobs read and change fields on the activity and static state in
 * AndroidUtilities, PlusSettings, PipManager and the updater and Firebase helpers. Most branches
 * assume the activity is non-null. Startup work includes the periodic themes-app prompt, the
 * update check, one-time Firebase setup and the low-storage check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProxyListActivity;

public final class LaunchActivityTask implements Runnable {
    /**
     * Selects the branch of run(). Codes 0 to 18 have their own case, and every other value,
     * including negative bytes, falls to the cache-size check.
     */
    public final byte action;
    /**
     * The activity every job works on. Only action 0 checks it for null; the other branches
     * dereference it directly.
     */
    public final LaunchActivity activity;

    /**
     * Builds a task for the given action code. Used here to chain jobs, as with code 7 from code 5
     * and code 16 from code 12.
     */
    public LaunchActivityTask(LaunchActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Always produces action 0; the AnimatedPanel argument is not stored.
     */
    public LaunchActivityTask(AnimatedPanel unused, LaunchActivity activity) {
        this.action = 0;
        this.activity = activity;
    }

    /**
     * Runs the job for the current action once. A job that must repeat or wait is rescheduled as a
     * new instance rather than looping here.
     */
    @Override
    public final void run() {
        LaunchActivity activity = this.activity;
        switch (action) {
            case 0:
                if (activity != null) {
                    // Passes a new LaunchActivityAction, bound to the activity, to the
                    // marked-message sync.
                    PlusSettings.syncMarkedMessages(new LaunchActivityAction(activity, (byte)0));
                }
                break;
            case 1:
                // The flag is set before show(), so a second posted task does not open a second
                // dialog. If createDialog throws, the flag stays false and a later run tries
                // again; any failure is swallowed.
                if (!activity.startupDialogShown) {
                    try {
                        AlertDialog dialog = FileUtils.createDialog(activity);
                        dialog.setOnDismissListener(new DismissHandler(activity, (byte)0));
                        activity.startupDialogShown = true;
                        dialog.show();
                    } catch (Throwable ignore) {
                    }
                }
                break;
            case 2:
                activity.visibleDialog = null;
                break;
            case 3:
                // Builds a one-line bulletin view with an icon and title from resources. It is
                // shown for 1500 ms over whichever fragment is currently last.
                IconTextCell cell = new IconTextCell(activity, null);
                cell.setIconWithTint(2131820617);
                cell.titleView.setText(LocaleController.getString(2131740289, null));
                BaseFragment fragment = LaunchActivity.getLastFragment();
                if (fragment != null) {
                    Bulletin.make(fragment, cell, 1500).show();
                    // The haptic call is wrapped so a failure there leaves the already-shown
                    // bulletin alone.
                    try {
                        fragment.fragmentView.performHapticFeedback(3, 2);
                    } catch (Exception ignore) {
                    }
                }
                break;
            case 4:
                if (activity.pendingTheme == null) break;
                // The theme file lives in the app files directory, named from the pending theme
                // id; for id 42 the path ends in "remote42.attheme".
                File file = new File(ApplicationLoader.getFilesDirectory(), "remote" + activity.pendingTheme.id + ".attheme");
                TLRPC.TL_theme theme = activity.pendingTheme;
                ThemeDescriptor chatThemeInfo = Theme.applyThemeFile(file, theme.title, theme, true);
                if (chatThemeInfo != null) {
                    activity.presentFragment(new ThemeEditorFragment(chatThemeInfo, true, 0, false, false));
                }
                // Called whether or not the file produced theme info and opened the editor.
                activity.onThemeApplied();
                break;
            case 5:
                // Fires only once at least 3000 ms have passed since pendingActionTime, then
                // schedules action 7 another 3000 ms later. For example, a run at exactly 3000 ms
                // makes action 7 run at about 6000 ms, which meets its 6000 ms test and clears the
                // pending data.
                if (activity.pendingAction != null && System.currentTimeMillis() - activity.pendingActionTime >= 3000) {
                    if (activity.pendingActionType == 2) {
                        // Type 2 drops its data right away; the other fields wait for the delayed
                        // action 7.
                        activity.pendingActionData = null;
                    }
                    AndroidUtilities.runOnUIThread(new LaunchActivityTask(activity, (byte)7), 3000);
                }
                break;
            case 6:
                Toast.makeText(activity, LocaleController.getKeyedString(2131752357, "CacheEmpty", null), 0).show();
                break;
            case 7:
                // Clears the data, extra and id only after 6000 ms since pendingActionTime. A
                // newer pending action with a fresh timestamp survives this check.
                if ((System.currentTimeMillis() - activity.pendingActionTime) >= 6000) {
                    activity.pendingActionData = null;
                    activity.pendingActionExtra = null;
                    activity.pendingActionId = 0;
                }
                break;
            case 8:
                activity.statusController.setActive(false);
                break;
            case 9:
                // The dialog is attached to the fragment at index 0, the bottom of the stack, and
                // nothing happens when the stack is empty.
                if (activity.actionBarLayout.getFragmentStack().isEmpty()) break;
                ((BaseFragment)activity.actionBarLayout.getFragmentStack().get(0))
                        .showDialog(new StartupDialog(activity, activity.dialogData, activity.dialogConfig, activity.dialogCallback));
                break;
            case 10:
                // The pending flag is cleared before showPip, so a request made while showing
                // starts from a clear flag.
                PipManager.pipPending = false;
                PipManager.showPip(activity);
                break;
            case 11:
                // -10 is used as "unset". The restore happens only when an orientation was
                // requested, none is pending, the smallest screen width is under 600 dp, and the
                // stored weak reference points at this same activity.
                if (AndroidUtilities.requestedOrientation != -10 && AndroidUtilities.pendingOrientation == -10 && activity.getResources().getConfiguration().smallestScreenWidthDp < 600 && AndroidUtilities.orientationActivity != null && AndroidUtilities.orientationActivity.get() == activity) {
                    int prev = AndroidUtilities.previousOrientation;
                    int curr = AndroidUtilities.requestedOrientation;
                    // The globals are reset before the calls to setRequestedOrientation, so the
                    // stored state is already cleared if either call throws.
                    AndroidUtilities.requestedOrientation = -10;
                    AndroidUtilities.previousOrientation = -10;
                    AndroidUtilities.orientationActivity = null;
                    try {
                        // Applies the previous orientation and then the requested one again, so
                        // the requested value is the one left in effect.
                        activity.setRequestedOrientation(prev);
                        activity.setRequestedOrientation(curr);
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                }
                break;
            case 12:
                // Defers the startup work of action 16 to a later pass of the UI thread instead of
                // running it inline.
                AndroidUtilities.runOnUIThread(new LaunchActivityTask(activity, (byte)16));
                break;
            case 13:
                activity.updateAppState(false, true, false);
                // getLastFragment() is read again for each check and call, so the story viewer
                // refresh uses whatever fragment is last at that moment.
                if (LaunchActivity.getLastFragment() != null && LaunchActivity.getLastFragment().getLastStoryViewer() != null) {
                    LaunchActivity.getLastFragment().getLastStoryViewer().refresh();
                }
                break;
            case 14:
                if (activity.pendingUpdate) {
                    // The flag is cleared before updateAppState, so a nested or repeated run does
                    // not update twice.
                    activity.pendingUpdate = false;
                    activity.updateAppState(false, false, true);
                }
                break;
            case 15:
                ArrayList<BaseFragment> fragmentsStack = activity.fragmentsStack;
                ArrayList<BaseFragment> extraFragmentsStack = activity.extraFragmentsStack;
                BaseFragment lastFragment;
                // Tablets look at the extra stack and phones at the main stack. An empty stack
                // gives null, which passes the check below and opens the proxy list.
                if (AndroidUtilities.isTablet()) {
                    lastFragment = !extraFragmentsStack.isEmpty() ? (BaseFragment)MathUtils2.getFromEnd(1, extraFragmentsStack) : null;
                } else {
                    lastFragment = !fragmentsStack.isEmpty() ? (BaseFragment)MathUtils2.getFromEnd(1, fragmentsStack) : null;
                }
                // Skips opening another proxy list when the proxy list or proxy input screen is
                // already on top.
                if ((lastFragment instanceof ProxyListActivity) || (lastFragment instanceof ProxyInputFragment)) break;
                activity.presentFragment(new ProxyListActivity());
                break;
            case 16:
                Context context = activity;
                boolean isStd = AndroidUtilities.isStandaloneApp;
                // The labeled block lets the themes check leave early with break, while the
                // updater, Firebase and loader steps after the block still run.
                boolean_skip:
                {
                    try {
                        // The parameter map is replaced on every run, so a report only carries
                        // values from this run.
                        AndroidUtilities.themesCheckParams = new HashMap<>();
                        if (!UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated()) {
                            break boolean_skip;
                        }
                        boolean bl = true;
                        // && binds tighter than ||, so the check is skipped when either disable
                        // flag is set, or when the promo stage is allowed with dialog type 0 and
                        // promo level below 2.
                        if (PlusSettings.disableCheckForThemes || PlusSettings.disableCheckForThemesLocal || PlusSettings.isPromoStageAllowed(PlusSettings.plusDialogEnabled) && PlusSettings.getPlusDialogType() == 0 && PlusSettings.promoLevel < 2) {
                            // The analytics key gains "Disabled" when the global flag is set,
                            // "Local" when only the local flag is set, and no suffix in the promo
                            // case.
                            String key = "checkForThemesReturn".concat((PlusSettings.disableCheckForThemes) ? "Disabled" : (PlusSettings.disableCheckForThemesLocal) ? "Local" : "");
                            AnalyticsParams.send(new HashMap<>(), key);

                            break boolean_skip;
                        }
                        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
                        int currentTag = preferences.getInt("repeatPeriod_29", 1);
                        // The repeat period is in days and defaults to 1, which gives 86,400,000
                        // ms; a stored 3 gives 259,200,000 ms.
                        long delay = (currentTag * 86400) * 1000L;
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.example.telegram.themes");
                        boolean has = intent != null;
                        // The report key ends in "Open" when the themes package can be launched
                        // and "Market" otherwise.
                        String postfix = has ? "Open" : "Market";
                        String key = "checkForThemes".concat(postfix);
                        // A negative last check time never shows the dialog
                        if (AndroidUtilities.lastThemesCheck >= 0 && ((System.currentTimeMillis() - AndroidUtilities.lastThemesCheck) >= delay || AndroidUtilities.lastThemesCheck <= 0)) {
                            AndroidUtilities.themesCheckParams.put("else", "else");
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putLong("lastTime", System.currentTimeMillis()).apply();
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.dialog.title = LocaleController.getString(2131741961, "Themes");
                            builder.dialog.message = LocaleController.getString(2131741960, "ThemesAppMsg");
                            builder.setPositiveButton(LocaleController.getString(2131746318, null), new UsernameActionClick(currentTag, context, intent, key, (byte)0));
                            CheckBoxRow checkBoxCell = new CheckBoxRow(context, true);
                            checkBoxCell.setVisibility(View.GONE);
                            // The counter is held in a one-element array, so the negative-button
                            // handler is given the same slot rather than a copy of the number.
                            int[] counter = new int[] { preferences.getInt("_counter_D", 0) };
                            // The opt-out checkbox appears once the counter is above 1 in debug
                            // builds or above 2 otherwise; a release counter of 3 shows it.
                            if (counter[0] > (BuildFlags.debugBuild ? 1 : 2)) {
                                checkBoxCell.setVisibility(View.VISIBLE);
                                checkBoxCell.setData(LocaleController.getString(2131750722, null), false, false);
                                checkBoxCell.setOnClickListener(new CheckBoxToggle(checkBoxCell, (byte)0));
                                builder.setView(checkBoxCell);
                            }
                            // The negative button and both cancel and dismiss listeners receive
                            // the repeat period and report key, so every way of closing the dialog
                            // knows which period and key applied.
                            builder.setNegativeButton(LocaleController.getString(2131752291, null), new GiftCollectionHandler(currentTag, counter, editor, checkBoxCell, key, (byte)1));
                            builder.setOnCancelListener(new DismissListener5((byte)0, currentTag, key));
                            AlertDialog dialog = builder.dialog;
                            // Whether back or outside taps can close the dialog comes from
                            // PlusSettings.
                            dialog.setCancelable(PlusSettings.checkForThemesCancelable);
                            dialog.setOnDismissListener(new DismissListener5((byte)1, currentTag, key));
                            dialog.show();
                        } else {
                            bl = false;
                            // A negative stored time never shows the dialog; instead, if either
                            // themes package can be launched, its name is recorded and a
                            // permission check runs.
                            if (AndroidUtilities.lastThemesCheck < 0) {
                                try {
                                    boolean standalone = BuildFlags.standalone;
                                    if (context.getPackageManager().getLaunchIntentForPackage("com.example.telegram.themes") != null) {
                                        AndroidUtilities.themesCheckParams.put("checkForPermission", "com.example.telegram.themes");
                                        ActivityUtils.checkPermission(context, false);
                                    } else if (context.getPackageManager().getLaunchIntentForPackage("com.example.themes") != null) {
                                        AndroidUtilities.themesCheckParams.put("checkForPermission", "com.example.themes");
                                        ActivityUtils.checkPermission(context, false);
                                    }
                                } catch (Exception e) {
                                    Logger2.error(e);
                                }
                            }
                            AndroidUtilities.themesCheckParams.put("if", "if");
                        }
                        AndroidUtilities.lastThemesCheck = preferences.getLong("lastTime", 0L);
                        // A report is sent only when no dialog was shown, and only once while the
                        // static reported flag stays true.
                        if (!bl && !AndroidUtilities.themesCheckReported) {
                            AndroidUtilities.themesCheckParams.put("lastCheck", AndroidUtilities.lastThemesCheck + "");
                            AndroidUtilities.themesCheckParams.put("delay", delay + "");
                            AndroidUtilities.themesCheckParams.put("repeatPeriod", currentTag + "");
                            AndroidUtilities.themesCheckParams.put("dialogShown", bl + "");
                            AndroidUtilities.themesCheckParams.put("currentTag", "repeatPeriod_29");
                            AndroidUtilities.themesCheckParams.put("counter", preferences.getInt("_counter_D", 0) + "");
                            AndroidUtilities.reportEvent(AndroidUtilities.themesCheckParams, key);
                            AndroidUtilities.themesCheckReported = true;
                        }
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                }

                // The shared updater is given this activity, an availability checker from
                // FirebaseApp and its preferences before the check starts. The cast at the next
                // step needs the context to be an Activity.
                AppUpdater appUpdater = AppUpdater.getInstance();
                appUpdater.context = activity;
                appUpdater.availabilityChecker = (AvailabilityChecker) FirebaseApp.getInstance().get(DelegatingProvider.class);
                AppUpdater.preferences = ((Activity)appUpdater.context).getSharedPreferences("plusfirebase", 0);
                // Clears the checking flag before checkForUpdates runs.
                appUpdater.checking = false;
                appUpdater.checkForUpdates();

                // The static flag is set first, so this setup is tried at most once per process
                // even if a later step returns early.
                if (!LaunchActivity.firebaseInitialized) {
                    LaunchActivity.firebaseInitialized = true;
                    FirebaseHelper firebaseHelper = FirebaseHelper.getInstance();
                    firebaseHelper.analytics = FirebaseAnalytics.getInstance(ApplicationLoader.applicationContext);
                    // Version code, version name and build type are each passed to a
                    // MeasurementTask on the analytics object.
                    String versionCode = "" + SharedConfig.getVersionCode();
                    firebaseHelper.analytics.a.c(new MeasurementTask(firebaseHelper.analytics.a, null, "app_version_code", versionCode, false));
                    firebaseHelper.analytics.a.c(new MeasurementTask(firebaseHelper.analytics.a, null, "app_version_name", BuildFlags.versionName, false));
                    firebaseHelper.analytics.a.c(new MeasurementTask(firebaseHelper.analytics.a, null, "build_type", "hockey", false));
                    // If the crash component is absent, failNull is called and run() returns. The
                    // remote config setup and the loader call at the end of this case are then
                    // skipped.
                    if ((e95) FirebaseApp.getInstance().get(e95.class) == null) {
                        TaggedAdapter.failNull("FirebaseCrashlytics component is not present.");
                        return;
                    }
                    // Remote config is created only when none exists yet, and the config store is
                    // given the same instance.
                    if (firebaseHelper.remoteConfig == null) {
                        firebaseHelper.remoteConfig = ((RemoteConfigProvider) FirebaseApp.getInstance().get(RemoteConfigProvider.class)).getDefault();
                        firebaseHelper.configStore.remoteConfig = firebaseHelper.remoteConfig;
                        try {
                            // Cached JSON from the last fetch is applied before a new fetch, so
                            // earlier values are in place right away. An empty or missing cache is
                            // skipped, and any error is only logged.
                            String json = RemoteConfigStore.getPreferences().getString("json", null);
                            RemoteConfigStore.log("init cached=" + (json != null ? json.length() + "B" : "none"));
                            if (!TextUtils.isEmpty(json)) {
                                firebaseHelper.configStore.applyJson(json);
                            }
                        } catch (Throwable th) {
                            Logger2.error(th);
                        }
                        RemoteConfigController remoteConfigController = firebaseHelper.configStore.remoteConfig;
                        // The rollout flag defaults to false when there is no controller or
                        // reading it throws, and the same value goes to both the store and the
                        // helper.
                        boolean enabled = false;
                        try {
                            enabled = remoteConfigController != null && remoteConfigController.getBoolean("plusConfigRollout");
                        } catch (Throwable ignore) {
                        }
                        firebaseHelper.configStore.rolloutEnabled = enabled;
                        firebaseHelper.rolledOut = enabled;
                        if (BuildFlags.standalone) {
                            ((TokenProvider) FirebaseApp.getInstance().get(TokenProviderHolder.class)).getToken().addOnSuccessListener(new TokenSuccessListener((byte)18));
                        }
                        // The fetch runs on the remote config executor with the helper's fetch
                        // interval, and the helper receives the completion through
                        // TaskCallbackAdapter.
                        long millis = firebaseHelper.getFetchInterval();
                        MotionPhotoInfo builder = new MotionPhotoInfo();
                        builder.setFetchInterval(millis);
                        MotionPhotoInfo settings = new MotionPhotoInfo(builder);
                        RemoteConfigController remoteConfigController2 = firebaseHelper.remoteConfig;
                        Tasks.call(remoteConfigController2.executor, new FetchSettingsCall(remoteConfigController2, settings, (byte)6)).addOnCompleteListener(new TaskCallbackAdapter(firebaseHelper));
                    }
                }

                // Runs only when the application loader instance exists.
                if (ApplicationLoader.applicationLoader != null)
                    ApplicationLoader.initLoader();
                break;
            case 17:
                activity.presentFragment(new InfoFragment());
                break;
            case 18:
                if (!activity.actionBarLayout.getFragmentStack().isEmpty()) {
                    ((BaseFragment)activity.actionBarLayout.getFragmentStack().get(0))
                            .showDialog(LaunchDialogs.create(activity));
                }
                break;
            default:
                // At most every ten days: warn when the cache exceeds 5 GB while at most 1 GB is free
                try {
                    SharedPreferences sharedPreferences = MessagesController.getGlobalPreferences();
                    // Math.abs means a stored time in the future also counts as distance.
                    // 864,000,000 ms is 10 × 86,400 × 1000.
                    if ((Math.abs(sharedPreferences.getLong("last_cache_check", 0) - System.currentTimeMillis())) >= 864000000) {
                        // Reset to -1 so a missing external files dir leaves it at -1, and
                        // downloadsSize likewise stays -1. Both are still added into the total.
                        ActivityUtils.logsSize = -1;
                        long imagesCacheSize = ActivityUtils.getDirectorySize(FileLoader.getDirectory(4), 0);
                        long cacheSize = ActivityUtils.getDirectorySize(FileLoader.getDirectory(0), 0);
                        long documentsCacheSize = ActivityUtils.getDirectorySize(FileLoader.getDirectory(2), 0);
                        long videoCacheSize = ActivityUtils.getDirectorySize(FileLoader.getDirectory(3), 1);
                        long videoLevel2CacheSize = ActivityUtils.getDirectorySize(FileLoader.getDirectory(3), 2);
                        long stickersCacheSize = ActivityUtils.getDirectorySize(new File(FileLoader.getDirectory(4), "acache"), 0);
                        long audioCacheSize = ActivityUtils.getDirectorySize(FileLoader.getDirectory(7), 0);
                        long downloadsSize = -1;
                        File externalFilesDir = ApplicationLoader.applicationContext.getExternalFilesDir(null);
                        if (externalFilesDir != null) {
                            ActivityUtils.logsSize = ActivityUtils.getDirectorySize(new File(externalFilesDir.getAbsolutePath() + "/logs"), 0);
                            downloadsSize = ActivityUtils.getDirectorySize(new File(externalFilesDir.getAbsolutePath() + "/Download"), 0);
                        }
                        long totalSize = imagesCacheSize + documentsCacheSize + ActivityUtils.getDirectorySize(FileLoader.getDirectory(1), 0) + cacheSize + videoCacheSize + videoLevel2CacheSize + stickersCacheSize + audioCacheSize + ActivityUtils.logsSize + downloadsSize;
                        // The first storage dir is the default. When a storage path is set, the
                        // first dir whose absolute path starts with it is used. An empty list
                        // makes get(0) throw, which the outer catch handles.
                        ArrayList<File> externalCacheDirs = AndroidUtilities.getStorageDirs();
                        File dir = externalCacheDirs.get(0);
                        dir.getAbsolutePath();
                        if (!TextUtils.isEmpty(SharedConfig.storagePath)) {
                            int N = externalCacheDirs.size();
                            for (int a = 0; a < N; a++) {
                                File testDir = externalCacheDirs.get(a);
                                if (testDir.getAbsolutePath().startsWith(SharedConfig.storagePath)) {
                                    dir = testDir;
                                    break;
                                }
                            }
                        }
                        long freeSpace = -1;
                        try {
                            StatFs stat = new StatFs(dir.getPath());
                            // Free space is block size times available blocks. If StatFs fails it
                            // stays -1, and -1 divided down is 0, which meets the free-space test.
                            freeSpace = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                        } catch (Exception e) {
                            Logger2.error(e);
                        }
                        // Integer division truncates: a 5.9 GiB total gives 5 and fails the "> 5"
                        // test, so at least 6 GiB is needed. A free space of 1.9 GiB gives 1 and
                        // passes.
                        if (totalSize / 1024 / 1024 / 1024 > 5 && freeSpace / 1024 / 1024 / 1024 <= 1) {
                            // The check time is saved only when the warning is posted. Otherwise
                            // the full directory scan runs again on every later run.
                            sharedPreferences.edit().putLong("last_cache_check", System.currentTimeMillis()).apply();
                            final long finalTotalSize = totalSize;
                            // The warning is posted to the UI thread with the total and free
                            // sizes.
                            AndroidUtilities.runOnUIThread(new LowStorageTask(activity, finalTotalSize, freeSpace, (byte)5));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
