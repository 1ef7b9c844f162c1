/*
 * Value holder with two exclusive shapes: a timestamped, possibly outgoing text with entities, or
 * a plain string with start and end times. Each constructor fills one shape and sets the other's
 * fields to null, zero or false.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class TimedText {
    public final long timestamp;
    public final boolean outgoing;
    public final TLRPC.TL_textWithEntities text;

    public final String plainText;
    public final long startTime;
    public final long endTime;

    public TimedText(long timestamp, boolean outgoing, TLRPC.TL_textWithEntities imputedText) {
        this.timestamp = timestamp;
        this.outgoing = outgoing;
        this.text = imputedText;
        this.plainText = null;
        this.startTime = 0;
        this.endTime = 0;
    }

    public TimedText(long startTime, long endTime, String text){
        this.plainText = text;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timestamp = 0;
        this.outgoing = false;
        this.text = null;
    }

}
