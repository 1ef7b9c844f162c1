/*
 * Static factories that adapt an InputChannel into a ChannelSourceImpl or a Publisher.
 */
package unnamed;

public abstract class ChannelWrappers {
    public static ChannelSource wrapSource(InputChannel channel) {
        ResultFactory2 resultFactory = ResultFactory2.DEFAULT;
        ChannelSourceImpl source = new ChannelSourceImpl();
        source.channel = channel;
        source.factory = resultFactory;
        return source;
    }

    public static Publisher wrapReader(InputChannel channel) {
        // getClass() fails fast with NullPointerException for a null channel.
        channel.getClass();
        return new Publisher(channel);
    }
}
