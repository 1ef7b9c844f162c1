/*
 * Filter that rejects everything: both the primary and the secondary check return false for any
 * target.
 */
package unnamed;

public final class AlwaysRejectingFilter extends BaseFilter{
	public AlwaysRejectingFilter(HandlerHolder2 master){
		super(master);
	}

	@Override
	public final boolean acceptsPrimary(FilterTarget delegate){
		return false;
	}

	@Override
	public final boolean acceptsSecondary(FilterTarget delegate){
		return false;
	}
}
