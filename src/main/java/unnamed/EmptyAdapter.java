package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Has no members; all behaviour comes from AbstractFuture.
 */
public final class EmptyAdapter
    extends AbstractFuture
{
}
