package unnamed;

/**
 * Has no members; all behaviour comes from AbstractFutureBase.
 */
public final class EmptyAdapter
    extends AbstractFutureBase
{
}
