/*
 * Interface for objects that report an int count and supply an ExecutableFuture through getCodec.
 */
package unnamed;

public interface SizedValue {
    public int getCount();

    public ExecutableFuture getCodec();
}
