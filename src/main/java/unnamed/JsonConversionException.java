package unnamed;

/**
 * A JSON string could not be converted.
 */
public class JsonConversionException extends Exception {
    public JsonConversionException(String message) {
        super(message);
    }

    public JsonConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
