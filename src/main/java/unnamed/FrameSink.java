/*
 * Declares the operations a sink of write requests offers, including readiness and lifecycle
 * calls.
 */
package unnamed;

public interface FrameSink {
    void submit(WriteRequest request);

    void flush();

    void close();

    void reset();

    boolean isReady();

    void accept(StreamFactory factory);
}
