/*
 * Runnable that performs one of six deferred actions chosen by the type byte: a balance check
 * before a payment, crash-log reporting, handling of a wallet request, posting an upload
 * notification, loading a chat for a pending check, and filling in web-page previews for waiting
 * messages. Each constructor stores its arguments in the same generic fields, whose meaning
 * depends on type, and run casts them back. The typed constructors fix types 0, 1, 3 and 5, and
 * types 2 and 4 are built through the general constructor.
 */
package unnamed;

import android.app.Activity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; any value above 4 runs the web-page preview branch.
     */
    public final byte type;
    public final int intValue;
    public final long longValue;
    public final Object owner;
    public final Object adapter;
    public final Object data;
    public final Object callback;
    public final Object chatInfo;

    public DispatchTask(int intValue, long longValue, RenderHost resourceProvider, CompletionCallback2 completionCallback, Activity activity, ArrayList participantIds, HashMap transactionAmounts) {
        this.type = 0;
        this.intValue = intValue;
        this.longValue = longValue;
        this.owner = activity;
        this.adapter = participantIds;
        this.data = resourceProvider;
        this.callback = completionCallback;
        this.chatInfo = transactionAmounts;
    }

    /**
     * The caller supplies the type and must place in each field the object that run casts it to
     * for that type.
     */
    public DispatchTask(Object owner, Object adapter, Object data, Serializable callback, long longValue, int intValue, Object chatInfo, byte type) {
        this.type = type;
        this.owner = owner;
        this.adapter = adapter;
        this.data = data;
        this.callback = callback;
        this.longValue = longValue;
        this.intValue = intValue;
        this.chatInfo = chatInfo;
    }

    public DispatchTask(MessagesController accountController, HashMap pendingMap, String key, TLObject response, MediaSettings mediaSettings, long longValue, int intValue) {
        this.type = 5;
        this.owner = accountController;
        this.chatInfo = pendingMap;
        this.adapter = key;
        this.data = response;
        this.callback = mediaSettings;
        this.longValue = longValue;
        this.intValue = intValue;
    }

    public DispatchTask(int intValue, String path, TLRPC.InputFile inputFile, TLRPC.InputEncryptedFile inputEncryptedFile, byte[] bytes, byte[] extraBytes, long longValue) {
        this.type = 3;
        this.intValue = intValue;
        this.owner = path;
        this.adapter = inputFile;
        this.data = inputEncryptedFile;
        this.callback = bytes;
        this.chatInfo = extraBytes;
        this.longValue = longValue;
    }

    public DispatchTask(long longValue, AlertDialog alertDialog, Activity activity, org.telegram.ui.ActionBar.ActionBarScreen screen, String details, int intValue, String message) {
        this.type = 1;
        this.longValue = longValue;
        this.adapter = alertDialog;
        this.owner = activity;
        this.data = screen;
        this.callback = details;
        this.intValue = intValue;
        this.chatInfo = message;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                Activity activity = (Activity) this.owner;
                ArrayList participantIds = (ArrayList) this.adapter;
                RenderHost resourceProvider = (RenderHost) this.data;
                CompletionCallback2 callback = (CompletionCallback2) this.callback;
                HashMap transactionAmounts = (HashMap) this.chatInfo;
                // longValue is the amount required, compared against the balance of the account
                // selected by intValue.
                long currentBalance = RequestCanceller.getInstance(this.intValue, false).getBalance().amount;
                long totalBalance = this.longValue;
                // When the balance is short and no activity is available, nothing happens and the
                // callback is never called. When the balance is enough, the callback runs at once
                // with transactionAmounts.
                if (currentBalance < totalBalance) {
                    if (activity != null) {
                        // The first participant id is the peer shown in the dialog, so
                        // participantIds must not be empty here.
                        long userId = (Long) participantIds.get(0);
                        InsufficientBalanceDialog payDialog = new InsufficientBalanceDialog(activity, resourceProvider, totalBalance, 13, FormattingUtils.resolvePeer(this.intValue, userId), new PendingCallback(callback, transactionAmounts, (byte) 0), userId);
                        payDialog.show();
                        break;
                    }
                } else {
                    callback.onComplete(transactionAmounts);
                    break;
                }
                break;
            case 1:
                AlertDialog crashDialog = (AlertDialog) this.adapter;
                Activity reportActivity = (Activity) this.owner;
                org.telegram.ui.ActionBar.ActionBarScreen actionBar = (org.telegram.ui.ActionBar.ActionBarScreen) this.data;
                String crashHeader = (String) this.callback;
                String crashMessage = (String) this.chatInfo;
                File[] sortedFiles = findSortedCrashFiles(this.longValue);
                // A small set of logs with no crash file gets the alternate UI action instead of
                // an archive; shouldSkipReport holds the threshold.
                if (shouldSkipReport(sortedFiles)) {
                    AndroidUtilities.runOnUIThread(new ActionTask(crashDialog, reportActivity, actionBar, (byte) 5));
                } else {
                    // The archive is built on this thread and may be null after a failure, and
                    // that value is passed on to ReportSender as is.
                    File reportFile = createReportArchive(crashHeader, sortedFiles);
                    AndroidUtilities.runOnUIThread(new ReportSender(reportFile, crashDialog, reportActivity, this.intValue, actionBar, crashMessage));
                }
                break;
            case 2:
                WalletSession walletSession = (WalletSession) this.owner;
                WalletRequest walletRequest = (WalletRequest) this.adapter;
                RequestCallback requestCallback = (RequestCallback) this.data;
                String requestError = (String) this.callback;
                RequestCloser closer = (RequestCloser) this.chatInfo;

                // busy is cleared before any check, so every exit path, including the early
                // errors, leaves the session free.
                walletSession.busy = false;
                if (walletRequest == null) {
                    // A null request reports the error string given to the constructor.
                    requestCallback.onResult(null, requestError);
                    break;
                }

                String method = walletRequest.method;
                if (!walletSession.isValid(walletRequest) || walletSession.isExpired(walletRequest)) {
                    requestCallback.onResult(null, "Request expired or wallet changed");
                    break;
                }

                // Only a request that passed the validity and expiry checks becomes the current
                // request.
                walletSession.currentRequest = walletRequest;

                // A sendTransaction with parameters is auto-approved when the key built from
                // longValue and intValue, plus ".transfer", is among the account's trusted
                // transfer keys.
                boolean isWhitelisted = "sendTransaction".equals(method)
                        && walletRequest.params != null
                        && MessagesController.getInstance(walletSession.account).trustedTransferKeys.contains(WalletSession.keyFor(this.longValue, this.intValue).concat(".transfer"));

                if (isWhitelisted) {
                    walletRequest.autoApproved = true;
                    // Sent with no confirmation step; the closer is handed on instead of being
                    // closed here.
                    walletSession.sendWithoutConfirmation(walletRequest, closer, new ResponseHandler(walletSession, walletRequest, requestCallback, (byte) 0));
                    break;
                }

                // A request with a negative id, other than disconnect, goes straight back to the
                // callback without the confirmation step.
                boolean needsApproval = walletRequest.id >= 0 || "disconnect".equals(method);
                if (!needsApproval) {
                    requestCallback.onResult(walletRequest, null);
                    break;
                }

                // The closer is closed before confirmation is requested, unlike the auto-approved
                // path, which passes it to sendWithoutConfirmation.
                closer.close();
                walletSession.requestConfirmation(walletRequest, false, new ResponseHandler(walletSession, walletRequest, requestCallback, (byte) 1));
                break;
            case 3:
                int uploadEvent = NotificationCenter.uploadEvent;
                // Forwards the stored upload results unchanged through the notification center for
                // account intValue.
                NotificationCenter.getInstance(this.intValue).post(141, (String) this.owner, (TLRPC.InputFile) this.adapter, (TLRPC.InputEncryptedFile) this.data, (byte[]) this.callback, (byte[]) this.chatInfo, this.longValue);
                break;
            case 4:
                MessagesController pinnedModel = (MessagesController) this.owner;
                boolean[] flag = (boolean[]) this.adapter;
                TLRPC.Chat chat = (TLRPC.Chat) this.data;
                Runnable[] holder = (Runnable[]) this.callback;
                CompletionCallback checkCompletion = (CompletionCallback) this.chatInfo;
                // flag[0] is shared with whoever created this task. Once it is set, this run does
                // nothing: the chat is not stored and the completion is not called.
                if (!flag[0]) {
                    if (chat != null) {
                        pinnedModel.getMessagesController().putChat(chat, true);
                        // The scheduled check is stored in holder[0], where code holding the same
                        // array can reach it.
                        holder[0] = pinnedModel.scheduleChatCheck(this.longValue, this.intValue, checkCompletion);
                    } else if (checkCompletion != null) {
                        // Without a chat, no check is scheduled and only the completion runs, if
                        // there is one.
                        checkCompletion.onComplete();
                    }
                }
                break;
            default:
                MessagesController messageModel = (MessagesController) this.owner;
                HashMap botItemMap = (HashMap) this.chatInfo;
                String botName = (String) this.adapter;
                TLObject response = (TLObject) this.data;
                MediaSettings mediaSettings = (MediaSettings) this.callback;
                // The remove call means each key's pending messages are handled once; a later run
                // for the same key finds nothing and does nothing.
                ArrayList messages = (ArrayList) botItemMap.remove(botName);
                if (messages != null) {
                    TLRPC.messages_Messages result = new TLRPC.TL_messages_messages();
                    TLRPC.MessageMedia media = null;
                    // Only a webPagePreview response can supply media. Its users and chats are
                    // cached before the media is read, and media that is not a web page is
                    // ignored.
                    if (response instanceof TL_account.webPagePreview) {
                        TL_account.webPagePreview preview = (TL_account.webPagePreview) response;
                        messageModel.putUsers(preview.users, false);
                        messageModel.putChats(preview.chats, false);
                        TLRPC.MessageMedia previewMedia = preview.media;
                        if (previewMedia instanceof TLRPC.TL_messageMediaWebPage) {
                            media = (TLRPC.TL_messageMediaWebPage) previewMedia;
                        }
                    }
                    // With no usable page, each waiting message is given TL_webPageEmpty and
                    // queued for storage.
                    if (media == null) {
                        for (int i = 0; i < messages.size(); i++) {
                            ((MessageWrapper) messages.get(i)).message.media.webpage = new TLRPC.TL_webPageEmpty();
                            result.messages.add(((MessageWrapper) messages.get(i)).message);
                        }
                    } else {
                        TLRPC.WebPage webpage = media.webpage;
                        // When the webpage is neither a full page nor an empty one, result stays
                        // empty, so nothing is stored or posted on this run.
                        if (!(webpage instanceof TLRPC.TL_webPage) && !(webpage instanceof TLRPC.TL_webPageEmpty)) {
                            // the page is still loading; keep the messages until it arrives
                            mediaSettings.waitForWebPage(webpage.id, messages);
                        } else {
                            for (int i = 0; i < messages.size(); i++) {
                                ((MessageWrapper) messages.get(i)).message.media.webpage = media.webpage;
                                // Only the first message's media is refreshed through
                                // MessageHelper; the rest just share the same webpage object.
                                if (i == 0) {
                                    MessageHelper.updateMedia(((MessageWrapper) messages.get(i)).message);
                                }
                                result.messages.add(((MessageWrapper) messages.get(i)).message);
                            }
                        }
                    }
                    // Storage and the notification happen only when at least one message was
                    // filled in or emptied.
                    if (!result.messages.isEmpty()) {
                        messageModel.getMessagesStorage().putMessages(-2, 0, this.intValue, this.longValue, 0L, result, false);
                        NotificationCenter notificationCenter = messageModel.getNotificationCenter();
                        int webPageEvent = NotificationCenter.webPageEvent;
                        notificationCenter.post(52, this.longValue, messages);
                    }
                }
                break;
        }
    }

    /**
     * Returns an empty array rather than null when the logs directory is missing or cannot be
     * listed, so callers can iterate without null checks.
     */
    private static File[] findSortedCrashFiles(long accountId) {
        File logsDir = AndroidUtilities.getLogsDirectory();
        if (logsDir == null) {
            return new File[0];
        }

        long now = System.currentTimeMillis();
        // The filter receives the longValue from run and the current time.
        File[] crashFiles = logsDir.listFiles(new AgeFileFilter(accountId, now));
        if (crashFiles == null) {
            return new File[0];
        }

        Arrays.sort(crashFiles, new FileSizeComparator((byte) 11));
        return crashFiles;
    }

    /**
     * A file whose name starts with crash_ always forces a report; otherwise the report is skipped
     * when the files total under 5120 bytes. For example, files of 2000 and 2500 bytes total 4500,
     * so the report is skipped, and an empty array totals 0 and is skipped too. Sizes are summed
     * only up to the first crash_ file.
     */
    private static boolean shouldSkipReport(File[] files) {
        long totalSize = 0;
        for (File file : files) {
            if (file.getName().startsWith("crash_")) {
                return false;
            }
            totalSize += file.length();
        }
        return totalSize < 5 * 1024; // 5KB
    }

    private static File createReportArchive(String header, File[] crashFiles) {
        // 41,943,040 bytes; the cap counts only crash files, not details.txt.
        long MAX_TOTAL_SIZE = 40 * 1024 * 1024;  // 40MB

        try {
            File logsDir = AndroidUtilities.getLogsDirectory();
            if (logsDir == null) {
                return null;
            }

            long now = System.currentTimeMillis();

            File[] oldReports = logsDir.listFiles(new ReportFileFilter((byte) 0));
            if (oldReports != null) {
                for (File old : oldReports) {
                    // Older reports matched by ReportFileFilter are deleted once they are more
                    // than 86,400,000 ms (one day) old, so each run also prunes the directory.
                    if (now - old.lastModified() > 24 * 60 * 60 * 1000) {
                        old.delete();
                    }
                }
            }

            // Locale.US keeps the digits in the file name ASCII whatever the device locale.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date(now));
            File outputZip = new File(logsDir, "report_" + timestamp + ".zip");
            // One 64 KB buffer serves as both the BufferedInputStream size and the copy buffer for
            // every file.
            byte[] buffer = new byte[64 * 1024];

            try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(outputZip))) {
                long totalSize = 0;

                // details.txt is always the first entry and holds the header encoded as UTF-8.
                zipOut.putNextEntry(new ZipEntry("details.txt"));
                zipOut.write(header.getBytes("UTF-8"));
                zipOut.closeEntry();

                for (File file : crashFiles) {
                    // files that would exceed the size limit are skipped
                    if (totalSize + file.length() > MAX_TOTAL_SIZE) {
                        continue;
                    }
                    // The running total counts only the files that were added. With files of 30
                    // MB, 15 MB and 5 MB in that order, the 15 MB file is skipped and the total
                    // ends at 35 MB.
                    totalSize += file.length();

                    zipOut.putNextEntry(new ZipEntry(file.getName()));

                    try (BufferedInputStream in = new BufferedInputStream(
                            new FileInputStream(file), buffer.length)) {
                        int bytesRead;
                        while ((bytesRead = in.read(buffer)) != -1) {
                            zipOut.write(buffer, 0, bytesRead);
                        }
                    }

                    zipOut.closeEntry();
                }

                return outputZip;
            }

        } catch (Throwable t) {
            // Any failure, including I/O errors while zipping, is logged and the method returns
            // null.
            FileLog.logError(t);
        }

        return null;
    }

}
