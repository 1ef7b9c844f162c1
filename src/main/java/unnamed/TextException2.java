/*
 * Exception type that only passes its message on to ErrorBase.
 */
package unnamed;

public final class TextException2 extends ErrorBase {
    public TextException2(String msg) {
        super(msg);
    }
}
