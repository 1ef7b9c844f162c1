package unnamed;

import android.view.ViewTreeObserver;

// Pre-draw listener that always cancels the current drawing pass
public final class NoOpPreDrawListener
implements ViewTreeObserver.OnPreDrawListener
{
	@Override
	public boolean onPreDraw()
	{
		// While this listener is registered, every frame of this view tree is skipped.
		return false;
	}
}
