package unnamed;

import android.view.View;

/**
 * Both fields are final, so the chosen handler is fixed at construction.
 */
public final class OptionClickListener implements View.OnClickListener
{
	// 0 runs the primary handler, any other value the secondary one
	public final byte action;
	public final ClickTarget target;
	
	/**
	 * ct must not be null, since every click calls one of its handlers.
	 */
	public OptionClickListener(final ClickTarget ct, final byte action)
	{
		this.action = action;
		target = ct;
	}
	
	@Override
	public final void onClick(final View v)
	{
		switch(action)
		{
			case (0):
				target.handlePrimaryClick();
				break;
			default:
				target.handleSecondaryClick();
		}
	}
}
