/*
 * Runs one of many small UI or startup actions, chosen by the actionId byte given at construction,
 * so one Runnable class can be posted to handlers or executors for each of them. Most actions open
 * a web address (a fixed one, or one read from a localized string resource) or show a dialog or
 * screen for the stored context. Action 0 hands the app's stored locales to the platform on first
 * run. Actions 12, 13 and 14 form a chain: 12 schedules 13 on the main thread after a randomized
 * delay, 13 hands 14 to a one-thread executor, and 14 loads configuration there.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PremiumPreviewFragment;

public final class ActionRunnable14 implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case (above 28, or negative) takes
     * the default branch.
     */
    public final byte actionId;
    /**
     * Used by every branch; only case 3 checks it for null before use.
     */
    public final Context context;

    public ActionRunnable14(Context context, byte actionId) {
        this.actionId = actionId;
        this.context = context;
    }

    /**
     * Does not keep the initializer argument; fixes the action to 12, the first step of the
     * delayed configuration chain.
     */
    public ActionRunnable14(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.actionId = 12;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (actionId) {
            default:
                // The preview screen opens only when the context resolves to a LaunchActivity;
                // otherwise nothing happens.
                var activity = AndroidUtilities.findActivity(context);
                if (activity instanceof LaunchActivity) ((LaunchActivity) activity).presentFragment(new PremiumPreviewFragment(0, ActionSheet2.getName((byte) 9)));
                return;
            case 0:
                // The locale hand-over needs API 33, where the platform keeps per-app locales; on
                // older releases only the synced flag below is set.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName holderService = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The holder service's enabled state serves as a done-marker: 1 is the enabled
                    // state, and the service is enabled once the hand-over has run, so later runs
                    // skip this whole block.
                    if (context.getPackageManager().getComponentEnabledSetting(holderService) != 1) {
                        AppLocales locales;
                        if (PlatformVersion.supportsAppLocales()) {
                            // Take the locale service from the first delegate that still has a context
                            Object localeManager = null;
                            DelegateRefIterator iterator = new DelegateRefIterator(LocaleDelegate.activeDelegates);
                            while (iterator.hasNext()) {
                                // Entries are weak references, so delegates that have already been
                                // collected yield null and are skipped.
                                LocaleDelegate delegate = (LocaleDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((LocaleDelegateImpl) delegate).context;
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale");
                                    break;
                                }
                            }
                            if (localeManager != null) {
                                LocaleList list = LocaleManagerCalls.getApplicationLocales(localeManager);
                                locales = new AppLocales(new PlatformLocales(list));
                            } else {
                                // With no live delegate that has a context, the platform list
                                // counts as empty, which triggers the hand-over below.
                                locales = AppLocales.EMPTY;
                            }
                        } else {
                            // Without platform app-locale support, use the locales last requested
                            // through the delegate, or EMPTY if none were set.
                            locales = LocaleDelegate.requestedLocales;
                            if (locales == null) {
                                locales = AppLocales.EMPTY;
                            }
                        }
                        // Nothing set at the platform yet: hand over the locales stored by the app
                        if (locales.impl.isEmpty()) {
                            String storedTags = StoredLocales.read(context);
                            // The stored tags become a LocaleList before being set; if the locale
                            // system service is missing the write is skipped, but the marker below
                            // is still set.
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                LocaleManagerCalls.setApplicationLocales(localeManager, LocaleTags.toLocaleList(storedTags));
                            }
                        }
                        // Flag 1 asks the package manager not to kill the app for this change; the
                        // holder is enabled even when nothing was written, so the hand-over is
                        // attempted only once.
                        context.getPackageManager().setComponentEnabledSetting(holderService, 1, 1);
                    }
                }
                // Set on every run of action 0, whatever the API level or marker state.
                LocaleDelegate.localesSynced = true;
                return;
            case 1:
                BrowserLauncher.openUrl(context, LocaleController.getString(2131752183, null));
                return;
            case 2:
                Theme.applyTheme(context, false);
                return;
            case 3:
                final var mobileAdsInitializerForInit = new EmptyDelegate((byte) 19);
                final var apiConstants = ApiConstantsHolder.instance;
                // A null context or a call off the main thread fails here, before the background
                // task starts.
                Checks.notNull(context, "Context must not be null");
                Checks.onMainThread("Must be called on the UI thread");
                new BackgroundSetupTask(context, mobileAdsInitializerForInit).execute(new Void[0]);
                return;
            case 4:
                new InfoDialog(context).show();
                return;
            case 5:
                PipManager.enterPip(context);
                return;
            case 6:
                BrowserLauncher.openUrl(context, LocaleController.getString(2131742861, null));
                return;
            case 7:
                var hi = AndroidUtilities.findActivity(context);
                // If the context does not resolve to an activity, fall back to the static
                // LaunchActivity instance; a finishing activity is left alone.
                // moveTaskToBack(true) sends the whole task to the background even from a non-root
                // activity.
                if (hi == null) hi = LaunchActivity.instance;
                if (hi != null && !hi.isFinishing()) hi.moveTaskToBack(true);
                return;
            case 8:
                // Cases 8 and 10 open the same address, as do 9 and 11, and 15 through 20.
                BrowserLauncher.openUrl(context, "https://github.com/bitwarden/android");
                return;
            case 9:
                BrowserLauncher.openUrl(context, "https://github.com/Kunzisoft/KeePassDX");
                return;
            case 10:
                BrowserLauncher.openUrl(context, "https://github.com/bitwarden/android");
                return;
            case 11:
                BrowserLauncher.openUrl(context, "https://github.com/Kunzisoft/KeePassDX");
                return;
            case 12:
                // Both branches post to the main looper. The delay is 5000 ms plus a random 0 to
                // 999 ms: if nextInt returns 420, action 13 runs after 5420 ms.
                final Handler handler = Build.VERSION.SDK_INT >= 28 ? lca.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                int delayMS = new Random().nextInt(1000);
                handler.postDelayed(new ActionRunnable14(context, (byte) 13), 5000 + (long) delayMS);
                return;
            case 13:
                // Core size 0 and maximum 1 mean a single worker runs action 14 and exits once
                // idle, because keep-alive is 0; each run of action 13 builds a new pool.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ActionRunnable14(context, (byte) 14));
                return;
            case 14:
                final var defaultOptions = ConfigLoader.DEFAULT;
                // Runs on the executor thread from action 13, so this load stays off the main
                // thread.
                ConfigLoader.load(context, new EmptyRequestOptions((byte) 2), defaultOptions, false);
                return;
            case 15:
                BrowserLauncher.openUrl(context, "https://promote.telegram.org/guidelines");
                return;
            case 16:
                BrowserLauncher.openUrl(context, "https://promote.telegram.org/guidelines");
                return;
            case 17:
                BrowserLauncher.openUrl(context, "https://promote.telegram.org/guidelines");
                return;
            case 18:
                BrowserLauncher.openUrl(context, "https://promote.telegram.org/guidelines");
                return;
            case 19:
                BrowserLauncher.openUrl(context, "https://promote.telegram.org/guidelines");
                return;
            case 20:
                BrowserLauncher.openUrl(context, "https://promote.telegram.org/guidelines");
                return;
            case 21:
                new InfoDialog(context).show();
                return;
            case 22:
                BrowserLauncher.openUrl(context, LocaleController.getString(2131742861, null));
                return;
            case 23:
                BrowserLauncher.openUrl(context, LocaleController.getString(2131742861, null));
                return;
            case 24:
                BrowserLauncher.openUrl(context, LocaleController.getString(2131746189, null));
                return;
            case 25:
                BrowserLauncher.openUrl(context, LocaleController.getString(2131742914, null));
                return;
            case 26:
                BrowserLauncher.openUrl(context, LocaleController.getString(2131742861, null));
                return;
            case 27:
                BrowserLauncher.openUrl(context, LocaleController.getString(2131742939, null));
                return;
            case 28:
                var act = AndroidUtilities.findActivity(context);
                // Same as the default branch, but passes 10 to getName instead of 9.
                if (act instanceof LaunchActivity) ((LaunchActivity) act).presentFragment(new PremiumPreviewFragment(0, ActionSheet2.getName((byte) 10)));
        }
    }
}
