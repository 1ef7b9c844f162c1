/*
 * Creates threads for several subsystems, picking the name, daemon flag or task wrapper from the
 * type byte fixed at construction. Mode 10 leaves creation to WalletEngine2. Every other mode
 * returns a new thread on each call, and the factory does not start it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import org.telegram.ui.Dictation.DictationLid;
import org.telegram.ui.Wallet.WalletEngine2;
import org.telegram.utils.twidget.WidgetEngineService;

public final class NamedThreadFactory implements ThreadFactory {
    public final byte type;

    public NamedThreadFactory(byte b) {
        this.type = b;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0:
                return new Thread(runnable, "AudioRecorderFiles");
            case 1:
                return new Thread(runnable, "AudioRecorderOutput");
            case 2:
                // Reading this static field makes sure DictationLid is initialized before its
                // thread exists. The task is wrapped in ExecutorTask3 mode 2.
                ExecutorService executorService = DictationLid.predictExecutor;
                return new Thread(new ExecutorTask3(runnable, (byte) 2), "DictationLid");
            case 3:
                return new Thread(runnable, "GramWalletStorage");
            case 4:
                // As a daemon thread, it does not keep the JVM from exiting.
                Thread thread = new Thread(runnable, "PrismaHighlight");
                thread.setDaemon(true);
                return thread;
            case 5:
                // The shared counter grows by one per call, so successive names run Lottie-n,
                // Lottie-(n+1) and so on; the low-priority mode uses its own counter.
                return new Thread(runnable, "Lottie-" + DrawableView2.threadCounter.getAndIncrement());
            case 6:
                return new Thread(runnable, "LottieLow-" + DrawableView2.lowThreadCounter.getAndIncrement());
            case 7:
                return new Thread(runnable, "RoundVideoFiles");
            case 8:
                return new Thread(runnable, "RoundVideoOutput");
            case 9:
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
            case 10:
                return WalletEngine2.createThread(runnable);
            case 11:
                // The static field is read before the daemon thread is built; the value itself is
                // not used.
                String str = WidgetEngineService.processName;
                Thread thread2 = new Thread(runnable, "widget-engine-destroy");
                thread2.setDaemon(true);
                return thread2;
            // Any other byte, including negatives and values above 11, yields a daemon
            // widget-sandbox-io thread.
            default:
                Thread thread3 = new Thread(runnable, "widget-sandbox-io");
                thread3.setDaemon(true);
                return thread3;
        }
    }
}
