/*
 * Single-method callback that receives one Result value.
 */
package unnamed;

public interface ResultCallback22 {
   void accept(Result result);
}
