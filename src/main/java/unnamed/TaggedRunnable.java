/*
 * Runs small deferred jobs whose behavior depends on a byte tag: each instance stores three
 * untyped objects and a kind, and run() casts them to the types that kind expects before doing
 * that job. Several branches hand work on by posting new runnables. Kind 14 decodes a background
 * image and posts kind 15 to the UI thread with the result, and kind 22 validates a session and
 * queues kind 25 on the wallet queue. The jobs cover list bookkeeping, a database write, GL pixel
 * readback, dialogs, analytics, folder invite links, contact search, wallet requests and TON
 * Connect session checks. Each field is written only in the constructor.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_chatlists;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.FiltersSetupActivity;
import org.telegram.ui.Wallet.WalletEngine2;

/**
 * Runs one of several deferred tasks, selected by {@code kind}, on the three captured objects.
 */
public final class TaggedRunnable implements Runnable {

    /**
     * Selects the branch in run(); values 0 to 28 have their own cases and every other byte value,
     * negative ones included, falls to the default branch.
     */
    public final byte kind;
    /**
     * First captured object; its runtime type must match what the chosen kind casts it to, or
     * run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Second captured object, cast per kind; for some kinds it may be null, such as an error that
     * is absent on success.
     */
    public final Object payload;
    /**
     * Third captured object, cast per kind like the other two.
     */
    public final Object extra;

