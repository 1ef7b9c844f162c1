/*
 * Output target interface offering close, flush and seek to a long position.
 */
package unnamed;

public interface Sink {
    void close();

    void flush();

    void seek(long position);
}
