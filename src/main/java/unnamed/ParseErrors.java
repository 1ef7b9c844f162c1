package unnamed;

/**
 * Turns a failure while reading a server's JSON answer into the JSON conversion failure that the
 * parsers throw. The answer itself is not put into the message, as it may hold tokens.
 */
public final class ParseErrors {
    private ParseErrors() {
    }

    /** The failure to throw for e, met while reading the answer named by tag. */
    public static JsonConversionException wrap(Exception e, String tag, String json) {
        String what = json == null ? "no answer" : json.length() + " characters";
        return new JsonConversionException("Failed to parse " + tag + " answer (" + what + "): " + e.getMessage(), e);
    }
}
