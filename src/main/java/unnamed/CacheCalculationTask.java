/*
 * Runs one of several jobs chosen by the type byte given at construction, most of them reporting
 * to the stored callback. Type 0 scans many directories through ChartData.sizeOf, stores the total
 * and a timestamp in ChartData's static fields, and then posts the total to the UI thread. Other
 * types pass a fixed value to the callback, or hand the callback to WalletEngine2.
 */
package unnamed;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ShortcutResultReceiver;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.WalletEngine2;

public final class CacheCalculationTask implements Runnable {
	public final byte type;
	public final Acceptor callback;

	public CacheCalculationTask(Acceptor callback, byte type) {
		this.type = type;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Acceptor callback = this.callback;
		switch (this.type){
			case 0:
				// The flag is cleared before scanning and checked again at the end. If it is set
				// again while sizes are read, the total is still stored but is not posted.
				ChartData.isCalculating = false;
				// The same directory is measured more than once with a different second argument
				// (5 and 4 here, 1 and 2 for directories 3 and 5 below), so each call fills its
				// own bucket.
				long cacheType5Size = ChartData.sizeOf(FileLoader.getDirectory(4), 5);
				long cacheType4Size = ChartData.sizeOf(FileLoader.getDirectory(4), 4);
				long directory0Size = ChartData.sizeOf(FileLoader.getDirectory(0), 0);
				directory0Size += ChartData.sizeOf(FileLoader.getDirectory(100), 0);
				long directory2Size = ChartData.sizeOf(FileLoader.getDirectory(2), 0);
				directory2Size += ChartData.sizeOf(FileLoader.getDirectory(101), 0);
				long voicesSize = ChartData.sizeOf(FileLoader.getDirectory(3), 1);
				voicesSize += ChartData.sizeOf(FileLoader.getDirectory(5), 1);
				long musicSize = ChartData.sizeOf(FileLoader.getDirectory(3), 2);
				musicSize += ChartData.sizeOf(FileLoader.getDirectory(5), 2);
				long cacheTempSize = ChartData.sizeOf(new File(FileLoader.getDirectory(4), "acache"), 0);
				cacheTempSize += ChartData.sizeOf(FileLoader.getDirectory(4), 3);
				long logsSize = ChartData.sizeOf(FileLoader.getDirectory(1), 0);
				long stickersCacheSize = ChartData.sizeOf(FileLoader.getDirectory(6), 0);
				long totalMediaSize = ChartData.sizeOf(AndroidUtilities.getCacheDirectory(), 1);
				// read only for its class initialisation
				boolean debug = BuildFlags.debug;
				// sizes below 256 MB are not counted
				if (totalMediaSize < 268435456L) {
					totalMediaSize = 0L;
				}

				long customDownloadPathSize = ChartData.sizeOf(FileLoader.getDirectory(7), 0);
				// getExternalFilesDir can return null, for example when external storage is not
				// mounted. In that case the downloads bucket counts as zero.
				File downloadDir = org.telegram.messenger.ApplicationLoader.applicationContext.getExternalFilesDir((String)null);
				long downloadsSize;
				if (downloadDir != null) {
					downloadsSize = ChartData.sizeOf(new File(downloadDir.getAbsolutePath() + "/Download"), 0);
				} else {
					downloadsSize = 0L;
				}

				// Sums all twelve buckets. The media bucket is already zero if it was under the
				// threshold, so 200 MB of cache adds nothing.
				long totalSize = cacheType5Size + cacheType4Size + directory2Size + logsSize + directory0Size + voicesSize + musicSize + cacheTempSize + stickersCacheSize + totalMediaSize + customDownloadPathSize + downloadsSize;
				ChartData.cacheSize = totalSize;
				ChartData.calculatedAt = System.currentTimeMillis();
				if (!ChartData.isCalculating) {
					// Posts the result to the main thread as type 1, carrying the callback and the
					// total.
					AndroidUtilities.runOnUIThread(new CacheResultRunnable(callback, totalSize, (byte) 1));
				}
				break;
			case 1:
				if (callback != null) {
					callback.accept(null);
				}
				break;
			case 2:
				if (callback != null) {
					callback.accept(null);
				}
				break;
			case 3:
				if (callback != null) {
					callback.accept(null);
				}
				break;
			case 4:
				if (callback != null) {
					callback.accept(null);
				}
				break;
			case 5:
				if (callback != null) {
					callback.accept(null);
				}
				break;
			case 6:
				// Unlike types 1 to 8, types 6, 9, 10 and 11 need a non-null callback, or the call
				// throws NullPointerException.
				callback.accept(null);
				break;
			case 7:
				if (callback != null) {
					callback.accept(null);
				}
				break;
			case 8:
				if (callback != null) {
					callback.accept(null);
				}
				break;
			case 9:
				callback.accept(new TextFormatter());
				break;
			case 10:
				// read only for its class initialisation
				int err = ShortcutResultReceiver.resultCode;
				// The Boolean true is delivered boxed.
				callback.accept(true);
				break;
			case 11:
				callback.accept(LaunchActivity.getPendingResult());
				break;
			case 12:
				WalletEngine2.loadState(callback);
				break;
			case 13:
				WalletEngine2.refreshState(callback);
				break;
			default:
				// this.callback is the same reference as the local copy, so every type from 14 up
				// behaves alike.
				WalletEngine2.syncState(this.callback);
				break;
		}
	}
}
