/*
 * ByteTaskBase subclass that only forwards its byte argument to the base constructor.
 */
package unnamed;

public final class SmallByteTask extends ByteTaskBase {

    public SmallByteTask(byte b) {
        super(b);
    }
}
