/*
 * Callback that receives one CountryCode result.
 */
package unnamed;

public interface ResultListener3 {
    void onResult(CountryCode value);
}
