/*
 * Single-method callback that takes one untyped value.
 */
package unnamed;

public interface ResultCallback17 {
   void accept2(Object value);
}
