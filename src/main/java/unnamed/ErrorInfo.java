package unnamed;

/** A failure reported to the caller: its code and message. */
public class ErrorInfo extends Exception {

    public int code;
    public String message;
}
