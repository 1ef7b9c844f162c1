/*
 * Interface supplying a long value on demand.
 */
package unnamed;

public interface ValueSource2
{
	long getValue();
}
