/*
 * Receives upload and download callbacks, records each file's latest progress in the ImageLoader's
 * progressMap keyed by attachPath, and forwards events. Progress events are throttled per
 * transfer, using elapsed realtime stamped on the ChatFragment or TransferState, and are posted to
 * the UI thread. Failure callbacks drop the file's progress entry before posting their event.
 * Large uploads may also post a CacheUpdateTask to the loader's dispatcher.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;

public final class FileLoadDelegate implements FileLoadListener
{
    public final ImageLoader config;
    public final int accountId;

    public FileLoadDelegate(final ImageLoader config, final int accountId)
    {
        this.config = config;
        this.accountId = accountId;
    }

    @Override
    public final void onUploadProgress(
        final ChatFragment chatFragment, final String attachPath,
        final long uploadedSize, final long totalSize
    )
    {
        // Stored as a two-element array of uploaded and total bytes, and each call replaces the
        // previous entry for the path.
        config.progressMap.put(attachPath, new long[] {
            uploadedSize, totalSize
        });
        if (!config.fileQueue.isEmpty())
        {
            // A cache update is considered only when files are queued and the upload total exceeds
            // a positive threshold.
            final int speedLimit = chatFragment.threshold;
            if (speedLimit > 0 && chatFragment.totalSize > speedLimit)
            {
                final ArrayList<TransferRange> chunks = chatFragment.ranges;
                boolean waitForQuickPieces = false;
                if (chunks != null)
                {
                    try
                    {
                        // Finds the lowest start among the ranges. For example, with threshold
                        // 1000 and ranges starting at 1500 and 800, minStart is 800 and nothing is
                        // posted. An empty list leaves minStart at Long.MAX_VALUE, so the update
                        // is posted.
                        long minStart = Long.MAX_VALUE;
                        for (int i = 0; i < chunks.size(); i++)
                            minStart = Math.min(minStart, chunks.get(i).start);
                        // a range already starting within the limit needs no cache update
                        waitForQuickPieces = minStart <= speedLimit;
                    }
                    catch (final Throwable e)
                    {
                        // An error while scanning is logged and counts as no wait, so the update
                        // is still posted.
                        Logger2.logException(e);
                    }
                }
                if (!waitForQuickPieces)
                    config.dispatcher.post(new CacheUpdateTask(this, attachPath, chatFragment, (byte) 3));
            }
        }
        final long lastEventTime = SystemClock.elapsedRealtime();
        // Allows at most one event per 500 ms per ChatFragment, but the first event and any event
        // with uploadedSize 0 always pass. With a stamp at 10000 ms, a call at 10400 is dropped
        // and a call at 10600 posts.
        if (chatFragment.lastEventTime == 0L || chatFragment.lastEventTime < lastEventTime - 500L ||
            uploadedSize == 0L)
        {
            chatFragment.lastEventTime = lastEventTime;
            AndroidUtilities.runOnUIThread(new FileLoadEvent(accountId, uploadedSize, totalSize, attachPath));
        }
    }

    @Override
    public final void onLoadFailed(final int statusCode, final String attachPath)
    {
        // Removed first so that a failed path is no longer in the progress map when the event
        // runs.
        config.progressMap.remove(attachPath);
        AndroidUtilities.runOnUIThread(new FileLoadFailedEvent(this, attachPath, statusCode, accountId, (byte) 5));
    }

    @Override
    public final void onTransferProgress(
        final TransferState transferState, final String attachPath,
        final long downloadedSize, final long totalSize, final boolean shouldUpdateProgress
    )
    {
        config.progressMap.put(attachPath, new long[] {
            downloadedSize, totalSize
        });
        final long lastNotifyTime = SystemClock.elapsedRealtime();
        // Downloads are throttled to 100 ms instead. The update where downloadedSize equals
        // totalSize always passes, so completion is never dropped.
        if (transferState.lastNotifyTime == 0L || transferState.lastNotifyTime < lastNotifyTime - 100L ||
            downloadedSize == totalSize)
        {
            transferState.lastNotifyTime = lastNotifyTime;
            AndroidUtilities.runOnUIThread(new DelayedUpdateTask(
                accountId, downloadedSize, totalSize, attachPath, shouldUpdateProgress
            ));
        }
    }

    @Override
    public final void onUploadStarted(
        final String attachPath, final TLRPC.InputFile inputFile,
        final TLRPC.InputEncryptedFile inputEncryptedFile, final byte[] key, final byte[] iv,
        final long totalFileSize
    )
    {
        // Start and encrypted-upload events go through Utilities.stageQueue, not AndroidUtilities.runOnUIThread like
        // the progress and failure events.
        Utilities.stageQueue.postRunnable(new UploadStartedEvent(
            this, accountId, attachPath, inputFile, inputEncryptedFile, key, iv, totalFileSize
        ));
    }

    @Override
    public final void onEncryptedUploadEvent(final String attachPath, final boolean isEncryptedUploadReady)
    {
        Utilities.stageQueue.postRunnable(new ResponseTask2(
            this, accountId, attachPath, isEncryptedUploadReady, (byte) 6
        ));
    }

    @Override
    public final void onFileFailed(
        final String attachPath, final File tempFile, final Object mediaId,
        final int statusCode
    )
    {
        // Same as the other failure path: the progress entry is cleared before the event is posted
        // to the UI thread.
        config.progressMap.remove(attachPath);
        AndroidUtilities.runOnUIThread(new FileFailedEvent(this, tempFile, attachPath, accountId, mediaId, statusCode));
    }
}
