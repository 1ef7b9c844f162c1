/*
 * A single shared instance that creates its LazyHolderState on first request and reuses it after
 * that. Equality depends only on the exact class, and the hash code is a constant to match.
 */
package unnamed;

public final class SingletonHolder2
{
    public LazyHolderState helper;
    public static final SingletonHolder2 INSTANCE;
    
    /**
     * Creates the helper on the first call and stores it, so every later call returns the same
     * object.
     */
    public final LazyHolderState getHelper() {
        LazyHolderState helper = this.helper;
        boolean condition = helper == null;
        if (condition) {
            helper = new LazyHolderState();
            this.helper = helper;
        }
        return helper;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        boolean superEquals = true;
        boolean superEquals2 = this == obj;
        if (superEquals2) {
            superEquals = true;
        } else {
            // Any object whose runtime class is exactly SingletonHolder2 counts as equal;
            // subclasses and null do not.
            superEquals2 = ((obj != null && SingletonHolder2.class.equals(obj.getClass())) ? superEquals : false);
            if (superEquals2) {
                final SingletonHolder2 other = (SingletonHolder2)obj;
                superEquals2 = superEquals;
            }
        }
        return superEquals2;
    }
    
    @Override
    public final int hashCode() {
        // A constant hash code keeps equal instances consistent with equals.
        return 486696559;
    }
    
    static {
        INSTANCE = new SingletonHolder2();
    }
}