    /**
     * Stores the three objects and the tag unchanged; no checks are made here, so a type mismatch
     * shows up only when run() casts.
     */
    public TaggedRunnable(Object target, Object payload, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds a kind-20 task whose target is the proof, whose payload is the exception and whose
     * extra is the callback, so case 20 can report either outcome.
     */
    public TaggedRunnable(org.telegram.ui.Wallet.WalletController wallet, WalletEngine2.ImportedWalletProof importedWalletProof, Exception exc, ProofCallback proofCallback) {
        this(importedWalletProof, exc, proofCallback, (byte) 20);
    }

    @Override
    public final void run() {
        // Each case casts target, payload and extra to its own types, does its job and returns; no
        // case falls through to the next.
        switch (kind) {
            case 0: {
                FileLoader fileLoader = (FileLoader) target;
                TaskList taskList = (TaskList) payload;
                ChatFragment task = (ChatFragment) extra;
                // The list and map are changed only when the task was really in the list, so a
                // second run for the same task does nothing.
                if (((ArrayList) taskList.tasks).remove(task)) {
                    fileLoader.tasksByKey.remove(task.key);
                    taskList.onTaskRemoved(task.token);
                    // Publishes the task list back on the loader after the removal, so the loader
                    // keeps the list that now lacks this task.
                    fileLoader.tasks = (ArrayList) taskList.tasks;
                }
                return;
            }
            case 1: {
                PathStore pathStore = (PathStore) target;
                File file = (File) payload;
                PathEntry entry = (PathEntry) extra;
                // The database must exist before executeFast is called on it.
                pathStore.ensureDatabase();
                SQLitePreparedStatement preparedPut = null;
                try {
                    try {
                        // REPLACE overwrites any row that has the same key, so saving the same
                        // path twice leaves one up-to-date row instead of failing.
                        preparedPut = pathStore.database.executeFast("REPLACE INTO paths_by_dialog_id VALUES(?, ?, ?, ?)");
                        preparedPut.requery();
                        // Single and double quotes are removed from the stored path, so a file
                        // named a'b.jpg is saved as ab.jpg.
                        preparedPut.bindString(1, file.getPath().replace("'", "").replace("\"", ""));
                        preparedPut.bindLong(2, entry.dialogId);
                        preparedPut.bindInteger(3, entry.type);
                        preparedPut.bindInteger(4, entry.subtype);
                        preparedPut.step();
                    } catch (Exception exception) {
                        // A failed write is only logged; the task still returns normally.
                        Logger2.error(exception);
                    }
                } finally {
                    // The statement is disposed in finally so it is released on both the success
                    // and the error path.
                    if (preparedPut != null) {
                        preparedPut.dispose();
                    }
                }
                return;
            }
            case 2: {
                ChatFragment5 chatFragment5 = (ChatFragment5) target;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) payload;
                TLObject tLObject = (TLObject) extra;
                chatFragment5.getClass();
                // The error is reported first; the rest runs only when the response is an exported
                // chatlist invite, and a null or other response stops here.
                ChatFragment5.handleError(tL_error, chatFragment5, BulletinFactory.of(chatFragment5));
                if (tLObject instanceof TL_chatlists.TL_chatlists_exportedChatlistInvite) {
                    // Sets a global preference flag, then asks for the remote filter list to be
                    // reloaded so the new invite shows up.
                    MessagesController.getGlobalPreferences().edit().putBoolean("n_0", true).apply();
                    chatFragment5.getMessagesController().loadRemoteFilters(true, null);
                    TL_chatlists.TL_chatlists_exportedChatlistInvite tL_chatlists_exportedChatlistInvite = (TL_chatlists.TL_chatlists_exportedChatlistInvite) tLObject;
                    FilterInviteFragment inviteFragment = new FilterInviteFragment(chatFragment5.filter, tL_chatlists_exportedChatlistInvite.invite);
                    // Callbacks are attached before presentFragment so the invite screen can
                    // report updates and revocations from its start.
                    inviteFragment.onInviteUpdated = new InviteCallback(chatFragment5, (byte) 3);
                    inviteFragment.onInviteRevoked = new InviteCallback(chatFragment5, (byte) 4);
                    chatFragment5.presentFragment(inviteFragment);
                    // The follow-up task is posted with a 200 ms delay, so it runs after the new
                    // fragment has been presented.
                    AndroidUtilities.runOnUIThread(new TopicTaskRunnable(chatFragment5, tL_chatlists_exportedChatlistInvite, (byte) 19), 200L);
                }
                return;
            }
            case 3: {
                FilterInviteSheet inviteSheet = (FilterInviteSheet) target;
                TLRPC.TL_error tL_error1 = (TLRPC.TL_error) payload;
                TLObject tLObject2 = (TLObject) extra;
                BaseFragment actionBarDialog = inviteSheet.fragment;
                // Errors are shown inside the sheet's own container, not on the fragment.
                ChatFragment5.handleError(tL_error1, actionBarDialog, new BulletinFactory(inviteSheet.container, null));
                if (tLObject2 instanceof TL_chatlists.TL_chatlists_exportedChatlistInvite) {
                    MessagesController.getGlobalPreferences().edit().putBoolean("n_0", true).apply();
                    // On success the sheet is dismissed before the fragment opens the invite
                    // screen, so the two are not shown at once.
                    inviteSheet.dismiss();
                    actionBarDialog.getMessagesController().loadRemoteFilters(true, null);
                    actionBarDialog.presentFragment(new FilterInviteFragment(inviteSheet.filter, ((TL_chatlists.TL_chatlists_exportedChatlistInvite) tLObject2).invite));
                }
                return;
            }
            case 4: {
                InviteErrorHandler errorHandler = (InviteErrorHandler) target;
                TLRPC.TL_error tL_error2 = (TLRPC.TL_error) payload;
                InviteTimeoutTask timeoutTask = (InviteTimeoutTask) extra;
                // Does nothing on success; on an error it shows a bulletin and cancels the pending
                // timeout so that no second message follows.
                if (tL_error2 != null) {
                    BulletinFactory.of(errorHandler.fragment).createErrorBulletin(LocaleController.getString(2131741659, null), null).show();
                    AndroidUtilities.cancelRunOnUIThread(timeoutTask);
                }
                return;
            }
            case 5: {
                RenderThread renderThread = (RenderThread) target;
                Bitmap[] bitmapArr = (Bitmap[]) payload;
                CountDownLatch countDownLatch = (CountDownLatch) extra;
                // Chooses which of the two framebuffers to bind from the swapped flag, or binds 0
                // when no framebuffers exist.
                RenderTarget renderTarget = renderThread.renderTarget;
                int[] framebuffers = renderTarget.framebuffers;
                GLES20.glBindFramebuffer(0x8D40, framebuffers != null ? framebuffers[!renderTarget.swapped ? 1 : 0] : 0);
                // Attaches the texture picked by swapTextures, so the readback reads that
                // texture's pixels.
                GLES20.glFramebufferTexture2D(0x8D40, 0x8CE0, 0x0DE1, renderTarget.getTexture(!renderThread.swapTextures ? 1 : 0), 0);
                GLES20.glClear(0);
                int width = renderThread.width;
                Bitmap bitmapCreateBitmap = null;
                // A zero width or height leaves the result null instead of allocating an empty
                // buffer.
                if (width != 0) {
                    int height = renderThread.height;
                    if (height != 0) {
                        // Four bytes per pixel to match ARGB_8888; a 100 by 50 surface needs 100 *
                        // 50 << 2 = 20000 bytes.
                        ByteBuffer pixels = ByteBuffer.allocateDirect((width * height) << 2);
                        GLES20.glReadPixels(0, 0, renderThread.width, renderThread.height, 0x1908, 0x1401, pixels);
                        bitmapCreateBitmap = Bitmap.createBitmap(renderThread.width, renderThread.height, Bitmap.Config.ARGB_8888);
                        bitmapCreateBitmap.copyPixelsFromBuffer(pixels);
                    }
                }
                // The result is stored before countDown, so a thread waiting on the latch reads a
                // set slot, null when nothing was read.
                bitmapArr[0] = bitmapCreateBitmap;
                // The latch is released on both paths, so the waiting thread is never left blocked
                // by a zero-sized surface.
                countDownLatch.countDown();
                // Rebinds framebuffer 0 afterwards so later drawing does not go into the
                // framebuffer used for the readback.
                GLES20.glBindFramebuffer(0x8D40, 0);
                GLES20.glClear(0);
                return;
            }
            case 6: {
                FiltersSetupActivity filtersSetupActivity = (FiltersSetupActivity) target;
                org.telegram.ui.ActionBar.AlertDialog alertDialogBase = (org.telegram.ui.ActionBar.AlertDialog) payload;
                DialogState dialogState = (DialogState) extra;
                filtersSetupActivity.getClass();
                // The progress dialog may be null; a failed dismiss is logged and the save still
                // goes ahead.
                if (alertDialogBase != null) {
                    try {
                        alertDialogBase.dismiss();
                    } catch (Exception exception2) {
                        Logger2.error(exception2);
                    }
                }
                // Maps the filter's position in the controller list to an adapter row; index 2
                // with filtersStartRow 5 gives row 7, while a missing filter keeps -1.
                int iIndexOf = filtersSetupActivity.getMessagesController().dialogFilters.indexOf(dialogState);
                if (iIndexOf >= 0) {
                    iIndexOf += filtersSetupActivity.filtersStartRow;
                }
                filtersSetupActivity.filtersChanged = true;
                // Include, exclude and pinned data are passed as copies, so the saved filter does
                // not share these collections with dialogState.
                ChatFragment5.saveFilter(dialogState, dialogState.name, dialogState.id, dialogState.flags, dialogState.emoticon, dialogState.color, new ArrayList(dialogState.includeList), new ArrayList(dialogState.excludeList), dialogState.pinnedOrder.clone(), false, false, false, false, false, filtersSetupActivity, new FilterSavedCallback(filtersSetupActivity, (byte) 1));
                // A full row rebuild is requested only when the filter was not found; otherwise
                // only its one row is refreshed.
                filtersSetupActivity.updateRows(iIndexOf == -1);
                if (iIndexOf != -1) {
                    filtersSetupActivity.adapter.notifyItemChanged(iIndexOf);
                    return;
                }
                return;
            }
            case 7: {
                FilterDeleteHandler deleteHandler = (FilterDeleteHandler) target;
                org.telegram.ui.ActionBar.AlertDialog alertDialogBase2 = (org.telegram.ui.ActionBar.AlertDialog) payload;
                DialogState dialogState2 = (DialogState) extra;
                BaseFragment actionBarDialog2 = deleteHandler.fragment;
                // A null progress dialog is skipped and a failed dismiss is only logged, so the
                // filter removal below runs in every case.
                if (alertDialogBase2 != null) {
                    try {
                        alertDialogBase2.dismiss();
                    } catch (Exception exception3) {
                        Logger2.error(exception3);
                    }
                }
                // The filter leaves the in-memory list first, then a task on the storage queue
                // handles the stored copy, off the current thread.
                actionBarDialog2.getMessagesController().removeFilter(dialogState2);
                MessagesStorage messagesController2 = actionBarDialog2.getMessagesStorage();
                messagesController2.storageQueue.postRunnable(new StorageTask(messagesController2, dialogState2, (byte) 12));
                return;
            }
            case 8: {
                AppDistributionController appDistributionController = (AppDistributionController) target;
                Activity activity = (Activity) payload;
                VersionInfo versionInfo = (VersionInfo) extra;
                AlertDialog alertDialogCreate = new AlertDialog.Builder(activity).create();
                // The dialog is stored on the controller before its text and buttons are set, so
                // the click and cancel listeners can reach it through the controller.
                appDistributionController.dialog = alertDialogCreate;
                Context context = appDistributionController.context;
                alertDialogCreate.setTitle(context.getString(2131689889));
                // The message starts with the formatted version name and version code.
                StringBuilder sbAppend = new StringBuilder(String.format(context.getString(2131689892), versionInfo.displayVersion, Long.valueOf(versionInfo.versionCode)));
                String str = versionInfo.releaseNotes;
                // Release notes are appended, under their label, only when present and non-empty;
                // null or "" leaves just the version line.
                if (str != null && !str.isEmpty()) {
                    sbAppend.append("\n\n");
                    sbAppend.append(context.getString(2131689891));
                    sbAppend.append(" ");
                    sbAppend.append(str);
                }
                appDistributionController.dialog.setMessage(sbAppend);
                // Positive button (-1) and negative button (-2) get listeners with different tags,
                // and cancelling the dialog has its own listener.
                appDistributionController.dialog.setButton(-1, context.getString(2131689893), new ConfirmClickListener(appDistributionController, (byte) 0));
                appDistributionController.dialog.setButton(-2, context.getString(2131689890), new ConfirmClickListener(appDistributionController, (byte) 1));
                appDistributionController.dialog.setOnCancelListener(new CancelListener(appDistributionController, (byte) 0));
                appDistributionController.dialog.show();
                return;
            }
            case 9: {
                FirebaseHelper firebaseHelper = (FirebaseHelper) target;
                Bundle bundle = (Bundle) payload;
                String str2 = (String) extra;
                // Every logged event carries the build version code and version name, added to the
                // caller's bundle before logging.
                bundle.putString("versionCode", "" + SharedConfig.getBuildVersion());
                bundle.putString("version", BuildFlags.versionName);
                FirebaseAnalytics analytics = firebaseHelper.analytics;
                // The analytics instance is created on first use and cached on the helper for
                // later events.
                if (analytics == null) {
                    analytics = FirebaseAnalytics.getInstance(org.telegram.messenger.ApplicationLoader.applicationContext);
                    firebaseHelper.analytics = analytics;
                }
                // Any Throwable from logging is swallowed, so a failed event never reaches the
                // caller.
                try {
                    analytics.logEvent(str2, bundle);
                    return;
                } catch (Throwable unused) {
                    return;
                }
            }
            case 10: {
                FirebaseHelper firebaseHelper2 = (FirebaseHelper) target;
                TLRPC.TL_help_appUpdate tL_help_appUpdate = (TLRPC.TL_help_appUpdate) payload;
                String applicationName = (String) extra;
                TLRPC.TL_help_appUpdate tL_help_appUpdate2 = SharedConfig.pendingAppUpdate;
                // Does nothing when the same update, same version string and same id, is already
                // pending.
                if (tL_help_appUpdate2 == null || !tL_help_appUpdate2.version.equals(tL_help_appUpdate.version) || SharedConfig.pendingAppUpdate.id != tL_help_appUpdate.id) {
                    // The notification and broadcast happen only when checkUpdate accepts the
                    // update.
                    if (SharedConfig.checkUpdate(tL_help_appUpdate)) {
                        // A user notification is shown only when the update's id is above the
                        // running build version; the broadcast below is posted whenever
                        // checkUpdate accepted the update.
                        if (tL_help_appUpdate.id > SharedConfig.getBuildVersion()) {
                            firebaseHelper2.showNotification(LocaleController.getString(2131689472, null), LocaleController.getString(2131754093, null), applicationName, true);
                        }
                        NotificationCenter.getGlobalInstance().postNotification(297);
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                ClientSnapshot clientSnapshot = (ClientSnapshot) target;
                List list = (List) payload;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) extra;
                MutationQueue mutationQueue = clientSnapshot.mutationQueue;
                // Fails early when the callback required for writeMutations is missing.
                mutationQueue.requireCallback("writeMutations");
                LocalStore localStore = mutationQueue.localStore;
                Date date = new Date();
                com.google.firebase.Timestamp timestamp = new com.google.firebase.Timestamp(date);
                HashSet hashSet = new HashSet();
                // Collects the key of each mutation into a set, so a key used by several mutations
                // appears once.
                for (BaseMutation mutation : (List<BaseMutation>) list) {
                    hashSet.add(mutation.key);
                }
                // Writes the mutations in one local transaction with one timestamp for the batch,
                // and takes the batch id it returns.
                int batchId = ((MutationResult) ((StorageRef) localStore.persistence).runTransaction("Locally write mutations", new DownloadTask(localStore, hashSet, list, timestamp, (byte) 18))).batchId;
                HashMap map = mutationQueue.pendingCallbacks;
                Map map2 = (Map) map.get(mutationQueue.currentUser);
                // The per-user callback map is created on first use, so each user gets their own
                // batch-id-to-completion map.
                if (map2 == null) {
                    map2 = new HashMap();
                    map.put(mutationQueue.currentUser, map2);
                }
                // The completion source is kept under the batch id so it can be completed later
                // for that batch.
                map2.put(batchId, taskCompletionSource);
                // Local views are refreshed before flushWrites sends the pending writes.
                mutationQueue.raiseSnapshots();
                mutationQueue.remoteStore.flushWrites();
                return;
            }
            case 12: {
                FolderLinkDialog folderLinkDialog = (FolderLinkDialog) target;
                BaseFragment actionBarDialog3 = (BaseFragment) payload;
                ArrayList arrayList = (ArrayList) extra;
                // Sets requestId to -1 once the response has arrived.
                folderLinkDialog.requestId = -1;
                // The subtitle's plural form depends on how many items are in the list.
                DialogBuilder bulletin = BulletinFactory.of(actionBarDialog3).createBulletin(2131820660, LocaleController.formatString(2131749906, null, null, folderLinkDialog.title), LocaleController.formatPluralString(arrayList.size(), "FolderLinkDeletedSubtitle"));
                bulletin.duration = 5000;
                bulletin.show();
                // Marks the dialog as deleted before dismissing it, then tells the messages
                // controller that this filter's links changed.
                folderLinkDialog.deleted = true;
                folderLinkDialog.dismiss();
                folderLinkDialog.fragment.getMessagesController().onFilterLinksChanged(folderLinkDialog.filter);
                return;
            }
            case 13: {
                FolderLinkDialog folderLinkDialog2 = (FolderLinkDialog) target;
                TLObject tLObject3 = (TLObject) payload;
                Pair pair = (Pair) extra;
                // Keeps the id returned by sendRequest; the callback gets the dialog and the pair.
                folderLinkDialog2.requestId = folderLinkDialog2.fragment.getConnectionsManager().sendRequest(tLObject3, new RequestCallback(folderLinkDialog2, pair, (byte) 8));
                return;
            }
            case 14: {
                BackgroundImageView imageView = (BackgroundImageView) target;
                Object obj = payload;
                String str3 = (String) extra;
                // The maximum aspect ratio decides below whether gradient colors are needed.
                float f = imageView.maxAspectRatio;
                Pair pair2 = null;
                // A null payload sends no pair to kind 15; an object of another type gets a pair
                // holding two nulls.
                if (obj != null) {
                    // Target decode width is a third of the screen width, capped at dp(330); on a
                    // 1080 px wide screen that is at most 360 px before the cap.
                    int mapWidth = (int) Math.min(AndroidUtilities.displaySize.x / 3.0f, AndroidUtilities.dp(330.0f));
                    Bitmap bitmapC = null;
                    int[] colors = null;
                    if (obj instanceof MediaController.PhotoEntry) {
                        MediaController.PhotoEntry photo = (MediaController.PhotoEntry) obj;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // First decode reads only the bounds, so the sample size can be worked out
                        // before the full pixels are loaded.
                        options.inJustDecodeBounds = true;
                        imageView.decodeBitmap(photo, options);
                        CheckboxState.calculateSampleSize(options, mapWidth);
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        options.inDither = true;
                        options.inJustDecodeBounds = false;
                        Bitmap bitmapC2 = imageView.decodeBitmap(photo, options);
                        // Gradient colors are used only for images less tall than the maximum
                        // ratio; a 600 wide, 400 high bitmap gives 0.67, which must be below
                        // maxAspectRatio.
                        if (bitmapC2 != null && (float) bitmapC2.getHeight() / bitmapC2.getWidth() < f) {
                            // Colors are computed only when none are cached on the photo (both
                            // zero) and the bitmap is still usable; they are then cached on the
                            // photo for reuse.
                            if (photo.topColor == 0 && photo.bottomColor == 0 && !bitmapC2.isRecycled()) {
                                int[] gradientColors = ColorAdjuster.getGradientColors(bitmapC2, true);
                                colors = gradientColors;
                                photo.topColor = gradientColors[0];
                                photo.bottomColor = gradientColors[1];
                            } else {
                                // Cached colors are used only when both are nonzero; if one is
                                // zero, colors stays null and no gradient is drawn.
                                int topColor = photo.topColor;
                                if (topColor != 0) {
                                    int bottomColor = photo.bottomColor;
                                    if (bottomColor != 0) {
                                        colors = new int[]{topColor, bottomColor};
                                    }
                                }
                            }
                        }
                        bitmapC = bitmapC2;
                    } else if (obj instanceof CheckboxState) {
                        // For this type a null file leaves the bitmap null; otherwise the same
                        // bounds-then-decode steps are used, with no gradient colors.
                        File file3 = ((CheckboxState) obj).file;
                        if (file3 != null) {
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            options2.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file3.getPath(), options2);
                            CheckboxState.calculateSampleSize(options2, mapWidth);
                            options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            options2.inDither = true;
                            options2.inJustDecodeBounds = false;
                            bitmapC = BitmapFactory.decodeFile(file3.getPath(), options2);
                        }
                    }
                    pair2 = new Pair<>(bitmapC, colors);
                }
                // The decoded result goes to kind 15 on the UI thread, where the view is updated.
                AndroidUtilities.runOnUIThread(new TaggedRunnable(imageView, str3, pair2, (byte) 15));
                return;
            }
            case 15: {
                BackgroundImageView imageView2 = (BackgroundImageView) target;
                String str4 = (String) payload;
                Pair pair3 = (Pair) extra;
                Bitmap bitmap = (Bitmap) pair3.first;
                int[] iArr2 = (int[]) pair3.second;
                // A null bitmap leaves the view and the cache unchanged.
                if (bitmap != null) {
                    if (str4 != null) {
                        // Caches the bitmap under its key and counts one more reference; the first
                        // store sets the count to 1 and the next one to 2.
                        BackgroundImageView.bitmapCache.put(str4, bitmap);
                        HashMap map3 = BackgroundImageView.bitmapRefCounts;
                        Integer num = (Integer) map3.get(str4);
                        if (num != null) {
                            map3.put(str4, Integer.valueOf(num.intValue() + 1));
                        } else {
                            map3.put(str4, 1);
                        }
                    }
                    // When the view's key has changed since loading began, the reference just
                    // added is released and the view keeps its current image.
                    if (!TextUtils.equals(str4, imageView2.currentKey)) {
                        BackgroundImageView.releaseBitmap(str4);
                        return;
                    }
                    imageView2.bitmap = bitmap;
                    Paint paint = imageView2.gradientPaint;
                    if (iArr2 != null) {
                        float[] fArr = {0.0f, 1.0f};
                        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                        // A vertical gradient from the top color at 0 to the bottom color at 1,
                        // clamped past the ends.
                        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, 1.0f, iArr2, fArr, tileMode);
                        imageView2.gradient = linearGradient;
                        paint.setShader(linearGradient);
                    } else {
                        // With no colors the shader and the stored gradient are both cleared, so a
                        // gradient from an older image is not kept.
                        paint.setShader(null);
                        imageView2.gradient = null;
                    }
                    // Layout is recomputed for the new bitmap before the redraw is requested.
                    imageView2.updateLayout();
                    imageView2.invalidate();
                    return;
                }
                return;
            }
            case 16: {
                Refreshable refreshable = (Refreshable) target;
                TLObject tLObject4 = (TLObject) payload;
                MessagesController accountController = (MessagesController) extra;
                // Marks the lookup as resolved and not loading for any response, including an
                // error or an unexpected type.
                refreshable.resolved = true;
                refreshable.loading = false;
                // Only a resolved-peer response stores users and chats, in memory and in storage,
                // and fires onResolved.
                if (tLObject4 instanceof TLRPC.TL_contacts_resolvedPeer) {
                    TLRPC.TL_contacts_resolvedPeer tL_contacts_resolvedPeer = (TLRPC.TL_contacts_resolvedPeer) tLObject4;
                    accountController.putUsers(tL_contacts_resolvedPeer.users, false);
                    accountController.putChats(tL_contacts_resolvedPeer.chats, false);
                    MessagesStorage.getInstance(refreshable.owner.currentAccount).putUsersAndChats(tL_contacts_resolvedPeer.users, tL_contacts_resolvedPeer.chats, true, true);
                    refreshable.onResolved();
                    return;
                }
                return;
            }
            case 17: {
                GiftDialogInfo giftDialogInfo = (GiftDialogInfo) target;
                String str5 = (String) payload;
                TLObject tLObject5 = (TLObject) extra;
                // A response is applied only when its query still matches the current search text;
                // responses to older queries are dropped.
                if (TextUtils.equals(giftDialogInfo.searchQuery, str5)) {
                    // The request id and old results are reset before the new results are added,
                    // so a response of another type leaves an empty list.
                    giftDialogInfo.searchRequestId = -1;
                    giftDialogInfo.searchResults.clear();
                    giftDialogInfo.searchResultIds.clear();
                    if (tLObject5 instanceof TLRPC.TL_contacts_found) {
                        TLRPC.TL_contacts_found tL_contacts_found = (TLRPC.TL_contacts_found) tLObject5;
                        MessagesController accountControllerI1 = MessagesController.getInstance(giftDialogInfo.currentAccount);
                        accountControllerI1.putUsers(tL_contacts_found.users, false);
                        accountControllerI1.putChats(tL_contacts_found.chats, false);
                        // One set is passed to both addSearchResults calls, for the user's own
                        // results first and then the global ones.
                        HashSet hashSet2 = new HashSet();
                        giftDialogInfo.addSearchResults(tL_contacts_found.my_results, hashSet2);
                        giftDialogInfo.addSearchResults(tL_contacts_found.results, hashSet2);
                    }
                    // The adapter is updated even when the response brought no results.
                    giftDialogInfo.searchAdapter.update(true);
                    return;
                }
                return;
            }
            case 18: {
                GiftSettings giftSettings = (GiftSettings) target;
                ViewHolder2 viewHolder2 = (ViewHolder2) payload;
                PopupMenuBuilder popupMenuBuilder = (PopupMenuBuilder) extra;
                PopupMenuHost popupMenuHost = giftSettings.popupMenuHost;
                // The popup host is created on first use and kept on the settings object, so later
                // calls reuse it.
                if (popupMenuHost == null) {
                    giftSettings.getResourcesProvider();
                    TabIndicatorLayout tabIndicatorLayout = giftSettings.tabIndicator;
                    GlassColorProvider colorProvider = ComponentStyles.glassColors(giftSettings.renderHost);
                    RenderHost renderHost = giftSettings.renderHost;
                    int iM = AndroidUtilities.dp(6.0f);
                    popupMenuHost = new PopupMenuHost(tabIndicatorLayout, colorProvider, renderHost, iM);
                    giftSettings.popupMenuHost = popupMenuHost;
                }
                // When the host does not show the popup, the builder is dismissed so it is not
                // left open.
                if (!popupMenuHost.show(viewHolder2, viewHolder2.getContent(), false, giftSettings.getResourcesProvider(), popupMenuBuilder)) {
                    popupMenuBuilder.dismiss();
                    return;
                }
                return;
            }
            case 19: {
                org.telegram.ui.Wallet.WalletController walletController = (org.telegram.ui.Wallet.WalletController) target;
                String str6 = (String) payload;
                WalletRequest walletRequest = (WalletRequest) extra;
                // Compared by identity, so a request that was replaced or removed under this key
                // is ignored.
                if (walletController.pendingRequests.get(str6) == walletRequest) {
                    // The request is marked finished and handed to onRequestFinished before its
                    // callbacks run.
                    walletRequest.finished = true;
                    ArrayList arrayList2 = walletRequest.callbacks;
                    walletController.onRequestFinished(walletRequest);
                    int size = arrayList2.size();
                    // Callbacks run in the order they were added; the list is then cleared, so no
                    // callback runs twice for this request.
                    for (int i6 = 0; i6 < size; i6++) {
                        ((Callback10) arrayList2.get(i6)).invoke(walletRequest);
                    }
                    arrayList2.clear();
                    // Listeners are told about the state change after all callbacks have run.
                    walletController.notifyStateChanged();
                    return;
                }
                return;
            }
            case 20: {
                WalletEngine2.ImportedWalletProof importedWalletProof = (WalletEngine2.ImportedWalletProof) target;
                Throwable th = (Exception) payload;
                ProofCallback proofCallback = (ProofCallback) extra;
                // A null proof counts as failure; the message is the exception's text, or
                // PROOF_ERROR when the exception or its message is null.
                if (importedWalletProof == null) {
                    org.telegram.ui.Wallet.WalletController.logError("failed to prove: " + ((th == null || th.getMessage() == null) ? "PROOF_ERROR" : th.getMessage()), th);
                    proofCallback.onResult(null, (th == null || th.getMessage() == null) ? "PROOF_ERROR" : th.getMessage());
                    return;
                } else {
                    org.telegram.ui.Wallet.WalletController.log("proof done");
                    // On success the error argument is null.
                    proofCallback.onResult(importedWalletProof, null);
                    return;
                }
            }
            case 21: {
                TonConnectSessionState sessionState = (TonConnectSessionState) target;
                ErrorCallback errorCallback = (ErrorCallback) payload;
                String str7 = (String) extra;
                // The busy flag is cleared before the callback, so the callback can start a new
                // operation on this session.
                sessionState.busy = false;
                errorCallback.accept(str7);
                return;
            }
            case 22: {
                WalletService walletService = (WalletService) target;
                TL_wallet.tonConnectSession tonconnectsession = (TL_wallet.tonConnectSession) payload;
                Callback10 callback10 = (Callback10) extra;
                walletService.getClass();
                MessageCallback messageCallback = new MessageCallback(callback10, (byte) 2);
                // Each session needs its dapp client id, client id and nonce; a null session or
                // any missing field is reported as an error.
                if (tonconnectsession == null || tonconnectsession.dapp_client_id == null || tonconnectsession.client_id == null || tonconnectsession.nonce == null) {
                    messageCallback.accept("Missing TON Connect session data");
                    return;
                } else if (!walletService.activeSessionIds.add(tonconnectsession.id)) {
                    messageCallback.accept("A TON Connect operation is already in progress");
                    return;
                } else {
                    SessionResultHandler resultHandler = new SessionResultHandler(walletService, tonconnectsession, messageCallback, (byte) 20);
                    // A closed session goes straight to the result handler with no error; an open
                    // one is checked on the wallet queue by kind 25.
                    if (tonconnectsession.closed) {
                        resultHandler.accept(null);
                        return;
                    } else {
                        walletService.wallet.runOnWalletQueue(new TaggedRunnable(walletService, resultHandler, tonconnectsession, (byte) 25));
                        return;
                    }
                }
            }
            case 23: {
                ((OauthSessionHandler) target).handle((TL_wallet.inputTonConnectOauthSession) payload, (String) extra);
                return;
            }
            case 24: {
                View scrollView = (ScrollContainer) target;
                TermsState termsState = (TermsState) payload;
                ActionButton actionButton = (ActionButton) extra;
                // canScrollVertically(1) is false at the bottom; once reached, scrolledToEnd stays
                // true because this code never clears it.
                if (!scrollView.canScrollVertically(1)) {
                    termsState.scrolledToEnd = true;
                }
                // The button is enabled only after reading to the end and while nothing is loading
                // or being submitted.
                actionButton.setEnabled(termsState.scrolledToEnd && !termsState.loading && !termsState.submitting);
                return;
            }
            case 25: {
                WalletService walletService2 = (WalletService) target;
                SessionResultHandler resultHandler2 = (SessionResultHandler) payload;
                TL_wallet.tonConnectSession tonconnectsession2 = (TL_wallet.tonConnectSession) extra;
                org.telegram.ui.Wallet.WalletController wallet = walletService2.wallet;
                String address = wallet.getAddress();
                byte[] keyData = wallet.getKeyData();
                // Copies the key data, so later changes to the wallet's array do not reach the
                // task.
                byte[] bArr = keyData != null ? (byte[]) keyData.clone() : null;
                // A missing address or key is reported as not ready before any access is
                // requested.
                if (address == null || bArr == null) {
                    resultHandler2.accept("Wallet is not ready");
                    return;
                } else {
                    // The access request gets a task holding the session, address and key copy, to
                    // run once access is granted.
                    wallet.requestAccess(true, false, false, new AuthorizedTask(walletService2, resultHandler2, tonconnectsession2, address, bArr, (byte) 5));
                    return;
                }
            }
            case 26: {
                WalletService walletService3 = (WalletService) target;
                TonConnectSessionState sessionState2 = (TonConnectSessionState) payload;
                ResultCallback resultCallback = (ResultCallback) extra;
                walletService3.getClass();
                ErrorCallback errorCallback2 = new ErrorCallback(resultCallback, (byte) 14);
                TL_wallet.tonConnectSession session = sessionState2.session;
                // A session that is closed, closing, or lacks a usable manifest is refused before
                // the busy check.
                if (session.closed || session.closing || session.manifest_error != null || session.manifest == null) {
                    errorCallback2.accept("The dApp manifest is unavailable or the session is closed");
                    return;
                } else if (sessionState2.busy) {
                    errorCallback2.accept("A TON Connect operation is already in progress");
                    return;
                } else {
                    // Sets busy before queueing, so a second request arriving meanwhile gets the
                    // in-progress error.
                    sessionState2.busy = true;
                    walletService3.wallet.runOnWalletQueue(new SessionTask(walletService3, sessionState2, errorCallback2, session, (byte) 0));
                    return;
                }
            }
            case 27: {
                TimeoutTask timeoutTask2 = (TimeoutTask) target;
                boolean[] zArr = (boolean[]) payload;
                ConfirmController confirmController = (ConfirmController) extra;
                // The timeout task is removed from the pending list whether or not it still acts.
                DialogWatcher.pendingTasks.remove(timeoutTask2);
                // The shared flag makes the timeout act at most once; if another path already set
                // it, nothing is shown.
                if (!zArr[0]) {
                    zArr[0] = true;
                    BulletinFactory.showMessage(LocaleController.getString(2131740454, null));
                    confirmController.onTimeout();
                    return;
                }
                return;
            }
            case 28: {
                ConfirmState confirmState = (ConfirmState) target;
                ActionButton actionButtonA = (ActionButton) payload;
                ActionButton actionButtonA2 = (ActionButton) extra;
                boolean isLoading = confirmState.isLoading();
                // Both buttons get the same state: enabled only when not loading and not
                // submitting.
                actionButtonA.setEnabled(!isLoading && !confirmState.submitting);
                actionButtonA2.setEnabled(!isLoading && !confirmState.submitting);
                return;
            }
            default: {
                ConfirmFragment confirmFragment = (ConfirmFragment) target;
                TLRPC.TL_error tL_error3 = (TLRPC.TL_error) payload;
                TLObject tLObject6 = (TLObject) extra;
                // Handles kind 29 and any other tag without its own case; an error stops the
                // progress and shows it.
                if (tL_error3 != null) {
                    confirmFragment.confirmButton.setProgress(false);
                    BulletinFactory.showError(tL_error3);
                    return;
                } else if (tLObject6 instanceof TLRPC.TL_boolFalse) {
                    confirmFragment.confirmButton.setProgress(false);
                    MiscUtils.showErrorBulletin(null, 2131741659, BulletinFactory.of(confirmFragment), null);
                    return;
                } else {
                    confirmFragment.finishFragment();
                    return;
                }
            }
        }
    }
}
