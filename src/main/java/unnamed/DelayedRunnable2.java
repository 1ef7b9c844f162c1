/*
 * Runnable that calls schedule(item, false) on the stored DownloadManager2 when run; both branches
 * of the mode switch make that same call.
 */
package unnamed;

public final class DelayedRunnable2 implements Runnable {

    public final byte mode;
    public final DownloadManager2 target;
    public final TouchInfo item;

    public DelayedRunnable2(DownloadManager2 downloadManager2, TouchInfo touchInfo, byte mode) {
	this.mode = mode;
	this.target = downloadManager2;
	this.item = touchInfo;
    }

    @Override
    public void run() {
	switch (mode) {
	    case 0:
		target.schedule(item, false);
		return;
	    default:
		target.schedule(item, false);
		return;
	}
    }
}
