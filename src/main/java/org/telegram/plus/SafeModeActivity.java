/*
 * Shows a recovery screen that runs with the app flagged as in safe mode. It offers buttons to
 * open the account, send or clear logs, clear settings, cache or the database, and close. Each
 * button hands its click to a tagged listener that calls back into this activity, for example into
 * showConfirmDialog, shareConfigFile or sendLogs. onCreate also turns on persistent logging and,
 * after a crash loop, offers to send logs. onResume starts one background log collection per
 * activity instance.
 */
package org.telegram.plus;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.PlusUtils;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

import unnamed.AppStorage;
import unnamed.ButtonCallback;
import unnamed.ButtonListener;
import unnamed.ConfigFileListener;
import unnamed.ConfirmClickListener;
import unnamed.LogCollector;
import unnamed.LongClickListener;
import unnamed.SendLogsClickListener;
import unnamed.SendLogsTask;
import unnamed.TextCallback;
import unnamed.Toaster;

public class SafeModeActivity extends Activity {

    /**
     * Declared but never read anywhere in this class.
     */
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Same name is passed to Utilities.saveConfig and used to locate the file afterwards, so both
     * steps must agree on it.
     */
    public final String configFileName = "plusconfig.xml";

    public TextView titleView;
    public TextView infoView;
    /**
     * Kept in a field rather than a local so it can still be reached after sendLogs returns.
     */
    public AlertDialog progressDialog;
    /**
     * Set once in onResume and never reset, so the log collection starts at most once per
     * instance, even across repeated pause and resume.
     */
    public boolean loadStarted;

    public SafeModeActivity() {
        super();
    }

    /**
     * Builds the confirmation with the clearSettings choice captured in ConfirmClickListener, so
     * the OK press alone performs the action and Cancel does nothing. The message names the
     * settings or the database, whichever OK clears.
     */
    public final void showConfirmDialog(final boolean clearSettings) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = LocaleController.getString(R.string.AppName, null);
        AlertDialog dialog = builder.dialog;
        dialog.title = title;
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append(LocaleController.getString(clearSettings ? R.string.ResetPlusSettings : R.string.MessageClearDatabase, null));
        dialog.message = message;
        builder.setNegativeButton(LocaleController.getString(R.string.Cancel, null), null);
        builder.setPositiveButton(LocaleController.getString(R.string.OK, null), new ConfirmClickListener(
                this, clearSettings, (byte) 13
        ));

