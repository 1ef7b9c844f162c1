/*
 * Click listener that calls one action on its Toast2 based on the type byte: dismiss for 0, 3, 4
 * and 5, confirm for 1, retry for 2, and cancel for any other value.
 */
package unnamed;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {
	public final byte type;
	public final Toast2 handler;

	public ClickHandler2(Toast2 handler, byte type) {
		this.type = type;
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		switch(this.type){
			case 0:
				this.handler.dismiss();
				break;
			case 1:
				this.handler.confirm();
				break;
			case 2:
				this.handler.retry();
				break;
			case 3:
				this.handler.dismiss();
				break;
			case 4:
				this.handler.dismiss();
				break;
			case 5:
				this.handler.dismiss();
				break;
			default:
				this.handler.cancel();
				break;
		}
	}
}
