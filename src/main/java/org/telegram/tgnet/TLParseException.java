package org.telegram.tgnet;

/** An unknown constructor met while reading TL data. */
public class TLParseException extends RuntimeException {
    public TLParseException(String message) {
        super(message);
    }

    public static void doThrowOrLog(InputSerializedData stream, String type, int constructor, boolean exception) {
        String message = String.format("can't parse magic %x in %s", constructor, type);
        if (exception) {
            throw new TLParseException(message);
        }
        System.err.println(message);
    }
}