        // The dialog must be shown before the positive button is looked up and recoloured. The
        // null check covers the case where no button exists yet.
        dialog.show();
        TextView button = (TextView) dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setTextColor(Theme.getColor(null, Theme.KEY_DESTRUCTIVE_TEXT, false));
        }
    }

    /**
     * Writes the config to disk first, then shares it through a chooser. On any exception it logs
     * and toasts the message instead of letting the activity crash.
     */
    public final void shareConfigFile() {
        Utilities.saveConfig(configFileName, true);
        try {
            File configDir = AppStorage.getInstance().configDirectory;
            // With no storage directory yet, it asks AppStorage for one and stops here. Nothing is
            // shared in this call.
            if (configDir == null) {
                AppStorage.getInstance().requestDirectory(new ConfigFileListener(this, (byte) 0));
                return;
            }
            File file = new File(configDir.getAbsolutePath(), configFileName);
            // A missing file produces a toast showing the expected path, and nothing is shared.
            if (!file.exists()) {
                Toast.makeText(this, LocaleController.getString(R.string.ConfigFileNotCreated, null) + "\n" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/xml");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ApplicationLoader.prepareFileSharing();
                Uri photoURI = FileProvider.getUriForFile(this, "org.telegram.plus.provider", file);
                intent.setClipData(ClipData.newRawUri(null, photoURI));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                // Grants read access to every activity that can take the send intent. This way
                // whichever target the user picks in the chooser can open the URI.
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivity(Intent.createChooser(intent, LocaleController.getString(R.string.ShareFile, null)));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                // Before N a plain file URI is allowed. Request code 500 is passed, but this class
                // defines no result handler.
                startActivityForResult(Intent.createChooser(intent, LocaleController.getString(R.string.ShareFile, "ShareFile")), 500);
            }
        } catch (Exception e) {
            FileLog.error(e);
            PlusUtils.showToast(e.getMessage());
        }
    }

    /**
     * The progress dialog is shown on the UI thread before the background thread starts, so it is
     * visible for the whole upload. all picks between the "Send All Logs" and "Send Last Logs"
     * paths.
     */
    public final void sendLogs(boolean all) {
        progressDialog = new AlertDialog(2, null, this);
        progressDialog.show();
        new Thread(new SendLogsTask(this, all, (byte) 12), "SafeModeLogs").start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before anything else so code running during this activity can tell it is in safe
        // mode.
        ApplicationLoader.safeMode = true;

        SharedPreferences sharedPreferences = getSharedPreferences("systemConfig", Context.MODE_PRIVATE);
        BuildVars.LOGS_ENABLED = true;
        // commit writes synchronously, so logging stays enabled on disk even if the process dies
        // right after.
        sharedPreferences.edit().putBoolean("logsEnabled", true).commit();

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setClipToPadding(false);
        frameLayout.setClipChildren(false);
        frameLayout.setBackgroundColor(0xff232323);
        setContentView(frameLayout);
        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setText("Plus Messenger Safe Mode");
        frameLayout.addView(titleView, LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                0, 50, 0, 0
        ));

        // Every button uses CENTER gravity, so its bottom margin pushes it upward from the
        // vertical centre. With margins falling by 50 per button (300, 250, 200 … down to -100),
        // the buttons stack top to bottom in the order they are added, and a negative margin
        // places the last two below centre.
        Button startButton = new Button(this);
        startButton.setText("Open Account");
        startButton.setOnClickListener(new ButtonListener(this, (byte) 0));
        frameLayout.addView(startButton, LayoutHelper.createFrame(200, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0, 0, 0, 300
        ));

        Button sendAllLogsButton = new Button(this);
        sendAllLogsButton.setText("Send All Logs");
        sendAllLogsButton.setOnClickListener(new ButtonListener(this, (byte) 4));
        frameLayout.addView(sendAllLogsButton, LayoutHelper.createFrame(200, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0, 0, 0, 250
        ));

        Button sendLastLogsButton = new Button(this);
        sendLastLogsButton.setText("Send Last Logs");
        sendLastLogsButton.setOnClickListener(new ButtonListener(this, (byte) 5));
        frameLayout.addView(sendLastLogsButton, LayoutHelper.createFrame(200, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0, 0, 0, 200
        ));

        Button deleteLogsButton = new Button(this);
        deleteLogsButton.setText("Clear Logs");
        // Unlike the others, this listener is not given the activity.
        deleteLogsButton.setOnClickListener(new ButtonCallback((byte) 18));
        frameLayout.addView(deleteLogsButton, LayoutHelper.createFrame(200, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0, 0, 0, 150
        ));

        Button clearSettingsButton = new Button(this);
        clearSettingsButton.setText("Clear Plus Settings");
        clearSettingsButton.setOnClickListener(new ButtonListener(this, (byte) 6));
        // The long click is handled apart from the plain click, so the same button drives two
        // actions.
        clearSettingsButton.setOnLongClickListener(new LongClickListener(this, (byte) 1));
        frameLayout.addView(clearSettingsButton, LayoutHelper.createFrame(200, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0, 0, 0, 100
        ));

        Button clearCacheButton = new Button(this);
        clearCacheButton.setText("Clear Cache");
        clearCacheButton.setOnClickListener(new ButtonListener(this, (byte) 7));
        frameLayout.addView(clearCacheButton, LayoutHelper.createFrame(200, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0, 0, 0, 50
        ));

        Button clearDatabaseButton = new Button(this);
        clearDatabaseButton.setText("Clear Database");
        clearDatabaseButton.setOnClickListener(new ButtonListener(this, (byte) 1));
        clearDatabaseButton.setOnLongClickListener(new LongClickListener(this, (byte) 0));
        frameLayout.addView(clearDatabaseButton, LayoutHelper.createFrame(200, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0, 0, 0, 0
        ));

        Button exitButton = new Button(this);
        exitButton.setText("show Debug Menu");
        exitButton.setOnClickListener(new ButtonListener(this, (byte) 2));
        frameLayout.addView(exitButton, LayoutHelper.createFrame(200, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0, 0, 0, -50
        ));

        Button closeButton = new Button(this);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new ButtonListener(this, (byte) 3));
        frameLayout.addView(closeButton, LayoutHelper.createFrame(200, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                0, 0, 0, -100
        ));

        infoView = new TextView(this);
        infoView.setGravity(Gravity.CENTER);
        infoView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        infoView.setTextColor(Color.WHITE);
        // Pinned to the bottom with a 60 margin so it stays clear of the button stack.
        infoView.setText(Toaster.getInfoText());
        frameLayout.addView(infoView, LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 60
        ));

        // Only on a fresh start, so a recreated activity (for example after rotation) does not ask
        // again.
        if (savedInstanceState == null) {
            if (getIntent() != null && getIntent().getBooleanExtra("crash_loop", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Plus Messenger");
                builder.setMessage("The app closed several times in a row. Send the logs so the problem can be fixed.");
                builder.setPositiveButton("Send Logs", new SendLogsClickListener(this, (byte) 8));
                builder.setNegativeButton("Later", null);
                // Posting to the layout delays showing the dialog until the view hierarchy is
                // attached.
                frameLayout.post(() -> {
                    if (!isFinishing()) {
                        builder.show();
                    }
                });
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (loadStarted) {
            return;
        }
        loadStarted = true;
        // The collected files go into the shared list when the queued LogCollector runs off the
        // UI thread. The listener stands for the merged adapter's kind 9, whose body no caller
        // shows, so it does nothing.
        TextCallback listener = text -> { };
        ArrayList files = new ArrayList<>();
        Utilities.globalQueue.postRunnable(new LogCollector(files, listener, (byte) 29));
    }

}
