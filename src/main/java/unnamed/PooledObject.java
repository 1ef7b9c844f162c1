/*
 * Releasing this object hands it back to the pool it was built with.
 */
package unnamed;

public final class PooledObject extends ReleasableBase {

	public final ObjectPool pool;

	public PooledObject(ObjectPool pool) {
	this.pool = pool;
	}

	@Override
	public final void release() {
	pool.release(this);
	}
}
