/*
 * Performs one of two actions on an AsyncWriter, chosen by its type byte: type 0 calls finish, and
 * any other type drains the writer.
 */
package unnamed;

import java.io.IOException;

public final class IoTaskRunnable
implements Runnable {
    public final byte type;
    public final AsyncWriter writer;

    public IoTaskRunnable(AsyncWriter asyncWriter, byte by) {
        this.type = by;
        this.writer = asyncWriter;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0: {
                AsyncWriter asyncWriter = this.writer;
                asyncWriter.finish();
                break;
            }
            default: {
                AsyncWriter asyncWriter = this.writer;
                try {
                    asyncWriter.drain(false);
                }
                catch (Exception exception) {
                    // Any exception from drain is not thrown from run; it is wrapped in an
                    // IOException and stored in the writer's failure field.
                    asyncWriter.failure = new IOException(exception);
                }
            }
        }
    }
}
