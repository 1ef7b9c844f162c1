/*
 * Holds a given vv8, returns it from b(), and reports isActive as false.
 */
package unnamed;

public final class hm6 implements im6
{
    public final vv8 a;
    
    public hm6(final vv8 a) {
        this.a = a;
    }
    
    @Override
    public vv8 b() {
        return this.a;
    }
    
    @Override
    public boolean isActive() {
        return false;
    }
}
