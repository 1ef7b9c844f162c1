/*
 * Moves bytes from an Http2Connection's buffer to its sink. Each mode copies data out while
 * holding stream.lock and writes outside it, so other threads can keep filling the buffer during
 * the write. Mode 0 moves only complete segments, clears writeQueued and, after writing, subtracts
 * the pendingBytes it saw. Any other mode moves the whole buffer, clears flushQueued, and then
 * writes and flushes the sink.
 */
package unnamed;

public final class BufferedFlusher extends SerialRunnable
{
    public final byte mode;
    public final Http2Connection stream;

    public BufferedFlusher(Http2Connection http2Connection, byte mode)
    {
        super(http2Connection, (byte)0);
        this.mode = mode;

        // Both branches store the same stream and link the trace task; mode only changes what
        // doRun does.
        switch (mode)
        {
            case 1:
                this.stream = http2Connection;
                Tracing.linkTask();
                break;
            default:
                this.stream = http2Connection;
                Tracing.linkTask();
        }
    }

    private final void flushPending() {
        BufferHolder data = new BufferHolder();

        Tracing.startTask();
        TraceScope scope = Tracing.current;

        try {
            scope.getClass();
            int pending;

            synchronized (this.stream.lock) {
                BufferHolder buffer = this.stream.buffer;
                // Only complete segments are taken; a partial tail stays buffered for a later
                // write or flush.
                data.write(buffer.completeSegmentSize(), buffer);
                this.stream.writeQueued = false;
                // This snapshot is taken under the same lock as the copy, so the later subtraction
                // removes only bytes counted up to this point.
                pending = this.stream.pendingBytes;
            }

            this.stream.sink.write(data.size, data);

            synchronized (this.stream.lock) {
                this.stream.pendingBytes -= pending;
            }
        } catch (Throwable error) {
            try {
                Tracing.current.getClass();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }

            throw error;
        }

        scope.getClass();
    }

    @Override
    public final void doRun()
    {
        switch (this.mode) {
            case 0: {
                this.flushPending();
                break;
            }
            default: {
                BufferHolder data = new BufferHolder();
                Tracing.startTask();
                TraceScope scope = Tracing.current;

                try {
                    scope.getClass();

                    synchronized (this.stream.lock) {
                        data.write(this.stream.buffer.size, this.stream.buffer);
                        // Clearing the flag inside the lock, together with the drain, lets the
                        // next flush request queue again once this buffer is taken.
                        this.stream.flushQueued = false;
                    }

                    this.stream.sink.write(data.size, data);
                    this.stream.sink.flush();
                } catch (Throwable error) {
                    try {
                        Tracing.current.getClass();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }

                    throw error;
                }

                scope.getClass();
            }
        }
    }
}
