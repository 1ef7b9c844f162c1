/*
 * Single-method callback that receives one boolean result.
 */
package unnamed;

/**
 * Callback receiving a single boolean result.
 */
public interface ResultCallback5 {
	void onResult(boolean value);
}
