/*
 * Runnable whose action is chosen by a one-byte id fixed at construction. run switches on it and
 * performs one short global operation per id. Examples include posting a NotificationCenter event,
 * closing the photo viewer, resuming account connections, toggling and saving a config flag,
 * switching between day and night themes, and showing a premium sheet or a bulletin. Constructor
 * arguments other than the id are not stored.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.style.ClickableSpan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Dictation.DictationAsr;
import org.telegram.ui.Dictation.DictationLid;
import org.telegram.ui.ExternalActionActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.PremiumPreviewFragment;
import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;

public final class DeferredActionTask2 implements Runnable {

    public final byte actionId;

    public DeferredActionTask2(final byte actionId) {
        this.actionId = actionId;
    }

    public DeferredActionTask2(final Object target, final byte actionId) {
        this.actionId = actionId;
    }

    /**
     * Always builds the task with id 13, whose case returns without doing anything.
     */
    public DeferredActionTask2(final TaskQueue taskQueue, final StickerTask stickerTask, final ClickableSpan clickableSpan) {
        actionId = 13;
    }

    private void idleStepOne() {

    }

    private void idleStepTwo() {

    }

    private void idleStepThree() {

    }

    @Override
    public final void run() {

        switch (actionId) {
            case 0:
                MediaController.getInstance().H0(0, 0, false, false);
                return;

            case 1:
                MediaController.getInstance().H0(0, 0, false, false);
                return;

            case 2:
                NotificationCenter notificationCenter2 = NotificationCenter.getGlobalInstance();
                notificationCenter2.post(NotificationCenter.heavyOperationId, 512);
                return;

            case 3:
                PhotoViewer.getInstance().closePhoto(false, false);
                return;

            case 4:
                PhotoViewer.getInstance().closePhoto(false, false);
                return;

            case 5:
                ConnectionsManager.t();
                return;

            case 6:
                // Walks every account slot below MAX_ACCOUNT_COUNT. Only active accounts get their
                // connection resumed and a NameFormatterTask for their ContactsController posted
                // to the global queue.
                for (int i = 0; i < UserConfig.MAX_ACCOUNT_COUNT; i++) {

                    if (UserConfig.getInstance(i).isActive()) {
                        ConnectionsManager.getInstance(i).resumeNetworkMaybe();
                        ContactsController nameFormatter = ContactsController.getInstance(i);

                        Utilities.globalQueue.postRunnable(new NameFormatterTask(nameFormatter, (byte) 3));
                    }
                }
                return;

            case 7:
                return;

            case 8:
                DialogHolder2.refresh();
                return;

            case 9:
                return;

            case 10:
                DictationLanguage[] dictationLanguageArr = DictationAsr.a_2;

                // The list is copied first, so callbacks that change DictationAsr.g while running
                // do not affect this loop. Each element is cast to Runnable and run in list order.
                ArrayList arrayList = new ArrayList<>(DictationAsr.g);
                int i = 0;
                int size2 = arrayList.size();
                while (i < size2) {

                    Object obj2 = arrayList.get(i);
                    i++;
                    ((Runnable) obj2).run();
                }
                return;

            case 11:
                DictationAsr.c0(true);
                return;

            case 12:
                DictationLid.c();
                return;

            case 13:
                return;

            case 14:
                EglBase10Impl.EglConnection.a();
                return;

            case 15:
                EglBase14Impl.EglConnection.b();
                return;

            case 16:
                NotificationCenter notificationCenter = NotificationCenter.getGlobalInstance();
                int eventId2 = NotificationCenter.id263;
                notificationCenter.post(263);
                return;

            case 17:
                ArrayList arrayList2 = ExternalActionActivity.N;
                return;

            case 18:
                NotificationCenter notificationCenter3 = NotificationCenter.getGlobalInstance();
                int eventId3 = NotificationCenter.id278;
                notificationCenter3.post(278, Boolean.TRUE);
                return;

            case 19:
                NotificationCenter notificationCenter4 = NotificationCenter.getGlobalInstance();
                int i2 = NotificationCenter.id278;
                notificationCenter4.post(278, Boolean.TRUE);
                return;

            case 20:
                // Logs only when the build flag is enabled; otherwise this id does nothing.
                if (BuildFlags.enabled) {
                    Logger2.debug("failed to get firebase result");
                }
                return;

            case 21:
                NotificationCenter notificationCenter5 = NotificationCenter.getGlobalInstance();
                int i3 = NotificationCenter.id278;
                notificationCenter5.post(278, Boolean.TRUE);
                return;

            case 22:
                // Flips the shadow flag in memory and saves the new value to the mainconfig
                // preferences with apply. It then passes every view under the launch activity's
                // root view to a TabCallback.
                boolean z = !SharedConfig.drawActionBarShadow;
                SharedConfig.drawActionBarShadow = z;
                SharedPreferences.Editor edit = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0).edit();
                edit.putBoolean("drawActionBarShadow", SharedConfig.drawActionBarShadow);
                edit.apply();
                AndroidUtilities.forEachView(LaunchActivity.instance.P0.getRootView(), new TabCallback((byte) 12));
                return;

            case 23:
                SharedPreferences sharedPreferences = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("themeconfig", 0);
                // A stored day theme falls back to Blue when it is missing or dark. A stored night
                // theme falls back to Dark Blue when it is missing or not dark.
                String vThemeKey = sharedPreferences.getString("lastDayTheme", "Blue");
                if (Theme.getTheme(vThemeKey) == null || Theme.getTheme(vThemeKey).isDark()) {
                    vThemeKey = "Blue";
                }
                String nightTheme = sharedPreferences.getString("lastDarkTheme", "Dark Blue");
                if (Theme.getTheme(nightTheme) == null || !Theme.getTheme(nightTheme).isDark()) {
                    nightTheme = "Dark Blue";
                }
                ThemeDescriptor selectedTheme = Theme.currentTheme;
                long delay = 200;
                // The same theme cannot serve as both day and night theme; fall back to a default for one of them
                if (vThemeKey.equals(nightTheme)) {
                    // If the current theme is light and the shared name is neither Dark Blue nor
                    // Night, the night theme is reset. Otherwise the day theme becomes Blue.
                    if (!selectedTheme.isDark() && !vThemeKey.equals("Dark Blue") && !vThemeKey.equals("Night")) {
                        nightTheme = "Dark Blue";
                    } else {
                        vThemeKey = "Blue";
                    }
                }
                // Chooses the opposite of the current theme: a dark current theme switches to the
                // day theme, a light one to the night theme. With Blue and Dark Blue stored and a
                // light current theme, Dark Blue is applied.
                if (Theme.currentTheme.isDark()) {
                    selectedTheme = Theme.getTheme(vThemeKey);
                } else {
                    selectedTheme = Theme.getTheme(nightTheme);
                }

                // The chosen theme is posted to the UI thread with a delay of 200.
                AndroidUtilities.runOnUIThread(new ThemeApplyTask(selectedTheme, (byte) 0), delay);

                return;

            case 24:
                org.telegram.ui.ActionBar.BaseFragment sheetDialog = LaunchActivity.getLastFragment();
                // Nothing opens when no fragment is on top. Otherwise the premium preview opens as
                // a full-height sheet over the last fragment.
                if (sheetDialog != null) {
                    SheetParams bottomSheetActivityParams = new SheetParams();
                    bottomSheetActivityParams.fullHeight = true;
                    sheetDialog.showAsSheet(new PremiumPreviewFragment(0, "gifts"), bottomSheetActivityParams);
                }
                return;

            case 25:
                org.telegram.ui.ActionBar.BaseFragment sheetDialog2 = LaunchActivity.getLastFragment();
                if (sheetDialog2 != null) {
                    Bulletin bulletin = BulletinFactory.of(sheetDialog2).createBulletin(2131820598, LocaleController.getString(2131740832, null), LocaleController.getString(2131740830, null));
                    // Shown only when a last fragment exists, with its duration set to 5000 before
                    // show.
                    bulletin.duration = 5000;
                    bulletin.show();
                }
                return;

            case 26:
                CopyOnWriteArrayList listeners = WalletManager.callbacks;
                // Listeners are held through weak references. Cleared ones are removed during the
                // loop, which CopyOnWriteArrayList allows because its iterator walks a snapshot;
                // live ones are run.
                Iterator iterator2 = listeners.iterator();
                while (iterator2.hasNext()) {
                    WeakReference weakRef = (WeakReference) iterator2.next();
                    Runnable runnable = (Runnable) weakRef.get();
                    if (runnable == null) {
                        listeners.remove(weakRef);
                    } else {
                        runnable.run();
                    }
                }
                return;

            case 27:
                CallActivity callActivity = CallActivity.current;
                // Shows the current call activity only when one is set.
                if (callActivity != null) {
                    callActivity.show();
                }
                return;

            case 28:
                // Unmutes the microphone through the shared VoIP service, skipped when no service
                // exists.
                if (VoIPService.getSharedInstance() != null) {
                    VoIPService.getSharedInstance().setMicMute(false, true, false);
                }
                return;

            default:
                // Any id without its own case, such as a negative one or one above 28, posts event
                // 176 with no arguments.
                NotificationCenter notificationCenter6 = NotificationCenter.getGlobalInstance();
                int eventId4 = NotificationCenter.id176;
                notificationCenter6.post(176);
                return;
        }
    }
}
