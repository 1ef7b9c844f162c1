/*
 * Signals the end of a PixelCopy request: kinds 0 and 1 count down a CountDownLatch target, and
 * any other kind runs a Runnable target. The copy result code is not inspected.
 */
package unnamed;

import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final byte kind;
    public final Object target;

    public PixelCopyListener(Object param, byte condition) {
        kind = condition;
        target = param;
    }

    @Override
    public final void onPixelCopyFinished(int param) {
        switch (kind) {
            case 0:
                ((CountDownLatch) target).countDown();
                break;
            case 1:
                ((CountDownLatch) target).countDown();
                break;
            default:
                ((Runnable) target).run();
                break;
        }
    }
}
