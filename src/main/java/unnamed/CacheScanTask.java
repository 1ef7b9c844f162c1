/*
 * Runs one of four cache-screen jobs, chosen by mode, on whichever thread executes it. The default
 * mode measures each cache directory into fields of the ChartData fragment, stopping as soon as
 * the static ChartData.canceled flag is set. It then reads device storage figures and schedules
 * two follow-ups: mode 0 on the UI thread and mode 1 on the file database queue. Mode 1 groups
 * files per dialog, collects dialog ids the messages controller cannot resolve, sorts the per-type
 * file lists and passes everything to a DialogsLoadTask on the storage queue. Mode 2 releases the
 * fragment's pending resource.
 */
package unnamed;

import android.os.StatFs;
import android.text.TextUtils;
import android.util.LongSparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.SharedConfig;

/**
 * Both fields are final, so each step of the chain is a new instance that carries the same
 * fragment with a different mode across threads.
 */
public final class CacheScanTask implements Runnable {
    public final ChartData fragment;
    /**
     * 0 refreshes the UI, 1 builds per-dialog file lists, 2 releases the pending resource, and any
     * other value runs the size scan.
     */
    public final byte mode;

    public CacheScanTask(ChartData fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Loop index used only by mode 1, where it walks fileDatas.
        int i = 0;
        byte mode = this.mode;
        switch (mode) {
            case 0: {
                ChartData fragment = this.fragment;
                // Reached through runOnUIThread from the scan; calculating is cleared before
                // updateRows and updateChart, so both refreshes run with the scan already marked
                // finished.
                fragment.resumeDelayedFragmentAnimation();
                fragment.calculating = false;
                fragment.updateRows(true);
                fragment.updateChart();
                break;
            }
            case 1: {
                ChartData fragment = this.fragment;
                // Blocks until the file database is ready; the scan calls prepare() on it just
                // before posting this mode to its queue.
                fragment.getFileLoader().fileDatabase.waitReady();

                // The same instance goes to every collectDialogFiles call below, and its five
                // lists are sorted afterward.
                CacheFileLists fileKMP = new CacheFileLists(false);

                // Keyed by long; the limit field of each value is treated below as a dialog id.
                LongSparseArray<WeightTracker> fileDatas = new LongSparseArray<>();
                // Each call scans one FileLoader directory with a type code as its second
                // argument, and all results accumulate in the shared map and lists.
                fragment.collectDialogFiles(FileLoader.getDirectory(4), 6, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(0), 0, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(100), 0, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(2), 1, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(101), 1, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(1), 4, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(6), 6, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(3), 2, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(5), 2, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(7), 6, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(11), 6, fileDatas, fileKMP);
                fragment.collectDialogFiles(FileLoader.getDirectory(10), 6, fileDatas, fileKMP);

                ArrayList<WeightTracker> entries = new ArrayList<>();
                ArrayList<Long> userIds = new ArrayList<>();
                ArrayList<Long> chatIds = new ArrayList<>();

                // Copies the map values into entries in ascending key order; entries grows in step
                // with i, so entries.get(i) is the same object as line.
                for(; i < fileDatas.size(); ++i) {
                    WeightTracker line = fileDatas.valueAt(i);
                    entries.add(line);
                    // Only ids the messages controller cannot resolve are queued for loading; a
                    // positive id goes to userIds and a zero or negative one to chatIds, so -5
                    // lands in chatIds.
                    if(fragment.getMessagesController().getUserOrChat(entries.get(i).limit) == null) {
                        long limit = line.limit;
                        if(limit > 0L) {
                            userIds.add(Long.valueOf(limit));
                        } else {
                            chatIds.add(Long.valueOf(limit));
                        }
                    }
                }

                // One comparator instance is shared by all five sorts, and every sort finishes
                // before the lists are handed off.
                SortComparator comparator = new SortComparator((byte) 14);
                Collections.sort(fileKMP.photos, comparator);
                Collections.sort(fileKMP.videos, comparator);
                Collections.sort(fileKMP.documents, comparator);
                Collections.sort(fileKMP.music, comparator);
                Collections.sort(fileKMP.voice, comparator);

                // The entries, the unresolved ids and the sorted lists are handed to the storage
                // queue, so that work runs on the storage thread rather than here.
                fragment.getMessagesStorage().storageQueue.postRunnable(new DialogsLoadTask(fragment, userIds, chatIds, entries, fileKMP, (byte) 0));
                break;
            }
            case 2: {
                AndroidUtilities.release(this.fragment.pendingResource);
                break;
            }
            default: {
                ChartData fragment = this.fragment;
                // Each size is read only after checking ChartData.canceled. Once the flag is set
                // the scan stops where it is, later fields keep their earlier values, and neither
                // follow-up task is posted, so this run does not refresh the UI.
                fragment.cacheSize = ChartData.getDirectorySize(FileLoader.getDirectory(4), 5);
                if(!ChartData.canceled) {
                    fragment.cacheTempSize = ChartData.getDirectorySize(FileLoader.getDirectory(4), 4);
                    if(!ChartData.canceled) {
                        // The photo and video sizes each sum two directories.
                        fragment.photoSize = ChartData.getDirectorySize(FileLoader.getDirectory(0), 0);
                        fragment.photoSize += ChartData.getDirectorySize(FileLoader.getDirectory(100), 0);
                        if(!ChartData.canceled) {
                            fragment.videoSize = ChartData.getDirectorySize(FileLoader.getDirectory(2), 0);
                            fragment.videoSize += ChartData.getDirectorySize(FileLoader.getDirectory(101), 0);
                            if(!ChartData.canceled) {
                                fragment.extraCacheSize = ChartData.getDirectorySize(AndroidUtilities.getExtraCacheDirectory(), 1);
                                boolean unittest = BuildFlags.debugEnabled;
                                // Extra cache under 0x10000000 bytes counts as zero, so
                                // 100,000,000 bytes adds nothing to totalSize, while 300,000,000
                                // is kept.
                                if(fragment.extraCacheSize < 0x10000000) {
                                    fragment.extraCacheSize = 0L;
                                }

                                if(!ChartData.canceled) {
                                    fragment.documentsSize = ChartData.getDirectorySize(FileLoader.getDirectory(3), 1);
                                    fragment.documentsSize += ChartData.getDirectorySize(FileLoader.getDirectory(5), 1);
                                    if(!ChartData.canceled) {
                                        // Music reads the same two directories as documents but
                                        // with code 2 instead of 1, so the split between the two
                                        // figures depends on getDirectorySize.
                                        fragment.musicSize = ChartData.getDirectorySize(FileLoader.getDirectory(3), 2);
                                        fragment.musicSize += ChartData.getDirectorySize(FileLoader.getDirectory(5), 2);
                                        if(!ChartData.canceled) {
                                            fragment.animatedCacheSize = ChartData.getDirectorySize(new File(FileLoader.getDirectory(4), "acache"), 0);
                                            if(!ChartData.canceled) {
                                                fragment.animationFilesSize = ChartData.getDirectorySize(FileLoader.getDirectory(4), 3);
                                                if(!ChartData.canceled) {
                                                    // After this addition animatedCacheSize covers both
                                                    // the acache subdirectory and the animation files,
                                                    // while animationFilesSize is still kept on its own.
                                                    fragment.animatedCacheSize += fragment.animationFilesSize;
                                                    fragment.extraMediaSize = ChartData.getDirectorySize(FileLoader.getDirectory(7), 0);
                                                    if(!ChartData.canceled) {
                                                        // getExternalFilesDir can return null when external
                                                        // storage is unavailable; in that case the logs and
                                                        // Download steps are skipped and downloadsSize keeps
                                                        // its previous value.
                                                        File externalDir = ApplicationLoader.applicationContext.getExternalFilesDir(null);
                                                        if(externalDir != null) {
                                                            File externalLogDir = new File((externalDir.getAbsolutePath() + "/logs"));
                                                            try {
                                                                if(externalLogDir.listFiles() != null) {
                                                                    int count = externalLogDir.listFiles().length;
                                                                }
                                                            } catch(Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                            if(ChartData.canceled) {
                                                                return;
                                                            }

                                                            File downloadDir = new File((externalDir.getAbsolutePath() + "/Download"));
                                                            try {
                                                                if(downloadDir.listFiles() != null) {
                                                                    int count = downloadDir.listFiles().length;
                                                                }
                                                            } catch(Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                            // Downloads are measured from the Download folder
                                                            // under the app's external files directory.
                                                            fragment.downloadsSize = ChartData.getDirectorySize(downloadDir, 0);
                                                            if(ChartData.canceled) {
                                                                return;
                                                            }
                                                        }

                                                        fragment.audioSize = ChartData.getDirectorySize(FileLoader.getDirectory(1), 0);
                                                        fragment.otherFilesSize = ChartData.getDirectorySize(FileLoader.getDirectory(6), 0);
                                                        if(ChartData.canceled) {
                                                            return;
                                                        }

                                                        // Sum of the twelve measured categories;
                                                        // animationFilesSize is not added again because
                                                        // animatedCacheSize already includes it.
                                                        fragment.totalSize = fragment.cacheSize + fragment.cacheTempSize + fragment.videoSize + fragment.extraCacheSize + fragment.audioSize + fragment.photoSize + fragment.documentsSize + fragment.musicSize + fragment.otherFilesSize + fragment.animatedCacheSize + fragment.extraMediaSize + fragment.downloadsSize;
                                                        // The total and the time it was taken are stored in
                                                        // static fields shared across instances.
                                                        ChartData.cachedTotalSize = fragment.totalSize;
                                                        ChartData.cachedTotalSizeTime = System.currentTimeMillis();
                                                        ArrayList<File> storageDirs = AndroidUtilities.getRootDirectories();
                                                        // Defaults to the first root directory. With a
                                                        // custom storage path set, the first root whose
                                                        // absolute path starts with that path replaces this
                                                        // default, and if none matches the first root stays.
                                                        File storageDir = storageDirs.get(0);
                                                        storageDir.getAbsolutePath();

                                                        boolean emptyPath = TextUtils.isEmpty(SharedConfig.customStoragePath);
                                                        if (!emptyPath) {
                                                            int size = storageDirs.size();
                                                            for (int index = 0; index < size; index++) {
                                                                File candidate = storageDirs.get(index);
                                                                String candidatePath = candidate.getAbsolutePath();
                                                                boolean matches = candidatePath.startsWith(SharedConfig.customStoragePath);
                                                                if (matches) {
                                                                    storageDir = candidate;
                                                                    break;
                                                                }
                                                            }
                                                        }

                                                        try {
                                                            // Device size and free space are block counts times
                                                            // block size: 1,000,000 blocks of 4096 bytes give
                                                            // 4,096,000,000 bytes. On any exception both fields
                                                            // keep their earlier values.
                                                            StatFs statFs = new StatFs(storageDir.getPath());
                                                            long blockSize = statFs.getBlockSizeLong();
                                                            long availableBlocks = statFs.getAvailableBlocksLong();
                                                            long totalBlocks = statFs.getBlockCountLong();
                                                            fragment.totalDeviceSize = (totalBlocks * blockSize);
                                                            fragment.totalDeviceFreeSize = (availableBlocks * blockSize);
                                                        } catch (Exception e) {
                                                            Logger2.logException(e);
                                                        }

                                                        // The UI refresh is posted before the database work,
                                                        // so rows and chart can update from the sizes while
                                                        // mode 1 is still collecting per-dialog files.
                                                        AndroidUtilities.runOnUIThread(new CacheScanTask(fragment, (byte) 0));

                                                        FileLoader2 fileDatabase = fragment.getFileLoader().fileDatabase;
                                                        // prepare() is called before mode 1 is queued, and
                                                        // mode 1 then waits on waitReady() before it reads
                                                        // anything.
                                                        fileDatabase.prepare();
                                                        fileDatabase.queue.postRunnable(new CacheScanTask(fragment, (byte) 1));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
