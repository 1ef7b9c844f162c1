/*
 * Callback that returns an object and may throw ArtifactException.
 */
package unnamed;

public interface ThrowingSupplier{
	public Object run() throws ArtifactException;
}
