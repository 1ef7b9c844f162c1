/*
 * Callback interface receiving a ResultSource and its ResultData together.
 */
package unnamed;

public interface ResultListener2 {
   void onResult(ResultSource source, ResultData data);
}
