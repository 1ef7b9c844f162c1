/*
 * Declares a named container contract with put, obtain, peek, a timeout setting, flush and
 * release.
 */
package unnamed;

public interface ObjectPool3
{
    void put(final Object p0);
    
    Object obtain();
    
    Object peek();
    
    void setTimeout(final long p0);
    
    void flush();
    
    void release();
    
    String getName();
}
