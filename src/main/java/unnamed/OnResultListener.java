/*
 * Single-method callback that is handed a ConfigBuilder through onResult.
 */
package unnamed;

public interface OnResultListener {
    void onResult(ConfigBuilder builder);
}
