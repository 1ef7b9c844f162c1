/*
 * Handles clicks in the plus settings list and picks the action from the adapter and the clicked
 * row. While the empty controller is the adapter, any click asks whether to clear the search.
 * Otherwise, with a parent activity present, three rows act. One exports plusconfig.xml and offers
 * it through a share chooser. One shows the stored push string with a copy button. One opens a
 * RemoveAdsFragment dialog for the current user. The positive buttons of both alert dialogs are
 * SettingsClickListener2 instances, told apart by their mode byte.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;

public final class DebugMenuListener implements ActionTarget {

    public final PlusSettingsFragment fragment;
    public final Context applicationContext;

    public DebugMenuListener(PlusSettingsFragment fragment, Context applicationContext) {
        this.fragment = fragment;
        this.applicationContext = applicationContext;
    }

    @Override
    public final boolean onItemClick(int position, View view) {
        // With the empty controller as adapter the position is ignored, and every click opens the
        // same confirmation, whose positive button is SettingsClickListener2 in mode 0.
        if (fragment.listView.getAdapter() == fragment.emptyController) {
            AlertDialog.Builder textItem = new AlertDialog.Builder(fragment.getParentActivity());
            textItem.dialog.title = LocaleController.getString(2131689472, (String) "AppName");
            textItem.dialog.message = LocaleController.getString(2131751633, (String) "ClearSearch");
            textItem.setPositiveButton(LocaleController.getString(2131751678, (String) "ClearButton").toUpperCase(), new SettingsClickListener2(DebugMenuListener.this, (byte) 0));
            textItem.setNegativeButton(LocaleController.getString(2131752291, (String) "Cancel"), null);
            fragment.showDialog(textItem.dialog);
            return true;
        } else {
            if (fragment.getParentActivity() != null) {
                if (position == fragment.rowSectionStart) {
                    // The same prefix is used both as the first place to look for the file and as
                    // the tail stripped from the config directory path.
                    final String prefix = org.telegram.ui.ActionBar.PlusSettings.usePlusFolder() ? "/Plus" : "/Telegram";
                    String destName = "plusconfig.xml";
                    Utilities.copyConfigToFolder(prefix, "plusconfig.xml", destName, true);
                    Utilities.copyConfig("plusconfig.xml", destName);
                    Utilities.writeConfig("plusconfig.xml", destName, false);
                    try {
                        // Lookup order: first prefix/destName, then the config directory with the
                        // prefix removed. For example, a config directory "/data/app/Plus" with
                        // prefix "/Plus" gives "/data/app/plusconfig.xml".
                        File shareFile = new File(prefix, destName);
                        if (!shareFile.exists()) {
                            File sourceDir = AppStorage.getInstance().configDirectory;
                            String sourcePath = sourceDir.getAbsolutePath();
                            if (sourcePath.endsWith(prefix)) {
                                sourcePath = sourcePath.replace(prefix, "");
                            }
                            shareFile = new File(sourcePath, destName);
                        }
                        // If neither place has the file, a toast is shown and the click still
                        // counts as handled.
                        if (!shareFile.exists()) {
                            Toast.makeText(fragment.getParentActivity(), (CharSequence) LocaleController.getString(2131746739, (String) "NoFilesInfo"), 0).show();
                            return true;
                        }
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("text/xml");
                        if (Build.VERSION.SDK_INT >= 24) {
                            Activity parentActivity = fragment.getParentActivity();
                            ApplicationLoader.ensureInitialized();
                            Uri shareUri = FileProvider.getUriForFile(parentActivity, "org.telegram.plus.provider", shareFile);
                            sendIntent.setClipData(ClipData.newRawUri(null, shareUri));
                            // 3 is FLAG_GRANT_READ_URI_PERMISSION (1) together with
                            // FLAG_GRANT_WRITE_URI_PERMISSION (2).
                            sendIntent.addFlags(3);
                            sendIntent.putExtra("android.intent.extra.STREAM", shareUri);
                            // 65536 is PackageManager.MATCH_DEFAULT_ONLY. Every app able to
                            // receive the send intent gets read access (1) to the Uri, because the
                            // one the user picks in the chooser is not known beforehand.
                            for (ResolveInfo resolveInfo : fragment.getParentActivity().getPackageManager().queryIntentActivities(sendIntent, 65536)) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                fragment.getParentActivity().grantUriPermission(packageName, shareUri, 1);
                            }
                            fragment.getParentActivity().startActivity(Intent.createChooser(sendIntent, (CharSequence) LocaleController.getString(2131743548, null)));
                        } else {
                            // Below API 24 a plain file Uri is attached, and the chooser starts
                            // from the fragment with request code 500.
                            sendIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(shareFile));
                            fragment.startActivityForResult(Intent.createChooser(sendIntent, (CharSequence) LocaleController.getString(2131743548, (String) "ShareFile")), 500);
                        }
                    } catch (Exception e) {
                        Logger2.logError(e);
                        ActivityUtils.showErrorMessage(e.getMessage());
                    }
                } else if (position == fragment.rowCountB) {
                    // The push string goes to the log as well as into the dialog; the dialog's
                    // copy button is SettingsClickListener2 in mode 1.
                    Log.d("NotificationSection", "pushString:" + SharedConfig.pushString);
                    AlertDialog.Builder sb = new AlertDialog.Builder(fragment.getParentActivity());
                    sb.dialog.title = LocaleController.getString(2131746421, (String) "Notifications");
                    sb.dialog.message = "pushString:\n\n" + SharedConfig.pushString;
                    sb.setPositiveButton(LocaleController.getString(2131751283, (String) "Copy").toUpperCase(), new SettingsClickListener2(DebugMenuListener.this, (byte) 1));
                    sb.setNegativeButton(LocaleController.getString(2131752291, (String) "Cancel"), null);
                    fragment.showDialog(sb.dialog);
                    return true;
                } else if (position == fragment.rowPlusKeyCache) {
                    // The user comes from the UserConfig of the account index held in
                    // itemsBoundary.
                    fragment.showDialog(new RemoveAdsFragment(fragment, UserConfig.getInstance(fragment.itemsBoundary).getCurrentUser(), true));
                }
                return true;
            }
            return false;
        }
    }
}
