/*
 * Four reason values, each with a byte code equal to its position; toString shows the class name,
 * identity hash, code and constant name.
 */
package unnamed;

public enum ReasonCode implements Marker3 {

    REASON_UNKNOWN(0),
    REASON_MISSING(1),
    REASON_UPGRADE(2),
    REASON_INVALID(3),
    ;

    public final byte code;

    ReasonCode(int code) {
        this.code = (byte) code;
    }

    @Override
    public final String toString() {
        return '<' + ReasonCode.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + code + " name=" + name() + '>';
    }
}
