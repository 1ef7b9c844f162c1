/*
 * Orders objects newest first. Mode 0 compares BotWidgetData by lastUpdateTime, and any other mode
 * compares Files by lastModified.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileTimeComparator implements Comparator<Object> {

    public final byte mode;

    public FileTimeComparator(byte mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode) {
            case 0 -> {
                final var a1 = (BotWidgetData) o1;
                final var a2 = (BotWidgetData) o2;
                // The arguments are swapped to give descending order, so times 5 and 9 sort as 9,
                // then 5.
                return Long.compare(a2.lastUpdateTime, a1.lastUpdateTime);
            }
            default -> {
                final var f1 = (File) o1;
                final var f2 = (File) o2;
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        }
    }
}
