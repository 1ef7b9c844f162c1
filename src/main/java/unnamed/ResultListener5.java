/*
 * Callback with one method that receives a ResultData2 result.
 */
package unnamed;

public interface ResultListener5 {

    void onResult(ResultData2 result);
}
