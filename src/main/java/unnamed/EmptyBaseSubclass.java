package unnamed;

/*
 * Empty subclass.
 *
 */
public final class EmptyBaseSubclass extends BaseItem
{
}
