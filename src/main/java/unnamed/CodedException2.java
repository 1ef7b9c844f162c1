/*
 * Exception that carries a one-byte code: int codes are cut to a byte by the cast, and the
 * message-and-cause constructor always sets code 1.
 */
package unnamed;

public class CodedException2 extends Exception {

    public final byte code;

    public CodedException2(int code) {
        this.code = (byte) code;
    }

    public CodedException2(String message, Throwable cause) {
        super(message, cause);
        code = 1;
    }

    public CodedException2(int code, String s) {
        super(s);
        this.code = (byte) code;
    }
}
