package unnamed;

/** A checked error that carries a message. */
public class ErrorBase extends Exception {

    public ErrorBase(String message) {
        super(message);
    }
}
