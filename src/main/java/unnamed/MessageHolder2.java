/*
 * Mutable holder for one message: its object, text, type, timestamp and flags.
 */
package unnamed;

import org.telegram.tgnet.TLObject;

public final class MessageHolder2 {
   public boolean cancelled;
   public TLObject message;
   public String text;
   public int type;
   public long timestamp;
   public boolean pending;
}
