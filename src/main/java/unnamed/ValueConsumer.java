/*
 * Passes an accepted value to a playback delegate. Type 0 reads it as a Boolean pause flag, and
 * any other type as a Long seek position. A value of the wrong type makes the cast throw.
 */
package unnamed;

public final class ValueConsumer implements Acceptor {
    public final byte type;
    public final ActionDelegate target;

    public ValueConsumer(ActionDelegate target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                boolean booleanValue = ((Boolean) value).booleanValue();
                target.setPlaybackPaused(booleanValue);
                return;
            default:
                long longValue = ((Long) value).longValue();
                target.seekVideo(longValue);
                return;
        }
    }
}
