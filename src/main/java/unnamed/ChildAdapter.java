/*
 * ParentAdapter subclass that only forwards its AdapterSource to the parent constructor.
 */
package unnamed;

public final class ChildAdapter extends ParentAdapter
{
    public ChildAdapter(AdapterSource randomAccess)
    {
        super(randomAccess);
    }
}
