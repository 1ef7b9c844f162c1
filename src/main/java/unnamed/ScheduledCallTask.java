package unnamed;

/**
 * Deferred call on the ChatFragment6 in holder.target: opCode 0 calls selectItem with value, and
 * any other code calls openItem with value and null.
 */
public final class ScheduledCallTask implements Runnable
{
	public final byte opCode;
	public final AlertDialogBuilder holder;
	public final int value;

	public ScheduledCallTask(AlertDialogBuilder holder, int value, byte opCode)
	{
		this.opCode = opCode;
		this.holder = holder;
		this.value = value;
	}

	@Override
	public final void run()
	{
		switch (this.opCode)
		{
		case 0:
			((ChatFragment6) this.holder.target)
				.selectItem(this.value);
			break;
		default:
			((ChatFragment6) this.holder.target)
				.openItem(this.value, null);
			break;
		}
	}
}
