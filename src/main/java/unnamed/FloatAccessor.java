/*
 * Reads and writes a float property on a target object.
 */
package unnamed;

public abstract class FloatAccessor {
	public abstract void set(Object obj, float value);
	public abstract float get(Object obj);
}
