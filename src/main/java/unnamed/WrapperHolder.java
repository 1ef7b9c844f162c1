/*
 * Holds a single final NetworkService reference.
 */
package unnamed;

public final class WrapperHolder {

	public final NetworkService service;

	public WrapperHolder(NetworkService service) {
		this.service = service;
	}
}
