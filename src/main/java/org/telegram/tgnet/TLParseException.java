/*
 * Reports a TL constructor that no reader knows. It throws when the caller asked for exceptions
 * and otherwise logs through FileLog, so the caller can return null or an empty result.
 */
package org.telegram.tgnet;

import org.telegram.messenger.FileLog;

/** An unknown constructor met while reading TL data. */
public class TLParseException extends RuntimeException {
    public TLParseException(String message) {
        super(message);
    }

    public static void doThrowOrLog(InputSerializedData stream, String type, int constructor, boolean exception) {
        String message = "unknown constructor 0x" + Integer.toHexString(constructor) + " for " + type;
        if (exception) {
            throw new TLParseException(message);
        }
        FileLog.e(message);
    }
}
