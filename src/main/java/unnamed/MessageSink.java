/*
 * Abstract sink with two operations: showing text with an int argument, and setting a ChunkSink as
 * its style.
 */
package unnamed;

public abstract class MessageSink {
    public abstract void showMessage(int i, CharSequence charSequence);

    public abstract void setStyle(ChunkSink chunkSink);
}
