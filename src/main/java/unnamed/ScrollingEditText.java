/*
 * An edit text that scrolls its host's container by 30dp when a change reports a range whose end
 * is past its start. Cut and one app menu id go to the host's performCut.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;

public final class ScrollingEditText extends EditTextBase {

	public final ChatEditHost host;

	public ScrollingEditText(ChatEditHost host, Context context, RenderHost renderHost, int i) {
		super(i, renderHost, context);
		this.host = host;
	}

	@Override
	public void onRangeChanged(int from, int to) {
		if (to > from) {
			host.scrollContainer.smoothScrollBy(0, AndroidUtilities.dp(30.0f));
		}
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		// Returns false for paste and copy without calling super, so those menu actions do not run
		// here.
		if (id == 2131296693 || id == android.R.id.cut) {
			return host.performCut();
		} else if (id == android.R.id.paste || id == android.R.id.copy) {
			return false;
		}
		return super.onTextContextMenuItem(id);
	}
}
