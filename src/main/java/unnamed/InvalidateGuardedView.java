/*
 * An AvatarStatusView that drops both the full and the rectangle invalidate calls while
 * Pending.isPending reports this view, and passes them to the superclass otherwise.
 */
package unnamed;

import android.content.Context;

public final class InvalidateGuardedView extends AvatarStatusView {

	public InvalidateGuardedView(int paramInt, RenderHost paramRenderHost, Context paramContext)
	{
		super(paramInt,paramRenderHost, paramContext);
	}

	@Override
	public final void invalidate()
	{
		if (Pending.isPending(this)) {
			return;
		}
		super.invalidate();
	}

	@Override
	public final void invalidate(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
	{
		if (Pending.isPending(this)) {
			return;
		}
		super.invalidate(paramInt1, paramInt2, paramInt3, paramInt4);
	}
}
