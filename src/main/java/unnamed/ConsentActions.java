/*
 * Serves two callbacks bound to one activity. onUpdate must run on the main thread. It looks up
 * the consent form loader and the consent info through the activity's components, then either
 * shows a pending form or posts a numbered result code, and it may start one retry request on the
 * components' executor. perform handles a dialog click according to the type byte fixed at
 * construction, mostly by opening this app's system settings page. Type 6 builds a dialog whose OK
 * button is another ConsentActions of type 7.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.util.Objects;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.AlertDialog;

public final class ConsentActions implements UpdateCallback, ChangeListener {

    public final Activity activity;
    /**
     * Chooses the perform branch: 1 to 5 and every unlisted value open the app details settings, 6
     * shows the usage-limit dialog, and 7 opens the support link; onUpdate ignores it.
     */
    public final byte type;

    public ConsentActions(Activity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onUpdate() {
        final Activity activity = this.activity;
        final ConsentResult result = new ConsentResult();
        final ConsentFormLoader manager = (ConsentFormLoader) ((InstanceProvider) AppComponents.from(activity).formLoaderProvider).get();
        // The loader is required even on paths that never use it, so a missing loader throws
        // before any result is posted.
        Objects.requireNonNull(manager);
        MainThread.assertMainThread();
        final ConsentInfoHolder infoHolder = (ConsentInfoHolder) ((InstanceProvider) AppComponents.from(activity).consentInfoProvider).get();
        if (infoHolder == null) {
            // With no consent info, result code 0 is posted to the main-thread handler and nothing
            // else runs.
            MainThread.handler.post(new ConsentResultPoster(result, (byte) 0));
        } else if (infoHolder.formCache.reference.get() == null && infoHolder.getStatus() != 2) {
            // Reached when no form is cached and the status is not 2; code 1 is posted first,
            // whether or not a retry follows.
            MainThread.handler.post(new ConsentResultPoster(result, (byte) 1));
            if (infoHolder.isUpdateCalled()) {
                final boolean requestIsInProgress;
                // The requested flag is read while holding infoHolder.lock; a retry starts only if
                // update was called and no request is in flight.
                synchronized (infoHolder.lock) {
                    requestIsInProgress = infoHolder.requested;
                }

                if (!requestIsInProgress) {
                    // The retry flag is set before the task is queued, and the return below skips
                    // the warning.
                    infoHolder.setRetryInProgress(true);
                    final AppComponents components = infoHolder.components;
                    final ByteTag tag = infoHolder.tag;
                    // Both callbacks wrap infoHolder; they go, with the activity and the tag, into
                    // a PrecacheEventRunnable executed on components.executor.
                    final AdViewabilityHelper update = new AdViewabilityHelper(infoHolder, (byte) 11);
                    final ConsentErrorHandler errorHandler = new ConsentErrorHandler(infoHolder, (byte) 17);
                    ((TaskExecutor) components.executor)
                            .execute(new PrecacheEventRunnable((byte) 9, components, activity, tag, update, errorHandler, false));
                    return;
                }
            }

            // Logged when update was never called or a request is already in flight; code 1 has
            // already been posted.
            Log.w(
                    "UserMessagingPlatform",
                    "Retry request is not executed. consentInfoUpdateHasBeenCalled="
                            + infoHolder.isUpdateCalled()
                            + ", retryRequestIsInProgress="
                            + infoHolder.isRetryInProgress());
        } else {
            // Status 2 wins over any pending form and yields code 2.
            if (infoHolder.getStatus() == 2)
                MainThread.handler.post(new ConsentResultPoster(result, (byte) 2));
            else {
                final ConsentForm form = (ConsentForm) manager.pendingReference.get();
                // If no pending form is loaded, code 3 is posted.
                if (form == null)
                    MainThread.handler.post(new ConsentResultPoster(result, (byte) 3));
                else {
                    // The shown form reports into the same result object, and a ConsentTask of
                    // kind 21 is then queued on the loader's executor.
                    form.show(activity, result);
                    manager.executor.execute(new ConsentTask(manager, (byte) 21));
                }
            }
        }
    }

    @Override
    public final void perform(AlertDialog dialog, int which) {
        // Cases 1 to 5 behave identically: each opens this app's details settings screen and logs
        // any exception instead of throwing it.
        switch (this.type) {
            case 1:
                try {
                    Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package name comes from the application context, while the default
                    // branch uses the activity's own package name.
                    intent1.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                    this.activity.startActivity(intent1);
                } catch (Exception e1) {
                    FileLog.logException(e1);
                }
                break;
            case 2:
                try {
                    Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent1.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                    this.activity.startActivity(intent1);
                } catch (Exception e1) {
                    FileLog.logException(e1);
                }
                break;
            case 3:
                try {
                    Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent1.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                    this.activity.startActivity(intent1);
                } catch (Exception e1) {
                    FileLog.logException(e1);
                }
                break;
            case 4:
                try {
                    Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent1.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                    this.activity.startActivity(intent1);
                } catch (Exception e1) {
                    FileLog.logException(e1);
                }
                break;
            case 5:
                try {
                    Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent1.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                    this.activity.startActivity(intent1);
                } catch (Exception e1) {
                    FileLog.logException(e1);
                }
                break;
            case 6:
                // resets the local filters flag and shows a notice dialog
                final Activity activity = this.activity;
                ActivityUtils.prepareForDialog();
                // Only the selected account's preferences are changed.
                MessagesController.getInstance(UserConfig.selectedAccount).preferences
                        .edit().putBoolean("localFiltersLoaded_", false).apply();
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.params.title = LocaleController.getString(R.string.AppName, null);
                builder.params.message = LocaleController.getString(R.string.UsageLimitReached, null);
                // OK runs a ConsentActions of type 7 for the same activity; cancelling goes to a
                // CancelDispatcher of type 14 instead.
                builder.setPositiveButton(
                        LocaleController.getString(R.string.OK, "OK").toUpperCase(),
                        new ConsentActions(activity, (byte) 7));
                builder.setOnCancelListener(new CancelDispatcher(activity, (byte) 14));
                builder.show();
                break;
            case 7:
                ActivityUtils.openSupportLink(this.activity);
                break;
            default:
                // Unlike cases 1 to 5, any exception from startActivity is not caught here and
                // reaches the caller.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                this.activity.startActivity(intent);
        }
    }
}
