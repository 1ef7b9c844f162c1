/*
 * Stores the latest progress position and total length and asks its owner to refresh on each
 * progress update. The text, completion and state callbacks do nothing, and its tag is always 0.
 */
package unnamed;

public final class ProgressObserver implements ObserverListener {
    public final Refreshable owner;
    public final String tag;
    public long total;
    public long position;

    public ProgressObserver(Refreshable owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onText(String obj) {
    }

    @Override
    public final void onProgress(long progress, long length) {
        this.position = progress;
        this.total = length;
        this.owner.refresh();
    }

    @Override
    public final int getObserverTag() {
        return 0;
    }

    @Override
    public final void onComplete(long length, long token) {
    }

    @Override
    public final void onStateChanged(boolean present) {
    }
}
