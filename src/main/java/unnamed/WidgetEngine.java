/*
 * Holds process-wide start state for one background thread, plus a helper that writes map entries
 * as "key : value" text. startWidgetEngine can be called repeatedly; only the first call starts
 * the thread.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public abstract class WidgetEngine {

    public static final Object lock = new Object();
    public static boolean started;
    public static int activeCount;

    public static void startWidgetEngine() {
        synchronized (WidgetEngine.lock) {
            // The flag is checked and set under the shared lock, so concurrent callers start at
            // most one thread.
            if (!WidgetEngine.started) {
                WidgetEngine.started = true;
                Thread memoryThread =
                        new Thread(new FlushTask2((byte) 16), "widget-engine-memory");
                // As a daemon, this thread doesn't keep the process alive on exit.
                memoryThread.setDaemon(true);
                memoryThread.start();
            }
        }
    }

    public static final void appendMapEntries(
            StringBuilder sb, Iterator it, KeyFormatFactory formatFactory) throws IOException {
        // An empty iterator appends nothing, and the first entry gets no separator before it.
        if (it.hasNext()) {
            Map.Entry<?, ?> first = (Map.Entry) it.next();
            sb.append(KeyFormatFactory.format(first.getKey()));
            sb.append(" : ");
            sb.append(KeyFormatFactory.format(first.getValue()));
            while (it.hasNext()) {
                // Each later entry is preceded by a comma, newline and two-space indent, so
                // entries a=1 and b=2 come out as "a : 1", then ",", newline, "  b : 2".
                sb.append(",\n  ");
                Map.Entry<?, ?> next = (Map.Entry) it.next();
                sb.append(KeyFormatFactory.format(next.getKey()));
                sb.append(" : ");
                sb.append(KeyFormatFactory.format(next.getValue()));
            }
        }
    }
}
