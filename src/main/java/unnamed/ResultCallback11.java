/*
 * Receives a ResultHolder through its single onResult method.
 */
package unnamed;

public interface ResultCallback11 {
	public void onResult(ResultHolder result);
}
