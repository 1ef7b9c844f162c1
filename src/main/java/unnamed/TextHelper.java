package unnamed;

/** String building helpers. */
public final class TextHelper {

    /** Appends the text to the builder and gives the whole through the phone formatter ("+" and a phone: the number as shown). */
    public static String appendFormatted(StringBuilder builder, String text, PhoneFormatter formatter) {
        builder.append(text);
        return formatter.format(builder.toString());
    }
}
