/*
 * Gathers many unrelated helpers into one class, where the constructor chosen fixes what the
 * untyped slots first, second and third hold, and kind records that role. Each instance method
 * casts the slots back to the types its constructor stored, so a method only works on an instance
 * built by the matching constructor. Some roles pair methods that share slot state: advanceLine
 * caches the next non-blank line in third for nextLine, logEvent parks a latch in third that
 * onEvent releases, and setActiveItem drives addCallbacks and removeCallbacks. The static helpers
 * parse vCards, move files and store preference timestamps without touching any slot.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.MoreObjects;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Signature;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import org.telegram.messenger.FileLog;

/**
 * Multi-purpose holder whose role is selected by {@code kind}; the three slots hold role-specific state.
 */
public class TaggedHolder implements ContentInfoProvider, AnalyticsLogger, AnalyticsListener, IdProvider,
        SuccessContinuation, SegmentCallback, SelectionDelegate, LifecycleCallbacks {
    public static TaggedHolder primaryInstance;
    public static TaggedHolder secondaryInstance;
    /**
     * Starting row buffer for the luminance role; buildBitMatrix swaps it for a width-sized array
     * the first time it is too short.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final Marker DEFAULT_MARKER = new Marker();
    public static final Token DEFAULT_TOKEN = new Token((byte) 0);
    /**
     * Read only by toString, which gives kind 17 its own description; all other behaviour depends
     * on what the constructor stored in the slots.
     */
    public final byte kind;
    /**
     * The type held by each slot depends on the constructor, and every reading method casts it
     * without checking, so a mismatched call fails with ClassCastException.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Builds a processing chain of the caller's stages followed by a trim stage and a rate stage;
     * with 3 stages the chain has length 5, trim at index 3 and rate at index 4, and second and
     * third keep direct references to those two stages.
     */
    public TaggedHolder(ProcessorStage[] stages) {
        this((byte) 10);
        TrimStage trimStage = new TrimStage();
        trimStage.state = 0;
        trimStage.pendingSize = 0;
        trimStage.paddingSize = 0;
        // Both trim buffers start as the same shared empty array, so nothing is allocated until
        // data arrives.
        trimStage.paddingBuffer = trimStage.pendingBuffer = CommonUtil.EMPTY_BYTE_ARRAY;
        RateStage rateStage = new RateStage();
        // Speed and pitch of 1.0 leave the audio unchanged until they are set otherwise.
        rateStage.speed = 1.0F;
        rateStage.pitch = 1.0F;
        // All four rate-stage formats begin as NOT_SET, so the stage has no configured input or
        // output yet.
        StreamFormat notSet = StreamFormat.NOT_SET;
        rateStage.pendingInputFormat = notSet;
        rateStage.pendingOutputFormat = notSet;
        rateStage.inputFormat = notSet;
        rateStage.outputFormat = notSet;
        rateStage.outputBuffer = rateStage.buffer = ProcessorStage.EMPTY_OUTPUT;
        ProcessorStage[] chain = new ProcessorStage[stages.length + 2];
        this.first = chain;
        System.arraycopy(stages, 0, chain, 0, stages.length);
        this.second = trimStage;
        this.third = rateStage;
        chain[stages.length] = trimStage;
        chain[stages.length + 1] = rateStage;
    }

    /**
     * Creates a builder with empty attributes and a zero-length options table whose rows, once
     * added, hold a key at index 0 and a value at index 1, the layout findTaggedValue scans.
     */
    public static ArgsBuilder newArgsBuilder() {
        ArgsBuilder builder = new ArgsBuilder((byte) 17, false);
        builder.attrs = AttributeBundle.EMPTY;
        Class<Object> componentType = Object.class;
        // Dimensions {0, 2} produce an Object[0][2]: no rows, each future row two wide.
        int[] dimensions = new int[2];
        dimensions[1] = 2;
        dimensions[0] = 0;
        builder.customOptions = (Object[][]) Array.newInstance(componentType, dimensions);
        return builder;
    }

    /**
     * Parses a vCard into its phone numbers, e-mail addresses and organisation, one per line.
     */
    public static StringBuilder parseVCard(String s) {
        // The whole parse runs inside a catch of Throwable, so any failure, including a bad
        // charset while decoding, makes the method return null instead of throwing.
        try {
            BufferedReader reader = new BufferedReader(new StringReader(s));
            // Set once END:VCARD is seen after a BEGIN; only then is a result built, otherwise
            // null is returned.
            int complete = 0;
            // The card instance keeps the organisation in first, e-mail addresses in second and
            // phone numbers in third.
            TaggedHolder card = null;
            String pendingLine = null;
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // PHOTO lines are skipped without being parsed or joined to anything.
                if (!line.startsWith("PHOTO")) {
                    if (line.indexOf(58) >= 0) {
                        // Each BEGIN:VCARD starts a fresh card, discarding fields gathered from an
                        // earlier card, so only the last card's fields reach the output.
                        if (line.startsWith("BEGIN:VCARD")) {
                            card = new TaggedHolder((byte) 19);
                            card.second = new ArrayList<>();
                            card.third = new ArrayList<>();
                        } else if (line.startsWith("END:VCARD") && card != null) {
                            complete = 1;
                        }
                    }
                    // A saved quoted-printable fragment is prefixed to this line before it is
                    // parsed.
                    if (pendingLine != null) {
                        line = pendingLine + line;
                        pendingLine = null;
                    }
                    // a quoted-printable value ending in '=' continues on the next line
                    if (line.contains("=QUOTED-PRINTABLE") && line.endsWith("=")) {
                        pendingLine = line.substring(0, line.length() - 1);
                        continue;
                    }
                    // Splits only at the first colon so values that contain colons stay whole;
                    // "TEL;TYPE=CELL:+1 555" gives name "TEL;TYPE=CELL" and value "+1 555".
                    int indexOf = line.indexOf(":");
                    String[] parts;
                    if (indexOf >= 0) {
                        parts = new String[2];
                        parts[0] = line.substring(0, indexOf);
                        indexOf++;
                        parts[1] = line.substring(indexOf).trim();
                    } else {
                        parts = new String[]{line.trim()};
                    }
                    // Lines without a colon, or lines before any BEGIN, add nothing to the card.
                    if (parts.length >= 2 && card != null) {
                        if (parts[0].startsWith("ORG")) {
                            // Parameters such as "ORG;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE" are
                            // split into name=value pairs to find the charset and encoding.
                            String[] params = parts[0].split(";");
                            int length = params.length;
                            String encoding = null;
                            String charset = null;
                            for (int i = 0; i < length; i++) {
                                String[] param = params[i].split("=");
                                if (param.length == 2) {
                                    if (param[0].equals("CHARSET")) {
                                        charset = param[1];
                                    } else if (param[0].equals("ENCODING")) {
                                        encoding = param[1];
                                    }
                                }
                            }
                            card.first = parts[1];
                            if (encoding != null && encoding.equalsIgnoreCase("QUOTED-PRINTABLE")) {
                                byte[] decoded = AppUtils.decodeQuotedPrintable(AppUtils.toBytes((String) card.first));
                                if (decoded != null && decoded.length != 0) {
                                    card.first = new String(decoded, charset);
                                }
                            }
                            // Semicolons that separate organisation units become spaces, so
                            // "Acme;Sales" becomes "Acme Sales".
                            card.first = ((String) card.first).replace(';', ' ');
                            continue;
                        }
                        // TEL and EMAIL are matched by prefix, so parameterised forms such as
                        // "TEL;TYPE=WORK" are collected too; empty values are dropped.
                        if (parts[0].startsWith("TEL")) {
                            if (parts[1].length() > 0) {
                                ((ArrayList) card.third).add(parts[1]);
                            }
                            continue;
                        }
                        if (parts[0].startsWith("EMAIL")) {
                            String email = parts[1];
                            if (email.length() > 0) {
                                ((ArrayList) card.second).add(email);
                            }
                        }
                    }
                }
            }
            try {
                reader.close();
            } catch (Exception e) {
                FileLog.e(e);
            }
            // Output order is phones, then e-mail addresses, then the organisation, one per line
            // with no trailing newline.
            if (complete != 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < ((ArrayList) card.third).size(); i++) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    String phone = (String) ((ArrayList) card.third).get(i);
                    // Numbers containing '#' or '*' are copied verbatim rather than passed through
                    // the formatter.
                    if (!phone.contains("#") && !phone.contains("*")) {
                        builder.append(PhoneFormatter.getInstance().format(phone));
                    } else {
                        builder.append(phone);
                    }
                }
                for (int i = 0; i < ((ArrayList) card.second).size(); i++) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    // E-mail addresses also pass through PhoneFormatter before being appended.
                    builder.append(PhoneFormatter.getInstance().format((String) ((ArrayList) card.second).get(i)));
                }
                if (!TextUtils.isEmpty((String) card.first)) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    builder.append((String) card.first);
                }
                return builder;
            }
            return null;
        } catch (Throwable e) {}
        return null;
    }

    /**
     * Moves source onto target by renaming; a directory at target is deleted first because a
     * rename cannot replace it, and every failure is only logged, never thrown.
     */
    public static void schedule(File source, File target) {
        if (target.isDirectory() && !target.delete()) {
            Log.e("AtomicFile", "Failed to delete file which is a directory " + target);
        }
        if (!source.renameTo(target)) {
            Log.e("AtomicFile", "Failed to rename " + source + " to " + target);
        }
    }

    /**
     * Mode 0 is private mode, so the app_set_id_storage file is readable only by this app.
     */
    public static final SharedPreferences getAppSetPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /**
     * Stores the current time with commit, which writes synchronously, and turns a false commit
     * result into AppSetStorageException after logging.
     */
    public static final void recordLastUsedTime(Context context) throws AppSetStorageException {
        SharedPreferences preferences = getAppSetPreferences(context);
        long currentTimeMillis = System.currentTimeMillis();
        if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
            String packageName = String.valueOf(context.getPackageName());
            Log.e("AppSet",
                    packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName)
                    : new String("Failed to store app set ID last used time for App "));
            throw new AppSetStorageException("Failed to store the app set ID last used time.");
        }
    }

    public static TaggedHolder forView(View view) {
        return new TaggedHolder(view);
    }

    /**
     * Returns true when the message is handled, either because the gcm.n.noui flag asks for no UI
     * or after a notification is posted, and false only when the app is in the foreground and no
     * notification is shown.
     */
    public final boolean showNotification() {
        if (((MessageData) this.second).getBoolean("gcm.n.noui")) {
            return true;
        }
        Context context = (FirebaseMessagingService) this.first;
        // Breaking out of this labelled block skips the foreground test, which happens when the
        // keyguard is up or this process is not among the running processes.
        checkForeground: {
            if (!((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
                int myPid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity"))
                        .getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                    ActivityManager.RunningAppProcessInfo info;
                    // Walks the running processes until one matches this pid; if the list runs out
                    // first, the notification is shown.
                    do {
                        if (!iterator.hasNext()) {
                            break checkForeground;
                        }
                        info = iterator.next();
                    } while (info.pid != myPid);
                    // the app is in the foreground, so no notification is shown
                    if (info.importance == 100) {
                        return false;
                    }
                }
            }
        }
        String imageUrl = ((MessageData) this.second).getString("gcm.n.image");
        ImageDownloadTask download;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                download = new ImageDownloadTask(new URL(imageUrl));
            } catch (MalformedURLException e) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: " + imageUrl);
                download = null;
            }
        } else {
            download = null;
        }
        // The image download is submitted to the executor in third before the notification is
        // built, so building it and downloading the image overlap.
        if (download != null) {
            ExecutorService executor = (ExecutorService) this.third;
            TaskCompletionSource source = new TaskCompletionSource<>();
            download.future = executor.submit(new DownloadRunnable(download, source, (byte) 26));
            download.task = source.getTask();
        }
        NotificationPair notification = NotificationFactory.create((FirebaseMessagingService) this.first, (MessageData) this.second);
        NotificationCompat.Builder builder = (NotificationCompat.Builder) notification.builder;
        // Waits at most 5 seconds for the image; on failure, timeout or interruption the
        // notification is still posted, just without the picture.
        if (download != null) {
            try {
                Task task = download.task;
                Checks.checkNotNull(task);
                Bitmap bitmap = (Bitmap) Tasks.await(task, 5L, TimeUnit.SECONDS);
                builder.setLargeIcon(bitmap);
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                // The picture style takes the downloaded bitmap and clears its own large icon,
                // while the builder's large icon is set to the same bitmap.
                style.bigPicture(bitmap);
                style.bigLargeIcon((Bitmap) null);
                builder.setStyle(style);
            } catch (ExecutionException e) {
                Log.w("FirebaseMessaging", "Failed to download image: " + e.getCause());
            } catch (InterruptedException e) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it");
                download.close();
                // Re-asserts the interrupt flag that Tasks.await cleared, so callers can still see
                // the interruption.
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it");
                download.close();
            }
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification");
        }
        ((NotificationManager) ((FirebaseMessagingService) this.first).getSystemService("notification"))
                .notify((String) notification.tag, 0, ((NotificationCompat.Builder) notification.builder).build());
        return true;
    }

    /**
     * Ensures third holds the next line: an already cached line is kept, lines pushed into the
     * deque in second are served before the reader, and reader lines are trimmed with blank ones
     * skipped.
     */
    public final boolean advanceLine() throws IOException {
        ArrayDeque pending = (ArrayDeque) this.second;
        if (this.third == null) {
            if (!pending.isEmpty()) {
                this.third = (String) pending.poll();
                return true;
            }
            String line;
            do {
                String raw = ((BufferedReader) this.first).readLine();
                // At end of input third is left null, so a later call tries the reader again.
                this.third = raw;
                if (raw == null) {
                    return false;
                }
                // Lines are trimmed before the blank test, so "   " is skipped and "  foo " is
                // cached as "foo".
                line = raw.trim();
                this.third = line;
            } while (line.isEmpty());
        }
        return true;
    }

    /**
     * The insert runs inside a transaction; if it throws, setTransactionSuccessful is never
     * reached and endTransaction in finally rolls the insert back.
     */
    public final void insertSystemIdInfo(SystemIdRecord info) {
        StoreDatabase database = (WorkDatabase_Impl) this.first;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((SystemIdInserter) this.second).insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Consumes the line cached by advanceLine by clearing third, so the next call fetches a new
     * line; when no line remains it calls Failures.noMoreElements and returns null if that comes
     * back.
     */
    public final String nextLine() throws IOException {
        if (advanceLine()) {
            String line = (String) this.third;
            this.third = null;
            return line;
        }
        Failures.noMoreElements();
        return null;
    }

    /**
     * Removes every item key of the group from the registry in first and notifies after each
     * removal; nothing happens if addCallbacks never created the registry.
     */
    public final void removeCallbacks(ItemGroup group) {
        if (this.first != null) {
            for (int i = 0; i < group.items.size(); i++) {
                ItemRegistry registry = (ItemRegistry) this.first;
                ItemEntry entry = group.get(i);
                registry.entries.remove(entry.key);
                registry.notifyChanged();
            }
        }
    }

    /**
     * Deletes the SystemIdInfo rows for one work spec inside a transaction, binding a null id as
     * SQL NULL.
     */
    public final void deleteByWorkSpecId(String workSpecId) {
        StoreDatabase database = (WorkDatabase_Impl) this.first;
        database.assertNotSuspendingTransaction();
        SharedStatement deletion = (SystemIdDeletion) this.third;
        SqlStatement statement = deletion.acquire();
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The shared statement is released in finally, after the transaction ends, so it goes
            // back to its owner even when the delete fails.
            deletion.release(statement);
        }
    }

    /**
     * Switches the active binding: the group's items are registered when a first binding arrives
     * and unregistered when the binding is cleared, then the listener moves from the previous
     * binding to the new one.
     */
    public final void setActiveItem(ItemBinding binding) {
        ItemGroup group = (ItemGroup) this.second;
        // Only the change from no binding to a binding registers the group.
        if (group != null && this.third == null && binding != null) {
            addCallbacks(group);
        }
        // Only the change from a binding to none unregisters the group.
        if (this.third != null) {
            ItemGroup current = (ItemGroup) this.second;
            if (current != null && binding == null) {
                removeCallbacks(current);
            }
        }
        ItemBinding previous = (ItemBinding) this.third;
        if (previous != null) {
            BindingHost owner = previous.owner;
            // The main-thread check precedes removal of the old listener from its owner's list.
            Checks.checkMainThread("Must be called from the main thread.");
            owner.listeners.remove(previous);
        }
        if (binding != null) {
            binding.owner.addListener(binding);
            ItemGroup current = (ItemGroup) this.second;
            if (current != null) {
                // A new binding starts at position 0 and offset 0 of the current group, then
                // refreshes.
                binding.group = current;
                binding.position = 0;
                binding.offset = 0;
                binding.refresh();
            }
        }
        this.third = binding;
    }

    /**
     * Runs the stored SQL without selection arguments; when setArguments has stored a holder it is
     * used as the cursor factory, otherwise the plain rawQuery path is taken.
     */
    public final Cursor queryRaw() {
        String sql = (String) this.second;
        VarargHolder factory = (VarargHolder) this.third;
        SQLiteDatabase database = (SQLiteDatabase) this.first;
        if (factory != null) {
            return database.rawQueryWithFactory(factory, sql, null, null);
        }
        return database.rawQuery(sql, null);
    }

    @Override
    public final void onStart() {}

    /**
     * Opens the ".new" file for writing; if a ".bak" file exists it is first renamed back over the
     * base file, so the base file holds the backup's content before the new write begins.
     */
    public final FileOutputStream openOutputStream() throws IOException {
        File newFile = (File) this.second;
        File backupFile = (File) this.third;
        if (backupFile.exists()) {
            schedule(backupFile, (File) this.first);
        }
        try {
            return new FileOutputStream(newFile);
        } catch (FileNotFoundException e) {
            // A missing parent directory is created and the open retried once; if the directories
            // cannot be made, FileErrors.raise is called and null is returned only if it comes
            // back.
            if (newFile.getParentFile().mkdirs()) {
                try {
                    return new FileOutputStream(newFile);
                } catch (FileNotFoundException e2) {
                    throw new IOException("Failed to create new file " + newFile, e2);
                }
            }
            FileErrors.raise(newFile, "Failed to create directory for ");
            return null;
        }
    }

    /**
     * The one-element array in first is a done flag shared by reference, so the callback fires at
     * most once even across several holders that share the array.
     */
    @Override
    public final void onComplete() {
        boolean[] done = (boolean[]) this.first;
        if (!done[0]) {
            ResultCallback callback = (ResultCallback) this.second;
            if (callback != null) {
                done[0] = true;
                callback.onResult(Boolean.TRUE);
            }
        }
        NoticeFactory factory = (NoticeFactory) this.third;
        // The notice runnable is scheduled 200 ms later on every call, whether or not the callback
        // ran.
        AppUtils.runDelayed(new NoticeRunnable(factory, (byte) 1), 200L);
    }

    @Override
    public final void onPause() {}

    @Override
    public final Object getContentInfo() {
        return null;
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    /**
     * In the content-info role first holds the content Uri, second the ClipDescription and third
     * the link Uri.
     */
    @Override
    public final Uri getContentUri() {
        return (Uri) this.first;
    }

    /**
     * Runs an IdFetchTask on the single-thread executor that the Context constructor put in third;
     * the returned task completes when that runnable sets the source.
     */
    @Override
    public final Task fetchIdInfo() {
        TaskCompletionSource source = new TaskCompletionSource<>();
        ((ExecutorService) this.third).execute(new IdFetchTask(this, source, (byte) 26));
        return source.getTask();
    }

    @Override
    public final void onResume() {}

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    @Override
    public final void onStop() {}

    @Override
    public final Uri getLinkUri() {
        return (Uri) this.third;
    }

    /**
     * Delivers segments only while the view is still attached; a detached view means the
     * controller's dialog is dismissed and the list is dropped.
     */
    @Override
    public final void onSegmentsReady(ArrayList list) {
        SegmentView view = (SegmentView) this.second;
        if (view.getParent() == null) {
            ((SegmentController) this.third).dialog.dismiss();
            return;
        }
        view.setSegments(list);
    }

    @Override
    public final void onProgress(long current, long total, boolean done) {
        ((Fetcher) this.first).onProgress(current, total, done);
    }

    /**
     * Stores the new text on the fragment and then mirrors it into the fragment's input view.
     */
    @Override
    public final void onTextChanged(Editable text) {
        SelectionFragment fragment = (SelectionFragment) this.third;
        TextInputView input = fragment.inputView;
        fragment.text = text;
        input.setText(text);
    }

    /**
     * Cancels any pending fetch and clears the reference so it is not cancelled twice, detaches
     * the segment view if attached, then shows a failure notice in the host's container.
     */
    @Override
    public final void onFailed() {
        SegmentController controller = (SegmentController) this.third;
        HostFragment host = controller.host;
        Fetcher task = controller.task;
        if (task != null) {
            task.cancel();
            controller.task = null;
        }
        SegmentView view = (SegmentView) this.second;
        if (view.getParent() != null) {
            host.detachSegmentView(view);
        }
        FrameLayout layout = host.getContainerLayout();
        ThemeProvider theme = host.getThemeProvider();
        new NoticeFactory(layout, theme).createSimpleNotice(2131820620, 36, Strings.get(2131742507, null)).show(true);
    }

    @Override
    public final void onDetach() {}

    /**
     * Synchronizing on the private lock in second lets only one call at a time own the latch in
     * third, which onEvent counts down when the "_ae" event returns.
     */
    @Override
    public final void logEvent(Bundle bundle) {
        synchronized (this.second) {
            CrashLogger logger = CrashLogger.INSTANCE;
            logger.debug("Logging event _ae to Firebase Analytics with params " + bundle);
            this.third = new CountDownLatch(1);
            ((AnalyticsBridge) this.first).logEvent(bundle);
            logger.debug("Awaiting app exception callback from Analytics...");
            try {
                // The wait is capped at 500 ms; on timeout a warning is logged and the method
                // returns anyway.
                if (((CountDownLatch) this.third).await(500L, TimeUnit.MILLISECONDS)) {
                    logger.debug("App exception callback received from Analytics listener.");
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException e) {
                Log.e("FirebaseCrashlytics",
                        "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // The latch is cleared before the lock is released, so a callback arriving after the
            // timeout finds no latch and is ignored.
            this.third = null;
        }
    }

    @Override
    public final void onEvent(String name, Bundle bundle) {
        // Any event other than "_ae", or one arriving when no logEvent call is waiting, leaves
        // nothing to count down.
        CountDownLatch latch = (CountDownLatch) this.third;
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }

    /**
     * Creates the registry on first use, then adds every group item by key; a duplicate key
     * replaces the earlier entry, and listeners are notified after each put.
     */
    public final void addCallbacks(ItemGroup group) {
        if (this.first == null) {
            this.first = new ItemRegistry();
        }
        for (int i = 0; i < group.items.size(); i++) {
            ItemRegistry registry = (ItemRegistry) this.first;
            ItemEntry entry = group.get(i);
            registry.entries.put(entry.key, entry);
            registry.notifyChanged();
        }
    }

    /**
     * Synchronized so the listener check and start happen together; the connection is started,
     * with 0 passed to start, only when the shared listener set in first is not empty.
     */
    public final synchronized void startIfNeeded() {
        if (!((LinkedHashSet) this.first).isEmpty()) {
            ((RealtimeConnection) this.third).start(0L);
        }
    }

    @Override
    public final void onDestroy() {}

    /**
     * Replaces any earlier argument holder; queryRaw uses the stored holder from then on.
     */
    public final void setArguments(Object... arguments) {
        this.third = new VarargHolder(arguments);
    }

    /**
     * Runs after the token is obtained: stores an encoded record of time, token and app version
     * under a key built from subtype, authorized entity and scope, then returns the token wrapped
     * in an already completed task.
     */
    @Override
    public final Task then(Object result) {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.first;
        String authorizedEntity = (String) this.second;
        String scope = (String) this.third;
        String token = (String) result;
        TokenStore store = FirebaseInstanceId.i;
        String subtype = instanceId.g();
        String appVersion = instanceId.c.a();
        // The store is locked so concurrent writers build and commit their edits one at a time; a
        // null encoding skips the write but the token is still returned.
        synchronized (store) {
            String encoded = TokenRecord.encode(System.currentTimeMillis(), token, appVersion);
            if (encoded != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) store.preferences).edit();
                editor.putString(TokenStore.tokenKey(subtype, authorizedEntity, scope), encoded);
                editor.commit();
            }
        }
        return Tasks.forResult(new TokenResult(token));
    }

    /**
     * Only kind 17 gets a field-by-field description of addresses, attributes and options; every
     * other kind uses Object's default.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 17:
                {
                    MoreObjects.ToStringHelper description = MoreObjects.toStringHelper(this);
                    description.add("addrs", (List) this.first);
                    description.add("attrs", (AttributeBundle) this.second);
                    description.add("customOptions", Arrays.deepToString((Object[][]) this.third));
                    return description.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * The fragment is removed from the stack first, and the chosen items are applied only when the
     * dialog was not cancelled.
     */
    @Override
    public final void onDone(int index, boolean cancelled, boolean notify) {
        SelectionFragment fragment = (SelectionFragment) this.third;
        fragment.removeSelfFromStack();
        if (!cancelled) {
            fragment.applySelection((HashMap) this.first, (ArrayList) this.second, notify, index);
        }
    }

    /**
     * Creates one caption track per format in first, each with a freshly generated id, and keeps
     * it in the matching index of second.
     */
    public final void createTracks(ExtractorSink output, TrackIds idGenerator) {
        TrackSink[] outputs = (TrackSink[]) this.second;
        for (int i = 0; i < outputs.length; i++) {
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            TrackSink trackOutput = output.track(idGenerator.trackId, 3);
            Flags2 format = (Flags2) ((List) this.first).get(i);
            String mimeType = format.sampleMimeType;
            // Each format must be CEA-608 or CEA-708; any other MIME type fails the requirement
            // before a track format is built.
            Requirements.requireArgument(mimeType, "Invalid closed caption MIME type provided: %s",
                    "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType));
            String id = format.id;
            // A format without its own id takes the generator's current format id.
            if (id == null) {
                idGenerator.checkInitialized();
                id = idGenerator.formatId;
            }
            FormatBuilder builder = new FormatBuilder();
            builder.id = id;
            // The container type is always MPEG-TS; the sample type, flags, language, channel and
            // initialization data are copied from the source format.
            builder.containerMimeType = MimeTypeNames.normalize("video/mp2t");
            builder.sampleMimeType = MimeTypeNames.normalize(mimeType);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initData = format.initData;
            TrackFormats.apply(builder, trackOutput);
            outputs[i] = trackOutput;
        }
    }

    /**
     * Passes each row to the consumer and returns how many there were, 0 for an empty result; the
     * cursor is closed on both paths.
     */
    public final int countRows(RowConsumer consumer) {
        Cursor cursor = queryRaw();
        int count = 0;
        try {
            while (cursor.moveToNext()) {
                count++;
                consumer.accept(cursor);
            }
        } catch (Throwable e) {
            // On a failure the cursor is closed before rethrowing, and an error from close is
            // attached as suppressed so the original exception wins.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }
        cursor.close();
        return count;
    }

    /**
     * Thresholds the luminance source with a single global threshold taken from a histogram of five sample rows.
     */
    public BitGrid buildBitMatrix() throws PatternNotFoundException {
        LumaSource source = (LumaSource) this.first;
        int width = source.width;
        int height = source.height;
        BitGrid matrix = new BitGrid(width, height);
        // The row buffer grows only when too short and is reused across calls.
        if (((byte[]) this.second).length < width) {
            this.second = new byte[width];
        }
        int i = 0;
        int[] buckets;
        while (true) {
            // Resets all 32 histogram buckets before sampling.
            buckets = (int[]) this.third;
            if (i >= 32) {
                break;
            }
            buckets[i] = 0;
            i++;
        }
        // Samples rows at 1/5, 2/5, 3/5 and 4/5 of the height, using only the middle three fifths
        // of each row; for width 100 that is columns 20 through 79.
        for (int row = 1; row < 5; row++) {
            byte[] luminances = source.getRow(height * row / 5, (byte[]) this.second);
            int right = (width << 2) / 5;
            for (int x = width / 5; x < right; x++) {
                // Shifting by 3 makes 8 luminance levels per bucket, so luminance 200 falls into
                // bucket 25.
                buckets[(luminances[x] & 0xff) >> 3]++;
            }
        }
        int numBuckets = buckets.length;
        int firstPeakSize = 0;
        int maxBucketCount = 0;
        int firstPeak = 0;
        for (int x = 0; x < numBuckets; x++) {
            int count = buckets[x];
            if (count > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = count;
            }
            if (count > maxBucketCount) {
                maxBucketCount = count;
            }
        }
        int secondPeak = 0;
        int secondPeakScore = 0;
        // Weighting by the squared distance from the first peak favours a tall bucket far away, so
        // the second peak is not just a neighbour of the first.
        for (int x = 0; x < numBuckets; x++) {
            int distance = x - firstPeak;
            int score = buckets[x] * distance * distance;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        if (firstPeak <= secondPeak) {
            int swap = firstPeak;
            firstPeak = secondPeak;
            secondPeak = swap;
        }
        // With 32 buckets the peaks must be more than 2 buckets apart, or the image is judged to
        // lack contrast and no matrix is built.
        if (firstPeak - secondPeak <= numBuckets / 16) {
            throw PatternNotFoundException.getInstance();
        }
        int x = firstPeak - 1;
        int bestValleyScore = -1;
        int bestValley = x;
        // Scans between the peaks for the valley maximizing (max - count) * distance from the
        // upper peak * squared distance from the lower peak, favouring a low bucket nearer the
        // darker peak.
        for (; x > secondPeak; x--) {
            int fromSecond = x - secondPeak;
            int score = (maxBucketCount - buckets[x]) * ((firstPeak - x) * (fromSecond * fromSecond));
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }
        // The valley bucket is turned back into a luminance, so valley 12 gives threshold 96, and
        // every darker pixel is set.
        int threshold = bestValley << 3;
        byte[] pixels = source.getMatrix();
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int column = 0; column < width; column++) {
                if ((pixels[offset + column] & 0xff) < threshold) {
                    matrix.set(column, y);
                }
            }
        }
        return matrix;
    }

    /**
     * Scans the options in third for a row whose key is identical to the default key, compared by
     * reference, and returns that row's value, or null when no row matches.
     */
    public final Object findTaggedValue() {
        PurchaseAndMediaHandler key = KeyRegistry.DEFAULT_KEY;
        int i = 0;
        Object[] option;
        while (true) {
            Object[][] options = (Object[][]) this.third;
            if (i >= options.length) {
                return null;
            }
            option = options[i];
            if (key == option[0]) {
                break;
            }
            i++;
        }
        return option[1];
    }

    /**
     * Only the first matching row is read; with no match null is returned, and the cursor and
     * statement are released in finally.
     */
    public final SystemIdRecord findSystemIdInfo(String workSpecId) {
        StoreDatabase database = (WorkDatabase_Impl) this.first;
        RoomStatement statement = RoomStatement.acquire(1,
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(statement);
        SystemIdRecord record;
        try {
            int workSpecIdColumn = CursorColumns.indexOf(cursor, "work_spec_id");
            int systemIdColumn = CursorColumns.indexOf(cursor, "system_id");
            if (cursor.moveToFirst()) {
                String string = cursor.getString(workSpecIdColumn);
                int systemId = cursor.getInt(systemIdColumn);
                record = new SystemIdRecord(string, systemId);
            } else {
                record = null;
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return record;
    }

    /**
     * Keeps the instance, authorized entity and scope for then; the type argument is not stored.
     */
    public TaggedHolder(FirebaseInstanceId instanceId, String authorizedEntity, String scope, String type) {
        this((byte) 13);
        this.first = instanceId;
        this.second = authorizedEntity;
        this.third = scope;
    }

    /**
     * Argument order differs from slot order: the first parameter goes to third.
     */
    public TaggedHolder(Object third, Object first, Object second, byte kind) {
        this(kind);
        this.third = third;
        this.first = first;
        this.second = second;
    }

    public TaggedHolder(Object first, Object second, Object third, boolean flag, byte kind) {
        this(kind);
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Starts with two empty maps and no third value.
     */
    public TaggedHolder() {
        this((byte) 2);
        this.first = new HashMap<>();
        this.second = new HashMap<>();
        this.third = null;
    }

    /**
     * The daily task starts immediately with no initial delay; the single-thread executor in third
     * is the one fetchIdInfo uses.
     */
    public TaggedHolder(Context context) {
        this((byte) 0);
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        this.second = service;
        this.third = Executors.newSingleThreadExecutor();
        this.first = context;
        // runs once a day
        service.scheduleAtFixedRate(new DailyTask(this, (byte) 9), 0L, 86400L, TimeUnit.SECONDS);
    }

    /**
     * Holds the database with the insert helper and shared delete statement that
     * insertSystemIdInfo and deleteByWorkSpecId use.
     */
    public TaggedHolder(WorkDatabase_Impl database) {
        this((byte) 26);
        this.first = database;
        this.second = new SystemIdInserter(database, (byte) 3);
        this.third = new SystemIdDeletion(database, (byte) 3);
    }

    /**
     * The row buffer starts empty and the histogram has 32 buckets, matching the 8-level buckets
     * in buildBitMatrix.
     */
    public TaggedHolder(LumaSource source) {
        this((byte) 1);
        this.first = source;
        this.second = EMPTY_BYTES;
        this.third = new int[32];
    }

    public TaggedHolder(String first, Boolean flag, Attachment third, String second) {
        this((byte) 27);
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The layout watcher is registered on the view at construction and kept in first.
     */
    public TaggedHolder(View view) {
        this((byte) 29);
        this.third = view;
        LayoutWatcher watcher = new LayoutWatcher(this, view);
        this.first = watcher;
        view.addOnLayoutChangeListener(watcher);
    }

    /**
     * The plain object in second serves only as the lock that serializes logEvent.
     */
    public TaggedHolder(AnalyticsBridge bridge) {
        this((byte) 4);
        this.second = new Object();
        this.first = bridge;
    }

    /**
     * The track array is sized to the formats list and left empty until createTracks fills it.
     */
    public TaggedHolder(List formats) {
        this((byte) 25);
        this.first = formats;
        this.second = new TrackSink[formats.size()];
        this.third = new PayloadQueue(new PayloadHandler(this, (byte) 22));
    }

    public TaggedHolder(AppInstance app, InstallationIds installations, Fetcher fetcher, ConfigStore store, Context context,
            ConfigMetadata metadata, ScheduledExecutorService scheduler) {
        this((byte) 9);
        // The same listener set is handed to the connection, so listeners added through first are
        // visible to it and to startIfNeeded.
        LinkedHashSet listeners = new LinkedHashSet<>();
        this.first = listeners;
        this.third = new RealtimeConnection(app, installations, fetcher, store, context, listeners, metadata, scheduler);
        this.second = scheduler;
    }

    /**
     * Derives the ".new" and ".bak" sibling files that openOutputStream writes to and restores
     * from.
     */
    public TaggedHolder(File baseFile) {
        this((byte) 3);
        this.first = baseFile;
        this.second = new File(baseFile.getPath() + ".new");
        this.third = new File(baseFile.getPath() + ".bak");
    }

    public TaggedHolder(Context context, LocationManager locationManager) {
        this((byte) 28);
        this.third = new LocationState((byte) 4);
        this.first = context;
        this.second = locationManager;
    }

    /**
     * Raw bytes have no chunk header, so second stays null.
     */
    public TaggedHolder(byte[] data, PayloadParser parser) {
        this((byte) 5);
        this.first = data;
        this.second = null;
        this.third = parser;
    }

    public TaggedHolder(Chunk chunk, PayloadParser parser) {
        this((byte) 5);
        this.first = chunk.bytes;
        this.second = chunk.header;
        this.third = parser;
    }

    /**
     * Every other constructor delegates here, so kind is always set before the slots.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
    }

    /**
     * In the crypto role exactly one slot is set: first for a Signature, second for a Cipher,
     * third for a Mac.
     */
    public TaggedHolder(Signature signature) {
        this((byte) 12);
        this.first = signature;
        this.second = null;
        this.third = null;
    }

    public TaggedHolder(Cipher cipher) {
        this((byte) 12);
        this.second = cipher;
        this.first = null;
        this.third = null;
    }

    public TaggedHolder(Mac mac) {
        this((byte) 12);
        this.third = mac;
        this.second = null;
        this.first = null;
    }

    /**
     * Third stays null, so queryRaw takes the plain rawQuery path until setArguments supplies a
     * holder.
     */
    public TaggedHolder(SQLiteDatabase database, String sql) {
        this((byte) 24);
        this.first = database;
        this.second = sql;
    }

    /**
     * Each argument is required to be non-null before it is stored.
     */
    public TaggedHolder(List list, AttributeBundle attrs, Object[][] customOptions) {
        this((byte) 17);
        Requirements.requireNotNull(list, "addresses are not set");
        this.first = (List) list;
        Requirements.requireNotNull(attrs, "attrs");
        this.second = attrs;
        Requirements.requireNotNull(customOptions, "customOptions");
        this.third = customOptions;
    }

    /**
     * The deque in second is the pushback queue that advanceLine drains before reading from the
     * reader in first.
     */
    public TaggedHolder(ArrayDeque pending, BufferedReader reader) {
        this((byte) 15);
        this.second = pending;
        this.first = reader;
    }
}
