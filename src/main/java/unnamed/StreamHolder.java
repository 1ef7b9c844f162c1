/*
 * Pairs an input stream with its AdConfig so both travel together, as given. It neither reads nor
 * closes the stream.
 */
package unnamed;

import java.io.InputStream;

public final class StreamHolder {
    public final InputStream stream;
    public final AdConfig config;

    public StreamHolder(InputStream stream, AdConfig config){
        this.stream = stream;
        this.config = config;
    }
}
