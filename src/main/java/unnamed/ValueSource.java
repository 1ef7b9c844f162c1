/*
 * Supplies a value through two accessors: an untyped get and getValue, which returns a
 * ByteArrayHolder2.
 */
package unnamed;

// unnamed.ValueSource
public interface ValueSource {


	Object get();

   public abstract ByteArrayHolder2 getValue();
}
