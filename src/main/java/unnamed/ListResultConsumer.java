/*
 * Consumer that casts its input to an ArrayList and posts a ListResultTask, built from it and the
 * captured source, id, flag and mode, to the UI thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.telegram.messenger.AndroidUtilities;

public final class ListResultConsumer implements Consumer {
    public final ResultSource source;
    public final long id;
    public final boolean flag;
    public final byte mode;

    public ListResultConsumer(ResultSource source, long id, boolean flag, int mode) {
        this.source = source;
        this.id = id;
        this.flag = flag;
        // mode is narrowed to a byte, so e.g. 200 is stored as -56.
        this.mode = (byte) mode;
    }

    @Override
    public final void accept(Object value) {
        ArrayList list = (ArrayList) value;
        AndroidUtilities.runOnUIThread(new ListResultTask(source, id, list, flag, mode));
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
