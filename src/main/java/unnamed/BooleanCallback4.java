/*
 * Callback interface that receives one boolean result through onResult.
 */
package unnamed;

public interface BooleanCallback4 {
    void onResult(final boolean p0);
}
