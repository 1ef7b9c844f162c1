/*
 * Declares a lookup that tests for, and returns, service information by Class.
 */
package unnamed;

public interface ClassRegistry4 {
	
	boolean hasService(Class clazz);
	FieldInfo getService(Class clazz);
	
}
