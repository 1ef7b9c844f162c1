package unnamed;

import org.telegram.tgnet.TLRPC;

/**
 * Immutable record of a text with its timestamp and an outgoing flag.
 */
public final class TimedText {
    public final long timestamp;
    public final boolean outgoing;
    public final TLRPC.TL_textWithEntities text;

    public TimedText(long timestamp, boolean outgoing, TLRPC.TL_textWithEntities imputedText) {
        this.timestamp = timestamp;
        this.outgoing = outgoing;
        this.text = imputedText;
    }
}
