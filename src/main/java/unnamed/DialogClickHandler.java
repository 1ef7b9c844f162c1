/*
 * One dialog click listener serves nine different dialogs, and the kind byte passed at
 * construction picks which one. The target is cast to the type that kind expects, so a kind and
 * target that don't match throw ClassCastException when a click comes in. In each branch, which is
 * the index of the chosen dialog item. The branches cover noise suppression, panel items, update
 * postponing, logging, gender, video track choice, settings items, translation provider and VoIP.
 * The default branch is a photo source chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Iterator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Values 0 to 8 select a branch in onClick; any other value falls to the default branch.
     */
    public final byte kind;
    public final Object target;

    public DialogClickHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte kind = this.kind;
        // The 24 stays as the postpone length only when case 2 gets which == 2. The index is the
        // loop counter for case 1.
        int hours = 24;
        int index = 0;
        Object target = this.target;
        switch (kind) {
            case 0: {
                NoiseSuppressionOwner noiseSuppressionOwner = (NoiseSuppressionOwner) target;
                noiseSuppressionOwner.getClass();
                // Item 0 sets DISABLED and any other index sets RNNOISE, then the controller is
                // told to apply the mode.
                StyleRegistry.noiseSuppression.setMode(which == 0 ? NoiseSuppressionMode.DISABLED : NoiseSuppressionMode.RNNOISE);
                ((NoiseSuppressionController) noiseSuppressionOwner.controller).applyMode(2);
                break;
            }
            case 1: {
                AnimatedPanel animatedPanel = (AnimatedPanel) target;
                if (which == 0) {
                    MessagesStorage messagesController = animatedPanel.getMessagesStorage();
                    // Item 0 hands a DatabaseTask to the storage's dispatcher instead of running
                    // it on this thread.
                    messagesController.dispatcher.execute(new DatabaseTask(messagesController, 1, (byte) 3));
                } else if (which == 1 && animatedPanel.items != null) {
                    while (true) {
                        LayoutManagerState[] layoutManagerStateArr = animatedPanel.items;
                        if (index >= layoutManagerStateArr.length) {
                            break;
                        }
                        LayoutManagerState item = layoutManagerStateArr[index];
                        // An item is animated only if it is visible and either has mode 0 or
                        // archived dialogs are shown in tabs.
                        if ((item.mode == 0 || PlusSettings.showArchivedDialogsInTabs) && item.getVisibility() == View.VISIBLE) {
                            MovingView movingViewCreateMovingView = AnimatedPanel.createMovingView(animatedPanel.items[index]);
                            ViewAnimator viewAnimator = animatedPanel.items[index].animator;
                            int i = ViewAnimator.defaultDuration;
                            viewAnimator.animate(true, movingViewCreateMovingView);
                        }
                        index++;
                    }
                }
                break;
            }
            case 2: {
                AppUpdater appUpdater = (AppUpdater) target;
                // Choices map to postpone hours: 0 gives 1, 1 gives 6, 2 keeps 24, 3 records the
                // download and leaves, and any other index gives 0.
                if (which == 0) {
                    hours = 1;
                } else if (which == 1) {
                    hours = 6;
                } else if (which != 2) {
                    if (which == 3) {
                        // Saves the current version code, number and time as already downloaded
                        // and drops postpone_time. The break then skips the postpone runnable.
                        AppUpdater.preferences.edit().putBoolean("firebase_already_downloaded", true).putLong("firebase_app_version_code", ((VersionInfo) appUpdater.versionInfo).versionCode).putString("firebase_app_version_number", ((VersionInfo) appUpdater.versionInfo).versionNumber).putLong("firebase_app_download_time", System.currentTimeMillis()).remove("postpone_time").apply();
                        break;
                    }
                    hours = 0;
                }
                // Hours become milliseconds, for example 6 * 3600000 = 21,600,000; the largest
                // value, 24 hours, is 86,400,000 and fits in an int. The runnable is posted to the
                // UI thread with a 1000 ms delay.
                AndroidUtilities.runOnUIThread(new PostponeRunnable((byte) 0, hours * 3600000), 1000L);
                break;
            }
            case 3: {
                PhoneEntryFragment phoneEntryFragment = (PhoneEntryFragment) target;
                if (which == 0) {
                    // Flips the flag. commit writes synchronously, so the new value is stored
                    // before the bulletin appears.
                    BuildFlags.logsEnabled ^= true;
                    ApplicationLoader.applicationContext.getSharedPreferences("systemConfig", 0).edit().putBoolean("logsEnabled", BuildFlags.logsEnabled).commit();
                    BulletinFactory.create(phoneEntryFragment.parentFragment).setTitleWithIcon(2131820590, 36, BuildFlags.logsEnabled ? "Logs enabled." : "Logs disabled.").show();
                    if (BuildFlags.logsEnabled) {
                        StringBuilder sb = new StringBuilder("app start time = ");
                        ActionNames.appendTime(ApplicationLoader.startTime, sb);
                        try {
                            // Logs the build version only when logging has just been turned on. A
                            // failed package lookup is logged, not thrown.
                            Logger2.log("buildVersion = " + ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0).versionCode);
                        } catch (Exception e) {
                            Logger2.logException(e);
                        }
                    }
                } else {
                    // Any choice other than 0 sends the logs from the parent fragment's activity.
                    ProfileActivity.sendLogs(phoneEntryFragment.parentFragment.getParentActivity(), false);
                }
                break;
            }
            case 4: {
                AuthorizationResult authorizationResult = (AuthorizationResult) target;
                // Indices other than 0 and 1 leave gender and the label unchanged.
                if (which == 0) {
                    authorizationResult.gender = "male";
                    authorizationResult.views[4].setText(LocaleController.getString(2131745938, null));
                } else if (which == 1) {
                    authorizationResult.gender = "female";
                    authorizationResult.views[4].setText(LocaleController.getString(2131745999, null));
                }
                break;
            }
            case 5: {
                PhotoViewer photoViewer = (PhotoViewer) target;
                Drawable[] drawableArr = PhotoViewer.sharedDrawables;
                Player player = photoViewer.videoPlayer;
                DeviceIdHost deviceIdHost = player.host;
                if (deviceIdHost != null) {
                    player.dirty = true;
                    // which counts across the tracks of every type-1 entry in order. For example,
                    // with type-1 entries of sizes 2 and 3, which = 3 stops at the second entry's
                    // track i3 = 1 (i2 runs 0, 1, then 2, 3).
                    AbstractIndexedIterator abstractIndexedIteratorListIterator = deviceIdHost.getSnapshot().entries.listIterator(0);
                    int i2 = 0;
                    loop1:
                    while (true) {
                        if (!abstractIndexedIteratorListIterator.hasNext()) {
                            break;
                        }
                        SelectionKey selectionKey = (SelectionKey) abstractIndexedIteratorListIterator.next();
                        if (selectionKey.config.type == 1) {
                            for (int i3 = 0; i3 < selectionKey.size; i3++) {
                                if (i2 == which) {
                                    Matcher2 matcher2 = player.matcher;
                                    TrackSelectionState trackSelectionState = matcher2.state;
                                    trackSelectionState.getClass();
                                    ParametersBuilder parametersBuilder = new ParametersBuilder(trackSelectionState);
                                    // Removes every existing type-1 override so only the new one
                                    // remains, keyed by its config.
                                    Iterator<TrackOverride> it = parametersBuilder.overrides.values().iterator();
                                    while (it.hasNext()) {
                                        if (it.next().config.type == 1) {
                                            it.remove();
                                        }
                                    }
                                    TrackOverride trackOverride = new TrackOverride(selectionKey.config, i3);
                                    parametersBuilder.overrides.put(trackOverride.config, trackOverride);
                                    matcher2.update(new TrackSelectionState(parametersBuilder));
                                    // Leaves both loops once the override is applied. If which
                                    // matches no track, the parameters are left untouched.
                                    break loop1;
                                }
                                i2++;
                            }
                        }
                    }
                }
                // Runs whether or not a host existed or a track matched.
                photoViewer.onTrackSelectionDone();
                break;
            }
            case 6:
                ((SettingItemIds) target).onItemSelected(which);
                break;
            case 7: {
                ChatEnterViewListener2 chatEnterViewListener2 = (ChatEnterViewListener2) target;
                PlusSettings.translationProvider = which;
                PlusSettings.translationProvider = which;
                // Saves the provider index under translationProvider, then tells the listener the
                // new index.
                PlusSettings.plusConfigPrefs.edit().putInt("translationProvider", PlusSettings.translationProvider).apply();
                chatEnterViewListener2.onProviderChanged(which);
                break;
            }
            case 8:
                VoIPService.handleDialogClick((VoIPService) target, dialog, which);
                break;
            default: {
                // The holder supplies the Activity in second and the SaveCallback in fourth. The
                // camera file path is written to first.
                MultiRoleHolder3 multiRoleHolder3 = (MultiRoleHolder3) target;
                SaveCallback saveCallback = (SaveCallback) multiRoleHolder3.fourth;
                Activity activity = (Activity) multiRoleHolder3.second;
                try {
                    if (which == 0) {
                        try {
                            // Item 0 starts a camera capture.
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            File fileCreateCameraFile = AndroidUtilities.createCameraFile(null, false);
                            if (fileCreateCameraFile != null) {
                                // From API 24 on, the file is shared through a FileProvider
                                // content URI with FLAG_GRANT_WRITE_URI_PERMISSION (2) and
                                // FLAG_GRANT_READ_URI_PERMISSION (1); older versions pass a plain
                                // file URI.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    ApplicationLoader.prepareFileSharing();
                                    intent.putExtra("output", FileProvider.getUriForFile(activity, "org.telegram.plus.provider", fileCreateCameraFile));
                                    intent.addFlags(2);
                                    intent.addFlags(1);
                                } else {
                                    intent.putExtra("output", Uri.fromFile(fileCreateCameraFile));
                                }
                                // If no camera file could be created, first is left alone and the
                                // intent still starts without an output extra.
                                multiRoleHolder3.first = fileCreateCameraFile.getAbsolutePath();
                            }
                            // The result comes back under request code 10. Any exception on this
                            // path is logged.
                            activity.startActivityForResult(intent, 10);
                            break;
                        } catch (Exception e2) {
                            Logger2.logException(e2);
                        }
                    } else {
                        if (which == 1) {
                            // Items 1 and 2 return at once; an exception they throw is caught and
                            // logged by the outer try.
                            multiRoleHolder3.pickImage();
                            return;
                        }
                        if (which == 2) {
                            saveCallback.onCancel();
                            return;
                        } else {
                            if (which == 3) {
                                // Item 3 reports a save with null values and false. Indices above
                                // 3 do nothing.
                                saveCallback.onSaved(null, null, false);
                                break;
                            }
                        }
                    }
                } catch (Exception e4) {
                    Logger2.logException(e4);
                }
                break;
            }
        }
    }
}
