/*
 * Callback receiving a single ResultValue through onResult.
 */
package unnamed;

public interface ResultCallback8 {
   void onResult(ResultValue value);
}
